/*
 * Shows a simple confirm-style dialog: an optional title, message, and up to two buttons, or a
 * custom content view. The setters only store values on the fragment and return it for chaining.
 * The fragment then inflates dialog_simple_layout, and init applies the stored values once the
 * activity is created. Hidden or shown views, button backgrounds and the custom container are all
 * decided from which texts are non-empty. Showing goes through showAllowingLoss and closing
 * through dismiss, and both use state-loss-tolerant transactions; most lifecycle callbacks are
 * also forwarded to SensorsDataAutoTrackHelper.
 */
package com.zalnerex.response.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zalnerex.launcher.common.util.convertToRippleDrawableWithoutBackground
import com.zalnerex.response.R

open class EasyDialogFragment : DialogFragment() {

    /**
     * Title and message are shown only when non-empty. A null value counts as empty to
     * TextUtils.isEmpty, so the view is set to GONE.
     */
    private var mTitle: CharSequence? = null
    private var mMessage: CharSequence? = null

    /**
     * Each color field stays null until its setter runs. While it is null, init leaves the text
     * color from the layout untouched.
     */
    @ColorInt
    private var mTitleColor: Int? = null

    @ColorInt
    private var mMessageColor: Int? = null
    private var mButtonPositiveText: CharSequence? = null

    @ColorInt
    private var mButtonPositiveTextColor: Int? = null
    private var mButtonNegativeText: CharSequence? = null

