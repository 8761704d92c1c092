/*
 * Hosts the app-service screen: a tab strip over a single list page, plus a header that shows the
 * current student's avatar and opens pages scoped to that student. Setup in onViewCreated runs in
 * order: pager, click handlers, LiveData observers, then the first student load, so results arrive
 * only after the observers exist. Selection state lives in the shared AppServiceModel:
 * currentStudent drives the avatar and gates the header actions, and customOptionMap supplies
 * per-student period settings to the search page and the option popup. Choices made in the popup
 * return through optionResult into the model, and a bind-list event triggers a reload.
 */
package com.zalnerex.response.appservice

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.sydalor.lib.utils.avatar.TextAvatarMultiDrawable
import com.xh.response.libcommon.extension.show
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.appservice.adapter.AppServiceViewPagerAdapter
import com.zalnerex.response.appservice.bean.OptionSettingInfo
import com.zalnerex.response.appservice.bean.PeriodEnum
import com.zalnerex.response.appservice.model.AppServiceModel
import com.zalnerex.response.appservice.widget.AppSelectOptionPopWindow
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.business.control.itembinder.GuideSwitchChildrenItemViewBinder
import com.zalnerex.response.business.period.ChoicePeriodActivity
import com.zalnerex.response.contact.widget.CommonMenuDialog
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.event.RefreshBindListEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.util.onClick
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the popup callback so that a confirmed option choice is handed straight to the view
 * model.
 */
