/*
 * Wraps XXPermissions requests so that, while permissions that are not yet granted are being asked
 * for, a tips view inflated from a layout sits on top of the activity's decor view. The tips view
 * is removed as soon as the user grants or denies. The caller's tipViewAction fills in the view
 * before it is added. No tip is shown when no action is given or when every requested permission
 * is already granted. The decor view and the tips view are held between requestPermissions and the
 * result callbacks so that the callbacks can remove the same view.
 */
package com.xh.letterpar.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.xh.letterpar.R

/**
 * 带有权限提示弹窗的拦截器
 */
class PermissionInterceptor(private val tipViewAction: ((View) -> Unit)?) :
    IPermissionInterceptor {

    private var mDecorView: ViewGroup? = null

    private var mPermissionTipsView: View? = null

    /**
     * Clears both references only while a tip is held, so repeated calls from both callbacks do
     * nothing further.
     */
    private fun removePermissionView() {
        if (mPermissionTipsView != null) {
            mDecorView?.removeView(mPermissionTipsView)
            mPermissionTipsView = null
            mDecorView = null
        }
    }

    override fun requestPermissions(
        activity: Activity?,
        callback: OnPermissionCallback?, permissions: MutableList<String>?
    ) {
        if (activity != null && tipViewAction != null && !XXPermissions.isGranted(
                activity,
                permissions
            )
        ) {
            // Drops any tip left by an earlier request so two tips never stack on the decor view.
            removePermissionView()
            mDecorView = activity.window?.decorView as? ViewGroup
            mPermissionTipsView =
                activity.layoutInflater.inflate(
                    R.layout.letterpar_permission_tips_layout,
                    null, false
                )
            mPermissionTipsView?.let {
                tipViewAction(it)
                mDecorView?.addView(it)
            }
        }
        super.requestPermissions(
            activity,
            object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    removePermissionView()
                    callback?.onGranted(permissions, all)
                }
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    removePermissionView()
                    callback?.onDenied(permissions, never)
                }
            }, permissions
        )
    }


}
