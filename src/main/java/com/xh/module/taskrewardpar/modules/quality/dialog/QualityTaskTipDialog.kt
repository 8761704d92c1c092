/*
 * Shows a full-screen dialog with the picture of a QualityTaskTip. The caller sets tip before the
 * view is built, and initView loads its pictureUrl into iv_photo through Glide. The load uses
 * immediate priority, no transformation and the image's original size. An exception thrown while
 * starting the load is shown as a long toast, and the close button dismisses the dialog.
 */
package com.xh.module.taskrewardpar.modules.quality.dialog

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.Target
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseDialogWithViewModel
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.quality.net.QualityTaskTip
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.longToast
import com.xh.response.libcommon.extension.shakeClickNoMsg

class QualityTaskTipDialog: BaseDialogWithViewModel<BaseViewModel>() {
    /**
     * Read only in initView; if it is null there, the dialog opens with no image requested.
     */
    var tip: QualityTaskTip? = null

    private val photoIv by lazy { findViewById<ImageView>(R.id.iv_photo) }

    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_quality_task_tip
    }

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        configuration.fullScreen()
    }
    override fun initView(view: View) {
        tip?.let {
            initTip(it)
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.iv_close)?.shakeClickNoMsg {
            dismissDialog()
        }
    }

    private fun initTip(tip: QualityTaskTip) {
        // This catches only exceptions thrown synchronously while building or starting the
        // request; failures during Glide's asynchronous loading are not reported here.
        runCatching {
            Glide.with(context)
                .load(tip.pictureUrl)
                .priority(Priority.IMMEDIATE)
                .dontTransform()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(photoIv)

        }.onFailure { it.message.longToast() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
