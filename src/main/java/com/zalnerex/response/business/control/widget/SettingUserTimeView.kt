/*
 * Provides a time-setting widget with plus and minus buttons and an editable number field, all
 * feeding one LiveData value in units scaled by the chosen SettingUserTimeType. The buttons step
 * currentData, the text watcher parses typed input, and setValue posts a value as given; the
 * buttons and typed input clamp to the range, setValue does not. The display changes only through
 * observe, whose observer rewrites the field, toggles the buttons and colors the text against
 * suggestTime and earlyWarningTime. Set the range and type first, since the observer reads them on
 * every change.
 */
package com.zalnerex.response.business.control.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.zalnerex.response.R
import com.zalnerex.response.util.InputMethodUtils
import com.zalnerex.response.util.showView

class SettingUserTimeView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Both bounds start at 0, so until setRange runs any button press or typed value clamps to 0.
     */
    var min = 0
    var max = 0

    // Set while the text field is filled from resultData, so the text watcher skips that change
    var isSettingText = false
    val resultData = MutableLiveData<Int>()

    /**
     * Stored bounds are not applied to currentData; they take effect on the next button press,
     * typed value or observer pass.
     */
    fun setRange(min: Int, max: Int) {
        this.min = min
        this.max = max
    }

    var suggestTime = 86400
    var earlyWarningTime = 86400
    fun setProposal(suggestTime: Int, earlyWarningTime: Int) {
        this.suggestTime = suggestTime
        this.earlyWarningTime = earlyWarningTime
        // Re-posting the unchanged value makes the observer re-run and recolor the field against
        // the new thresholds.
        if (resultData.value != null) {
            resultData.postValue(resultData.value)
        }
    }

    var userTimeType = SettingUserTimeType.UNIT_DAY
    fun setUseTimeType(type: SettingUserTimeType) {
        userTimeType = type
        // Restricting the field to plain digits limits what the text watcher has to parse.
        findViewById<EditText>(R.id.tv_num).inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun setDesText(des: String) {
        findViewById<TextView>(R.id.tv_range).text = des
    }

    fun setValue(value: Int) {
        currentData = value
        // Posted, not set, so observers see the value on a later main-thread pass.
        resultData.postValue(value)
    }

    var currentData = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_setting_user_time, this, true)
        // The unit label gets a fixed width equal to this sample text, so changing the unit text
        // does not shift the layout.
        val measureText = findViewById<TextView>(R.id.tv_unit).paint.measureText("小时")
        findViewById<TextView>(R.id.tv_unit)?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).let {
                it.width = measureText.toInt()
                layoutParams = it
            }
        }
        initEvent()
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.iv_add_icon).setOnClickListener {
            currentData += userTimeType.step
            if (currentData > max) {
                currentData = max
            }
            // Set synchronously, unlike the posts in the watcher, so the observer updates the
            // field before the next click.
            resultData.value = currentData
            InputMethodUtils.hideKeyBoard(it)
            // Moving focus onto the widget itself takes it away from the text field once the
            // keyboard is hidden.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        findViewById<ImageView>(R.id.iv_delete_icon).setOnClickListener {
            currentData -= userTimeType.step
            if (currentData < min) {
                currentData = min
            }
            resultData.value = currentData
            InputMethodUtils.hideKeyBoard(it)
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

        findViewById<EditText>(R.id.tv_num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (isSettingText) {
                    isSettingText = false
                } else {
                    s?.let {
                        if (it.isEmpty()) {
                            currentData = min
                            resultData.postValue(min)
                        } else {
                            // Typed text is in display units; for example "2" with a unitTime of
                            // 3600 gives 7200, then clamped to the range.
                            currentData =
                                (it.toString().toFloat() * userTimeType.unitTime).toInt()
                            if (currentData > max) {
                                currentData = max
                            }
                            if (currentData < min) {
                                currentData = min
                            }
                            resultData.postValue(currentData)
                        }
                    }
                }
            }

        })

    }

    fun observe(owner: LifecycleOwner, observe: Observer<Int>?) {
        resultData.observe(owner) {
            // The plus button stays enabled only below max and minus only above min, so a value at
            // a bound disables one of them.
            findViewById<ImageView>(R.id.iv_add_icon).isEnabled = it < max
            findViewById<ImageView>(R.id.iv_delete_icon).isEnabled = it > min
            findViewById<TextView>(R.id.tv_unit).text = userTimeType.unit
            // Set before setText because setText calls afterTextChanged at once, which would
            // otherwise re-parse and re-post the value.
            isSettingText = true
            val editableValue = SettingUserTimeType.getTimeByType(it, userTimeType).toString()
            findViewById<EditText>(R.id.tv_num).setText(editableValue)
            findViewById<EditText>(R.id.tv_num).setSelection(editableValue.length)
            var color = ContextCompat.getColor(context, R.color.color_40_000000)
            findViewById<EditText>(R.id.tv_num).selectionEnd
            findViewById<TextView>(R.id.tv_over_tip).showView(false)
            // With warnings on, a value up to suggestTime gets the normal color, above it the
            // milder tip, and above earlyWarningTime the stronger one; for example with 7200 and
            // 10800, the value 9000 gets the milder tip.
            if (userTimeType.isWarnings) {
                if (it > suggestTime) {
                    if (it > earlyWarningTime) {
                        findViewById<TextView>(R.id.tv_over_tip).showView(true)
                        findViewById<TextView>(R.id.tv_over_tip).text = "已严重超过每日建议使用时长"
                        color = ContextCompat.getColor(context, R.color.color_FF736A)
                    } else {
                        findViewById<TextView>(R.id.tv_over_tip).showView(true)
                        findViewById<TextView>(R.id.tv_over_tip).text = "已超过每日建议使用时长"
                        color = ContextCompat.getColor(context, R.color.color_FFBB45)
                    }
                } else {
                    color = ContextCompat.getColor(context, R.color.color_08CC4D)
                }
            }
            findViewById<EditText>(R.id.tv_num).setTextColor(color)
            findViewById<TextView>(R.id.tv_over_tip).setTextColor(color)
            // The caller's observer runs last, after the widget has redrawn for the same value.
            observe?.onChanged(it)
        }
    }
}
