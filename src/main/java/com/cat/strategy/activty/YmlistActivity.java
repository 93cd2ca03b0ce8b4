/*
 * Lists every yangmaoentity row stored through LitePal in a RecyclerView and opens the tapped
 * entry in WebActivity. A tap records the row in selectedEntity and asks the ad base class for an
 * interstitial. The base class then calls onAdFinished, either at once or after the ad closes, and
 * only that callback launches the page from the stored selection. Views are fetched through a
 * per-activity cache, and the banner containers above and below the list are filled once the list
 * is set up.
 */
package com.cat.strategy.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cat.momo.fanyi.R;

import com.cat.strategy.ViewIds;
import com.cat.strategy.ad.AdBaseActivity;
import com.cat.strategy.adapter.SkillCellAdapter;
import com.cat.strategy.entity.yangmaoentity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public final class YmlistActivity extends AdBaseActivity {
    private List<yangmaoentity> entities = new ArrayList<>();
    private yangmaoentity selectedEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ymlist;
    }


    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        ((QMUITopBarLayout)
                findCachedView(ViewIds.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                // Nothing opens if no row has been tapped yet.
                if (YmlistActivity.this.getSelectedEntity() != null) {
                    yangmaoentity selected = YmlistActivity.this.getSelectedEntity();
                    String title = selected != null ? selected.getTitle() : null;
                    WebActivity.launch(activity, title, selected != null ? selected.getContent() : null);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).setTitle("养猫攻略");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                YmlistActivity.this.finish();
            }
        });
        RecyclerView list = (RecyclerView) this.findCachedView(ViewIds.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with the still-empty list, and the rows arrive through setList below.
        final BaseQuickAdapter<yangmaoentity, BaseViewHolder> entityAdapter = new SkillCellAdapter(entities);
        entityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection must be stored before the ad request, because onAdFinished runs
                // inside showInterstitialAd when ads are off or adMode is 0.
                YmlistActivity.this.setSelectedEntity((yangmaoentity) adapter.getItem(position));
                showInterstitialAd();
            }
        });
        RecyclerView listView = (RecyclerView) this.findCachedView(ViewIds.recyclerView);
        listView.setAdapter(entityAdapter);
        // Loads every stored row in one query. An empty table yields an empty list and no rows.
        List<yangmaoentity> found = LitePal.findAll(yangmaoentity.class);
        entities = found;
        entityAdapter.setList(found);
        FrameLayout topBanner = (FrameLayout) this.findCachedView(ViewIds.bannerTop);
        FrameLayout bottomBanner = (FrameLayout) this.findCachedView(ViewIds.bannerBottom);

        // Besides filling both banners, this also makes the full-screen ad attempt in
        // prepareInterstitial.
        this.showBannerAds(topBanner, bottomBanner);
    }

    public final yangmaoentity getSelectedEntity() {
        return this.selectedEntity;
    }

    public final void setSelectedEntity(yangmaoentity entity) {
        this.selectedEntity = entity;
    }

    private HashMap<Integer, View> viewCache;

    /**
     * Returns findViewById results from a map keyed by view id, created on first use. A missing
     * view is stored as null, which reads back as a miss, so it is looked up again on every call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
