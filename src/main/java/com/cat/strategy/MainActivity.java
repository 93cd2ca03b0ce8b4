/*
 * Hosts the main screen: four fragment pages in a pager that cannot be swiped, a four-tab bar and
 * banner ads. initViews builds the tabs, then the fragments and adapter, then the ads. Tabs and
 * fragments match by position, so the order in which initTabSegment and initFragments add them
 * must stay the same.
 */
package com.cat.strategy;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cat.momo.fanyi.R;

import com.cat.strategy.ad.AdBaseActivity;
import com.cat.strategy.ad.AdConfig;
import com.cat.strategy.ad.AdManager;
import com.cat.strategy.ad.AdSdkManager;
import com.cat.strategy.base.BaseFragment;
import com.cat.strategy.fragment.HomeFrament;
import com.cat.strategy.fragment.SettingFragment;
import com.cat.strategy.fragment.Tab2Frament;
import com.cat.strategy.fragment.Tab3Frament;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdBaseActivity {

    /**
     * Bound fields are package-private so the binding class in this package can assign them by
     * view id.
     */
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The adapter reads this same list object, which is filled once in initFragments.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs are built before the adapter is set and linked, and ads come last because initAd
        // may return early.
        initTabSegment();
        initFragments();
        initAd();
    }


    private void initFragments() {
        // Indexes 0 to 3 here are the pages for tabs 1 to 4.
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));

        viewPager.setSwipeable(false);
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Serves the prebuilt fragments by index. getCount is the list size, so with four fragments
     * positions run from 0 to 3 and any other index throws from List.get.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void initTabSegment() {

        // One builder makes all four tabs. Between builds, only the normal and selected icon
        // drawables and the two repeated calls are set again.
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);     // 设置 Tab 字体的样式
        builder.setSelectedIconScale(1f);
        builder.setTextSize(QMUIDisplayHelper.dp2px(this, 13), QMUIDisplayHelper.dp2px(this, 13));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));                   // 设置 tab 默认状态的图标资源
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));               // 设置 tab 选中状态的图标资源
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab1 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));                   // 设置 tab 默认状态的图标资源
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));               // 设置 tab 选中状态的图标资源
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));                   // 设置 tab 默认状态的图标资源
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));               // 设置 tab 选中状态的图标资源
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab3 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));                   // 设置 tab 默认状态的图标资源
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));               // 设置 tab 选中状态的图标资源
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab4 = builder.build(this);

        // Tabs are added in the same order as the fragments, so tab n lines up with fragment index
        // n minus 1.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);

        tabSegment.notifyDataChanged();
    }


    private void initAd(){
        // When ads are disabled, no permission request, AdManager setup or banner takes place.
        if (AdConfig.adDisabled){
            return;
        }
        //按需申请广告 SDK 所需权限
        AdSdkManager.getAdManager().requestPermissionIfNecessary(this);

        // The manager is attached to this activity before any banner is requested.
        AdManager adManager = AdManager.getInstance();
        adManager.withActivity(this);
        adManager.loadFullScreenAd(false);
        // Two containers are passed: the bound bannerView, and bannerView2, which has no bound
        // field and is looked up here by id.
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

}
