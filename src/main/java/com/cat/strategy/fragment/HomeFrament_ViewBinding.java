/*
 * Connects HomeFrament's annotated view fields to views found by id inside the inflated layout.
 * The constructor assigns each field once, and findRequiredViewAsType fails with the quoted field
 * description if an id is missing or the view has another type, so the layout must contain all
 * eight ids. unbind does nothing, so the fields stay set.
 */
package com.cat.strategy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.momo.fanyi.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament_ViewBinding implements Unbinder {
   /**
    * source is the root view the fragment inflated, and every lookup searches beneath it.
    */
   public HomeFrament_ViewBinding(HomeFrament target, View source) {
      target.headbg = Utils.findRequiredViewAsType(source, R.id.headbg, "field 'headbg'", ImageView.class);
      target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
      target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
      target.ivglbg = Utils.findRequiredViewAsType(source, R.id.ivglbg, "field 'ivglbg'", ImageView.class);
      target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
      target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
      target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
      target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
   }

   @CallSuper
   public void unbind() {
   }
}
