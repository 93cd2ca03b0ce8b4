/*
 * Shows a newest-first list of RjModel records read from LitePal, with an empty-state layout when
 * there are none. An edit button opens EditActivity once showAdOrContinue has let the action
 * through. initViews creates the adapter on an empty list, and onResume replaces its contents
 * every time the tab resumes, so rows added while another screen was on top appear when the user
 * returns.
 */
package com.cat.strategy.fragment;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cat.momo.fanyi.R;

import com.cat.strategy.activty.EditActivity;
import com.cat.strategy.ad.AdFragment;
import com.cat.strategy.adapter.RjAdapter;
import com.cat.strategy.entity.RjModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.qib_edit)
    QMUIAlphaImageButton qibEdit;
    @BindView(R.id.headbg)
    ImageView headbg;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ivline)
    ImageView ivline;
    RjAdapter rjAdapter;

    private List<RjModel> rjList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rjAdapter = new RjAdapter(rjList);
        rv.setAdapter(rjAdapter);
        // With setUseEmpty on, the adapter shows empty_tv in place of the list whenever it holds
        // no items.
        rjAdapter.setEmptyView(R.layout.empty_tv);
        rjAdapter.setUseEmpty(true);
    }

    @Override
    protected void onAdFinished() {
        // Opening the editor is posted to the queue, so it runs after the click handler that
        // called showAdOrContinue has returned.
        headbg.post(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getActivity(), EditActivity.class));
            }
        });
    }

    @OnClick(R.id.qib_edit)
    public void onClick() {
        showAdOrContinue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // id desc puts the highest id first. The query runs again on each resume, and the field is
        // replaced with the new result.
        rjList = LitePal.order("id desc").find(RjModel.class);
        rjAdapter.setList(rjList);
    }
}
