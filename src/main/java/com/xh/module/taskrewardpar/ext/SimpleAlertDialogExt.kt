/*
 * Builds an alert dialog property through the DSL block, fills in default button colors that the
 * block left unset, and shows the dialog on this FragmentManager.
 */
package com.xh.module.taskrewardpar.ext

import androidx.fragment.app.FragmentManager
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.dialog.PhoneSimpleAlertDialog
import com.xh.response.libcommon.extension.SimpleAlertBuilder

fun FragmentManager.showAlert(builder: SimpleAlertBuilder.() -> Unit) {
    val property = PhoneSimpleAlertDialog.SimpleAlertProperty()
    SimpleAlertBuilder(property).builder()
    // Defaults apply only to null colors, so any color set in the builder wins.
    if (property.cancelColorId == null) {
        property.cancelColorId = R.color.task_reward_par_000000_60
    }
    if (property.confirmColorId == null) {
        property.confirmColorId = R.color.task_reward_par_color_08cc4d
    }

    PhoneSimpleAlertDialog.create(property).show(this)
}
