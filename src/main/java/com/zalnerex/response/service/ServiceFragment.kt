/*
 * Hosts a two-page ViewPager2 tied to a TabLayout: page 0 shows materials filtered by a stage from
 * ServiceViewModel.category, and page 1 shows plans filtered by planCategory. Selecting a page
 * records curPosition, fetches that page's category only while its LiveData is still null, and
 * shows tvStage only on page 0. The filter icon and tvStage open the range dialog for the current
 * page, and its callback writes filterBean or planFilterBean and the label. View model observers
 * feed filter data or retry callbacks into the pager adapter, so initView builds the adapter
 * before setObserver runs.
 */
package com.zalnerex.response.service

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.drakeet.multitype.ItemViewBinder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.xh.response.libcommon.extension.show
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.business.control.itembinder.GuideSwitchChildrenItemViewBinder
import com.zalnerex.response.contact.widget.CommonMenuDialog
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.service.adapter.ServicePagerAdapter
import com.zalnerex.response.service.bean.CategoryBean
import com.zalnerex.response.service.bean.PlanCategoryBean
import com.zalnerex.response.service.pop.PlanSelectRangeDialog
import com.zalnerex.response.service.pop.SelectRangeDialog
import com.zalnerex.response.service.viewmodel.ServiceViewModel
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick
import kotlinx.android.synthetic.main.fragment_service.*

class ServiceFragment : BaseVmFragment<ServiceViewModel>() {
    
    // Bound in initView, like the other lateinit views here; touching them earlier throws
    // UninitializedPropertyAccessException.
    lateinit var tabLayout: TabLayout
    
    lateinit var ivFilter: ImageView
    
    lateinit var adapter: ServicePagerAdapter
    
    lateinit var tvStage: TextView
    
    // Dialogs are kept in fields so onMsgEvent can dismiss them; commonMenuDialog is also reused
    // between opens.
    private var selectRangeDialog: SelectRangeDialog? = null
    private var planSelectRangeDialog: PlanSelectRangeDialog? = null
    private var commonMenuDialog: CommonMenuDialog? = null
    // Index of the selected page, 0 for materials and 1 for plans; it chooses the dialog, the lazy
    // fetch and the stage text source.
    private var curPosition = 0
    private var viewPager: ViewPager2? = null

