package com.cat.strategy.entity;

/**
 * Description:刷新日历
 */
public class refshrl {
}
