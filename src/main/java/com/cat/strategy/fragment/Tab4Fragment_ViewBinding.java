/*
 * Assigns Tab4Fragment's list and top bar fields from the inflated layout by id. Each lookup fails
 * with its field description if the view is absent or has another type, and unbind clears nothing.
 */
package com.cat.strategy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.momo.fanyi.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment_ViewBinding implements Unbinder {
   public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {
      target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
      target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
   }

   @CallSuper
   public void unbind() {
   }
}
