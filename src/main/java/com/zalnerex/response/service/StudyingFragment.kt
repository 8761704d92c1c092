/*
 * Shows lessons from StudyingViewModel as a paged list with pull-to-refresh, and shows an empty
 * view in place of the list when no rows are held. initView binds the views and wires the
 * listeners, then requests the first page and observes lesson data, student changes and request
 * errors. Each page goes into the adapter, and the adapter asks the view model for more until the
 * reported total is reached. Tapping a row opens a web detail page.
 */
package com.zalnerex.response.service

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.service.adapter.StudyingAdapter
import com.zalnerex.response.service.bean.FilterBean
import com.zalnerex.response.service.bean.PlanFilterBean
import com.zalnerex.response.service.viewmodel.StudyingViewModel
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil

import kotlin.Unit

class StudyingFragment(var callback: IStudyingCallback? = null) :
    BaseVmFragment<StudyingViewModel>(),
    IFilterData {

    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var llEmpty: LinearLayout
    lateinit var tvLookAt: TextView

    var adapter: StudyingAdapter = StudyingAdapter()

    override fun initView() {
        refreshLayout = mRootView.findViewById(R.id.refresh_layout)
        recyclerView = mRootView.findViewById(R.id.recycler_view)
        llEmpty = mRootView.findViewById(R.id.ll_empty)
        tvLookAt = mRootView.findViewById(R.id.tv_look_at)

        refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                mRootView.context,
                R.color.color_59d1a3
            )
        )
        recyclerView.adapter = adapter

        setListener()
        mViewModel.getLessonList()
        // The view model's currentPage picks the path: page 1 (first load, pull-to-refresh or
        // reload) replaces the rows, and any later page appends them.
        mViewModel.lessonData.observe(this) {
            if (mViewModel.currentPage == 1) {
                adapter.setList(it.rows)
            } else {
                adapter.addData(it.rows)
            }
            showEmptyOrNot()
            // Load-more is reset after each page, then ended once the adapter holds the total. For
            // example, with a total of 25 and 10 rows per page, it ends after the third page
            // brings the count to 25.
            adapter.loadMoreModule.loadMoreComplete()
            if (it.total <= adapter.data.size) {
                adapter.loadMoreModule.loadMoreEnd()
            }
            refreshLayout.isRefreshing = false
        }

        // Each non-null student value triggers a lesson refresh, and a null value is ignored.
        mViewModel.currentStudent.observe(this) {
            it?.let {
                mViewModel.refreshLesson()
            }
        }

        // On failure, rows already shown stay in place; only the spinner stop, a toast and the
        // empty check run.
        mViewModel.requestError.observe(this) {
            refreshLayout.isRefreshing = false
            ToastUtil.showToastMessage(it)
            showEmptyOrNot()
        }
    }

    /**
     * Exactly one of the empty view and the list is visible, judged by the adapter's current row
     * count.
     */
    private fun showEmptyOrNot() {
        if (adapter.data.size == 0) {
            llEmpty.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun setListener() {
        tvLookAt.setOnClickListener {
            // A page the fragment manager recreated has no callback; it does what both hosts' do.
            callback?.goStudyResource() ?: run {
                activity?.finish()
                ContextMessage.sendMsg(StudyingActivity.GO_STUDY_RESOURCE)
            }
        }
        adapter.loadMoreModule?.let {
            it.setOnLoadMoreListener {
                mViewModel.loadMoreLesson()
            }
        }

        // The productId is read from adapter.data at the clicked position and appended as a query
        // on the hash route of the learning web page.
        adapter.setOnItemClickListener { ad, view, position ->
            run {
                val url =
                    "${EnvironmentManager.getLeaningH5Url()}#/detail?productId=${adapter.data[position].productId}"
                RouteManager.toWebAct("", url, false)
            }
        }

        refreshLayout.setOnRefreshListener {
            mViewModel.refreshLesson()
        }
    }

    // Reload lessons when the hosting activity restarts
    override fun onMsgEvent(action: String, data: Any?) {
        super.onMsgEvent(action, data)
        if (action == "SERVICE_ACTIVITY_ONRESTART") {
            mViewModel.refreshLesson()
        }
    }

    override fun setFilterData(filterBean: MutableLiveData<FilterBean>, refresh: (() -> Unit)?) {

    }

    override fun setPlanFilterData(filterBean: MutableLiveData<PlanFilterBean>, refresh: (() -> Unit)?) {

    }

    override fun layoutId(): Int {
        return R.layout.fragment_studying
    }

    /**
     * Implemented by a host that wants to handle the tvLookAt button itself.
     */
    interface IStudyingCallback {
        fun goStudyResource()
    }
}
