/*
 * Binds each MmpzModel to an item_mmpz row in a BaseQuickAdapter list: the title goes into the
 * text view, and Glide loads the image asynchronously into the image view.
 */
package com.cat.strategy.adapter;

import android.widget.ImageView;

import cat.momo.fanyi.R;

import com.bumptech.glide.Glide;
import com.cat.strategy.entity.MmpzModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MmpzAdapter extends BaseQuickAdapter<MmpzModel, BaseViewHolder> {


    public MmpzAdapter(List<MmpzModel> models) {
        super(R.layout.item_mmpz, models);


    }

    @Override
    protected void convert(BaseViewHolder helper, MmpzModel item) {
        helper.setText(R.id.tv, item.getTitle());
        Glide.with(getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.iv));
    }
}
