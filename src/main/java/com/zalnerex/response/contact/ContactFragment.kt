/*
 * Shows the contacts screen as a RecyclerView whose adapter maps each bean type (root, parent,
 * class, student, child, session-group title and group, plus Any) to its own item binder, and
 * fills it from ContactViewModel's itemsLiveData. Each call to dataCombineNew here passes
 * tabHelper's curType: at view creation, after a successful delete, in onRestart, and when
 * refreshContacts reports changed data. refreshContacts first asks RequestContactViewModel to
 * update the stored contact data; it runs on resume, when the fragment is unhidden and on a
 * RefreshConstantsEvent. The actionType argument read in initView switches student and child rows
 * into choice mode for forwarding. The title bar icons open an add menu, open search, or finish
 * the activity.
 */
package com.zalnerex.response.contact

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.common.EnableTalkRepository
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.viewmodel.RequestContactViewModel
import com.zalnerex.response.contact.adapter.ContactAdapter
import com.zalnerex.response.contact.bean.ChildBean
import com.zalnerex.response.contact.bean.ClassBean
import com.zalnerex.response.contact.bean.ParenBean
import com.zalnerex.response.contact.bean.RootBean
import com.zalnerex.response.contact.bean.SessionGroupBean
import com.zalnerex.response.contact.bean.SessionGroupTitleBean
import com.zalnerex.response.contact.bean.StudentBean
import com.zalnerex.response.contact.bean.UpdateDataCallBack
import com.zalnerex.response.contact.helper.TabHelper
import com.zalnerex.response.contact.itembinder.ChildViewBinder
import com.zalnerex.response.contact.itembinder.ClassViewBinder
import com.zalnerex.response.contact.itembinder.HiddenViewBinder
import com.zalnerex.response.contact.itembinder.ParentViewBinder
import com.zalnerex.response.contact.itembinder.RootViewBinder
import com.zalnerex.response.contact.itembinder.SessionGroupBinder
import com.zalnerex.response.contact.itembinder.SessionGroupTitleBinder
import com.zalnerex.response.contact.itembinder.StudentViewBinder
import com.zalnerex.response.contact.viewmodel.ContactViewModel
import com.zalnerex.response.contact.widget.MenuDialog
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonDoubleDialog
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.event.RefreshConstantsEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.friend.repository.ApplyFriendCountRepository
import com.zalnerex.response.friend.ui.ApplyFriendListActivity
import com.zalnerex.response.groupsend.GroupSendListActivity
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.ScanBindActivity
import com.zalnerex.response.search.SearchContentActivity
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.MsgCounter
import com.zalnerex.response.widget.RegularTitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactFragment : BaseVmFragment<ContactViewModel>() {

    /**
     * Every binder callback below works on this one adapter, changing adapter.items in place and
     * notifying ranges. A successful itemsLiveData result replaces the whole list.
     */
    var adapter = ContactAdapter()
    /**
     * Stays null when the argument is missing. Only the value ACTION_TYPE_FORWARD changes
     * behaviour, by enabling isChoiceType on student and child rows.
     */
    var actionType: String? = null
    /**
     * Created on the first showMenuDialog call and reused after that.
     */
    var menuDialog: MenuDialog? = null
    /**
     * Its curType decides which tab's data every dataCombineNew call in this fragment loads.
     */
    val tabHelper by lazy { TabHelper() }
    private val requestContactViewModel by viewModels<RequestContactViewModel>()

    override fun initView() {
        // The cast is nullable, so a missing key yields null. A non-String value stored under this
        // key would throw ClassCastException.
        actionType = arguments?.get(ACTION_TYPE) as String?
    }

    override fun layoutId(): Int = R.layout.fragment_contact

    override fun useEvent(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RegularTitleBar>(R.id.titleBar).setTitleText("通讯录")

        // Initial load for whatever tab tabHelper holds at this point, before setTab builds the
        // tab strip at the end of this method.
        mViewModel.dataCombineNew(tabHelper.curType)

        adapter.register(RootBean::class.java, RootViewBinder { bean, _, _ ->
            if (bean.actionType == "request_friend_action_type") {
                startActivity(Intent(context, ApplyFriendListActivity::class.java))
            }
        })
        adapter.register(ParenBean::class.java, ParentViewBinder())
        adapter.register(ClassBean::class.java, ClassViewBinder(object : CommonItemClickCallBack<ClassBean> {
            override fun onItemClick(data: ClassBean?, position: Int, itemView: View?) {
                OLog.d("xhhyjtest", "${data?.name} 展开:${data?.isExpand}")
                // Copies the class row's isExpand onto each student's isShow, so all of its
                // students share the class's expanded state.
                val stuList = data?.stuList
                if (data != null && stuList != null) {
                    stuList.forEach {
                        it.isShow = data.isExpand
                    }
                    // The students must sit directly after their class row. For a class at
                    // position 4 with 3 students, this redraws positions 4 to 7.
                    adapter.notifyItemRangeChanged(position, stuList.size + 1)
                }
            }
        }))

        //学生
        adapter.register(
            StudentBean::class.java, StudentViewBinder({ bean, _, _ ->
                CommonDoubleDialog.newInstance(
                    "",
                    "是否确定要删除好友“${bean.content}”？",
                    "取消",
                    "确定",
                    object : CommonDialogCallback<Any> {
                        override fun onSure(t: Any?): Boolean {
                            return true
                        }

                        override fun cancel() {
                        }
                    }).show(childFragmentManager)
            }, true).apply {
                // Multi-select is enabled only by an exact match with ACTION_TYPE_FORWARD, so
                // null, empty or other values leave students unselectable.
                if (!TextUtils.isEmpty(actionType) && actionType == ACTION_TYPE_FORWARD) {
                    this.isChoiceType = true//学生支持勾选(支持通讯录多选转发)
                }
            })
        adapter.register(
            ChildBean::class.java, ChildViewBinder({ bean, _, _ ->
                CommonDoubleDialog.newInstance(
                    "",
                    "是否确定要删除好友“${bean.content}”？",
                    "取消",
                    "确定",
                    object : CommonDialogCallback<Any> {
                        override fun onSure(t: Any?): Boolean {
                            // The result does not come back here. It arrives through deleteState,
                            // observed below, which reloads the current tab on success or shows a
                            // toast on error.
                            mViewModel.deleteFriend(bean)
                            return true
                        }

                        override fun cancel() {
                        }
                    }).show(childFragmentManager)
            }, true).apply {
                // Shares the fragment's TabHelper, whose curType also drives every reload.
                tab = tabHelper
                if (!TextUtils.isEmpty(actionType) && actionType == ACTION_TYPE_FORWARD) {
                    this.isChoiceType = true
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rv_contact).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_contact).adapter = adapter


        mViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            parseState(it, {
                // The list is replaced wholesale and every row is redrawn, so session groups
                // inserted by an expanded title are gone until it is toggled again. Errors only
                // show a toast.
                adapter.items = it
                adapter.notifyDataSetChanged()
            }, {
                ToastUtil.showToastMessage(it.errorMsg)
            })
        }

        adapter.register(Any::class.java, HiddenViewBinder())
        adapter.register(SessionGroupTitleBean::class.java,
            SessionGroupTitleBinder { bean, position, _ ->
                val groupList = bean?.sessionGroupList
                // Sets every group's isShow to the title's isExpand before the list is changed, so
                // the inserted rows and the title agree.
                if (bean != null && groupList != null) {
                    groupList.forEach { group -> group.isShow = bean.isExpand }
                    // The title row is redrawn first so that it shows its new expanded state.
                    adapter.notifyItemChanged(position)
                    // Expanding inserts the groups right after the title, and collapsing removes
                    // those same objects. A title at 2 with 3 groups inserts or removes positions
                    // 3 to 5. adapter.items must be a MutableList, or the cast throws
                    // ClassCastException.
                    if (bean.isExpand) {
                        (adapter.items as MutableList<Any>).addAll(position + 1, groupList)
                        adapter.notifyItemRangeInserted(position + 1, groupList.size)
                    } else {
                        (adapter.items as MutableList<Any>).removeAll(groupList)
                        adapter.notifyItemRangeRemoved(position + 1, groupList.size)
                    }
                }
            })
        adapter.register(SessionGroupBean::class.java, SessionGroupBinder())

        // This observer is tied to viewLifecycleOwner. A
        // successful delete reloads the list for the current tab.
        mViewModel.deleteState.observe(viewLifecycleOwner) {
            parseState(it, {
                //删除成功
                mViewModel.dataCombineNew(tabHelper.curType)
            }, {
                showToastShort(it.errorMsg)
            })
        }

        ApplyFriendCountRepository.sInstance.applyFriendCount.observe(viewLifecycleOwner) {
            // The count goes into the view model first, and then the whole list is redrawn so rows
            // can show it.
            mViewModel.updateApplyFriendCount(it)
            adapter.notifyDataSetChanged()
            val tvApplyFriendCount = requireView().findViewById<MsgCounter>(R.id.tv_apply_friend_count)
            // showView receives it > 0, so a count of 0 passes false.
            tvApplyFriendCount.showView(it > 0)
            tvApplyFriendCount.text = "${it}"
        }
        requireView().findViewById<ImageView>(R.id.tb_iv_right).onClick {
            showMenuDialog()
        }
        requireView().findViewById<ImageView>(R.id.tb_iv_right2).onClick {
            val intent = Intent(context, SearchContentActivity::class.java)
            // The onlyContact extra is set to true for the search screen.
            intent.putExtra("onlyContact", true)
            startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.tb_iv_left).onClick {
            activity?.finish()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_apply_friend).onClick {
            startActivity(Intent(context, ApplyFriendListActivity::class.java))
        }
        //群发消息入口
        requireView().findViewById<ConstraintLayout>(R.id.cl_group_send).visibility =
            if (LoginManagerUtils.isTeacher()) {
                // Shown only to teachers whose user info has schoolMessagePermission true. Null
                // user info counts as no permission, and non-teachers never see it.
                if (LoginManagerUtils.getUserInfo()?.schoolMessagePermission == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
        requireView().findViewById<ConstraintLayout>(R.id.cl_group_send).onClick {
            startActivity(
                Intent(
                    context,
                    GroupSendListActivity::class.java
                ).putExtra(GroupSendListActivity.FROM_CONTACT, true)
            )
        }
        setTab()
    }

    /**
     * School-wide permission adds STUDENT, SECTION and GROUP_CHAT, and the instructor role adds
     * the two instructor tabs. FAMILY is inserted first only when at least one other tab was
     * added. A user with neither gets no tab bar and one plain list; a permitted instructor gets
     * six tabs.
     */
    private fun setTab() {
        OLog.d("xhhyjtest", "权限" + LoginManagerUtils.getUserInfo()?.schoolMessagePermission)
        val types = ArrayList<Int>()  //Tab 类型集合
        if (LoginManagerUtils.getUserInfo()?.schoolMessagePermission == true) {
            //有全校权限显示
            types.add(TabHelper.STUDENT)
            types.add(TabHelper.SECTION)
            types.add(TabHelper.GROUP_CHAT)
        }
        if (LoginManagerUtils.isInstructor()) {
            types.add(TabHelper.INSTRUCTOR_STUDENT)
            types.add(TabHelper.INSTRUCTOR_PARENT)
        }
        if (types.size > 0) {
            types.add(0, TabHelper.FAMILY)
            tabHelper.initTab(requireView().findViewById<TabLayout>(R.id.tablayout), mViewModel, types)
            requireView().findViewById<ConstraintLayout>(R.id.cl_tab).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_tab).visibility = View.GONE
        }

    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fragments switched by show and hide do not receive onResume, so becoming visible again
        // triggers the same refresh here.
        if (!hidden) {
            refreshContacts()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshContacts()
    }

    fun onRestart() {
        // Rebuilds the list from the current data for the selected tab without calling
        // refreshContacts first.
        mViewModel.dataCombineNew(tabHelper.curType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleTaskEnableEvent(event: EnableTalkRepository.EnableTalkEvent) {
        // Only redraws the existing rows; no data is reloaded.
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRefresh(event: RefreshConstantsEvent) {
        refreshContacts()
    }

    /**
     *  更新通讯录数据
     */
    private fun refreshContacts() {
        requestContactViewModel.updateContactData(object : UpdateDataCallBack {
            override fun updateSuccess(isChanged: Boolean) {
                // The list is rebuilt only when the update reports changed data. A failure is only
                // logged and leaves the shown list as it was.
                if (isChanged) {
                    mViewModel.dataCombineNew(tabHelper.curType)
                }
            }

            override fun updateFailed(code: Int, msg: String?) {
                LogUtils.d("通讯录数据处理异常 : $code $msg")
            }

        })
    }

    companion object {

        private const val ACTION_TYPE = "ACTION_TYPE"
        const val ACTION_TYPE_FORWARD = "ACTION_TYPE_FORWARD"//转发时收到的actionType

        /**
         * The default empty actionType behaves the same as a null one: no choice mode.
         */
        fun newInstance(actionType: String? = ""): ContactFragment {
            val bundle = Bundle()
            bundle.putString(ACTION_TYPE, actionType)
            val fragment = ContactFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun getMenuInfo(): List<MenuDialog.MenuInfo> {
            // Two entries. Each carries a tag that showMenuDialog's click handler matches to pick
            // the action.
            val infoList: MutableList<MenuDialog.MenuInfo> = mutableListOf()
            infoList.add(MenuDialog.MenuInfo("添加孩子", R.drawable.nav_pop_icon_tjhz, MenuDialog.BIND_STUDENT_TAG))
            infoList.add(MenuDialog.MenuInfo("添加好友", R.drawable.nav_pop_icon_tjhy, MenuDialog.REQUEST_FRIEND_TAG))
            return infoList
        }
    }


    private fun showMenuDialog() {
        // The dialog is bound to the hosting activity and kept for reuse across clicks.
        if (menuDialog == null) {
            menuDialog = MenuDialog(requireActivity())
        }
        menuDialog?.showDialog(
            requireView().findViewById(R.id.tb_iv_right),
            getMenuInfo()
        ) { itemView ->
            if (itemView.tag != null) {
                // Views with a null tag are ignored and the dialog stays open. Any tagged click
                // dismisses it, even when the tag matches neither case.
                when (itemView.tag) {
                    MenuDialog.BIND_STUDENT_TAG -> {
                        ScanBindActivity.launch(requireContext())
                    }
                    MenuDialog.REQUEST_FRIEND_TAG -> {
                        RouteManager.toSearchActivity(context)
                    }
                }
                menuDialog?.dismiss()
            }
        }
    }

}
