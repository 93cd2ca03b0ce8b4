/*
 * Empty EventBus marker meaning the current ad step has ended.
 */
package com.cat.strategy.ad;

public class AdCloseEvent {
}
