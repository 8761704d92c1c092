/*
 * Confirmation dialog whose own layout adds a checkbox; isChecked reports that box's state, or
 * false when the box is absent.
 */
package com.zalnerex.response.business.chat.dialog

import android.view.View
import android.widget.CheckBox

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zalnerex.response.R
import com.zalnerex.response.dialog.TwoButtonHintDialog

class DissmissGroupDialog : TwoButtonHintDialog() {
    /**
     * Looked up once, on first access; if contentView is still null at that moment, this stays
     * null.
     */
    val cb: CheckBox? by lazy {
        contentView?.findViewById<CheckBox>(R.id.cb)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Each toggle is reported to analytics as a view click.
        cb?.setOnCheckedChangeListener { buttonView, _ -> SensorsDataAutoTrackHelper.trackViewOnClick(buttonView) }
    }

    fun isChecked(): Boolean = cb?.isChecked ?: false

    override fun getLayout(): Int = R.layout.dialog_dismiss_group
}
