/*
 * Shows a student's study plans in a pull-to-refresh list. initView reads the student id, wires
 * the refresh listener and adapter, requests plans from the view model, then observes its result
 * state to switch between the list and an empty view. onRefresh repeats the same request, and the
 * refresh spinner is stopped whichever state comes back. Tapping an item opens its plan detail
 * through FlutterHelper.
 */
package com.zalnerex.response.plan.view

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import com.zalnerex.response.plan.adapter.MyPlanAdapter
import com.zalnerex.response.plan.bean.MyPlanBean
import com.zalnerex.response.plan.model.MyPlanViewModel
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.ToastUtil

import kotlinx.android.synthetic.main.activity_my_plan.*

import unnamed.FlutterHelper

/**
 * @Description: 我的计划
 */
class MyPlanActivity : BaseVmActivity<MyPlanViewModel>(),SwipeRefreshLayout.OnRefreshListener {

    var adapter:MyPlanAdapter?=null
    private var stuId:Long = 0

    companion object{
        /**
         * 前往查看学习计划
         */
        const val GO_STUDY_PLAN = "goStudyPlan"
    }

    override fun initView() {
        // Falls back to 0 when the intent carries no "stuId" extra, and that value is then sent to
        // every plan request.
        stuId  = intent.getLongExtra("stuId",0)
        rc_content.post { changeStatus(ContextCompat.getColor(this@MyPlanActivity, R.color.color_F5F5F5)) }
        tv_know?.setOnClickListener {
            finish()
            // finish() does not end this block, so the GO_STUDY_PLAN message is still sent after
            // the screen starts closing.
            ContextMessage.sendMsg(GO_STUDY_PLAN)
        }
        refresh_view.setOnRefreshListener(this)
        // The adapter is created before the request and the observer, so it exists when the first
        // Success arrives.
        initAdapter()
        mViewModel?.getMyPlans(stuId)
        mViewModel?.studyPlanData?.observe(this, { resultState ->
            //无论结果如何，都停止下拉刷新
            refresh_view?.isRefreshing = false
            // Loading opens the progress dialog. Success and Error close it.
            when(resultState){
                is ResultState.Loading -> {
                    showProgressDialog("")
                }
                is ResultState.Success -> {
                    OLog.d("xhhyj","获取我的计划成功")
                    //我的计划
                    resultState.data?.let {
                        // A null list skips this block entirely, so the views keep their current
                        // visibility and only the dialog is hidden.
                        if (it.isEmpty()){
                            cl_empty?.visibility = View.VISIBLE
                            rc_content?.visibility = View.GONE
                        } else{
                            //添加数据
                            cl_empty?.visibility = View.GONE
                            rc_content?.visibility = View.VISIBLE
                            adapter?.setList(it)
                        }
                    }
                    hideProgressDialog()
                }
                is ResultState.Error ->{
                    ToastUtil.showToastMessage(resultState.error.errorMsg)
                    OLog.d("xhhyj","获取我的计划失败code:${resultState.error.errCode},msg:${resultState.error.errorMsg}")
                    hideProgressDialog()
                    // On failure the empty view replaces the list, so rows loaded earlier are
                    // hidden rather than shown as current.
                    cl_empty?.visibility = View.VISIBLE
                    rc_content?.visibility = View.GONE
                }
                else -> {}
            }
        })

    }

    private fun initAdapter(){
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rc_content?.layoutManager = linearLayoutManager
        adapter = MyPlanAdapter()
        rc_content?.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            //计划详情
            val studyPlanBean = adapter?.data?.get(position)
            if (studyPlanBean != null){
                FlutterHelper.get().openPlanDetail(XhBaseApplication.mContext,studyPlanBean.planType,studyPlanBean.planId,studyPlanBean.subPlanId)
            }
        }
    }

    /**
     * 模拟数据
     */
    private fun getTestData():List<MyPlanBean> {
        val testData = arrayListOf<MyPlanBean>()
        // Builds 8 items, i from 1 to 8. The progress value is 10 + (i*10 % 30): i=1 gives 20, i=2
        // gives 30, i=3 gives 10, and the pattern repeats.
        for (i in 1 until 9) {
            testData.add(
                MyPlanBean("完成进度$i", (10 + i * 10 % 30), "https://t7.baidu.com/it/u=1763353175,3028507002&fm=193&f=GIF","中考语文14天训练计划·进阶","2周·每天一讲·AI助力高效学习"))
        }
        return testData
    }


    override fun getLayoutResId(): Int = R.layout.activity_my_plan

    override fun onRefresh() {
        // Reuses the stuId read in initView, so a refresh reloads the same student's plans.
        mViewModel?.getMyPlans(stuId)
    }


}
