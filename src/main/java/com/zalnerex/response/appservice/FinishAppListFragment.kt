/*
 * Shows a selected student's distributed apps in a RecyclerView and lets the user install,
 * uninstall, or cancel either one from a row tap. onViewCreated wires clicks and the tab listener,
 * then the list and adapter, then the observers. The tab listener must already exist when a
 * successful contentAllData rebuilds the tabs, so that selecting a tab asks the shared view model
 * for that tab's pageData, which then fills the adapter. Choosing a student starts InstallAppTask,
 * which reports back through updateAppListStatus. Install-change and cancel results from the view
 * model change installationStatus on the same DistributeApp objects the adapter holds, then redraw
 * them.
 */
package com.zalnerex.response.appservice

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.InstallDialogParameBean
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.itembinder.FinishAppContentItemBinder
import com.zalnerex.response.appservice.model.FinishAppListViewModel
import com.zalnerex.response.appservice.model.InstallAppTask
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

/**
 * Receives status lists from InstallAppTask through InstallAppTask.Callback.
 */
class FinishAppListFragment : BaseVmFragment<FinishAppListViewModel>(), InstallAppTask.Callback {
    companion object {
        fun newInstance(): FinishAppListFragment {
            return FinishAppListFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_finish_app_list
    }

    override fun initView() {
    }

    override fun useSameViewModel(): Boolean {
        return true
    }

    /**
     * Holds the list shown by every observer below; its items are mutated in place rather than
     * copied.
     */
    val adapter by lazy {
        MultiTypeAdapter()
    }

    private fun initTabLayout() {
        // Tabs are rebuilt on each successful contentAllData, so old ones are cleared first to
        // avoid duplicates.
        requireView().findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
        val tabInUse = requireView().findViewById<TabLayout>(R.id.tab_layout).newTab()
        tabInUse.setCustomView(R.layout.item_custom_tag)
        tabInUse.text = "正在使用"
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(tabInUse)

        val tabHistory = requireView().findViewById<TabLayout>(R.id.tab_layout).newTab()
        tabHistory.setCustomView(R.layout.item_custom_tag)
        tabHistory.text = "历史应用"
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(tabHistory)
        // Selecting the first tab fires the listener from initEvent, which loads its page.
        requireView().findViewById<TabLayout>(R.id.tab_layout).selectTab(tabInUse)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        initRecycler()
        initObserver()
    }

    /**
     * Created on first access with this fragment as its callback, so status results arrive in
     * updateAppListStatus.
     */
    val installAppTask: InstallAppTask by lazy {
        InstallAppTask().apply {
            this.callback = this@FinishAppListFragment
        }
    }

    override fun updateAppListStatus(pair: Pair<Long, List<DistributeApp>>) {
        // Results are dropped when no student is selected or they belong to another student.
        val childId = mViewModel.currentStudent.value?.id ?: return
        if (childId != pair.first) {
            return
        }
        // Keys the incoming apps by package name; if a package appears twice, the later entry
        // wins.
        val newAppMap = pair.second.associateBy { it.packageName }
        adapter.items.forEach {
            if (it is DistributeApp) {
                val newApp = newAppMap[it.packageName]
                // Copies status only from a strictly newer record: a row with modifiedDate 100
                // takes the status of an incoming 150, but keeps its own if the incoming value is
                // also 100.
                if (newApp != null && newApp.modifiedDate > it.modifiedDate) {
                    it.installationStatus = newApp.installationStatus
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun initObserver() {
        mViewModel.currentStudent.observe(viewLifecycleOwner) {
            // Restarts the task with the new student's id on each change of selection.
            installAppTask.start(it.id)
        }
        mViewModel.contentAllData
            .observe(viewLifecycleOwner) { result ->
                parseState(result, {
                    // Only the success branch acts; failures are ignored here.
                    initTabLayout()
                }, {})
            }
        mViewModel.pageData
            .observe(viewLifecycleOwner) { result ->
                requireView()
                    .findViewById<RecyclerView>(R.id.rv_content)
                    .showView(result.isNotEmpty())
                requireView().findViewById<View>(R.id.empty_view)
                    .showView(result.isEmpty())
                // Replaces the whole list; the per-item observers below work on whatever list is
                // current.
                adapter.items = result
                adapter.notifyDataSetChanged()
            }
        mViewModel.message.observe(viewLifecycleOwner) {
            showToastShort(it)
        }
        // Each emission pairs a student id with one changed app; only the first row with a
        // matching package name is updated.
        mViewModel.appInstallChangeData
            .observe(viewLifecycleOwner) { updateChildApp ->
                val childId =
                    mViewModel.currentStudent.value?.id ?: kotlin.run {
                        showToastShort("当前未选择学生")
                        return@observe
                    }
                if (childId != updateChildApp.first) {
                    return@observe
                }
                adapter.items.forEachIndexed { index, item ->
                    if (item is DistributeApp && item.packageName == updateChildApp.second.packageName) {
                        item.installationStatus = updateChildApp.second.installationStatus
                        adapter.notifyItemChanged(index)
                        return@observe
                    }
                }
            }
        mViewModel.cancelInstallResult
            .observe(viewLifecycleOwner, Observer {
                // The success value is destructured and only its second part, the package name, is
                // used.
                parseState(it, { (_, packageName) ->
                    adapter.items.forEachIndexed { index, item ->
                        if (item is DistributeApp && item.packageName == packageName) {
                            // After a successful cancel the status goes back to 0, so the next tap
                            // opens the install dialog again.
                            item.installationStatus = 0
                            adapter.notifyItemChanged(index)
                            return@parseState
                        }
                    }
                }, { errorBean ->
                    showToastShort(errorBean.errorMsg)
                })
            })

        mViewModel.cancelUnInstallResult
            .observe(viewLifecycleOwner, Observer {
                parseState(it, { (_, packageName) ->
                    adapter.items.forEachIndexed { index, item ->
                        if (item is DistributeApp && item.packageName == packageName) {
                            // Status 2 falls into the else branch on the next tap, so the row can
                            // be uninstalled again.
                            item.installationStatus = 2
                            adapter.notifyDataSetChanged()
                            return@parseState
                        }
                    }
                }, { errorBean ->
                    showToastShort(errorBean.errorMsg)
                })
            })
    }

    private fun initEvent() {
        requireView().findViewById<ImageView>(R.id.iv_finish)
            ?.onClick {
                activity?.finish()
            }
        // The tab's label text itself is what is passed to requestPageDataByTab.
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    mViewModel.requestPageDataByTab(this.text.toString())
                }
                // Looks up the standard text1 view inside the custom tab layout to bold the
                // selected label; onTabUnselected sets it back to normal.
                tab?.customView?.findViewById<TextView?>(android.R.id.text1)?.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView?>(android.R.id.text1)?.typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            // Tapping the current tab again reloads its page without changing the font style.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    mViewModel.requestPageDataByTab(this.text.toString())

                }

            }

        })
    }


