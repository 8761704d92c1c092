/*
 * A dialog that shows an optional title and message with cancel and confirm buttons, all driven by
 * a SimpleAlertProperty. create attaches the property, initConfiguration copies its dismissal
 * flags and button labels into the base configuration and inherited fields, and initView then
 * fills the title and message views. Button presses are forwarded to the property's callbacks, so
 * the property must be set before these hooks run.
 */
package com.xh.letterpar.dialogs

import android.view.View
import android.widget.TextView

import com.xh.letterpar.R
import com.xh.letterpar.base.BaseCustomAlertDialog
import com.xh.letterpar.base.BaseDialog
import com.xh.response.libcommon.extension.show

/**
 * 显示内容的弹窗
 */
class SimpleAlertDialog : BaseCustomAlertDialog() {

    override fun getContentViewId(): Int
        = R.layout.letterpar_dialog_alter_simple

    /**
     * Looked up once on first access and kept afterwards; yields null if no view exists at that
     * moment, and the setters below then do nothing.
     */
    protected val mTitleTv: TextView? by lazy {
        val view = view ?: return@lazy null
        view.findViewById<TextView>(R.id.tv_simple_title)
    }

    protected val contentTv: TextView? by lazy {
        val view = view ?: return@lazy null
        view.findViewById<TextView>(R.id.tv_simple_message)
    }

    var property: SimpleAlertProperty? = null

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        // With no property, the configuration keeps whatever the base class set.
        property?.let {
            configuration.cancelable = it.cancelable
            configuration.canceledOnTouchOutside = it.canceledOnTouchOutside
        }
        titleText = property?.title
        cancelText = property?.cancel
        confirmText = property?.confirm
    }

    override fun initView(view: View) {
        super.initView(view)
        initTitleView(null)
        setSimpleTitle(titleText)
        setSimpleMsg(property?.content)
    }

    private fun setSimpleTitle(title: String?) {
        mTitleTv?.let { tv ->
            tv.text = title
            // The flag is true only for text with a non-space character, so null, "" and "  " all
            // pass false.
            tv.show(!title.isNullOrBlank())
        }
    }

    private fun setSimpleMsg(content: String?) {
        contentTv?.let { tv ->
            tv.text = content
            tv.show(!content.isNullOrBlank())
        }
    }

    override fun onCancel(dialog: BaseCustomAlertDialog) {
        // Does nothing when either the property or its callback is null; the callback receives
        // this dialog.
        property?.cancelCall?.invoke(this)
    }

    override fun onConfirm(dialog: BaseCustomAlertDialog) {
        property?.confirmCall?.invoke(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both dismissal flags default to true, so a bare property gives a dialog dismissible by back
     * press and outside touch.
     */
    data class SimpleAlertProperty(
            var title: String? = null,
            var content: String? = null,
            var cancel: String? = null,
            var cancelCall: ((BaseDialog) -> Unit)? = null,
            var confirm: String? = null,
            var confirmCall: ((BaseDialog) -> Unit)? = null,
            var canceledOnTouchOutside: Boolean = true,
            var cancelable: Boolean = true
    )

    companion object {

        /**
         * Attaches the property to a fresh dialog.
         */
        fun create(alertProperty: SimpleAlertProperty): SimpleAlertDialog {
            val simpleAlertDialog = SimpleAlertDialog()
            simpleAlertDialog.property = alertProperty
            return simpleAlertDialog
        }

    }
}
