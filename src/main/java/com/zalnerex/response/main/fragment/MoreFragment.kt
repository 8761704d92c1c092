/*
 * Builds the "more" tab. On view creation it shows the order entry only for a stored user with
 * purchase permission, wires the click handlers and starts the student list request. The view
 * model's studentInfoList LiveData is the shared state. Its observer updates the stored bind state
 * and the bound-names label. The study entry reads its latest value to choose between a toast, a
 * direct web page for one student, or a selection pop-up for several. A refresh-bind-list event
 * reruns the request, so the label follows binding changes made elsewhere.
 */
package com.zalnerex.response.main.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.event.RefreshBindListEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.main.UserSettingActivity
import com.zalnerex.response.main.viewmodel.MoreFrgViewModel
import com.zalnerex.response.order.OrderActivity
import com.zalnerex.response.purchase.PublishStudentPopWindow
import com.zalnerex.response.push.PushStatusManager
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoreFragment : BaseVmFragment<MoreFrgViewModel>() {

    companion object {
        fun newInstance(): MoreFragment {
            val args = Bundle()
            var fragment = MoreFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_more
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val llOrder = requireView().findViewById<LinearLayout>(R.id.ll_order)
        val userEntity = LoginManagerUtils.getUserInfo()
        // Only an exact true shows the order entry, so a missing user or a null or false
        // purchasePermission keeps it hidden.
        llOrder.showView(userEntity?.purchasePermission == true)
        // Handlers are wired first, and the student request itself is started inside initObserve.
        initClick()
        initObserve()
        initData()
    }

    override fun initView() {
    }

    private fun initData() {
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initClick() {
        val llFeedback = requireView().findViewById<LinearLayout>(R.id.ll_feedback)
        llFeedback?.setOnClickListener {
        }
        val llBind = requireView().findViewById<LinearLayout>(R.id.ll_bind)
        llBind?.setOnClickListener {
            RouteManager.gotoBindStuList(activity)
        }
        val tvMore = requireView().findViewById<TextView>(R.id.tv_more)
        // 长按复制pushId
        tvMore.setOnLongClickListener {
            // 获取系统剪贴板
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建一个新的文本clip对象
            val clip = ClipData.newPlainText("text", PushStatusManager.getPushId())
            // 把新文本clip对象 放到系统剪贴板里
            clipboard.setPrimaryClip(clip)
            ToastUtil.showToastMessage("pushId已复制。")
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        requireView().findViewById<LinearLayout>(R.id.ll_order)?.onClick {
            startActivity(Intent(context, OrderActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.ll_study)?.onClick {
            // This reads the last cached result instead of requesting again, so a tap does nothing
            // while the request is loading or after it has failed.
            val response = mViewModel.studentInfoList.value
            if (response is ResultState.Success) {
                val result = response.data
                if (result == null || result.isEmpty()) {
                    ToastUtil.showToastMessage("暂无绑定学生")
                    return@onClick
                }
                // With exactly one bound student, for example the list [A], the detail page opens
                // directly and the pop-up is skipped; a null name is passed as an empty string.
                if (result.size == 1) {
                    RouteManager.toWebAct(requireActivity(),"", RequestUrl.childStudyDetailH5(LoginManagerUtils.getUserId(),result[0].id,result[0].name ?: ""))
                    return@onClick
                }
                showStudentPopWindow(result)
            }

        }
        requireView().findViewById<LinearLayout>(R.id.ll_setting).setOnClickListener {
            startActivity(Intent(context, UserSettingActivity::class.java))
        }
    }

    private fun initObserve() {
        // The request starts before the observer attaches, but LiveData hands its latest value to
        // a newly attached observer, so the result is not lost.
        mViewModel.getStudentListInfo()
        mViewModel.studentInfoList.observe(viewLifecycleOwner, { response ->
            parseState(response, {resultData ->
                var bindList: List<String?> = resultData.map { entity ->
                    entity.name
                }
                // Any non-empty result marks the user as bound; an empty list stores false and
                // leaves the label empty, because joining no names gives an empty string.
                if(!resultData.isNullOrEmpty()){
                    LoginManagerUtils.updateBindState(true)
                }else{
                    LoginManagerUtils.updateBindState(false)
                }
                requireView().findViewById<TextView>(R.id.tv_bind_stu_list_name).text =
                    TextUtils.join(",", bindList)
            },{ errorMsg ->
                showToastShort(errorMsg.errorMsg)
            },{
                // In this branch the bind state is cleared and the label switches to the
                // no-binding text instead of a name list.
                LoginManagerUtils.updateBindState(false)
                requireView().findViewById<TextView>(R.id.tv_bind_stu_list_name).text = "暂无绑定"
            })
        })
    }

    fun showStudentPopWindow(data: List<ChildrenInfoEntity>) {
        // This repeats the caller's check, so a direct call with an empty list shows nothing.
        if (data.isNullOrEmpty()) {
            return
        }
        // Skipped when the fragment is no longer attached to an activity.
        activity?.let {
            val popWindow = PublishStudentPopWindow(it, data)
            // Each pick opens that student's detail page and then closes the pop-up.
            popWindow.callback = CommonItemClickCallBack<ChildrenInfoEntity> { item, _, view ->
                RouteManager.toWebAct(requireActivity(),"", RequestUrl.childStudyDetailH5(LoginManagerUtils.getUserId(),item.id,item.name ?: ""))
                popWindow.dismiss()
            }
            popWindow.initView()
            // Anchored to the activity's content root at the bottom, with zero offsets.
            popWindow.showAtLocation(it.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Delivered on the main thread, so the refreshed request and the later view updates start from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRefreshBindListEvent(event: RefreshBindListEvent) {
        mViewModel.getStudentListInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun useEvent(): Boolean {
        return true
    }
}
