/*
 * Builds a full-width bottom popup with up to three wheel pickers, for day, hour and second, whose
 * adapters subclasses supply. Construction inflates the layout, sets up the popup, and then calls
 * the overridable hooks in a fixed order: title bar, wheels, button listeners, head view. These
 * hooks run inside the superclass constructor, so subclass properties set in their own
 * declarations are not yet assigned when the hooks run. Showing and dismissing the popup fade the
 * host activity's window between full opacity and alpha.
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

import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.ProtectEyeResBean
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.util.selecttime.AbstractWheelTextAdapter
import com.zalnerex.response.util.selecttime.view.WheelView

/**
 *护眼模式
 * 设置应用时长
 */
abstract class BaseSettingAppTimePopWindow(val context: Context, val bean: ProtectEyeResBean? = null) : PopupWindow(context) {
	protected lateinit var mRootView: View
	private var dayWheelAdapter : AbstractWheelTextAdapter? = null
	private var hourWheelAdapter : AbstractWheelTextAdapter? = null
	private var secondWheelAdapter : AbstractWheelTextAdapter? = null
	
	init {
		initView()
	}
	
	/**
	 * Dimmed window opacity, used as the target when showing and as the start when dismissing.
	 */
	var alpha = 0.75f
	
	private fun initView() {
		// A throwaway FrameLayout parent with attach set to false lets the root's layout params
		// resolve without adding it to any view.
		mRootView = LayoutInflater.from(context).inflate(getLayout(), FrameLayout(context), false)
		setAnimationStyle(R.style.PopupAnimationDown)
		width = ViewGroup.LayoutParams.MATCH_PARENT
		height = ViewGroup.LayoutParams.WRAP_CONTENT
		contentView = mRootView
		isOutsideTouchable = true
		isFocusable = true
		// A transparent background, together with the outside-touchable and focusable flags, lets
		// a tap outside the popup close it.
		setBackgroundDrawable(ColorDrawable(0))
		update()
		setAnimationStyle(R.style.popupWindowBottom)
		val titleBar = mRootView.findViewById<RegularTitleBar>(R.id.title_bar)
		initTitleBar(titleBar)
		initWheelView()
		initEvent()
		addHeadView()
	}
	
	/**
	 * A wheel and its unit label are shown only when that wheel's factory returns a non-null
	 * adapter; otherwise they keep the layout's default visibility.
	 */
	private fun initWheelView() {
		dayWheelAdapter = createDayAdapter()
		hourWheelAdapter = createHourAdapter()
		secondWheelAdapter = createSecondAdapter()
		dayWheelAdapter?.run {
			mRootView.findViewById<TextView>(R.id.tv_day_unit).showView(true)
			mRootView.findViewById<WheelView>(R.id.wheel_day_view).showView(true)
			mRootView.findViewById<WheelView>(R.id.wheel_day_view).viewAdapter = this
			mRootView.findViewById<WheelView>(R.id.wheel_day_view).visibleItems = 3
			mRootView.findViewById<WheelView>(R.id.wheel_day_view).isCyclic =  isCyclic()
		}
		hourWheelAdapter?.run {
			mRootView.findViewById<TextView>(R.id.tv_hour_unit).showView(true)
			mRootView.findViewById<WheelView>(R.id.wheel_hour_view).showView(true)
			mRootView.findViewById<WheelView>(R.id.wheel_hour_view).viewAdapter = this
			mRootView.findViewById<WheelView>(R.id.wheel_hour_view).visibleItems = 3
			mRootView.findViewById<WheelView>(R.id.wheel_hour_view).isCyclic =  isCyclic()
		}
		secondWheelAdapter?.run {
			mRootView.findViewById<TextView>(R.id.tv_second_unit).showView(true)
			mRootView.findViewById<WheelView>(R.id.wheel_second_view).showView(true)
			mRootView.findViewById<WheelView>(R.id.wheel_second_view).viewAdapter = this
			mRootView.findViewById<WheelView>(R.id.wheel_second_view).visibleItems = 3
			mRootView.findViewById<WheelView>(R.id.wheel_second_view).isCyclic =  isCyclic()
		}
	}
	
	open fun initTitleBar(titleBar: RegularTitleBar) {
	
	}
	
	open fun createDayAdapter() : AbstractWheelTextAdapter? {return null}
	open fun createHourAdapter() : AbstractWheelTextAdapter?{return null}
	open fun createSecondAdapter() : AbstractWheelTextAdapter?{return null}
	open fun getLayout(): Int {
		return R.layout.pop_base_setting_time
	}
	/**
	 * Receives all three wheel views, including any whose adapter was null, so overrides should
	 * read only the wheels they created.
	 */
	open fun sure(firstWheel : WheelView, secondWheel : WheelView, thirdWheel : WheelView){}
	open fun cancel(){}
	open fun isCyclic() = true
	open fun addHeadView() {
	
	}
	
	private fun initEvent() {
		mRootView?.findViewById<TextView>(R.id.tv_dialog_confirm)?.apply {
			onClick {
				// The wheels are looked up again on each tap, so this always passes the views of
				// the current layout.
				sure(mRootView.findViewById<WheelView>(R.id.wheel_day_view), mRootView.findViewById<WheelView>(R.id.wheel_hour_view), mRootView.findViewById<WheelView>(R.id.wheel_second_view))
			}
		}
		mRootView?.findViewById<TextView>(R.id.tv_dialog_cancel)?.apply {
			onClick {
				cancel()
			}
		}
	}
	
	override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
		// Fades the window from 1.0 down to alpha, for example to 0.75 over 200 ms, before the
		// popup appears.
		setBackgroundAlpha(1.0f, alpha, 200)
		super.showAtLocation(parent, gravity, x, y)
	}
	
	override fun dismiss() {
		// Fades back from alpha to 1.0 while the popup closes.
		setBackgroundAlpha(alpha, 1.0f, 200)
		super.dismiss()
	}
	/**
	 * 设置窗口背景
	 *
	 * @param from     from
	 * @param to       to
	 * @param duration duration
	 */
	private fun setBackgroundAlpha(
			from: Float, to: Float,
			duration: Int
	) {
		// Dimming applies only when the context is an Activity that is not finishing; any other
		// context shows the popup without fading.
		if (context !is Activity || context.isFinishing) {
			return
		}
		val activity : Activity = context
		val window = context.window
		val lp = window.attributes
		val animator = ValueAnimator.ofFloat(from, to)
		animator.duration = duration.toLong()
		// Each frame writes the interpolated alpha back into the window attributes, because
		// changing lp alone does not refresh the window.
		animator.addUpdateListener { animation ->
			lp.alpha = animation.animatedValue as Float
			activity.window.attributes = lp
		}
		if (!animator.isRunning) {
			animator.start()
		}
		
	}
}
