/*
 * Shows a tabbed contact list with a student tab and a parent tab. ContactViewModel.dataCombineNew
 * loads the list for the current tab type and publishes it through itemsLiveData, which fills the
 * adapter. On resume, or when the fragment is shown again, RequestContactViewModel updates the
 * contact data, and the list reloads only if that data changed. An EnableTalkEvent from EventBus
 * redraws the rows without reloading them.
 */
package com.zalnerex.response.contact

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.common.EnableTalkRepository
import com.zalnerex.response.common.viewmodel.RequestContactViewModel
import com.zalnerex.response.contact.adapter.ContactAdapter
import com.zalnerex.response.contact.bean.ChildBean
import com.zalnerex.response.contact.bean.UpdateDataCallBack
import com.zalnerex.response.contact.helper.TabHelper
import com.zalnerex.response.contact.itembinder.ChildViewBinder
import com.zalnerex.response.contact.viewmodel.ContactViewModel
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.util.ToastUtil
import kotlin.collections.arrayListOf
import kotlinx.android.synthetic.main.fragment_instructor_contact.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InstructorContactFragment : BaseVmFragment<ContactViewModel>() {

    var adapter: ContactAdapter = ContactAdapter()

    var actionType: String? = null

    companion object {
        private const val ACTION_TYPE = "ACTION_TYPE"
        const val ACTION_TYPE_FORWARD = "ACTION_TYPE_FORWARD"

        /**
         * The action type is stored in arguments so it survives recreation, and initView reads it
         * back. The default "" leaves choice mode off.
         */
        fun newInstance(actionType: String = ""): InstructorContactFragment {
            val args = Bundle()
            args.putString(ACTION_TYPE, actionType)
            val fragment = InstructorContactFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Lazily created and shared by the row binder and the tab setup. Its curType chooses which
     * list dataCombineNew loads.
     */
    val tabHelper: TabHelper by lazy { TabHelper() }
    override fun layoutId(): Int = R.layout.fragment_instructor_contact

    private val requestContactViewModel: RequestContactViewModel by viewModels()

    override fun useEvent(): Boolean {
        return true
    }

    override fun initView() {
        // The value is null when there are no arguments, as happens when ContactActivity builds
        // the fragment directly.
        actionType = arguments?.get(ACTION_TYPE) as String?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping an item does nothing here.
        val childBinder = ChildViewBinder({ _, _, _ ->
        }, true)
        childBinder.tab = tabHelper
        actionType?.let {
            // Only the exact ACTION_TYPE_FORWARD value turns on choice mode. Null, empty or any
            // other value leaves it off.
            if (!TextUtils.isEmpty(actionType) && actionType == ACTION_TYPE_FORWARD) {
                childBinder.isChoiceType = true
            }
        }

        adapter.register(ChildBean::class.java, childBinder)
        rv_contact.layoutManager = LinearLayoutManager(this.context)
        rv_contact.adapter = adapter

        // The observer is bound to the view lifecycle, so it is dropped with the view. A success
        // result replaces the whole item list.
        mViewModel.itemsLiveData.observe(viewLifecycleOwner, Observer {
            parseState(it, { result ->
                adapter.items = result
                adapter.notifyDataSetChanged()
            }, { error ->
                ToastUtil.showToastMessage(error.errorMsg)
            })
        })

        titleBar.setLeftClickListener {
            activity?.finish()
        }
        setTab()
        // This is the first load, run after setTab so that curType reflects the tabs.
        mViewModel.dataCombineNew(tabHelper.curType)
    }

    private fun setTab() {
        cl_tab.visibility = View.VISIBLE
        tabHelper.initTab(
            tablayout,
            mViewModel,
            arrayListOf(TabHelper.INSTRUCTOR_STUDENT, TabHelper.INSTRUCTOR_PARENT)
        )
    }

    /**
     * When the fragment is shown or hidden through a transaction, onResume does not run, so the
     * refresh must also happen here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshContacts()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshContacts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleTaskEnableEvent(event: EnableTalkRepository.EnableTalkEvent) {
        // This only redraws the rows; no data is reloaded.
        adapter?.notifyDataSetChanged()
    }


    private fun refreshContacts() {
        requestContactViewModel.updateContactData(object : UpdateDataCallBack {
            override fun updateSuccess(isChanged: Boolean) {
                // When nothing changed, the current list is kept and no reload runs.
                if (isChanged) mViewModel.dataCombineNew(tabHelper.curType)
            }

            override fun updateFailed(code: Int, msg: String?) {
                // On failure the code only logs the error, and the displayed list stays as it was.
                LogUtils.d("通讯录数据处理异常 : " + code + " " + msg)
            }

        })
    }

}
