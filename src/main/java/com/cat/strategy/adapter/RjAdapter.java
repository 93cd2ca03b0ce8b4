/*
 * Fills each item_tab3 row from an RjModel record by copying its day text, year-month text and
 * content as they are into three text views, with no formatting.
 */
package com.cat.strategy.adapter;

import cat.momo.fanyi.R;

import com.cat.strategy.entity.RjModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RjAdapter extends BaseQuickAdapter<RjModel, BaseViewHolder> {


    public RjAdapter(List<RjModel> models) {
        super(R.layout.item_tab3, models);


    }

    @Override
    protected void convert(BaseViewHolder helper, RjModel item) {
        helper.setText(R.id.timeday,item.getTimeday());
        helper.setText(R.id.timeym,item.getTimeym());
        helper.setText(R.id.content,item.getContent());
    }
}
