/*
 * Shows yangmaoentity items in item_ymgl rows with the same title-plus-Glide-image binding as
 * MmpzAdapter, but with a different layout and item type.
 */
package com.cat.strategy.adapter;

import android.widget.ImageView;

import cat.momo.fanyi.R;

import com.bumptech.glide.Glide;
import com.cat.strategy.entity.yangmaoentity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YangmaoItemAdapter extends BaseQuickAdapter<yangmaoentity, BaseViewHolder> {
    public YangmaoItemAdapter(List<yangmaoentity> models) {
        super(R.layout.item_ymgl, models);
    }

    @Override
    protected void convert(BaseViewHolder helper, yangmaoentity item) {
        helper.setText(R.id.tv, item.getTitle());
                Glide.with(getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.iv));
    }
}
