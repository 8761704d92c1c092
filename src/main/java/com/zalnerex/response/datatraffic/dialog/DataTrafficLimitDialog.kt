/*
 * A dialog where the user enters a data limit, picks GB or MB with radio buttons, and gets back
 * the number joined to the unit through a callback. The view properties look themselves up lazily
 * in contentView, so they are only usable once the content view exists. initView connects the unit
 * switch, the two-decimal input filter, the enabling of confirm and the button actions. Confirm
 * passes the combined string to dataTrafficConfirm and then dismisses the dialog.
 */
package com.zalnerex.response.datatraffic.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseDialogFragment
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.util.onClick

class DataTrafficLimitDialog : BaseDialogFragment<BaseViewModel>() {

    /** 流量使用情况 */
    var dataTraffic = 100F

    /** 保留的小数位数 */
    private val DECIMAL_DIGITS = 2

    val rgLimit: RadioGroup? by lazy { contentView?.findViewById(R.id.rg_limit) }

    val tvLimitUnit: TextView? by lazy { contentView?.findViewById(R.id.tv_limit_unit) }

    val etLimit: EditText? by lazy { contentView?.findViewById(R.id.et_limit) }

    val tvConfirm: TextView? by lazy { contentView?.findViewById(R.id.tv_confirm) }

    val tvCancel: TextView? by lazy { contentView?.findViewById(R.id.tv_cancel) }

    /** 确定按钮回调 */
    var dataTrafficConfirm: ((String) -> Unit)? = null

    override fun getLayout(): Int = R.layout.dialog_data_traffic_limit

    override fun getDialogWidth(): Int = DensityUtil.dp2px(320F)

    override fun initView(view: View) {
        // Only the unit label changes; the number already entered is not converted between GB and
        // MB.
        rgLimit?.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.rb_gb -> {
                    tvLimitUnit?.text = "GB"
                }
                R.id.rb_mb -> {
                    tvLimitUnit?.text = "MB"
                }
            }
        }
        //过滤保留两位小数
        val inputFilters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            //验证删除等按键
            if ("" == source.toString()) {
                // An empty source means a deletion, and returning null accepts the edit unchanged.
                return@InputFilter null
            }
            val etStr = dest.toString()
            // Builds the text as it would read after the edit.
            val newStr = etStr.substring(0, dstart) + source.subSequence(start, end) + etStr.substring(dend)
            val dotIndex = newStr.indexOf('.')
            if (dotIndex >= 0) {
                // Counts how many decimal digits the resulting text would exceed the limit by;
                // that many characters are cut from the end of the typed or pasted text.
                val decLen = newStr.length - dotIndex - 1 - DECIMAL_DIGITS
                // Example: the field holds "1.2" and "345" is pasted at the end, so newStr is
                // "1.2345", dotIndex is 1 and decLen is 6-1-1-2 = 2, which keeps "3" and gives
                // "1.23". maxOf matters when a dot is typed into "12345" after the first digit:
                // decLen is 2, which is more than the one inserted character, so nothing is
                // inserted.
                if (decLen > 0) {
                    //超过2位就动态截取
                    return@InputFilter source.subSequence(start, maxOf(start, end - decLen))
                }
            }

            null
        })

        etLimit?.filters = inputFilters
        etLimit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Confirm stays enabled exactly while the field holds some text.
                tvConfirm?.isEnabled = !TextUtils.isEmpty(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        tvConfirm?.onClick {
            // For example, "50" with the MB label gives "50MB".
            dataTrafficConfirm?.invoke("${etLimit?.text}${tvLimitUnit?.text}")
            dismiss()
        }
        tvCancel?.onClick {
            dismiss()
        }
    }

}
