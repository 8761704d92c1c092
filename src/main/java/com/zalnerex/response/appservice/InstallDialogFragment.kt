/*
 * Shows a dialog for choosing which learning modes apply to one app, and reports the result to a
 * callback supplied by the caller. newInstance puts the parameter bean, the callback and the flag
 * into fields. initView then sets up the list, the buttons and the LiveData observers, and asks
 * InstallSettingModel for modes by childrenId. A successful load reveals the sheet. An empty
 * filtered list, a successful save or a modes emission each calls onSure and closes the dialog,
 * while errors show a toast and close it. The adapter's items are shared by the rows, the Sure
 * button state and the save request.
 */
package com.zalnerex.response.appservice

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter
import com.sydalor.lib.utils.ScreenUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.InstallDialogParameBean
import com.zalnerex.response.appservice.bean.LearningModelBean
import com.zalnerex.response.appservice.itembinder.InstallDialogSettingItemBinder
import com.zalnerex.response.appservice.model.InstallSettingModel
import com.zalnerex.response.dialog.BaseDialog
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.TopRadiusLinearLayout

class InstallDialogFragment : BaseDialog() {

    companion object {
        /**
         * Fills the fields that initView reads; if parames is left null, the dialog closes itself
         * as soon as its view is set up.
         */
        fun newInstance(bean: InstallDialogParameBean, callback: CommonDialogCallback<in Any>, isShowSetting: Boolean = true): InstallDialogFragment {
            AppMethodBeat.i(5761)
            val fragment = InstallDialogFragment()
            fragment.parames = bean
            fragment.callback = callback
            fragment.isShowSetting = isShowSetting
            AppMethodBeat.o(5761)
            return fragment
        }
    }

    var parames: InstallDialogParameBean? = null
    var callback: CommonDialogCallback<in Any>? = null
    var isShowSetting = true

    override fun getLayoutId() = R.layout.dialog_fragment_install

    private val model by viewModels<InstallSettingModel>()

    var adapter = MultiTypeAdapter()

    var appName = ""

    override fun initView(view: View) {
        AppMethodBeat.i(5577)
        // With no parameter bean there is nothing to show, so the dialog is closed;
        // AppMethodBeat.o runs before the return so this early exit stays paired with its i call.
        if (parames == null) {
            dismiss()
            AppMethodBeat.o(5577)
            return
        }
        // The sheet stays hidden until the mode request succeeds, so the user never sees an empty
        // list; the error path closes the dialog without ever showing it.
        view.findViewById<TopRadiusLinearLayout>(R.id.root_view).showView(false)
        Glide.with(requireContext())
            .load(parames?.appIcon)
            .into(view.findViewById<ImageView>(R.id.iv_app_icon))
        view.findViewById<TextView>(R.id.tv_app_name).text = parames?.appName
        view.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE

        view.findViewById<TextView>(R.id.tv_title).text =
            StringBuffer().append("请设置「")
                .append(parames?.appName ?: "")
                .append("」")
        initRecyclerView()
        initEvent()
        initObserver()
        // A null bean field falls back to childrenId 0; the reply arrives through learningModel in
        // initObserver.
        model.requestAllModelById(parames?.childrenId ?: 0)
        AppMethodBeat.o(5577)
    }

    private fun initObserver() {
        AppMethodBeat.i(5583)
        model.learningModel.observe(this, {
            AppMethodBeat.i(5620)
            when (it) {
                is ResultState.Success -> {
                    requireView().findViewById<TopRadiusLinearLayout>(R.id.root_view).showView(true)
                    val list = it.data ?: emptyList<LearningModelBean>()
                    // Keeps only unexpired beans whose modeType is 0 or 4; for example, types [0,
                    // 2, 4] with the type 4 bean expired leave a single row.
                    adapter.items = list.filter { modelBean ->
                        (modelBean.modeType == 0 || modelBean.modeType == 4) && !modelBean.isExpire()
                    }
                    adapter.notifyDataSetChanged()

                    // When no mode passes the filter there is nothing to configure, so the caller
                    // gets onSure("") and the dialog closes without any save.
                    if (adapter.items.isNullOrEmpty()) {
                        callback?.onSure("")
                        dismiss()
                        AppMethodBeat.o(5620)
                        return@observe
                    }

                    // With more than three rows the list height is fixed to dp_270 so it scrolls
                    // instead of growing; if the context is gone the height becomes 0.
                    if (adapter.items.size > 3) {
                        val view = requireView().findViewById<RecyclerView>(R.id.rv_model)
                        val params = view.layoutParams as LinearLayout.LayoutParams
                        params.height = context?.resources?.getDimensionPixelOffset(R.dimen.dp_270) ?: 0
                        view.layoutParams = params
                    }
                    // Sets the Sure button from the appEnable flags the server returned, before
                    // the user touches any switch.
                    changeButtonState()
                }
                is ResultState.Error -> {
                    it.error.errorMsg.showToastShort()
                    dismiss()
                }
                else -> {}
            }
            AppMethodBeat.o(5620)
        })
        // A successful save reports onSure(""); a failed save shows the error message; both close
        // the dialog, and any other state is ignored.
        model.saveStatus.observe(this, {
            AppMethodBeat.i(5626)
            if (it is ResultState.Success) {
                callback?.onSure("")
                dismiss()
            } else if (it is ResultState.Error) {
                it.error.errorMsg.showToastShort()
                dismiss()
            }
            AppMethodBeat.o(5626)
        })
        // Passes each modes emission on to the callback unchanged and closes the dialog.
        model.modes.observe(this,{
            AppMethodBeat.i(5631)
            callback?.onSure(it)
            dismiss()
            AppMethodBeat.o(5631)
        })
        AppMethodBeat.o(5583)
    }

