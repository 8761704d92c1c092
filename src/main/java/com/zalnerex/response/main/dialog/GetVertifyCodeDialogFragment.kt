/*
 * Runs a dialog where the user requests a verification code for the family administrator phone and
 * then confirms a switch for the given ChildrenInfoEntity. initView binds the views, wires the
 * buttons and the input watcher to the view model, and then subscribes to its two result streams.
 * A successful code request fills in any returned code and starts a 60-second countdown that locks
 * the send button. A successful confirmation posts a MineRefreshEvent and closes the dialog.
 */
package com.zalnerex.response.main.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer

import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseDialogFragment
import com.zalnerex.response.event.MineRefreshEvent
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.main.viewmodel.GetVerityCodeViewModel
import com.zalnerex.response.util.CustomDownTimer
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick

class GetVertifyCodeDialogFragment : BaseDialogFragment<GetVerityCodeViewModel>() {

    /**
     * Read in initView and by the click handlers, so it must be assigned before the view is
     * created.
     */
    var phone: String? = null
    var entity: ChildrenInfoEntity? = null

    override fun getLayout() = R.layout.dialog_get_vertify_code

    lateinit var et_input_identity:EditText
    lateinit var tv_get_identity:TextView
    lateinit var  tvCancel: TextView
    lateinit var tvManagerPhone:TextView
    lateinit var tvConfirmSwitch:TextView

    /**
     * Non-null only while a countdown is running; onFinish resets it to null.
     */
    var countDownTimer: CustomDownTimer?=null

    override fun getDialogWidth(): Int {
        return DensityUtil.dp2px(320f)
    }

    override fun initView(view:View) {
        et_input_identity = view.findViewById(R.id.et_input_identity)
        tv_get_identity = view.findViewById(R.id.tv_get_identity)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvManagerPhone = view.findViewById(R.id.tv_manager_phone)
        tvManagerPhone.text="家庭管理员："+phone
        tvCancel.onClick {
            dismiss()
        }
        tvConfirmSwitch = view.findViewById(R.id.tv_confirm_switch)
        tvConfirmSwitch.onClick {
            // If the input text were null, the code sent would be the string "0".
            mViewModel.confirmSwitch(entity,phone?:"0",(et_input_identity.text?:0).toString())
        }
        et_input_identity.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // While the countdown runs, the countdown controls the send button
                if(countDownTimer == null) {
                    // The send button is enabled only when at least one character has been
                    // entered.
                    tv_get_identity.isEnabled = s?.length ?: 0 > 0
                }
                s?.apply {
                    // Confirmation needs at least four characters, so "123" keeps it disabled and
                    // "1234" enables it.
                    tvConfirmSwitch.isEnabled = s.length >= 4
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        tv_get_identity.setOnClickListener {
            // A code is requested only when entity is set; a missing phone is sent as an empty
            // string.
            entity?.let {
                mViewModel.sendPhoneCode(phone?:"")
            }
        }
        setObserver()
    }

    private fun setObserver() {
        mViewModel.vCodeData.observe(this, Observer {
            when (it) {
                is ResultState.Loading -> {
                    showProgressDialog("")
                }
                is ResultState.Success -> {
                    it.data?.let {
                        // Filling the field also fires afterTextChanged, so a returned code of
                        // four or more characters enables confirmation at once.
                        et_input_identity.setText(it)
                    }
                    hideProgressDialog()
                    // This runs after setText, so the watcher may enable the send button first and
                    // the countdown's onProgress then disables it again.
                    startCountTime()
                }
                is ResultState.Error -> {
                    ToastUtil.showToastMessage(it.error.errorMsg)
                    hideProgressDialog()
                }
                else -> {}
            }
        })
        mViewModel.switchState.observe(this, Observer {
            println(it.toString())
            when (it) {
                is ResultState.Loading -> {
                    showProgressDialog("")
                }
                is ResultState.Success -> {
                    // Other screens are told to refresh before the dialog is dismissed.
                    EventBusUtil.send(MineRefreshEvent())
                    hideProgressDialog()
                    dismiss()
                }
                is ResultState.Error -> {
                    ToastUtil.showToastMessage(it.error.errorMsg)
                    hideProgressDialog()
                }
                else -> {}
            }
        })
    }

    private fun startCountTime() {
        // Without an attached activity no countdown starts and countDownTimer stays null.
        activity?.let {
            countDownTimer = CustomDownTimer(60000, 1000,it,object :CustomDownTimer.Callback{
                override fun onProgress(millisInFuture: Long?) {
                    // The remaining time is floored to whole seconds, so 45999 ms shows "45 s".
                    tv_get_identity.text = "${(millisInFuture?: 0L) / 1000} s"
                    tv_get_identity.isEnabled = false
                }

                override fun onFinish() {
                    tv_get_identity.isEnabled = true
                    tv_get_identity.setText(R.string.btn_verification_text)
                    // Clearing the timer hands control of the send button back to the text
                    // watcher.
                    countDownTimer = null
                }

            }).start()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
