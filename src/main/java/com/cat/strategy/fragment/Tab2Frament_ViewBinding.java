/*
 * Assigns Tab2Frament's record button and result text fields from the inflated layout by id,
 * failing if either view is missing or has another type; ly's click listener is set in initViews
 * instead.
 */
package com.cat.strategy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.momo.fanyi.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class Tab2Frament_ViewBinding implements Unbinder {
   public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
      target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", QMUIAlphaImageButton.class);
      target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
   }

   @CallSuper
   public void unbind() {
   }
}
