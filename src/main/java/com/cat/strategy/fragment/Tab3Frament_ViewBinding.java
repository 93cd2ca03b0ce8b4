/*
 * Fills Tab3Frament's view fields by id and sends clicks on the edit button to onClick through a
 * debouncing listener. The edit button is looked up once and used twice: castView checks that it
 * is a QMUIAlphaImageButton before storing it in qibEdit, and the same view gets the listener.
 * Every lookup fails with its quoted description if the id is missing from the layout, and unbind
 * does nothing.
 */
package com.cat.strategy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.momo.fanyi.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class Tab3Frament_ViewBinding implements Unbinder {
   public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
      target.headbg = Utils.findRequiredViewAsType(source, R.id.headbg, "field 'headbg'", ImageView.class);
      target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
      View editView = Utils.findRequiredView(source, R.id.qib_edit, "field 'qibEdit' and method 'onClick'");
      target.qibEdit = Utils.castView(editView, R.id.qib_edit, "field 'qibEdit'", QMUIAlphaImageButton.class);
      // target is declared final so that the anonymous listener can call onClick on it.
      editView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick();
         }
      });
      target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
      target.ivline = Utils.findRequiredViewAsType(source, R.id.ivline, "field 'ivline'", ImageView.class);
      target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
   }

   @CallSuper
   public void unbind() {
   }
}
