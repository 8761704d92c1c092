/*
 * Runs the caller's builder block on a new SimpleAlertProperty, then creates the dialog from it
 * and shows it through this FragmentManager.
 */
package com.xh.letterpar.ext

import androidx.fragment.app.FragmentManager
import com.xh.letterpar.dialogs.SimpleAlertDialog

fun FragmentManager.showSimpleAlert(builder: (SimpleAlertBuilder.() -> Unit)) {
    SimpleAlertDialog.create(
        SimpleAlertDialog.SimpleAlertProperty().also {
            SimpleAlertBuilder(it).apply(builder)
        }
    ).show(this)
}
