/*
 * Empty EventBus marker posted when showFullScreenAdLimited declines to load an ad.
 */
package com.cat.strategy.ad;

public class AdDialogCloseEvent {
}
