/*
 * Shows a list of transcript items as ViewPager2 pages with a matching tab strip. initView picks a
 * label suffix from qualityType and asks the view model for the details of studentTaskId. Each
 * datas emission rebuilds the tab labels and a fresh FragmentStateAdapter with one
 * TranscriptsFragment per string, and each errorState emission shows a toast. Pager data and tab
 * labels both come from tabList, so index i in one matches index i in the other.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TranscriptsViewModel
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.widget.tab.BaseTabAdapter2
import com.xh.response.libcommon.widget.tab.LibSimpleTabLayout2

class TranscriptsActivity : BaseActivity<TranscriptsViewModel>() {

    /**
     * Exposed as a plain field so the ARouter injector can set it directly; 1, 2 and 3 select a
     * label suffix, and the value is also passed into every page fragment.
     */
    @JvmField
    var qualityType = 0

    private var vpAdapter: MyFragmentStateAdapter? = null

    private val tab: LibSimpleTabLayout2<String>? by lazy {
        findViewById(R.id.tablayout)
    }

    /**
     * Pairs of tab label and raw item string, cleared and rebuilt from scratch on each data
     * emission.
     */
    private var tabList = ArrayList<Pair<String, String>>()

    @JvmField
    var studentTaskId = ""

    private var endString = ""

    override fun getLayoutResId() = R.layout.task_reward_par_act_transcripts

    override fun initView() {
        findViewById<ImageView>(R.id.back)?.shakeClickNoMsg {
            finish()
        }
        // Any other value, including the default 0, leaves the suffix empty.
        endString = when (qualityType) {
            1 -> "篇"
            2 -> "局"
            3 -> "首"
            else -> ""
        }
        mViewModel.getQualityDetailInfo(studentTaskId, qualityType)
    }

    override fun registerLiveData() {
        super.registerLiveData()
        mViewModel.errorState.observe(this) {
            showToast(it)
        }
        mViewModel.datas.observe(this) {
            tabList.clear()
            it.forEachIndexed { index, s ->
                tabList.add(Pair("第${index + 1}$endString", s))
            }
            // A new adapter is built for each emission, so the pager shows only the latest list.
            vpAdapter = MyFragmentStateAdapter(tabList.map { t -> t.second }, qualityType, this)
            findViewById<ViewPager2>(R.id.vp).adapter = vpAdapter
            tab?.apply {
                setViewPager(findViewById<ViewPager2>(R.id.vp))
                adapter = CTBAdapter(tabList.map { s -> s.first })
            }
        }
    }

    class MyFragmentStateAdapter(val data: List<String>,
                                 val qualityType: Int,
                                 fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return TranscriptsFragment().apply {
                arguments = Bundle().apply {
                    putString("params", data[position])
                    putInt("qualityType", qualityType)
                }
            }
        }

        /**
         * An empty list yields no pages and no tabs.
         */
        override fun getItemCount() = data.size
    }


    class CTBAdapter(data: List<String>) : BaseTabAdapter2<String>(data) {
        override fun getLayoutId(item: String) = R.layout.task_reward_par_view_tab_wait_handle

        override fun convert(view: View,
                             item: String,
                             position: Int,
                             isSelect: Boolean,
                             stl: LibSimpleTabLayout2<String>) {
            view.findViewById<TextView>(R.id.tv_name).also {
                it.text = item
                it.bindTextView(isSelect, stl)
                it.typeface = Typeface.defaultFromStyle(if (isSelect) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }
}