class AppServiceMainFragment : BaseVmFragment<AppServiceModel>(),
    AppSelectOptionPopWindow.Callback {

    companion object {
        fun newInstance(): AppServiceMainFragment {
            return AppServiceMainFragment()
        }
    }


    private var commonMenuDialog: CommonMenuDialog? = null

    override fun layoutId(): Int {
        return R.layout.fragment_app_service
    }

    override fun initView() {

    }

    override fun useEvent(): Boolean {
        return true
    }

    /**
     * Returning true asks the base class for the shared view model, so this screen and the list
     * page it hosts can read the same student state.
     */
    override fun useSameViewModel(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置ViewPage
        initViewPage()
        initEvent()
        initObserver()
        mViewModel.getStudentList()
    }

    /**
     * 初始化ViewPageFragment
     */
    private fun initViewPage() {
        // The two lists pair up by index: the title at position 0 labels the fragment at position
        // 0.
        val listFragment = ArrayList<Fragment>()
        val listTitle = ArrayList<String>()
        listFragment.add(AppServiceListFragment.newInstance())

        listTitle.add("精选应用")

        val viewPagerAdapter = AppServiceViewPagerAdapter(
            childFragmentManager,
            listFragment, listTitle
        )
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = viewPagerAdapter
        // Ties the tabs to the pager so that each tab comes from the adapter's titles and stays in
        // step with swipes.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(
            requireView().findViewById(
                R.id.view_pager
            )
        )

        val tab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(
            0
        )
        // Position 0 exists because one page was added above, so the first tab is selected
        // explicitly.
        requireView().findViewById<TabLayout>(R.id.tab_layout).selectTab(tab)
    }

    private fun initObserver() {
        mViewModel.studentData.observe(viewLifecycleOwner) {
            // The handlers for success, error and loading are all empty, so this observer reacts
            // to no state; the student shown is driven by currentStudent below.
            parseState(it, { _ ->
            }, { _ ->
            }, {
            })
        }

        mViewModel.currentStudent.observe(viewLifecycleOwner) {
            // A null student leaves the avatar unchanged instead of clearing it.
            it?.let {
                showStudentUI(it)
            }
        }
        mViewModel.message.observe(viewLifecycleOwner) {
            showToastShort(it)
        }
        // 学期设置
        mViewModel.showOptionSetting.observe(viewLifecycleOwner) { pair ->
            val tabData = mViewModel.tabNetLiveData.value
            // The popup opens only when the tab request has succeeded; any other state drops the
            // request. The second and third values of the success data feed the popup's option
            // lists.
            if (tabData is ResultState.Success) {
                val popWindow = AppSelectOptionPopWindow(requireContext(), pair.id,
                    mViewModel.customOptionMap.get(pair.id),
                    tabData.data.second,
                    tabData.data.third,
                    getPopHeight(), pair.productVersion)
                // Must be set before showing so that the choice comes back through optionResult.
                popWindow.callback = this
                popWindow.showAtLocation(requireView().findViewById<ConstraintLayout>(R.id.cl_app_store), Gravity.BOTTOM, 0, 0)
            }
        }
    }

    fun initEvent() {
        requireView().findViewById<ImageView>(R.id.iv_children_icon).onClick {
            showStudentPopWindow()
        }

        requireView().findViewById<ImageView>(R.id.iv_finish).onClick {
            val studentBean = mViewModel.currentStudent.value
            if (studentBean == null) {
                showToastShort("当前未选中学生")
                return@onClick
            }
            FinishAppMainActivity.launch(requireActivity(), studentBean.id)
        }
        requireView().findViewById<ImageView>(R.id.iv_request_install).onClick {
            if (mViewModel.currentStudent.value == null) {
                showToastShort("当前未选中学生")
                return@onClick
            }
            RequestInstallListActivity.launch(requireActivity())
        }
        requireView().findViewById<ImageView>(R.id.iv_nav_back).onClick {
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.iv_seacher).onClick {
            // With no student selected, the tap does nothing.
            val currentStudent = mViewModel.currentStudent.value ?: return@onClick
            val listType = arrayListOf<Int>()
            val defaultSetting = mViewModel.customOptionMap[currentStudent.id]
            defaultSetting?.periodEnum?.forEach {
                listType.add(it.key)
            }
            // If the student has no saved periods, the search covers all five period keys. They
            // are joined with commas into a single string such as "a,b,c,d,e".
            if (listType.isEmpty()) {
                listType.add(PeriodEnum.PERIOD_PRESCHOOL_AGE.key)
                listType.add(PeriodEnum.PERIOD_PRIMARY_SCHOOL.key)
                listType.add(PeriodEnum.PERIOD_JUNIOR_HIGH_SCHOOL.key)
                listType.add(PeriodEnum.PERIOD_HIGH_SCHOOL.key)
                listType.add(PeriodEnum.PERIOD_ALL.key)
            }
            SearchAppActivity.launcher(
                requireContext(),
                TextUtils.join(",", listType),
                currentStudent.id
            )
        }
    }

    /**
     * 显示切换学生弹出框
     */
    fun showStudentPopWindow() {
        val listService = BindChildrenRepository.sInstance().activationToCStudentData.value
        // The elvis binds tighter than the comparison, so this reads as (size or 0) < 2. A null
        // list or one with a single student opens no switcher.
        if ((listService?.size ?: 0 < 2 || null == listService)) {
            return
        }
        // The dialog is created once and reused. A second tap while it is open is ignored, so it
        // is not shown twice.
        if (commonMenuDialog != null && commonMenuDialog!!.isShowing) {
            return
        }


        val iconIm =
            requireView().findViewById<ImageView>(R.id.iv_children_icon)
        if (commonMenuDialog == null) {
            commonMenuDialog = CommonMenuDialog(requireContext())
        }

        commonMenuDialog?.run {
            // A campus-version student shows a notice and leaves the dialog open. A customer
            // student with no service version first goes to period selection rather than being
            // switched. Every other case switches the student, then the dialog closes.
            val callback = CommonItemClickCallBack<ChildrenInfoEntity> { item, _, _ ->
                if (item.serviceVersionCode == "campus_version") {
                    fragmentManager?.let {
                        IKnowDialogFragment().show(it)
                    }
                    return@CommonItemClickCallBack
                }
                if (item.customer == true) {
                    //切换学段
                    if (item.serviceVersionCode.isNullOrEmpty()) {
                        ChoicePeriodActivity.launch(requireContext(), item)
                    } else {
                        mViewModel.changeStudent(item)
                    }
                } else {
                    mViewModel.changeStudent(item)
                }
                dismiss()
            }
            val itemNameViewBinder = GuideSwitchChildrenItemViewBinder(callback).apply {
                controlStuColor = true
            }
            val maxHeight = resources.getDimensionPixelOffset(R.dimen.dp_226)
            var lp: WindowManager.LayoutParams? = null
            val window = window
            // Anchors the dialog at the top left, with its offset set to the avatar's left edge
            // and bottom, so it drops down just below the icon.
            window?.let {
                lp = it.attributes
            }
            window?.setGravity(Gravity.TOP or Gravity.LEFT)
            lp?.x = iconIm.left
            lp?.y = iconIm.bottom
            window?.attributes = lp
            setCanceledOnTouchOutside(true)
            show()
            // The height cap and the list items are applied after show(), once the dialog's views
            // exist.
            menuLayout?.changeMaxHeight(DensityUtil.dp2px(330f))
            adapter.register(ChildrenInfoEntity::class.java, itemNameViewBinder)
            adapter.items = listService
            adapter.notifyDataSetChanged()
            // A dim of zero keeps the screen behind the dropdown undimmed.
            window?.setDimAmount(0.0f)
        }
    }


    fun showStudentUI(userBean: ChildrenInfoEntity) {
        requireView().findViewById<ImageView>(R.id.iv_more_user).show(
            BindChildrenRepository.sInstance().customChildrenList().size > 1
        )
        val avatar = TextAvatarMultiDrawable(
                userBean.name,
                userBean.id,
                BindChildrenRepository.sInstance().customChildrenList().size > 1
            )

        requireView().findViewById<ImageView>(R.id.iv_children_icon)
            .setImageDrawable(avatar)
    }

    /**
     * Measured when called rather than cached, so the popup height follows the pager's current
     * laid-out size. It is zero before layout.
     */
    fun getPopHeight(): Int = requireView().findViewById<ViewPager>(R.id.view_pager).height


    @Subscribe
    fun handBindStudentEvent(event: RefreshBindListEvent) {
        // When the bound list changes, the students are fetched again, and the observers above
        // refresh the avatar.
        mViewModel.getStudentList()
    }

    /**
     * The pair passed on appears to hold a student id and the chosen settings. The model is
     * expected to update customOptionMap from it.
     */
    override fun optionResult(bean: Pair<Long, OptionSettingInfo>)  {
        mViewModel.settingOption(bean)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
