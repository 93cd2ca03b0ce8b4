/*
 * Binds SettingFragment's top bar field and attaches click listeners to three row views found by
 * id. Each listener forwards the clicked view to viewClick so that its id can select the screen.
 * Each listener is a ButterKnife DebouncingOnClickListener, which filters out repeated rapid
 * clicks before doClick runs.
 */
package com.cat.strategy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.momo.fanyi.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
   public SettingFragment_ViewBinding(final SettingFragment target, View source) {
      target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
      View clickView = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.viewClick(v);
         }
      });
      // clickView is reused for the next row, and the previous row keeps the listener already
      // attached to it.
      clickView = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.viewClick(v);
         }
      });
      clickView = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.viewClick(v);
         }
      });
   }

   /**
    * Does nothing, so the click listeners stay attached to the views.
    */
   @CallSuper
   public void unbind() {
   }
}
