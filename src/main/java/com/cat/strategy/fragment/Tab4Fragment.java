package com.cat.strategy.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cat.momo.fanyi.R;

import com.cat.strategy.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Quotes tab. Only the title is set. The list is bound but gets no adapter, and a finished ad
 * gate does nothing.
 */
public class Tab4Fragment extends AdFragment{

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {

        topbar.setTitle("语录");


    }

    @Override
    protected void onAdFinished() {
    }
}