    override fun initView() {
        viewPager = mRootView.findViewById(R.id.vp_service)
        tabLayout = mRootView.findViewById(R.id.tabLayout)
        ivFilter = mRootView.findViewById(R.id.iv_filter)
        tvStage = mRootView.findViewById(R.id.tv_stage)
        adapter = ServicePagerAdapter(this,viewPager!!)
        viewPager?.adapter = adapter
        
        // Tab 0 is bolded here because the selection listener is only added later, in setListener.
        TabLayoutMediator(tabLayout, viewPager!!){
            tab,position ->
            if(position==0){
                tab.text = "学习资料"
                boldTab(tab,true)
            }else{
                tab.text = "学习计划"
            }
        
        }.attach()
        
        setListener()
        setObserver()
    }
    private fun setListener(){
        ivFilter.onClick {
            
            //选择筛选
            showFilterDialog()
        }
        tvStage.onClick{
            //选择筛选
            showFilterDialog()
        }
        viewPager?.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            // A null category LiveData means nothing has loaded yet, so each page fetches its data
            // the first time it is shown.
            override fun onPageSelected(position: Int) {
                curPosition = position
                if(position==1){
                    if( mViewModel.planCategory.value == null){
                        mViewModel.getPlanCategory()
                    }
                }
                if(position==0){
                    if( mViewModel.category.value == null){
                        mViewModel.getCategory()
                    }
                }
                tvStage.visibility = if(position==0){
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // boldTab also resets tvStage from the filter of the tab's page.
            override fun onTabSelected(tab: TabLayout.Tab) {
                boldTab(tab,true)
                
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                boldTab(tab,false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
          
            }

        })
        // Restores a page chosen before the view existed; viewPagerTab(1) called early sets
        // curPosition to 1, and this switches the pager once it is built.
        if(curPosition!=0) {
            viewPager?.setCurrentItem(curPosition)
        }
    }
    // Picks the dialog by curPosition and builds a new instance on every open, replacing the
    // stored one; when the page's category is still null it only shows a toast.
    private fun showFilterDialog() {
        val activity = activity
        if (activity != null) {
            if(curPosition==0){
                val category = mViewModel.category.value
                if (category != null) {
                    //筛选
                    fragmentManager?.let {
                        selectRangeDialog = SelectRangeDialog()
                        selectRangeDialog?.userId = mViewModel.currentStudent.value?.id
                        selectRangeDialog?.bean = category
                        // The chosen filter goes into filterBean for the adapter and its stage
                        // value becomes the label.
                        selectRangeDialog?.callback = {
                            mViewModel.filterBean.value = it
                            tvStage.text = it.stage.value
                        }
                        selectRangeDialog?.show(it)
                    }
                }
                if(mViewModel.category.value==null){
                    ToastUtil.showToastMessage("没有网络连接，请连接网络后刷新")
                    return
                }
            }else{
                val category = mViewModel.planCategory.value
                if (category != null) {
                    //筛选
                    fragmentManager?.let {
                        planSelectRangeDialog = PlanSelectRangeDialog()
                        planSelectRangeDialog?.userId = mViewModel.currentStudent.value?.id
                        planSelectRangeDialog?.bean = category
                        // Plan filters label by stage name, where material filters use stage
                        // value.
                        planSelectRangeDialog?.callback = {
                            mViewModel.planFilterBean.value = it
                            tvStage.text = it.stage?.name
                        }
                        planSelectRangeDialog?.show(it)
                    }
                }
                if(mViewModel.planCategory.value==null){
                    ToastUtil.showToastMessage("没有网络连接，请连接网络后刷新")
                    return
                }
            }
            
        }
    }
    // Rebuilds the trimmed title as a SpannableString with one StyleSpan over all of it; a
    // four-character title gets the span 0 to 4, and BOLD or NORMAL replaces the earlier style.
    private fun boldTab(tab: TabLayout.Tab?, bold: Boolean) {
        if(tab==null||tab.text==null) return
        val text = tab.text.toString().trim()
        val spannableString = SpannableString(text)
        val styleSpan = StyleSpan(if (bold) Typeface.BOLD else Typeface.NORMAL)
        spannableString.setSpan(styleSpan, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tab.text = spannableString
        setStageText(tab.position)
    }

    // Shows an empty label until a filter of that page has been chosen.
    private fun setStageText(pos: Int) {
        if(pos==0){
            val stage = mViewModel.filterBean.value
            tvStage.text = stage?.stage?.value?:""
        }else{
            val bean = mViewModel.planFilterBean.value
            tvStage.text = bean?.stage?.name?:""
        }
    }

    // Forwards the hidden state to every value held in adapter.map.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        adapter.map.forEach { k, v ->
            v.onHiddenChanged(hidden)
        }
    }
    // All observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed.
    private fun setObserver() {
        mViewModel.run {
            currentStudent.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    // iv_header_avatar is a TextView that shows the student's name; the null check
                    // covers the view being absent.
                    val textView = iv_header_avatar
                    if (textView != null) {
                        textView.visibility = View.VISIBLE
                        textView.setOnClickListener {
                            showStuDialog()
                        }
                        // The more-user indicator shows only when customChildrenList has more than
                        // one child, matching the two-child minimum in showStuDialog.
                        val isShow = BindChildrenRepository.sInstance().customChildrenList().size > 1
                        iv_more_user.show(isShow)
                        textView.text = "${it.name}"
                    }
                    if (curPosition == 1) {
                        getCategory()
                    }
                }

            })
            // A loaded category gives the adapter filterBean with no retry action, then the saved
            // stage label is applied.
            category.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    adapter.setFilterData(filterBean,null)
                }
                setFilterText(it)
            })
            planCategory.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    adapter.setPlanFilterData(planFilterBean,null)
                    setPlanFilterText(it)
                }
            })
            // On a request error the adapter gets a retry action that calls getCategory again, and
            // the error text is toasted.
            requestError.observe(viewLifecycleOwner, Observer {
                if(it!=null) {
                    adapter.setFilterData(filterBean) { //retry
                         getCategory()
                     }
                }
                ToastUtil.showToastMessage(it)
            })
            // Same as the materials error path, but retrying getPlanCategory.
            planRequestError.observe(viewLifecycleOwner, Observer {
                if(it!=null) {
                    adapter.setPlanFilterData(planFilterBean) { //retry
                        getPlanCategory()
                    }
                }
                ToastUtil.showToastMessage(it)
            })
        }
        
    }

    // The saved stage key is stored per student under "STAGE" plus the student id, defaulting to
    // 0; for id 7 the key is "STAGE7".
    private fun setFilterText(category: CategoryBean) {
        //资料筛选
        val stageKey = MMKVManager.getInt("STAGE" + mViewModel.currentStudent.value?.id, 0)

        val find = category.stageEnum.find {
            it.key == MMKVManager.getInt(
                "STAGE" +
                        mViewModel.currentStudent.value?.id, 0
            )
        }
        // If no stageEnum entry matches the saved key, the first entry's value is shown.
        tvStage.text = if(find?.value!= null){
            find.value
        }else{
            category.stageEnum[0].value
        }
        
    }
    // Plan stages are matched by a Long id saved under "PLANSTAGE" plus the student id; an empty
    // or null stages list leaves the label unchanged.
    private fun setPlanFilterText(category: PlanCategoryBean) {
        //计划筛选
        val stageKey = MMKVManager.getInt("PLANSTAGE" + mViewModel.currentStudent.value?.id, 0)
        if (!category.stages.isNullOrEmpty()) {
            val find = category.stages.find {
                it.id == MMKVManager.getLong(
                    "PLANSTAGE" +
                            mViewModel.currentStudent.value?.id, 0L
                )
            }
            tvStage.text =  if(find?.name!= null){
                find.name
            }else{
                // With no matching id, the first stage's name is shown.
                category.stages[0].name
            }
        }
    }

    // Opens the student switcher only when at least two children exist and the menu is not already
    // showing; choosing an item calls changeStudent and closes the menu.
    private fun showStuDialog() {
        val list = BindChildrenRepository.sInstance().childrenAllData.value
        if (list == null || list.size < 2) {
            return
        }
        if (commonMenuDialog?.isShowing == true) {
            return
        }
        if (commonMenuDialog == null) {
            commonMenuDialog = CommonMenuDialog(requireContext())
        }
        var servicePopup = commonMenuDialog
        if (servicePopup != null) {
            var anchor: View = iv_header_avatar
            val action = CommonItemClickCallBack<ChildrenInfoEntity> { item, position, view ->
                mViewModel.changeStudent(item)
                commonMenuDialog?.dismiss()
            }
            val  binder: ItemViewBinder<ChildrenInfoEntity, BaseHolder> = GuideSwitchChildrenItemViewBinder(action)
            val defaultHeight = resources.getDimensionPixelOffset(R.dimen.dp_226)

            // Pins the window to the top-left at the avatar's left and bottom, measured in its
            // parent's coordinates, so the menu opens just below it.
            val window = servicePopup!!.window
            val layoutParams: WindowManager.LayoutParams? = window?.attributes
            window?.setGravity(Gravity.TOP or Gravity.LEFT)
            layoutParams?.x=anchor.left
            layoutParams?.y=anchor.bottom
            window?.setAttributes(layoutParams)
            servicePopup.setCanceledOnTouchOutside(true)
            servicePopup?.show()
            // The 330dp height cap is applied after show, once the menu layout exists.
            servicePopup?.menuLayout?.changeMaxHeight(DensityUtil.dp2px(330f))

            // The binder is registered on every open and the full child list replaces the items.
            servicePopup.adapter.register(ChildrenInfoEntity::class.java,binder)

            servicePopup.adapter.items = list
            servicePopup.adapter.notifyDataSetChanged()
            // Dim amount 0 keeps the screen behind the menu undimmed.
            window?.setDimAmount(0f)
        }
    }

    // On "toSessionList" the materials dialog and the student menu are closed if they are showing.
    override fun onMsgEvent(action: String, data: Any?) {
        super.onMsgEvent(action, data)
        if(action== "toSessionList"){
            if(selectRangeDialog!=null&&selectRangeDialog!!.isShowing()) {
                selectRangeDialog!!.dismiss()
            }
            if(commonMenuDialog!=null&&commonMenuDialog!!.isShowing) {
                commonMenuDialog!!.dismiss()
            }
        }
    }

    // The page change is posted to run after pending layout, while curPosition updates at once, so
    // a repeated call for the same position is ignored.
    fun viewPagerTab(position: Int) {
        if (curPosition != position) {
            viewPager?.post {
                viewPager?.currentItem = position
            }
            curPosition= position
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_service
    }

}
