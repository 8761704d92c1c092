/*
 * Shows the signed-in parent's study plans in a list, with a tab for reading plans and one for
 * course plans, plus a banner above the list. It works through StudyPlanViewModel's LiveData
 * streams. onRefresh requests the banner and the plans for curType, and the observers in initView
 * render the results. A list or banner tap first stores the chosen plan in curPlanBean, then calls
 * getH5Url. The h5UrlData observer reads curPlanBean and curType to build the detail URL and open
 * StudyPlanDetailActivity, so curPlanBean must be set before getH5Url is called.
 */
package com.zalnerex.response.service

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.service.adapter.StudyPlanAdapter
import com.zalnerex.response.service.bean.BannerBean
import com.zalnerex.response.service.bean.FilterBean
import com.zalnerex.response.service.bean.PlanFilterBean
import com.zalnerex.response.service.bean.StudyPlanBean
import com.zalnerex.response.service.viewmodel.StudyPlanViewModel
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.ToastUtil
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.fragment_study_plan.*

class StudyPlanFragment : BaseVmFragment<StudyPlanViewModel>(), IFilterData,
    SwipeRefreshLayout.OnRefreshListener {
    private var rcContent: RecyclerView? = null
    private var adapter: StudyPlanAdapter? = null
    private var refreshView: SwipeRefreshLayout? = null
    private var banner: Banner? = null
    // Starts on the reading tab. It picks which plans and banner are requested, and which H5 url
    // type is matched when a detail page opens.
    private var curType = TYPE_READING
    private var tvReading: TextView? = null
    private var tvCourse: TextView? = null
    // Set by a list tap or a jumpType 2 banner tap. The h5UrlData observer reads its planId and
    // subPlanId later.
    private var curPlanBean: StudyPlanBean? = null
    private var isHide = false
    // Stays true until the first onRefresh, so a student change before any load does not trigger a
    // reload.
    private var firstLoad = true

    // These ints are passed straight to getBanner and getMyPlans as the plan kind.
    companion object {
        val TYPE_COURSE = 1
        val TYPE_READING = 2
    }

    override fun initView() {
        rcContent = mRootView.findViewById(R.id.rc_content)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rcContent?.layoutManager = linearLayoutManager
        adapter = StudyPlanAdapter()
        rcContent?.adapter = adapter
        // The tapped element goes through JSON and back into a StudyPlanBean. curPlanBean has to
        // hold it before getH5Url runs, because the H5 observer builds the query from it.
        adapter?.setOnItemClickListener { adapter, _, position ->
            curPlanBean = GsonUtil.fromJson(
                GsonUtil.toJsonStr(adapter.data[position]),
                StudyPlanBean::class.java
            )
            mViewModel?.getH5Url()
        }

        refreshView = mRootView.findViewById(R.id.refresh_view)
        refreshView?.run {
            // Inside run, this is the SwipeRefreshLayout, so the fragment is named explicitly as
            // the refresh listener.
            setOnRefreshListener(this@StudyPlanFragment)
            setColorSchemeColors(
                ContextCompat.getColor(
                    mRootView.context,
                    R.color.color_59d1a3
                )
            )
        }

        banner = mRootView.findViewById(R.id.banner)
        initBanner()

        //获取banner数据
        mViewModel?.bannerData?.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    OLog.d("xhhyj", "获取banner成功")
                    it.data?.let { data ->
                        val bannerList = data.bannerList
                        // A null or empty bannerList hides the whole banner instead of showing an
                        // empty carousel.
                        if (bannerList.isNullOrEmpty()) {
                            banner?.visibility = View.GONE
                        } else {
                            banner?.visibility = View.VISIBLE
                            banner?.update(mViewModel.getBannerPaths(bannerList))
                            // The listener captures this response's bannerList, and the bounds
                            // check keeps a stale position from indexing past it.
                            banner?.setOnBannerListener { position ->
                                if (position < bannerList.size) {
                                    bannerList.let {
                                        bannerDetail(it[position])
                                    }
                                }
                            }
                        }
                    }
                }

                is ResultState.Error -> {
                    ToastUtil.showToastMessage(it.error.errorMsg)
                    OLog.d(
                        "xhhyj", "获取banner失败code:${
                            it.error.errCode
                        },msg:${it.error.errorMsg}"
                    )
                }

                else -> {}
            }
        }

        //获取阅读计划
        mViewModel?.studyPlanReadingData?.observe(this) {
            // Clears the swipe spinner on every state, Loading included; the progress dialog
            // covers loading instead.
            refreshView?.isRefreshing = false
            when (it) {
                is ResultState.Loading -> {
                    showProgressDialog("")
                }

                is ResultState.Success -> {
                    OLog.d("xhhyj", "获取计划成功")
                    val data = it.data as List<StudyPlanBean>?

                    data?.let { list ->
                        if (list.isEmpty()) {
                            ll_empty?.visibility = View.VISIBLE
                            adapter?.setList(list)
                        } else {
                            ll_empty?.visibility = View.GONE
                            adapter?.setList(list)
                        }
                    }
                    hideProgressDialog()
                }

                is ResultState.Error -> {
                    ToastUtil.showToastMessage(it.error.errorMsg)
                    OLog.d(
                        "xhhyj", "获取计划失败code:${
                            it.error.errCode
                        },msg:${it.error.errorMsg}"
                    )
                    hideProgressDialog()
                }
                else -> {}
            }
        }

        //获取课程计划
        mViewModel?.studyPlanCourseData?.observe(this) {
            refreshView?.isRefreshing = false
            when (it) {
                is ResultState.Loading -> {
                    showProgressDialog("")
                }

                is ResultState.Success -> {
                    OLog.d("xhhyj", "获取计划成功")
                    val data = it.data as List<StudyPlanBean>?

                    data?.let { list ->
                        if (list.isEmpty()) {
                            ll_empty?.visibility = View.VISIBLE
                            adapter?.setList(list)
                        } else {
                            ll_empty?.visibility = View.GONE
                            adapter?.setList(list)
                        }
                    }
                    hideProgressDialog()
                }

                is ResultState.Error -> {
                    ToastUtil.showToastMessage(it.error.errorMsg)
                    OLog.d(
                        "xhhyj", "获取计划失败code:${
                            it.error.errCode
                        },msg:${it.error.errorMsg}"
                    )
                    hideProgressDialog()
                }
                else -> {}
            }
        }

        //获取计划详情h5链接
        mViewModel?.h5UrlData?.observe(this) {
            when (it) {
                is ResultState.Loading -> {
                    showProgressDialog("")
                }

                is ResultState.Success -> {
                    OLog.d("xhhyj", "获取H5地址成功")
                    it.data?.let { model ->
                        val h5UrlList = model.h5UrlList
                        // A null or empty url list means there is no page to open, so only a toast
                        // is shown.
                        if (h5UrlList.isNullOrEmpty()) {
                            showToastShort("获取详情地址失败")
                        } else {
                            // Reading plans match the entry typed Read_Plan_Intro, and any other
                            // curType matches Plan_Intro. Every matching entry starts its own
                            // activity, so two matches would open two pages.
                            h5UrlList.forEach { url ->
                                if (TextUtils.equals(
                                        url.type,
                                        if (curType == TYPE_READING) "Read_Plan_Intro" else "Plan_Intro"
                                    )
                                ) {
                                    // For planId 12 and subPlanId 34, the query begins with
                                    // ?planId=12&subPlanId=34. studentId falls back to 0 when no
                                    // child is selected. A null curPlanBean puts the text null
                                    // into both plan ids.
                                    val finalUrl =
                                        "${url.url}?planId=${curPlanBean?.planId}&subPlanId=${curPlanBean?.subPlanId}&parentId=${LoginManagerUtils.getUserId()}&studentId=${BindChildrenRepository.sInstance().currentToC.value?.id ?: 0}&shareToken=${model.shareToken}"

                                    val intent = Intent(
                                        XhBaseApplication.mContext,
                                        StudyPlanDetailActivity::class.java
                                    )
                                    intent.putExtra("url", finalUrl)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                    hideProgressDialog()
                }

                is ResultState.Error -> {
                    ToastUtil.showToastMessage(it.error.errorMsg)
                    OLog.d(
                        "xhhyj", "获取H5地址失败code:${
                            it.error.errCode
                        },msg:${it.error.errorMsg}"
                    )
                    hideProgressDialog()
                }
                else -> {}
            }
        }

        tvReading = mRootView.findViewById(R.id.tv_reading)
        tvCourse = mRootView.findViewById(R.id.tv_course)
        tvReading?.setOnClickListener {
            onTypeChanged(TYPE_READING)
        }
        tvCourse?.setOnClickListener {
            onTypeChanged(TYPE_COURSE)
        }

        // Reloads for a newly selected student only after the first load, and only while the
        // fragment is neither hidden nor invisible.
        mViewModel?.currentStudent?.observe(this, Observer {
            if (!firstLoad && !isHide && isVisible) {
                showProgressDialog("")
                onRefresh()
            }
        })
    }

    // Kept in isHide so the student observer can skip reloads while another fragment is showing.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHide = hidden
    }

    private fun onTypeChanged(type: Int) {
        // Tapping the tab that is already active does nothing, so it triggers no reload.
        if (curType == type) return
        curType = type
        // The chosen tab gets the dark color and bold text, and the other gets grey and normal
        // weight. Then both banner and plans reload for the new kind.
        if (type == TYPE_READING) {
            tvReading?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CC000000))
            tvReading?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

            tvCourse?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
            tvCourse?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            onRefresh()
        } else if (type == TYPE_COURSE) {
            tvReading?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
            tvReading?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

            tvCourse?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CC000000))
            tvCourse?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            onRefresh()
        }
    }

    private fun initBanner() {
        banner?.setBannerStyle(1)
        banner?.setImageLoader(GlideImageLoader())
        // Pages advance every 5000 ms while autoplay is on.
        banner?.setDelayTime(5000)
        banner?.isAutoPlay(true)
        banner?.setIndicatorGravity(6)
    }

    // A null item or any jumpType other than 2 or 3 does nothing. Type 3 also needs a non-empty
    // linkUrl.
    private fun bannerDetail(item: BannerBean?) {
        if (item != null && item.jumpType == 2) {
            // Builds a StudyPlanBean that carries only the banner's studyPlanId and
            // childStudyPlanId, with zero and empty values elsewhere. This lets a banner tap reuse
            // the same H5 lookup as a list tap.
            curPlanBean = StudyPlanBean(
                0,
                0.0,
                "",
                item.studyPlanId, "",
                "",
                false,
                "",
                0, "",
                item.childStudyPlanId, "", "",
                0, 0, 0,
                ArrayList(), "", 0
            )
            mViewModel.getH5Url()
        } else if (item != null && item.jumpType == 3 && !TextUtils.isEmpty(item.linkUrl)) {
            // Type 3 opens the banner's own link directly, with no H5 lookup and none of the plan
            // query parameters.
            val intent =
                Intent(XhBaseApplication.mContext, StudyPlanDetailActivity::class.java)
            intent.putExtra("url", item.linkUrl)
            startActivity(intent)
        }
    }

    override fun setFilterData(
        filterBean: MutableLiveData<FilterBean>,
        refresh: (() -> Unit)?
    ) {
    }

    override fun setPlanFilterData(
        filterBean: MutableLiveData<PlanFilterBean>,
        refresh: (() -> Unit)?
    ) {
        // Only the first filter LiveData is kept and observed; later calls, even with a different
        // LiveData, are ignored. Each filter emission shows the dialog and reloads for curType.
        if (mViewModel.planFilterBean == null) {
            mViewModel.planFilterBean = filterBean
            filterBean.observe(this) {
                showProgressDialog("")
                onRefresh()
            }
        }
    }

    // Reached from a swipe, a tab change, a filter change and a student change. It always requests
    // both banner and plans for the current curType.
    override fun onRefresh() {
        mViewModel?.getBanner(curType)
        mViewModel?.getMyPlans(curType)
        firstLoad = false
    }

    override fun layoutId(): Int = R.layout.fragment_study_plan

    // Connects the banner's ImageLoader to Glide, loading each path from getBannerPaths into its
    // page's ImageView.
    class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context).load(path).into(imageView)
        }
    }
}