    /**
     * The window exists only after super.onStart, so the size is applied here: full screen width,
     * parent height and no margins.
     */
    override fun onStart() {
        AppMethodBeat.i(5590)
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = (ScreenUtils.getScreenWidth(requireContext()))
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.horizontalMargin = 0f
            params.verticalMargin = 0f
            window.attributes = params
        }
        AppMethodBeat.o(5590)
    }

    private fun initRecyclerView() {
        AppMethodBeat.i(5595)
        // Kept in a field so the row popup can show the app name after the bean has been read.
        appName = parames?.appName ?: ""
        requireView().findViewById<RecyclerView>(R.id.rv_model).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_model).layoutManager = LinearLayoutManager(context)
        // The binder reports the bound bean, its adapter position and the clicked view, and the
        // view id selects the action.
        adapter.register(LearningModelBean::class.java, InstallDialogSettingItemBinder { bean, adapterPosition, view ->
            when (view.id) {
                R.id.switch_mode -> {
                    // A switch can turn off the last enabled row or turn one on, so the Sure
                    // button state is recomputed.
                    changeButtonState()
                }
                R.id.tv_setting -> {
                    InstallSettingTimeToAppPopupWindow(requireContext(), appName,
                        object : CommonDialogCallback<Long> {
                            override fun cancel() {
                            }

                            // A null duration is stored as 0, and only the edited row is rebound;
                            // the new time is sent to the server only when a save button is
                            // clicked.
                            override fun onSure(data: Long?): Boolean {
                                AppMethodBeat.i(5773)
                                bean.appUseTime = data ?: 0
                                adapter.notifyItemChanged(adapterPosition)
                                AppMethodBeat.o(5773)
                                return true
                            }
                        }).showAtLocation(requireDialog().window!!.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
        })
        AppMethodBeat.o(5595)
    }

    private fun changeButtonState() {
        AppMethodBeat.i(5601)
        // The button is enabled if any row has appEnable set; for example, three rows with one
        // switched on leave it enabled, and all switched off disable it.
        val isHasModelCanEnable = adapter.items.any { modelType -> modelType is LearningModelBean && modelType.appEnable }
        requireView().findViewById<TextView>(R.id.tv_sure).run {
            if (isHasModelCanEnable) {
                isEnabled = true
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_07B343))
            } else {
                isEnabled = false
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_40_07b343))
            }
        }
        AppMethodBeat.o(5601)
    }

    private fun initEvent() {
        AppMethodBeat.i(5604)
        requireView().findViewById<TextView>(R.id.tv_sure).onClick {
            AppMethodBeat.i(5791)
            // Sends every bean with its current appEnable and appUseTime edits, plus true; the
            // result comes back through saveStatus.
            model.saveSettingOption(parames?.childrenId ?: 0, parames?.packageName ?: "", adapter.items.filterIsInstance<LearningModelBean>(), true)
            AppMethodBeat.o(5791)
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).onClick {
            AppMethodBeat.i(5546)
            // Sends the same request with false; because the Cancel button is set to GONE in
            // initView, it cannot be clicked while hidden.
            model.saveSettingOption(parames?.childrenId ?: 0, parames?.packageName ?: "", adapter.items.filterIsInstance<LearningModelBean>(), false)
            AppMethodBeat.o(5546)

        }
        AppMethodBeat.o(5604)
    }
}
