/*
 * Shows one tab's list of app usage records for a student. newInstance packs the student id, start
 * time, end time and tab name into the fragment's arguments. onViewCreated hands those arguments
 * to the view model, fills the empty-state text with the tip it returns, wires up pull-to-refresh
 * and requests the first load. The observer set in initView stops the refresh spinner and then
 * either binds the rows or shows a toast with the error message. bindRecyclerView switches between
 * the list and the empty-state text.
 */
package com.zalnerex.response.usehistory

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.extension.show
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.usehistory.adapter.AppUseHistoryAdapter
import com.zalnerex.response.usehistory.bean.AppUseHistoryBean
import kotlinx.android.synthetic.main.fragment_use_history.*

class UseHistoryFragment : BaseVmFragment<UseHistoryFragmentViewModel>() {

    companion object {

        /**
         * These arguments reach the view model through initData in onViewCreated.
         */
        fun newInstance(stuId: Long, startTime: Long, endTime: Long, tabName: String): Fragment {
            AppMethodBeat.i(5519);
            val bundle = Bundle()
            bundle.putLong("stuId", stuId)
            bundle.putLong("startTime", startTime)
            bundle.putLong("endTime", endTime)
            bundle.putString("tabName", tabName)

            val fragment = UseHistoryFragment()
            fragment.arguments = bundle
            AppMethodBeat.o(5519);
            return fragment
        }

    }

    override fun initView() {
        AppMethodBeat.i(5506);
        mViewModel.listData.observe(this, Observer { result ->
            AppMethodBeat.i(6181);
            // This is cleared for every result, success or failure, so the refresh spinner stops
            // either way.
            srlRefresh.isRefreshing = false
            parseState(result, {
                bindRecyclerView(it)
            }, { exception ->
                showToastShort(exception.errorMsg)
            })
            AppMethodBeat.o(6181);
        })
        AppMethodBeat.o(5506);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(5513);
        super.onViewCreated(view, savedInstanceState)
        srlRefresh.setOnRefreshListener {
            AppMethodBeat.i(6184);
            mViewModel.requestData()
            AppMethodBeat.o(6184);
        }
        // initData receives the arguments before the first requestData runs, and its returned tip
        // fills the placeholder in the empty-state string.
        val tip = mViewModel.initData(arguments)
        tvEmpty.text = String.format(requireContext().getString(R.string.text_unused_history), tip)
        mViewModel.requestData()
        AppMethodBeat.o(5513);
    }

    private fun bindRecyclerView(list: List<AppUseHistoryBean>) {
        AppMethodBeat.i(5527);
        // The first result creates the layout manager and adapter. Later results, including
        // refreshes, replace the adapter's data in place.
        if (recyclerView.adapter is AppUseHistoryAdapter) {
            (recyclerView.adapter as AppUseHistoryAdapter).replaceData(list)
        } else {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                itemAnimator = null
                adapter = AppUseHistoryAdapter(list) {

                }
            }
        }
        // An empty list hides the recycler and shows the tip text instead.
        if (list.isEmpty()){
            tvEmpty.show(true)
            recyclerView.show(false)
        } else {
            tvEmpty.show(false)
            recyclerView.show(true)
        }
        AppMethodBeat.o(5527);
    }

    override fun layoutId() = R.layout.fragment_use_history

    override fun onDestroyView() {
        AppMethodBeat.i(6190);
        super.onDestroyView()
        AppMethodBeat.o(6190);
    }

}
