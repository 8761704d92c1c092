/*
 * Displays one guide image passed in through its arguments and holds an entry button that is
 * hidden until the host pager reveals it on the last page; clicking it stores that first launch
 * has passed, routes to login and finishes the activity.
 */
package com.zalnerex.response.welcome

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.welcome.viewmodel.GuidePageFraViewModel
import kotlinx.android.synthetic.main.fragment_novice_guide_page.*

class NoviceGuidePageFragment : BaseVmFragment<GuidePageFraViewModel>() {
    // Remembers the reveal request so onViewCreated can apply it if showOpenNewLife ran before the
    // view existed.
    var isShow = false

    companion object {
        const val RES_ID = "res_id"

        fun newInstance(resId: Int): NoviceGuidePageFragment {
            val bundle = Bundle()
            val fraGment = NoviceGuidePageFragment()
            bundle.putInt(RES_ID, resId)
            fraGment.arguments = bundle
            return fraGment
        }
    }

    override fun initView() {

    }

    override fun layoutId(): Int {
        return R.layout.fragment_novice_guide_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to -1 when there are no arguments or no res_id entry.
        val resId = arguments?.getInt(RES_ID, -1) ?: -1
        iv_novice_guide.setImageResource(resId)
        iv_xianyin_open?.isVisible = isShow

        iv_xianyin_open?.setOnClickListener {
            // Stores false under is_first_in before leaving, so the stored flag no longer marks a
            // first launch.
            MMKVManager.put("is_first_in", false)
            RouteManager.gotoLogin(activity as Context, false)
            activity?.finish()
        }
    }

    fun showOpenNewLife() {
        isShow = true
        iv_xianyin_open?.isVisible = isShow
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
