/*
 * Screen for writing today's cat diary entry: initViews wires the back and save buttons, and a
 * non-blank entry is saved as an RjModel before the screen closes.
 */
package com.cat.strategy.activty

import android.text.TextUtils
import android.widget.Toast

import cat.momo.fanyi.R

import com.cat.strategy.ad.AdBaseActivity
import com.cat.strategy.entity.RjModel
import com.cat.strategy.util.DateUtils
import kotlinx.android.synthetic.main.activity_edit.*

class EditActivity : AdBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_edit
    }

    override fun initViews() {
        mainTopBar.setTitle("养猫日记")
        mainTopBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        tv_date.text = DateUtils.formatNow("yyyy/MM/dd")
        btn_save.setOnClickListener {
            // Trimming before the check means whitespace-only text is rejected with a toast and
            // nothing is saved.
            if (TextUtils.isEmpty(content.text.trim().toString())) {
                val toast = Toast.makeText(this, "日记不能为空", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                val rjModel = RjModel()
                // The entry's date is stored as two strings, a two-digit day and a yyyy/MM value,
                // instead of one value.
                rjModel.timeday = DateUtils.formatNow("dd")
                rjModel.timeym = DateUtils.formatNow("yyyy/MM")
                rjModel.content = content.text.toString().trim()
                rjModel.save()
                finish()
            }
        }
        showBannerAds(topNativeAdView, bottomNativeAdView)
    }
}
