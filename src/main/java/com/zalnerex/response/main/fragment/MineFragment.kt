/*
 * Shows the "mine" tab: the bound children appear as cards in a horizontally paged ViewPager2 with
 * an indicator row. Below them are rows for orders, feedback, settings, about, relation requests
 * and a WeChat mini program invite. onViewCreated sets up the pager, registers LiveData observers
 * and click handlers, then asks MineViewModel to load. Each children result rebuilds the adapter
 * list as the children plus one trailing add-child card, rebuilds the indicators and scrolls the
 * pager. Card buttons and the invite row end in launchWxMini, and reloads come from visibility
 * changes, MineRefreshEvent and a successful unbind.
 */
package com.zalnerex.response.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drakeet.multitype.MultiTypeAdapter
import com.example.viewpager2demo.transformer.DepthFieldTransformer
import com.sydalor.lib.EnvironmentManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xh.xhcore.common.util.XHAppUtil
import com.zalnerex.response.R
import com.zalnerex.response.appservice.IKnowDialogFragment
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonDoubleDialog
import com.zalnerex.response.event.MineRefreshEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.InviteBindChildrenInfoActivity
import com.zalnerex.response.login.ScanBindActivity
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.ChildrenRelationActivity
import com.zalnerex.response.main.FeedbackActivity
import com.zalnerex.response.main.MineGuideActivity
import com.zalnerex.response.main.RelationApplyActivity
import com.zalnerex.response.main.UserSettingActivity
import com.zalnerex.response.main.adapter.ChildrenItemBinder
import com.zalnerex.response.main.adapter.EmptyChildrenItemBinder
import com.zalnerex.response.main.bean.EmptyChildrenInfoBean
import com.zalnerex.response.main.dialog.SwitchStageDialogFragment
import com.zalnerex.response.main.viewmodel.MineViewModel
import com.zalnerex.response.order.OrderActivity
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.NetUtil
import com.zalnerex.response.util.ResponseWeChatUtils
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.ChildrenIndicatorView
import com.zalnerex.response.widget.MsgCounter
import org.greenrobot.eventbus.Subscribe

class MineFragment : BaseVmFragment<MineViewModel>() {
    /**
     * Shared by the pager and the indicator logic; its items are replaced wholesale by the
     * childrenInfo observer, and its two item binders are registered in initViewPager before any
     * data arrives.
     */
    val adapter = MultiTypeAdapter()
    /**
     * Holds one indicator per adapter item, in the same order, so list index equals pager
     * position; initIndicator rebuilds it and the page callback in initEvent toggles selection.
     */
    private val viewIndicator: MutableList<ChildrenIndicatorView> = mutableListOf()

    override fun layoutId(): Int = R.layout.fragment_mine

