/*
 * Shows the fra_control_main_tmp layout and fills in its title bar once the view exists. It uses
 * an empty presenter, and its getBundleData and initView hooks do nothing. newInstance is the
 * factory, and it attaches an empty arguments Bundle. Most hooks are wrapped in paired
 * AppMethodBeat.i and o calls that carry the same number.
 */
package com.zalnerex.response.control.view.main

import android.os.Bundle
import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.base.empty.EmptyPresenter
import kotlinx.android.synthetic.main.fra_control_main_tmp.*

class TmpControlFragment : BaseVmFragment<BaseViewModel>() {
    override fun initPresenter(): EmptyPresenter {
        AppMethodBeat.i(7798)
        val emptyPresenter = EmptyPresenter()
        AppMethodBeat.o(7798)
        return emptyPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(7805)
        super.onViewCreated(view, savedInstanceState)
        // The safe calls skip the title setup if the synthetic rb_title view or its title text
        // view is null, so nothing is thrown.
        rb_title
            ?.getTitleText()?.setText(
            "订阅订单"
        )
        // The second string is kept as a view tag under the titleBar_title id, apart from the text
        // that is shown.
        rb_title
            ?.getTitleText()?.setTag(R.id.titleBar_title, "守护")
        AppMethodBeat.o(7805)
    }

    override fun getBundleData() {

    }

    override fun initView() {

    }

    override fun layoutId(): Int {
        return R.layout.fra_control_main_tmp
    }

    companion object {
        /**
         * An empty Bundle is set, so the fragment's arguments are non-null even though nothing is
         * put in them.
         */
        fun newInstance(): TmpControlFragment {
            AppMethodBeat.i(7838)
            val args = Bundle()
            val fragment = TmpControlFragment()
            fragment.arguments = args
            AppMethodBeat.o(7838)
            return fragment
        }
    }

    override fun onDestroyView() {
        AppMethodBeat.i(7829)
        super.onDestroyView()
        AppMethodBeat.o(7829)
    }


}
