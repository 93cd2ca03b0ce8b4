/*
 * LitePal-stored row whose two public fields, title and image, are its columns.
 */
package com.cat.strategy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 数据表
 */
public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}