    private fun initRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rv_content).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_content).adapter = adapter
        adapter.register(DistributeApp::class.java, FinishAppContentItemBinder(object :
            CommonItemClickCallBack<DistributeApp> {
            override fun onItemClick(data: DistributeApp?, position: Int, itemView: View?) {
                // Every action needs a student id, so taps do nothing beyond a toast until one is
                // selected.
                val student = mViewModel.currentStudent.value ?: kotlin.run {
                    showToastShort("当前未选择学生")
                    return
                }

                data?.apply {
                    // The row's current installationStatus decides the action: 0 or 4 opens the
                    // install dialog, 1 cancels an install, 3 cancels an uninstall, and any other
                    // value starts an uninstall.
                    when (this.installationStatus) {
                        0, 4 -> {
                            InstallDialogFragment.newInstance(InstallDialogParameBean().also { bean ->
                                bean.appIcon = icon ?: ""
                                // The package name is used both as appId and as packageName, and a
                                // null one becomes an empty string.
                                bean.appId = packageName ?: ""
                                bean.appName = appName ?: ""
                                bean.packageName = packageName ?: ""
                                bean.childrenId = student.id
                                bean.models = arrayListOf("")
                            }, object : CommonDialogCallback<Any> {
                                override fun onSure(any: Any?): Boolean {
                                    // Keeps the dialog's result on the app only if it is an
                                    // InstallSettingRequestBean; otherwise null is stored.
                                    this@apply.modeControlConfigRequest =
                                        any as? InstallSettingRequestBean
                                    mViewModel.installAppToPadByPackageName(
                                        this@apply,
                                        student.id
                                    )
                                    // The status is not changed here; the row changes when
                                    // appInstallChangeData reports it.
                                    adapter.notifyItemChanged(position)
                                    return true
                                }

                                override fun cancel() {}
                            })
                                .show(childFragmentManager)
                        }

                        1 -> {
                            mViewModel.cancelInstall(student.id, this.packageName)
                        }

                        3 -> {
                            //取消卸载
                            mViewModel.cancelUnInstall(student.id, this.packageName)
                        }

                        else -> {
                            // Status is set to 3 before the request so the row redraws at once,
                            // and a second tap goes to the cancel-uninstall branch.
                            this.installationStatus = 3
                            mViewModel.unIntallAppToPadByPackageName(this, student.id)
                            adapter.notifyItemChanged(position)
                        }
                    }
                }

            }
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The task is cancelled in onDestroy, not onDestroyView; if no student was ever observed,
        // this access creates the task just to cancel it.
        installAppTask.cancel()
    }
}