    /**
     * Left empty because all setup uses requireView(), which is only available from onViewCreated.
     */
    override fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewPager runs first so the adapter has its binders and is attached before the
        // observers can hand it items.
        initViewPager()
        initObserver()
        initEvent()
        // Called after the observers are registered, so its results land in the handlers set up by
        // initObserver.
        mViewModel.initData()
        requireView().findViewById<TextView>(R.id.tv_version).text = XHAppUtil.getVersionName()
        showGuideView()
    }

    private fun showGuideView() {
        // The guide opens if either flag is still true, and both default to true when unset;
        // neither flag is written in this fragment, so it reopens on every view creation until
        // other code clears both.
        if(MMKVManager.getBoolean("is_first_add_child",true) || MMKVManager.getBoolean("is_first_Bind_child",true)){
            val intent = Intent(context, MineGuideActivity::class.java)
            startActivity(intent)
        }
    }

    private fun initEvent() {
        requireView().findViewById<ViewPager2>(R.id.view_pager2).registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // Marks only the indicator whose index matches the newly selected page.
                viewIndicator.forEachIndexed { index, view ->
                    view.setCustomSelect(position == index)
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.ll_order).onClick {
            val intent = Intent(context, OrderActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_feedback).onClick {
            startActivity(Intent(context, FeedbackActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.ll_setting).onClick {
            val intent = Intent(context, UserSettingActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<FrameLayout>(R.id.ll_relation_apply).onClick {
            RelationApplyActivity.launch(requireContext())
        }

        requireView().findViewById<LinearLayout>(R.id.ll_about).onClick {
            RouteManager.toAboutUsAct(context)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_friend).onClick {
            if(ResponseWeChatUtils.isWeChatAppInstalled(context)){
                // No launch happens here; the ids and path come back through the miniParams
                // observer, which calls launchWxMini.
                mViewModel.requestAppId("YOUR_MINI_PROGRAM_ORIGINAL_ID","pages/goldkey/invite/index")
            }else{
                showToastShort("请先安装微信")
            }
        }


        requireView().findViewById<TextView>(R.id.addChild).onClick {
            ScanBindActivity.launch(requireContext())
        }
    }

    private fun initObserver() {
        // Rebuilds the pager from scratch on every result; e.g. two children give three pages (two
        // child cards and the add card) and three indicators.
        mViewModel.childrenInfo.observe(viewLifecycleOwner){result ->
            val list: MutableList<Any> = mutableListOf()
            parseState(result, {
                list.clear()
                list.addAll(it)
                // Counted before the add card is appended, so the header reflects real children
                // only.
                setChildrenCount(list.size)
                // Keeps a trailing add-child card as the last page in both the success and error
                // branches.
                list.add(EmptyChildrenInfoBean())
                adapter.items = list
                adapter.notifyDataSetChanged()
                // Must run after adapter.items is set, because it creates one indicator per item.
                initIndicator()
                handleScroll()
            },{
                list.clear()
                // On failure the pager shows only the add card, and the header is hidden.
                setChildrenCount(0)
                list.add(EmptyChildrenInfoBean())
                adapter.items = list
                adapter.notifyDataSetChanged()
                initIndicator()
                showToastShort(it.errorMsg)
                handleScroll()
            })
        }
        mViewModel.showApplyEntry.observe(viewLifecycleOwner){result ->
            parseState(result, {

            },{

            })

        }


        mViewModel.readCount.observe(viewLifecycleOwner){result ->
            parseState(result, {
                // The badge is visible only for a positive count, while its text is updated for
                // any value, including zero.
                requireView().findViewById<MsgCounter>(R.id.red_count).showView(it > 0)
                requireView().findViewById<MsgCounter>(R.id.red_count).text = it.toString()
            },{
                showToastShort(it.errorMsg)
            })
        }

        // Null ids or path are turned into empty strings so launchWxMini always receives non-null
        // arguments.
        mViewModel.miniParams.observe(viewLifecycleOwner) {
            parseState(
                it,
                { result ->
                    val selfAppId = result.selfAppId ?: ""
                    val miniAppId = result.miniAppId ?: ""
                    val path = result.path ?: ""
                    launchWxMini(selfAppId, miniAppId, path)
                },
                { ex ->
                    showToastShort(ex.message)
                }
            )
        }

        // Holds the reply to getCountAndPhone: with switches left it opens the stage switch dialog
        // for the child kept in mViewModel.switchChildInfo, otherwise a notice that no switches
        // remain.
        mViewModel.result.observe(viewLifecycleOwner) {
            parseState(
                it,
                { result ->
                    if (result.remainingTimes > 0) {
                        val switchChildInfo = mViewModel.switchChildInfo
                        SwitchStageDialogFragment().apply {
                            entity = switchChildInfo
                            this.result = result
                        }.show(parentFragmentManager)
                    } else {
                        fragmentManager?.let { fm ->
                            IKnowDialogFragment().apply {
                                hintText = "切换次数已用完，无法再进行切换"
                            }.show(fm)
                        }
                    }
                },
                {
                    // Every failure shows the same fixed network message, whatever the actual
                    // error.
                    showToastShort("网络问题，暂时无法切换")
                })
        }

        // Each emission hides the order row and its divider; the invite row is shown only when the
        // data is non-null and non-empty.
        BindChildrenRepository.sInstance().toCStudentData.observe(viewLifecycleOwner, { data ->
            requireView().findViewById<LinearLayout>(R.id.ll_order).showView(false)
            requireView().findViewById<View>(R.id.order_line).showView(false)
            if (data.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_friend).showView(false)
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_friend).showView(true)
            }

        })

        mViewModel.unbindChildrenState.observe(viewLifecycleOwner){
            parseState(it,{
                // A successful unbind reloads all fragment data so the removed child's card
                // disappears.
                mViewModel.initData()
            }, {
                showToastShort(it.errorMsg)
            })
        }
    }

    /**
     * Shows the header with the count only when there are two or more children; e.g. 2 shows "我的孩子
     * 2", while 0 or 1 hides it.
     */
    private fun setChildrenCount(size:Int){
        val tvMyChildren = requireView().findViewById<TextView>(R.id.tv_my_children)
        if(size > 1){
            requireView().findViewById<TextView>(R.id.tv_my_children).visibility = View.VISIBLE
            tvMyChildren.text = "我的孩子 $size"
        }else{
            requireView().findViewById<TextView>(R.id.tv_my_children).visibility = View.GONE
        }
    }

    private fun initViewPager() {

        requireView().findViewById<ViewPager2>(R.id.view_pager2).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        requireView().findViewById<ViewPager2>(R.id.view_pager2).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.view_pager2).setPageTransformer(DepthFieldTransformer())
        // 获取RecyclerView
        val recyclerView = requireView().findViewById<ViewPager2>(R.id.view_pager2).getChildAt(0) as RecyclerView
        // 禁用滑动到边缘时的拉伸效果
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Child 0 of a ViewPager2 is its internal RecyclerView; equal side padding with
        // clipToPadding off lets the neighbouring cards show at the edges of the current one.
        val padding = recyclerView.resources.getDimensionPixelOffset(R.dimen.dp_30)
        recyclerView.setPadding(padding,0,padding,0)
        recyclerView.setClipToPadding(false);

        requireView().findViewById<ViewPager2>(R.id.view_pager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            /**
             * 动态设置Pager的高度
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The page view comes from the internal RecyclerView's layout manager; it is null
                // if that position is not laid out yet, and then the height is left unchanged.
                val pagerRecyclerView =
                    requireView().findViewById<ViewPager2>(R.id.view_pager2).get(0) as RecyclerView
                val findViewByPosition = pagerRecyclerView.layoutManager?.findViewByPosition(position)
                findViewByPosition?.let { view ->
                    view.post {
                        // 重新测量高度
                        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                            view.width,
                            View.MeasureSpec.EXACTLY
                        )
                        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        // Exact width with unspecified height yields the page's natural height;
                        // e.g. a page measuring 420px grows a 380px pager to 420px.
                        view.measure(widthSpec, heightSpec)
                        // 3 动态设置 viewPager2 的高度， 和根据即将显示的页面的高度设置 viewpager2 的高度
                        val vp = requireView().findViewById<ViewPager2>(R.id.view_pager2)
                        // Skips when the height already matches, which avoids a needless relayout.
                        if (vp.layoutParams == null || vp.layoutParams.height == view.measuredHeight) {
                            return@post
                        }

                        val layoutParams =
                            vp.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.height = view.measuredHeight
                        // 4 重新设置布局参数
                        vp.layoutParams = layoutParams
                    }
                }
            }
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                OLog.d("xhhyjtest","onPageScrollStateChanged:${state}")
            }
        })

        // Child cards report clicks with the clicked view, and the view id picks the action.
        adapter.register(
            ChildrenInfoEntity::class.java,
            ChildrenItemBinder(object :ChildrenItemBinder.IChildrenItemCallback{
                override fun onItemClick(data: ChildrenInfoEntity, position: Int, itemView: View) {
                    when(itemView?.id){
                        R.id.tv_class_type_button-> {

                            val isSchool : Boolean
                            val dialogMsg : String
                            // Campus-version children can only go to an upgrade page that carries
                            // the student id, e.g. id 123 gives
                            // "pages/common/upgrade/update/index?stuId=123"; all others go to the
                            // mini program home page.
                            if(TextUtils.equals(data.serviceVersionCode, "campus_version")){
                                isSchool = true
                                dialogMsg = "\n" + "响应学习派校园版只支持使用学校的校园模式，如需更换请到响应学习派小程序中了解、操作。"+ "\n"
                            }else{
                                isSchool = false
                                dialogMsg = "\n" + "响应学习派家庭版支持校园模式和常规模式，如需更换请到响应学习派小程序中了解、操作。"+ "\n"
                            }

                            CommonDoubleDialog.newInstance("", dialogMsg, "取消", "去小程序", object : CommonDialogCallback<Any> {
                                override fun onSure(sureData: Any?): Boolean {
                                    var path = "pages/index/index"
                                    if (isSchool) {
                                        path = String.format("pages/common/upgrade/update/index?stuId=%s", data.id)
                                    }
                                    goXcx(path)
                                    return true
                                }

                                override fun cancel() {}
                            }).show(parentFragmentManager)


                        }
                        R.id.unbind->{
                            // The fragment context is null once detached; then the unbind request
                            // is not made.
                            val context = this@MineFragment.context
                            context?.let { mViewModel.unbindChildren(it, childFragmentManager, data) }
                        }
                        // 打开小程序“我的”页面
                        R.id.tv_mechanism_button -> {
                            goXcx("pages/my/index")
                        }

                        R.id.b_nodata -> {
                            InviteBindChildrenInfoActivity.launch(requireContext() , data)
                        }
                        R.id.cl_bottom -> {
                            ChildrenRelationActivity.launch(requireContext(), data)
                        }
                        R.id.tv_class_stage_button -> {
                            // Requests switch info only when online; the answer arrives at the
                            // mViewModel.result observer.
                            if (!NetUtil.networkDisconnected()) {
                                mViewModel.getCountAndPhone(data)
                            } else {
                                ToastUtil.showToastMessage("没有网络连接")
                            }
                        }
                    }
                }
            })
        )
        // Any click on the trailing add card opens scan binding, the same as the addChild button.
        adapter.register(
            EmptyChildrenInfoBean::class.java,
            EmptyChildrenItemBinder { data, position, itemView ->
                ScanBindActivity.launch(requireContext())
            }
        )
    }

    /**
     * Uses fixed ids, unlike the invite row, whose ids come from the view model.
     */
    private fun goXcx(path:String) {

        if(ResponseWeChatUtils.isWeChatAppInstalled(context)){
            launchWxMini("YOUR_WECHAT_APP_ID", "YOUR_MINI_PROGRAM_ORIGINAL_ID",path)
        }else{
            showToastShort("请先安装微信")
        }
    }

    /**
     * Smoothly scrolls the internal RecyclerView to the pager's current item after the list is
     * replaced; nothing happens if the view is already gone.
     */
    private fun handleScroll() {
        val viewPager2 = view?.findViewById<ViewPager2>(R.id.view_pager2)
        viewPager2?.apply {
            val recyclerView = viewPager2.getChildAt(0) as RecyclerView
            // 使用RecyclerView的smoothScrollToPosition方法来实现平滑滚动
            recyclerView.smoothScrollToPosition(viewPager2.currentItem)
        }
    }

    /**
     * Clears both the layout and the list before adding views, so repeated results do not stack
     * indicators; the add card gets an indicator too.
     */
    private fun initIndicator(){
        // add indicator
        requireView().findViewById<LinearLayout>(R.id.ll_indicator).removeAllViews()
        viewIndicator.clear()
        adapter.items.forEach {
            viewIndicator.add(ChildrenIndicatorView(requireContext()))
        }
        val currentItem = requireView().findViewById<ViewPager2>(R.id.view_pager2).currentItem
        viewIndicator.forEachIndexed { index, view ->
            view.setCustomSelect(currentItem == index)
            requireView().findViewById<LinearLayout>(R.id.ll_indicator).addView(view)
        }
    }


    /**
     * Reloads on both hide and show, since the hidden value is not checked.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mViewModel.initData()
    }

    /**
     * Opts into event delivery in the base class; handleRefreshEvent is the subscriber method
     * here.
     */
    override fun useEvent(): Boolean = true

    @Subscribe
    fun handleRefreshEvent(event: MineRefreshEvent) {
        mViewModel.initData()
    }

    /**
     * 唤醒微信小程序
     */
    private fun launchWxMini(selfAppId: String, lauchAppId: String, path: String) {
        OLog.d("purchasefragment", "selfAppId : " + selfAppId + " ------- lauchAppId : " + lauchAppId + " --------- path : " + path)

        // 通过WXAPIFactory工厂获取IWXAPI的示例
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, selfAppId)
        // 拉起小程序
        val request = WXLaunchMiniProgram.Req()
        //填小程序原始id
        request.userName = lauchAppId
        //拉起小程序页面的可带参路径
        request.path = path
        //可选打开 开发版，体验版和正式版
        if (EnvironmentManager.getEnvironment() === EnvironmentManager.Environment.PRODUCTION) {
            request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        } else if (EnvironmentManager.getEnvironment() === EnvironmentManager.Environment.DEVELOP) {
            request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
        } else {
            request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
        }
        api.sendReq(request)
    }
}
