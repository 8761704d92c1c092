/*
 * Shows a non-cancelable alert with a title, a message and one green confirm button, then runs the
 * optional success callback after confirming dismisses it. A null or blank message shows nothing
 * and never calls success.
 */
package com.xh.module.taskrewardpar.dialog

import androidx.fragment.app.FragmentManager

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.ext.showAlert

object DialogHelper {

    @JvmStatic
    fun showConfirmDialog(
        manager: FragmentManager,
        title: String,
        msg: String?,
        confirmText: String,
        success: (() -> Unit)? = null
    ) {
        if (msg.isNullOrBlank()) {
            return
        }
        manager.showAlert {
            disCancelable()
            title(title)
            content(msg)
            confirm(confirmText, R.color.task_reward_par_07B343) {
                it.dismissDialog()
                success?.invoke()
            }
        }
    }
}
