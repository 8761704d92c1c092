/*
 * Shows a child's existing list in a tabbed pager whose title and tab text follow view model data.
 * The child id arrives as an intent extra and is handed to the view model before anything else.
 * The observers are registered before the student request is made. When the current student
 * changes, the title is renamed and that student's app data is requested. That result then updates
 * the second tab's count and toggles whether the title text is enabled.
 */
package com.zalnerex.response.appservice

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zalnerex.response.R
import com.zalnerex.response.appservice.adapter.AppServiceViewPagerAdapter
import com.zalnerex.response.appservice.model.FinishAppListViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import kotlinx.android.synthetic.main.layout_finish_app_list.*

/**
 * 已有清单 列表
 *
 */
class FinishAppMainActivity : BaseVmActivity<FinishAppListViewModel>() {

    companion object {

        /**
         * Intent参数key 孩子Id
         */
        const val CHILDREN_ID = "children_id"

        /**
         * Callers must go through this so the child id is stored under CHILDREN_ID, the key
         * initExtra reads back.
         */
        fun launch(context: Context, childrenId: Long) {
            val intent = Intent(context, FinishAppMainActivity::class.java)
            intent.putExtra(CHILDREN_ID, childrenId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int = R.layout.layout_finish_app_list

    override fun initView() {
        initExtra()
        title_bar.setTitleText("已有清单")
        title_bar.titleText.setTag(R.id.titleBar_title, "已有清单")

        initViewPage()
        initObserver()
        initEvent()
        mViewModel.requestStudentData()
    }

    private fun initExtra() {
        // With no extra, the id falls back to 0L, which is what the view model receives as its
        // default.
        val childrenId = intent.getLongExtra(CHILDREN_ID, 0L)
        mViewModel.setDefaultChildrenId(childrenId)
    }

    /**
     * 初始化View pager
     *
     */
    private fun initViewPage() {
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        fragments.add(FinishAppListFragment.newInstance())
        titles.add("学习资料")
        titles.add("应用")
        val adapter = AppServiceViewPagerAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        view_pager.adapter = adapter
        tab_layout.setupWithViewPager(view_pager)
        // Selecting index 0 explicitly makes the first tab the one shown on entry.
        val tab = tab_layout.getTabAt(0)
        tab_layout.selectTab(tab)
    }

    override fun onRestart() {
        super.onRestart()
        // On return to the screen, app data is fetched again for the current student, or for id 0
        // if none has been set yet.
        val childrenInfo = mViewModel.currentStudent.value
        mViewModel.requestAllHaveAppDataById(childrenInfo?.id ?: 0L)
    }

    private fun initObserver() {
        mViewModel.studentListData.observe(this, Observer {
            // A successful student list needs no work here, because the UI reacts to
            // currentStudent instead; the third callback shows a no-student toast.
            parseState(it, { list ->
            }, { error ->
                showToastShort(error.errorMsg)
            }, {
                showToastShort("当前无学生数据")
            })
        })

        // Each new student rewrites both the visible title and its tag, then starts the app-data
        // request whose result the contentAllData observer handles.
        mViewModel.currentStudent.observe(this, Observer {
            //更新学生
            var name = "${it.name}已有清单"
            title_bar.setTitleText(name)
            title_bar.titleText.setTag(R.id.titleBar_title, name)

            //应用数据初始化
            mViewModel.requestAllHaveAppDataById(it.id)
        })

        mViewModel.contentAllData.observe(this, Observer {
            parseState(it, { list ->
                //更新应用数量
                tab_layout.getTabAt(1)?.text = "应用(${list.size})"
                title_bar.titleText.isEnabled = true
            }, { error ->
                showToastShort(error.errorMsg)
                title_bar.titleText.isEnabled = true
            }, {
                title_bar.titleText.isEnabled = true
            }, {
                // The fourth callback disables the title text, and each of the other three
                // outcomes re-enables it.
                title_bar.titleText.isEnabled = false
            })
        })
    }

    private fun initEvent() {
    }
}
