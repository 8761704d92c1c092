/*
 * Shows a student's plans in a vertical list that can be pulled to refresh, and asks the view
 * model for them again on every resume and every swipe. initView finds the views, builds the
 * adapter and observes studyPlanData. The observer then drives the progress dialog, the refresh
 * spinner, the empty layout and the list from each ResultState. Tapping a card opens its detail
 * through FlutterHelper unless the plan has status 20. onClickListener must be assigned before
 * initView, because it is read only once, there.
 */
package com.zalnerex.response.plan

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import com.zalnerex.response.plan.adapter.MyPlanAdapter
import com.zalnerex.response.plan.model.MyPlanViewModel
import com.zalnerex.response.util.ToastUtil
import unnamed.FlutterHelper

class MyPlanFragment : BaseVmFragment<MyPlanViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val GO_STUDY_PLAN = "goStudyPlan"
    }

    /**
     * 学生id
     */
    var stuId: Long = 0L
    private var refresh_view: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null
    private var rc_content: androidx.recyclerview.widget.RecyclerView? = null
    private var tv_know: TextView? = null
    private var cl_empty: androidx.constraintlayout.widget.ConstraintLayout? = null
    var adapter: MyPlanAdapter? = null
    /**
     * Attached to tv_know once in initView, so assigning a new value afterwards does not reach the
     * view.
     */
    var onClickListener: View.OnClickListener? = null

    override fun layoutId(): Int {
        return R.layout.fragment_my_plan
    }

    override fun getBundleData() {
    }


    override fun initView() {
        rc_content = mRootView.findViewById(R.id.rc_content)
        tv_know = mRootView.findViewById(R.id.tv_know)
        refresh_view = mRootView.findViewById(R.id.refresh_view)
        cl_empty = mRootView.findViewById(R.id.cl_empty)
        // Posted to the list's message queue, so changeStatus runs after initView has returned
        // rather than inline.
        rc_content?.post {
            changeStatus(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_F5F5F5
                )
            )
        }
        tv_know?.setOnClickListener(onClickListener)
        refresh_view?.setOnRefreshListener(this)
        refresh_view?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.color_59d1a3))
        initAdapter()
        // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        mViewModel?.studyPlanData?.observe(this, Observer {
            // Cleared for every state, Loading included, so the swipe spinner always gives way to
            // the progress dialog or the result.
            refresh_view?.isRefreshing = false
            when (it) {
                is ResultState.Loading -> {
                    //加载中
                    showProgressDialog("")
                }
                is ResultState.Success -> {
                    //加载成功
                    OLog.d("xhhyj", "获取我的计划成功")
                    // Null data leaves the list and empty layout as they were, but the dialog is
                    // still hidden below.
                    it.data?.let {
                        // An empty list shows cl_empty while the list itself stays visible, so the
                        // empty layout appears over an empty list.
                        if (it.isEmpty()) {
                            cl_empty?.visibility = View.VISIBLE
                        } else {
                            cl_empty?.visibility = View.GONE
                        }
                        rc_content?.visibility = View.VISIBLE
                        adapter?.setList(it)
                    }
                    hideProgressDialog()
                }
                is ResultState.Error -> {
                    //加载失败
                    ToastUtil.showToastMessage(it.error.errorMsg)
                    OLog.d("xhhyj", "获取我的计划失败code:${it.error.errCode},msg:${it.error.errorMsg}")
                    hideProgressDialog()
                    // On failure only the empty layout remains, and any rows from an earlier
                    // success are hidden with the list.
                    cl_empty?.visibility = View.VISIBLE
                    rc_content?.visibility = View.GONE
                }
                else -> {}
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Shown before the request, so the dialog appears even if the view model never emits
        // Loading.
        showProgressDialog("")
        // Runs on every resume, so returning from a Flutter detail or quit page reloads the list.
        mViewModel?.getMyPlans(stuId)
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = RecyclerView.VERTICAL
        rc_content?.layoutManager = manager
        adapter = MyPlanAdapter()

        rc_content?.adapter = adapter
        //点击卡片进入计划详情页面
        adapter?.setOnItemClickListener { _, _, i ->
            val bean = adapter?.data?.get(i)
            bean?.let {
                // Status 20 is the in-progress state in MyPlanAdapter, and such plans do not open
                // their detail page.
                if (it.status == 20) {
                    ToastUtil.showToastMessage("计划已开始")
                } else {
                    //跳转flutter对应的详情
                    FlutterHelper
                        .get()
                        .openPlanDetail(requireActivity(), it.planType, it.planId, it.subPlanId)
                }
            }
        }
    }


    /**
     * A swipe reloads without the progress dialog, and the observer stops the spinner when any
     * state arrives.
     */
    override fun onRefresh() {
        mViewModel?.getMyPlans(stuId)
    }
}
