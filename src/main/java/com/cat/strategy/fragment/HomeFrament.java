/*
 * Builds the home tab from two lists loaded from the LitePal database, a horizontal row and a
 * four-column grid, each opening WebActivity with the tapped entry's title and content. A tap only
 * stores which list and position were hit in pendingListType and pendingPosition, then calls
 * showAdOrContinue. onAdFinished later reads those two fields on the UI queue and launches the
 * page. initViews must create both adapters before loadData runs, because loadData hands the
 * freshly queried lists to them. The ivglbg image opens YmlistActivity directly, without going
 * through the ad step.
 */
package com.cat.strategy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cat.momo.fanyi.R;

import com.cat.strategy.activty.WebActivity;
import com.cat.strategy.activty.YmlistActivity;
import com.cat.strategy.ad.AdFragment;
import com.cat.strategy.adapter.MmpzAdapter;
import com.cat.strategy.adapter.YangmaoItemAdapter;
import com.cat.strategy.entity.MmpzModel;
import com.cat.strategy.entity.yangmaoentity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Home tab. Taps on either list only record which item was hit, then go through showAdOrContinue so
 * the page opens from onAdFinished.
 */
public class HomeFrament extends AdFragment {
    @BindView(R.id.headbg)
    ImageView headbg;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.ivglbg)
    ImageView ivglbg;

    private YangmaoItemAdapter yangmaoAdapter;
    private List<yangmaoentity> yangmaoList = new ArrayList<>();
    private List<MmpzModel> mmpzList = new ArrayList<>();
    private MmpzAdapter mmpzAdapter;
    // 1 = item of yangmaoList, 2 = item of mmpzList, -1 = nothing selected
    private int pendingListType = -1;
    private int pendingPosition = -1;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void loadData() {
        // Skips the first row the query returns and takes up to ten after it, so with 3 stored
        // rows only the 2nd and 3rd appear. The field is reassigned because onAdFinished indexes
        // it with the adapter position, so it must be the list last passed to setList.
        yangmaoList = LitePal.limit(10).offset(1).find(yangmaoentity.class);
        mmpzList = LitePal.findAll(MmpzModel.class);
        yangmaoAdapter.setList(yangmaoList);
        mmpzAdapter.setList(mmpzList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {

        topbar.setTitle("首页");

        rv1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts on the empty field list, and loadData below fills it.
        yangmaoAdapter = new YangmaoItemAdapter(yangmaoList);
        rv1.setAdapter(yangmaoAdapter);

        rv2.setLayoutManager(new GridLayoutManager(activity, 4));
        mmpzAdapter = new MmpzAdapter(mmpzList);
        rv2.setAdapter(mmpzAdapter);
        // Must come after both adapters are created, since loadData calls setList on each of them.
        loadData();

        yangmaoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the choice is recorded here; nothing opens until onAdFinished runs.
                pendingListType = 1;
                pendingPosition = position;
                showAdOrContinue();
            }
        });
        mmpzAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pendingListType = 2;
                pendingPosition = position;
                showAdOrContinue();
            }
        });
        ivglbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, YmlistActivity.class));
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Posted to topbar so the launch runs later from the main thread queue rather than inside
        // the ad callback. The pending fields are read when the Runnable runs, so a newer tap made
        // before then decides which page opens.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingListType == 1) {
                    WebActivity.launch(activity, yangmaoList.get(pendingPosition).getTitle(), yangmaoList.get(pendingPosition).getContent());
                } else if (pendingListType == 2) {
                    WebActivity.launch(activity, mmpzList.get(pendingPosition).getTitle(), mmpzList.get(pendingPosition).getContent());
                }
                // Cleared after every run, so a later onAdFinished with no tap does
                // nothing.
                pendingListType = -1;
                pendingPosition = -1;
            }
        });
    }
}