    @ColorInt
    private var mButtonNegativeTextColor: Int? = null
    /**
     * Before it is added, this view is taken out of whatever parent it has, so it can be reused
     * across shows.
     */
    private var mCustomView: View? = null
    /**
     * Runs on a tv_cancel click, before the dialog is dismissed.
     */
    private var leftListener: View.OnClickListener? = null
    /**
     * Runs on a tv_confirm click, before the dialog is dismissed.
     */
    private var rightListner: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog may be null, so the call is safe-called; when a window exists, its own
        // background is replaced with a transparent one.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_simple_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stored configuration is applied here, after the view exists, because init relies on
        // requireView().
        init()
    }

    private fun init() {
        if (!TextUtils.isEmpty(mTitle)) {
            requireView().findViewById<WidthDensityTextView>(R.id.tv_title).text = mTitle
            mTitleColor?.let {
                requireView().findViewById<WidthDensityTextView>(R.id.tv_title)
                    .setTextColor(it)
            }
        } else {
            requireView().findViewById<WidthDensityTextView>(R.id.tv_title).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(mMessage)) {
            requireView().findViewById<WidthDensityTextView>(R.id.tv_message).text = mMessage
            mMessageColor?.let {
                requireView().findViewById<WidthDensityTextView>(R.id.tv_message)
                    .setTextColor(it)
            }
        } else {
            requireView().findViewById<WidthDensityTextView>(R.id.tv_message).visibility = View.GONE
        }

        if (!TextUtils.isEmpty(mButtonNegativeText)) {
            requireView().findViewById<WidthDensityTextView>(R.id.tv_cancel).text =
                mButtonNegativeText
            mButtonNegativeTextColor?.let {
                requireView().findViewById<WidthDensityTextView>(R.id.tv_cancel)
                    .setTextColor(it)
            }
            // Order on click: the caller's listener first, then dismiss (the override below), then
            // the analytics click event.
            requireView().findViewById<WidthDensityTextView>(R.id.tv_cancel).setOnClickListener {
                leftListener?.onClick(it)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            requireView().findViewById<WidthDensityTextView>(R.id.tv_cancel).visibility = View.GONE
            // With only one button there is nothing to separate, so the divider goes away whenever
            // either button is missing.
            requireView().findViewById<View>(R.id.view_vertical_divider).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(mButtonPositiveText)) {
            requireView().findViewById<WidthDensityTextView>(R.id.tv_confirm).text =
                mButtonPositiveText
            mButtonPositiveTextColor?.let {
                requireView().findViewById<WidthDensityTextView>(R.id.tv_confirm)
                    .setTextColor(it)
            }
            requireView().findViewById<WidthDensityTextView>(R.id.tv_confirm).setOnClickListener {
                rightListner?.onClick(it)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            requireView().findViewById<WidthDensityTextView>(R.id.tv_confirm).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_vertical_divider).visibility = View.GONE
        }
        // Both texts empty hides the whole button bar. Exactly one text gives that single button
        // the shape_bottom_8_ffffff background. When both are set, neither background is changed
        // here.
        if (TextUtils.isEmpty(mButtonPositiveText) && TextUtils.isEmpty(mButtonNegativeText)) {
            requireView().findViewById<LinearLayout>(R.id.ll_bottom_operation).visibility =
                View.GONE
        } else {
            if (!TextUtils.isEmpty(mButtonPositiveText) && TextUtils.isEmpty(mButtonNegativeText)) {
                requireView().findViewById<WidthDensityTextView>(R.id.tv_confirm)
                    .setBackgroundResource(R.drawable.shape_bottom_8_ffffff)
            } else if (TextUtils.isEmpty(mButtonPositiveText) && !TextUtils.isEmpty(
                    mButtonNegativeText
                )
            ) {
                requireView().findViewById<WidthDensityTextView>(R.id.tv_cancel)
                    .setBackgroundResource(R.drawable.shape_bottom_8_ffffff)
            }
        }
        var hasCustomView = false
        mCustomView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            requireView().findViewById<FrameLayout>(R.id.outside_container).addView(it)
            hasCustomView = true
        }
        // Children already in outside_container also count as custom content, even when
        // setCustomView was never called.
        hasCustomView = hasCustomView
                || requireView().findViewById<FrameLayout>(R.id.outside_container).childCount > 0
        // With custom content, the inside container is hidden. Without it, the current visibility
        // is reassigned unchanged.
        requireView().findViewById<LinearLayout>(R.id.inside_container).visibility =
            if (hasCustomView) View.GONE else requireView().findViewById<LinearLayout>(R.id.inside_container).visibility
        requireView().findViewById<FrameLayout>(R.id.outside_container).visibility =
            if (hasCustomView) View.VISIBLE else View.GONE
        // Both buttons are converted, including any set to GONE above.
        requireView().findViewById<WidthDensityTextView>(R.id.tv_confirm).convertToRippleDrawableWithoutBackground()
        requireView().findViewById<WidthDensityTextView>(R.id.tv_cancel)
            .convertToRippleDrawableWithoutBackground()
        // This runs at the end of every init, so the dialog ends up non-cancelable. A
        // canCancelable(true) made before this point is overridden.
        canCancelable(false)
    }

    /**
     * 弹窗标题
     */
    fun setTitle(title: String): EasyDialogFragment {
        this.mTitle = title
        return this
    }

    /**
     * 弹窗标题颜色
     */
    fun setTitleColor(@ColorInt color: Int): EasyDialogFragment {
        this.mTitleColor = color
        return this
    }

    /**
     * 弹窗内容
     */
    fun setMessage(message: String): EasyDialogFragment {
        this.mMessage = message
        return this
    }

    /**
     * 弹窗内容颜色
     */
    fun setMessageColor(@ColorInt color: Int): EasyDialogFragment {
        this.mMessageColor = color
        return this
    }

    /**
     * 右边按钮内容
     */
    fun setButtonPositiveText(positiveText: String): EasyDialogFragment {
        this.mButtonPositiveText = positiveText
        return this
    }

    /**
     * 右边按钮颜色
     */
    fun setButtonPositiveTextColor(@ColorInt color: Int): EasyDialogFragment {
        this.mButtonPositiveTextColor = color
        return this
    }

    /**
     * 右边按钮回调
     */
    fun setPositiveClickListener(listener: View.OnClickListener): EasyDialogFragment {
        this.rightListner = listener
        return this
    }

    /**
     * 左边按钮内容
     */
    fun setButtonNegativeText(negativeText: String): EasyDialogFragment {
        this.mButtonNegativeText = negativeText
        return this
    }

    /**
     * 左边按钮颜色
     */
    fun setButtonNegativeTextColor(@ColorInt color: Int): EasyDialogFragment {
        this.mButtonNegativeTextColor = color
        return this
    }

    /**
     * 左边按钮回调
     */
    fun setNegativeClickListener(listener: View.OnClickListener): EasyDialogFragment {
        this.leftListener = listener
        return this
    }

    /**
     * 自定义内容view
     */
    fun setCustomView(view: View): EasyDialogFragment {
        this.mCustomView = view
        return this
    }

    /**
     * Outside-touch and back-press cancel are set together. Before the dialog exists, both calls
     * do nothing.
     */
    fun canCancelable(cancelable: Boolean): EasyDialogFragment {
        dialog?.setCanceledOnTouchOutside(cancelable)
        this.dialog?.setCancelable(cancelable)
        return this
    }

    /**
     * Default tag is the instance hash, e.g. "12345678", so two instances don't block each other.
     * The call returns early if the fragment is already added or if the tag is already in use in
     * the manager.
     */
    open fun showAllowingLoss(
        manager: FragmentManager,
        tag: String = this.hashCode().toString()
    ) {
        try {
            if (isAdded) return
            //防止重复添加
            if (manager.findFragmentByTag(tag) != null) return
            // The private DialogFragment flags are set through reflection, as show() would set
            // them, before a manual add.
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.set(this, true)
        } catch (e: Exception) {
            // If reflection throws, the method falls back to the regular show(). The manual
            // state-loss commit below is then skipped.
            show(manager, tag)
            return
        }
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss lets the dialog be added after the host has saved state.
        // executePendingTransactions then runs the add immediately.
        ft.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    override fun dismiss() {
        // Returns without doing anything when the fragment is not attached to a manager. Otherwise
        // dismissAllowingStateLoss avoids the exception plain dismiss throws after state is saved.
        if (fragmentManager == null) return
        super.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The lifecycle overrides from here down pass hidden, resume, view-created and
        // visibility-hint events to the analytics helper.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden)
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser)
    }

}
