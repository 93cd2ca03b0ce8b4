package com.cat.strategy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.b.c;

import cat.momo.fanyi.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Binds the record button and the result text. Both ids must be present in fragment_tab2.
 */
public class Tab2Frament_ViewBinding implements Unbinder {
   public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
      target.ly = c.c(source, R.id.ly, "field 'ly'", QMUIAlphaImageButton.class);
      target.text = c.c(source, R.id.text, "field 'text'", TextView.class);
   }

   /**
    * Holds no references to release.
    */
   @CallSuper
   public void unbind() {
   }
}
