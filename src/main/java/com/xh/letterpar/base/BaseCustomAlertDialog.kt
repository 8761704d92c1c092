/*
 * Builds a two-button alert dialog on top of BaseDialog. The fixed layout holds a title, a content
 * container and a cancel/confirm bar, and a subclass only names the layout to inflate into the
 * content area. When the view is created, initView sets up the title, content, cancel and confirm
 * parts in that order from the text fields, so those fields must be set before showing. A text
 * part is hidden together with its divider when its text is null or blank. Button clicks go to the
 * overridable onCancel and onConfirm, which dismiss the dialog.
 */
package com.xh.letterpar.base

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.xh.letterpar.R
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.widget.SizeFrameLayout

/**
 *   description :通用的弹窗模型
 */
abstract class BaseCustomAlertDialog : BaseDialog() {
    /**
     * Extra callback that onCancel runs after dismissing; the confirm path has no such hook.
     */
    var onCancel: (() -> Unit)? = null
    var titleText: String? = "标题"
    var cancelText: String? = "取消"

    var confirmText: String? = "确定"

    //标题栏
    protected val titleView by lazy { getView()?.findViewById<TextView>(R.id.title_tv) }

    protected val titleLineView by lazy { findViewById<View>(R.id.title_line) }

    //内容容器
    protected val contentView by lazy { findViewById<SizeFrameLayout>(R.id.content_fl) }

    //底部取消按钮
    protected val cancelView by lazy { findViewById<TextView>(R.id.cancel_tv) }

    /**
     * Vertical divider between the buttons, used by both cancel and confirm setup, so whichever
     * runs last decides whether it shows.
     */
    protected val cancelVLineView by lazy { findViewById<View>(R.id.bottom_vertical_line) }

    //底部确认 按钮
    protected val confirmView by lazy { findViewById<TextView>(R.id.confirm_tv) }

    override fun getLayoutId(): Int {
        return R.layout.letterpar_dialog_base_custom_alert
    }

    override fun initView(view: View) {
        initTitleView(titleText)
        initContentView(getContentViewId())
        initCancelView(cancelText)
        initConfirmView(confirmText)
    }

    /**
     * Layout resource inflated as children of the content_fl container.
     */
    abstract fun getContentViewId(): Int

    open fun initTitleView(titleText: String?) {
        initViewByText(titleView, titleText, titleLineView)
    }

    open fun initContentView(contentViewId: Int) {
        contentView?.let {
            View.inflate(it.context, contentViewId, it)
        }
    }

    open fun initCancelView(cancelText: String?) {
        initViewByText(cancelView, cancelText, cancelVLineView)
        cancelView?.shakeClickNoMsg {
            onCancel(this)
        }
    }

    open fun initConfirmView(confirmText: String?) {
        initViewByText(confirmView, confirmText, cancelVLineView)
        confirmView?.shakeClickNoMsg {
            onConfirm(this)
        }
    }


    /**
     * Call this only after the view exists: a lazy lookup made earlier caches null and stays null.
     */
    fun setConfirmEnable(enable: Boolean) {
        confirmView?.apply {
            isEnabled = enable
            setTextColor(ContextCompat.getColor(context, if (enable) R.color.letterpar_dialog_custom_alert_confirm_text else R.color.letterpar_dialog_custom_alert_confirm_text_disable))
        }
    }

    /**
     * Nothing happens when the text view is null. Blank text such as "  " hides the view and every
     * auxiliary view. Otherwise the text is set and all of them are shown.
     */
    open fun initViewByText(textView: TextView?, text: String?, vararg auxiliaryViews: View?) {
        textView ?: return
        if (text.isNullOrBlank()) {
            textView.gone()
            auxiliaryViews.forEach {
                it?.gone()
            }
        } else {
            textView.text = text
            textView.visible()
            auxiliaryViews.forEach {
                it?.visible()
            }
        }
    }

    /**
     * The dismiss comes first, then the optional callback.
     */
    open fun onCancel(dialog: BaseCustomAlertDialog) {
        dialog.dismiss()
        onCancel?.invoke()
    }

    open fun onConfirm(dialog: BaseCustomAlertDialog) {
        dialog.dismiss()
    }

    fun setContentMaxWidth(maxWidth: Int) {
        contentView?.changeMaxWidth(maxWidth)
    }

    fun setContentMaxHeight(maxHeight: Int) {
        contentView?.changeMaxHeight(maxHeight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
