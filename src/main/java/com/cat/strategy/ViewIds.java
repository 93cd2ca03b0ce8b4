package com.cat.strategy;

import cat.momo.fanyi.R;

/**
 * Ids of the views in activity_ymlist that YmlistActivity looks up.
 */
public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int bannerTop = R.id.bannerTop;
    public static final int bannerBottom = R.id.bannerBottom;

    private ViewIds() {
    }
}
