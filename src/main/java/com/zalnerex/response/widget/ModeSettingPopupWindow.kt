/*
 * Builds a full-width popup where the user picks one response pattern for the child given by
 * childrenId and a lock duration on a wheel. Construction inflates the layout, configures the
 * window, starts a GET request for the child's patterns, then sets up a two-column grid and the
 * wheel. A successful request fills the shared MultiTypeAdapter, and the grid's tap callback
 * rewrites every item's isSelect flag. Showing dims the host Activity's window from 1 to alpha
 * over 200 ms, and dismissing, including after a failed request, animates it back to 1.
 */
package com.zalnerex.response.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.R
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.pattern.bean.ResponsePatternBean
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.selecttime.AbstractWheelAdapter
import com.zalnerex.response.util.selecttime.AbstractWheelTextAdapter
import com.zalnerex.response.util.selecttime.view.WheelView
import com.zalnerex.response.widget.itembinder.ModeLockItemBinder

/**
 * 模式锁定设置弹窗
 */
class ModeSettingPopupWindow(val context: Context, val childrenId: Long) : PopupWindow(context) {
    private lateinit var mRootView: View
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    private lateinit var modeRv: RecyclerView
    private lateinit var wvTime: WheelView
    private lateinit var tvCancel: TextView
    private lateinit var tvSure: TextView
    /**
     * Labels shown on the wheel, one per row; the wheel's item count is this array's size, so it
     * has ten rows.
     */
    private val timeRangeTip = arrayOf("05", "10", "15", "20", "25", "30", "35", "40", "45", "长期")
    private val timeRange = arrayOf<Any>(5 * 60, 5 * 60, 10 * 60, 15 * 60, 20 * 60, 25 * 60, 30 * 60, 35 * 60, 40 * 60, 45 * 60L, Int.MAX_VALUE)
    private lateinit var wheelAdapter: AbstractWheelAdapter


    /**
     * Runs after the property initializers above, so timeRangeTip already holds its labels when
     * initWheelView reads it.
     */
    init {
        initView()
    }

    /**
     * Target window alpha while shown; it is read by both showAtLocation and dismiss, so it sets
     * both ends of each fade.
     */
    var alpha: Float = 0.75f

    private fun initView() {
        // Inflates against a throwaway FrameLayout with attachToRoot false, so the root's layout
        // params are resolved without adding it to any parent.
        mRootView = LayoutInflater.from(context).inflate(R.layout.popup_mode_setting_lock, FrameLayout(context), false)
        modeRv = mRootView.findViewById(R.id.rv_choice_mode)
        wvTime = mRootView.findViewById(R.id.wv_lock_time)
        tvCancel = mRootView.findViewById(R.id.tvCancel)
        tvSure = mRootView.findViewById(R.id.tv_dialog_confirm)

        this.animationStyle = R.style.PopupAnimationDown
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.contentView = mRootView
        // With a background drawable set, outside touches close the popup through the overridden
        // dismiss, which also restores the window alpha.
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable(0x00000000))
        this?.update()
        animationStyle = R.style.popupWindowBottom
        initData()
        initRecyclerView()
        initWheelView()
        tvCancel.onClick { dismiss() }
        tvSure.onClick {
        }

    }

    private fun initData() {
        val params = XHRequestParams()
        params.url = RequestUrl.queryPatternInfo(childrenId)
        params.method = "GET"
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
        // Copies every header from params onto the proxy before the request is sent.
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                proxy.addHeader(key, value)
            }
        }
        if (params.isPost()) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<ResponsePatternBean>>() {
            override fun success(data: List<ResponsePatternBean>?) {
                // A null payload becomes an empty list, which clears the grid instead of failing.
                val list = data.orEmpty()
                adapter.items = list
                adapter.notifyDataSetChanged()
            }

            override fun onError(code: Int, msg: String) {
                showToastShort(AppException(code, msg).errorMsg)
                // Closing here also fades the window alpha back to 1 through the overridden
                // dismiss.
                dismiss()
            }
        }).request()
    }

    private fun initRecyclerView() {
        modeRv.layoutManager = GridLayoutManager(context, 2)
        // The tap callback receives the tapped bean and ignores position; the whole list is
        // redrawn because more than one item can change state.
        adapter.register(ResponsePatternBean::class.java, ModeLockItemBinder { t, position, _ ->
            for (i in adapter.items) {
                if (i is ResponsePatternBean) {
                    // Marks only items equal to the tapped bean; for example, tapping the second
                    // of three items clears the first and third.
                    i.isSelect = i == t
                }
            }
            adapter.notifyDataSetChanged()
        })
        modeRv.adapter = adapter
    }

    private fun initWheelView() {
        wheelAdapter = object : AbstractWheelTextAdapter(context) {
            override fun getItemsCount(): Int {
                return timeRangeTip.size
            }

            override fun getItemText(index: Int): CharSequence {
                return timeRangeTip[index]
            }
        }
        wvTime.viewAdapter = wheelAdapter
        wvTime.visibleItems = 3
        // Cyclic scrolling wraps from the last label back to the first, with three rows visible at
        // once.
        wvTime.isCyclic = true
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // The fade starts before the popup shows and runs from fully opaque to alpha, 0.75 by
        // default, over 200 ms.
        setBackgroundAlpha(1f, alpha, 200)
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun dismiss() {
        setBackgroundAlpha(alpha, 1f, 200)
        super.dismiss()
    }

    /**
     *
     * @param from 原来的透明度@1 表示完全不透明
     * @param to 最后的透明度
     * @param duration 要渐变到最终透明度的持续时间（毫秒）
     */
    private fun setBackgroundAlpha(from: Float, to: Float, duration: Int) {
        // A non-Activity context has no window to dim, and a finishing Activity is skipped, so in
        // these cases the popup shows or closes without the fade.
        if (context !is Activity || context.isFinishing) {
            return
        }
        // The same attributes object is changed and reassigned on each frame, because assigning it
        // is what applies the new alpha.
        val lp = context.window.attributes
        val va = ValueAnimator.ofFloat(from, to)
        va.duration = duration.toLong()
        va.addUpdateListener {
            lp.alpha = it.animatedValue as Float
            context.window.attributes = lp
        }
        // A newly created animator is not running yet, so this check always lets it start.
        if (!va.isRunning) {
            va.start()
        }
    }
}
