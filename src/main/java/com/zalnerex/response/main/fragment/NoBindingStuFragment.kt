/*
 * Shows the placeholder screen for a user with no bound student. The title given to newInstance
 * travels through the fragment arguments and is read back once the view exists. It is then applied
 * to the title bar. The bind button launches the scan-to-bind screen.
 */
package com.zalnerex.response.main.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.login.ScanBindActivity
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.RegularTitleBar
import com.zalnerex.response.widget.WidthDensityTextView

/**
 * @Description: 没有学生状态的展示页
 */
class NoBindingStuFragment : BaseVmFragment<BaseViewModel>() {

    companion object {
        fun newInstance(title: String ): NoBindingStuFragment {
            var bundle = Bundle()
            bundle.putString("title", title)
            val fragment = NoBindingStuFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_no_bind
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing title argument becomes an empty string before it is shown.
        var title = arguments?.getString("title")
        requireView().findViewById<TextView>(R.id.tv_goto_bind)?.onClick {
            ScanBindActivity.launch(requireContext())
        }
        setTitle(title ?: "")

    }


    override fun initView() {

    }

    fun setTitle(title: String) {
        // The title is stored as a tag on the bar's inner title text view and is also set as the
        // bar's text. Because requireView is used, this may only be called after the view has been
        // created.
        requireView().findViewById<RegularTitleBar>(R.id.nobindTitleBar)
            ?.findViewById<WidthDensityTextView>(R.id.tb_tv_title)?.setTag(R.id.titleBar_title, title)
        requireView().findViewById<RegularTitleBar>(R.id.nobindTitleBar)?.setTitleText(title)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
