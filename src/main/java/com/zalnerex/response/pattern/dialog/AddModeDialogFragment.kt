/*
 * Shows a dialog where the user types a name for a new mode and submits it through
 * AddModeViewModel. The text field keeps its content to seven characters, and the confirm button
 * only submits non-empty text. The addModeState observer drives the rest of the flow. Loading
 * shows a progress dialog, and Error shows the message in a toast. Success caches the first
 * returned mode and its app list as JSON, then opens the add-app screen and closes the dialog.
 */
package com.zalnerex.response.pattern.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.xh.response.libcommon.utils.SoftInputUtil
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseDialogFragment
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.pattern.PatternListActivity
import com.zalnerex.response.pattern.viewmodel.AddModeViewModel
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick

class AddModeDialogFragment : BaseDialogFragment<AddModeViewModel>() {
    override fun getDialogWidth(): Int {
        return DensityUtil.dp2px(320f)
    }

    override fun initView(view: View) {
        val et = view.findViewById<EditText>(R.id.et_mode_name)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Mode names are limited to 7 characters
                if (s.toString().length > 7) {
                    // Input is cut to the first seven characters and then trimmed, so "abc    x"
                    // becomes "abc". The setText call runs this listener again, but the new length
                    // is seven or less, so it does not loop.
                    val text = s.toString().subSequence(0, 7).toString().trim()
                    et.setText(text)
                    // setText moves the cursor, so it is placed back at the end of the shortened
                    // text.
                    et.setSelection(text.length)
                }
            }
        })
        et.requestFocus()
        // Posted so the soft input toggles only after the view has been laid out and the field has
        // focus.
        et.post {
            SoftInputUtil.toggleSoftInput(requireContext())
        }
        view.findViewById<TextView>(R.id.tv_confirm).onClick {
            // Only zero-length text is rejected here; text made only of spaces still reaches
            // addMode.
            if (!TextUtils.isEmpty(et.text)) {
                mViewModel.addMode(et.text.toString())
            } else {
                ToastUtil.showToastMessage("请输入模式名称")
            }
        }
        view.findViewById<TextView>(com.xh.module.taskrewardpar.R.id.tv_cancel).onClick {
            dismiss()
        }
        // The fragment is the lifecycle owner, so state updates stop once it is destroyed.
        mViewModel.addModeState.observe(this) {
            when (it) {
                is ResultState.Loading -> showProgressDialog("")
                is ResultState.Success -> {
                    val list = it.data
                    // Only the first mode in the result is used.
                    val pattern = list[0]
                    val appList = GsonUtil.toJsonStr(pattern.appInfoList)
                    MMKVManager.put("PATTERN_APP_DATA", appList)
                    val jsonStr = GsonUtil.toJsonStr(pattern)
                    MMKVManager.put("PATTERN_MODE", jsonStr)
                    // If the view model has no entity, the id sent is 0L.
                    RouteManager.toPatternAddApp(
                        ContextMessage.getTopActivity(),
                        PatternListActivity.requestCodePatternAddApp, mViewModel.entity?.id ?: 0L
                    )
                    hideProgressDialog()
                    dismiss()
                }
                is ResultState.Error -> {
                    ToastUtil.showToastMessage(it.error.errorMsg)
                    hideProgressDialog()
                }
                else -> {}
            }
        }
    }


    override fun getLayout(): Int {
        return R.layout.dialog_add_mode
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
