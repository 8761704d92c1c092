/*
 * Shows a paged, pull-to-refresh list of study products whose contents depend on a filter that a
 * host hands in through setFilterData. After a filter LiveData is attached, each of its emissions
 * makes the view model reload products. Each productData result either replaces the list (page 1)
 * or appends to it, then updates the empty view and the load-more state. Key counts are requested
 * when student info arrives, when the fragment is shown again, and on the main activity restart
 * event.
 */
package com.zalnerex.response.service

import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.service.adapter.StudyResourceAdapter
import com.zalnerex.response.service.bean.FilterBean
import com.zalnerex.response.service.bean.PlanFilterBean
import com.zalnerex.response.service.viewmodel.StudyResourceViewModel
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil

class StudyResourceFragment : BaseVmFragment<StudyResourceViewModel>(), IFilterData {
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var llEmpty: LinearLayout
    var adapter = StudyResourceAdapter()

    /**
     * Set by setFilterData and called on swipe-to-refresh when the view model has no filter value,
     * so the host can supply one.
     */
    var refresh: (() -> Unit)? = null

    override fun initView() {
        refreshLayout = mRootView.findViewById(R.id.refresh_layout)
        recyclerView = mRootView.findViewById(R.id.recycler_view)
        llEmpty = mRootView.findViewById(R.id.ll_empty)
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mRootView.context, R.color.color_59d1a3))
        recyclerView.adapter = adapter

        setListener()
        setObserver()
    }

    private fun setListener() {
        adapter.loadMoreModule?.setOnLoadMoreListener {
            mViewModel?.loadMoreProducts()
        }

        adapter.setOnItemClickListener { ad, view, position ->
            adapter.data[position].productId.let {
                var url =
                    EnvironmentManager.getLeaningH5Url() + "#/detail?productId=$it"
                RouteManager.toWebAct("", url, false)
            }
        }

        refreshLayout.setOnRefreshListener {
            mViewModel?.let {
                // Both the LiveData and its value must exist; a filter LiveData that has not
                // emitted yet counts as no filter.
                if (it.filterBean != null && it.filterBean?.value != null) {
                    it.getKey()
                    it.refreshProducts()
                } else {
                    // No filter chosen yet: let the host reload it instead
                    refresh?.invoke()
                    // The spinner is stopped here because no productData or error emission will
                    // arrive to stop it.
                    refreshLayout.isRefreshing = false
                }
            }

        }
    }

    private fun setObserver() {
        mViewModel?.let {
            it.productData.observe(this) { data ->
                if (it.currentPage == 1) {
                    adapter.setList(data.rows)
                } else {
                    adapter.addData(data.rows)
                }
                showEmptyOrNot()
                adapter.loadMoreModule.loadMoreComplete()
                if (!data.hasNext) {
                    // Marking the end after loadMoreComplete stops further load-more calls once
                    // hasNext is false.
                    adapter.loadMoreModule.loadMoreEnd()
                }
                refreshLayout.isRefreshing = false
            }

            it.keyInfo.observe(this) { keyInfo ->
                adapter.updateKeyCount(keyInfo.unused)
            }

            it.currentStudent.observe(this) { studentInfo ->
                studentInfo?.let { student ->
                    if (student.serviceVersionCode == "campus_version") {
                        adapter.updateKeyHint(false)
                    } else {
                        adapter.updateKeyHint(true)
                        it.getKey()
                    }
                }
            }

            it.requestError.observe(this) { _ ->
            }

            it.productRequestError.observe(this) { error ->
                refreshLayout.isRefreshing = false
                ToastUtil.showToastMessage(error)
                showEmptyOrNot()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mViewModel.getKey()
        }
    }

    override fun onMsgEvent(action: String, data: Any?) {
        super.onMsgEvent(action, data)
        if (action == "MAIN_ACTIVITY_ONRESTART") {
            mViewModel.getKey()
        }
    }

    private fun showEmptyOrNot() {
        if (adapter.data.size == 0) {
            llEmpty.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun setFilterData(filterBean: MutableLiveData<FilterBean>, refresh: (() -> Unit)?) {
        showEmptyOrNot()
        this.refresh = refresh
        // Only the first filter LiveData is kept; later calls just replace the refresh callback.
        // LiveData also delivers its current value when observation starts, which triggers a load.
        if (mViewModel.filterBean == null) {
            mViewModel.filterBean = filterBean
            filterBean.observe(this) {
                mViewModel.refreshProducts()
            }
        }
    }

    /**
     * Plan filters are ignored by this list.
     */
    override fun setPlanFilterData(
        filterBean: MutableLiveData<PlanFilterBean>,
        refresh: (() -> Unit)?
    ) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_study_resource
    }

}
