/*
 * Renders yangmaoentity items in skill_cell rows: Glide loads the image, the title is set as text
 * and a random count is shown.
 */
package com.cat.strategy.adapter;

import android.widget.ImageView;

import cat.momo.fanyi.R;

import com.bumptech.glide.Glide;
import com.cat.strategy.entity.yangmaoentity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Random;

public class SkillCellAdapter extends BaseQuickAdapter<yangmaoentity, BaseViewHolder> {
    public SkillCellAdapter(List<yangmaoentity> models) {
        super(R.layout.skill_cell, models);
    }

    @Override
    protected void convert(BaseViewHolder helper, yangmaoentity item) {

        Glide.with(helper.itemView)
                .load(item.getImg())
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title,item.getTitle());
        // A new random number from 0 to 9999, followed by 人, is drawn on every bind, so the count
        // changes whenever a row is rebound or scrolled back into view.
        helper.setText(R.id.des,new Random().nextInt(10000)+"人");
    }
}
