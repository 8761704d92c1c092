/*
 * Shows a non-dismissable notice as HTML with links to the user agreement and the privacy policy,
 * plus two buttons that each report to the optional callback and then close the dialog.
 * onCreateView inflates the layout, then onViewCreated calls initView, which sets the text,
 * restyles its web links through changeTextViewSpanner and wires the buttons. onCreateDialog
 * blocks closing by outside touch, cancel or the back key, so the buttons are the only way out.
 * The remaining lifecycle overrides pass visibility and resume events to
 * SensorsDataAutoTrackHelper.
 */
package com.zalnerex.response.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.CustomUrlSpan
import kotlinx.android.synthetic.main.dialogfragment_privacy_policy.*

/**
 *
 * @Description:  隐私政策等弹窗
 *
 */
class PrivacyPolicyDialog(val callBack: CommonItemClickCallBack<String>? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the fragment manager recreated has no callback, and its host shows a new dialog.
        if (callBack == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(10392)
        val onCreateView = inflater.inflate(R.layout.dialogfragment_privacy_policy, container, false)
        AppMethodBeat.o(10392)
        return onCreateView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(10396)
        super.onViewCreated(view, savedInstanceState)
        initView()
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        AppMethodBeat.o(10396)
    }

    private fun initView() {
        AppMethodBeat.i(10406)
        // Html.fromHtml turns the two anchor tags into URLSpans and each br tag into a line break,
        // so the links must stay as anchor markup for changeTextViewSpanner to find them.
        var text = "欢迎您使用响应！<br/><br/>我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，请您在使用我们的产品之前，认真阅读<a href=" + RequestUrl.userAgreementUrl + ">" +
                "《用户协议》</a>和<a href=" + RequestUrl.privacyPolicy + ">《隐私政策》</a> ，以便我们更好的为您服务，点击“同意”按钮代表您已同意上述协议和政策。<br/>" +
                "同意之后将开启第三方消息推送功能（个推SDK），过程中会采集《隐私政策》中相关的个人信息数据（如MAC地址、Android ID等）。"

        tv_content.apply {
            this.text = Html.fromHtml(text)
            // Without LinkMovementMethod the URLSpans render but taps on them do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Must run after the text is set, because it reads the spans from tv_content's current
        // text.
        changeTextViewSpanner(tv_content)

        // Both buttons pass the same item and position, so the callback can tell refusal from
        // consent only by the clicked view.
        tv_no_agree.onClick {
            callBack?.onItemClick("", 0, it)
            dismiss()
        }
        tv_agree.onClick {
            callBack?.onItemClick("", 0, it)
            dismiss()
        }
        AppMethodBeat.o(10406)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppMethodBeat.i(10413)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // 设置按键监听
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            // Returning true for every back key event consumes it, so back never closes the
            // dialog; other keys return false and are handled as usual.
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?) = keyCode == KeyEvent.KEYCODE_BACK
        })

        dialog.getWindow()?.apply {
            // A transparent window background lets the inflated layout's own background show
            // without the default dialog frame.
            setBackgroundDrawableResource(R.color.transparent)
        }
        AppMethodBeat.o(10413)
        return dialog
    }

    @SuppressLint("ResourceAsColor")
    private fun changeTextViewSpanner(tv: TextView) {
        AppMethodBeat.i(10431)
        var text: CharSequence = tv.text
        // If the text is not Spannable, the links keep their default style and only the highlight
        // color below changes.
        if (text is Spannable) {
            val end = text.length
            val urlSpans = text.getSpans(0, end, URLSpan::class.java)
            // The builder copies the text with its spans, while start and end are still read from
            // the original text, whose ranges match.
            val style = SpannableStringBuilder(text)

            for (urlSpan in urlSpans) {
                val url = urlSpan.url
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {

                    val customSpan = CustomUrlSpan(url, Color.parseColor("#0845cc"))
                    // The CustomUrlSpan is added over the same range as the URLSpan, and the
                    // original URLSpan is not removed.
                    style.setSpan(customSpan,text.getSpanStart(urlSpan),text.getSpanEnd(urlSpan),Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

            }
            tv.text = style
        }

        // 点击后颜色透明
        tv.setHighlightColor(resources.getColor(android.R.color.transparent))
        AppMethodBeat.o(10431)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(10441)
        super.onDestroyView()
        AppMethodBeat.o(10441)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        AppMethodBeat.i(10442)
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
        AppMethodBeat.o(10442)
    }

    override fun onResume() {
        AppMethodBeat.i(10444)
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
        AppMethodBeat.o(10444)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(10449)
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        AppMethodBeat.o(10449)
    }
}
