/*
 * Shows a screen with a title bar whose right-hand icon opens ScanBindActivity. The title comes
 * from the fragment arguments that newInstance sets. It is applied in onViewCreated, after the
 * layout exists, because setTitle finds its views through the fragment's view.
 */
package com.zalnerex.response.main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.login.ScanBindActivity
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.RegularTitleBar
import com.zalnerex.response.widget.WidthDensityTextView

class SchoolPermissionLockFragment : BaseVmFragment<BaseViewModel>() {

    override fun layoutId() = R.layout.fragment_school_permission_lock

    override fun initView() { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the fragment was created without newInstance, and the title then falls
        // back to an empty string below.
        val title = arguments?.getString("title")

        view.findViewById<ImageView>(R.id.tb_iv_right)?.onClick {
            ScanBindActivity.launch(requireContext())
        }

        setTitle(title ?: "")
    }

    /**
     * Both lookups go through the fragment's view, so a call before onViewCreated, or after the
     * view is destroyed, does nothing. The title is also stored as a tag on the title text view
     * under R.id.titleBar_title.
     */
    fun setTitle(title:String){
        view?.findViewById<RegularTitleBar>(R.id.title_bar)?.findViewById<WidthDensityTextView>(R.id.tb_tv_title)?.setTag(R.id.titleBar_title,title)
        view?.findViewById<RegularTitleBar>(R.id.title_bar)?.setTitleText(title)
    }

    companion object {
        fun newInstance(title: String): SchoolPermissionLockFragment {
            val bundle = Bundle()
            bundle.putString("title",title)
            val fragment = SchoolPermissionLockFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

}
