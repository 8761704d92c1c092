/*
 * Lets a user set a device's daily usable time window on a circular clock, plus a daily allowance
 * and an end date, and then submit them as an agreement. onViewCreated reads the arguments, binds
 * the views, wires the listeners, draws the initial window, and observes three view model results.
 * The clock drag, the period dialog and the history result all write into the shared mStart and
 * mEnd holders. The pickers and the history result set times (seconds) and effect (days). The
 * setting button clamps times to the window length, then either asks the view model to modify an
 * existing agreement or opens the sign dialog directly; a successful sign posts a
 * SignAgreementEvent that this fragment also subscribes to.
 */
package com.zalnerex.response.business.control

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.xh.circle_clock.CircleClockView
import com.xh.circle_clock.CircleClockView.ClockInfo
import com.xh.circle_clock.utils.CircleClockUtils
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.business.control.SignAgreementDialogFragment.SignAgreementInfo.DeviceAgreement
import com.zalnerex.response.business.control.bean.PadControlDurationInfo
import com.zalnerex.response.business.control.bean.Period
import com.zalnerex.response.business.control.dialog.SetupTimePeriodDialog
import com.zalnerex.response.business.control.event.SignAgreementEvent
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.HourMinuteTimePopWindow
import com.zalnerex.response.widget.MonthCalendarPopWindow
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.Days
import org.joda.time.LocalDate

class SetupPadControlFragment : BaseVmFragment<SetupPadControlViewModel>(), CircleClockView.ChangeListener {

    /**
     * Account id read from the arguments; it is used both in the agreement and in the posted
     * event, and is 0 when no arguments exist.
     */
    private var userId = 0L
    /**
     * Assigned in onViewCreated; the observers and the setting click read it afterwards, so
     * reading it earlier throws.
     */
    private lateinit var deviceIcon: String

    lateinit var tvTimeAreaStr: TextView
    lateinit var clockView: CircleClockView
    /**
     * These holders are vals changed only through update, so the same instances are what the clock
     * view, the dialog and the minute conversions read.
     */
    private val mStart = ClockInfo()
    private val mEnd = ClockInfo()
    private val mSweepInfo = ClockInfo()

    /**
     * Allowance in seconds; 0 means none chosen and makes the setting click do nothing.
     */
    private var times: Int = 0
    /**
     * Number of days counted inclusive of today; -1 means no end date chosen yet, which blocks
     * submission.
     */
    private var effect: Int = -1

    override fun useEvent(): Boolean = true

    override fun initView() {

    }

    override fun useSameViewModel(): Boolean = true
    override fun layoutId(): Int {
        return R.layout.fragment_setup_pad_control
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTimeAreaStr = view.findViewById(R.id.tv_time_area_str)
        clockView = view.findViewById(R.id.ccv)
        val args = this.arguments
        userId = args?.getLong(USER_ID, 0) ?: 0L
        // Cast to a nullable type, so a missing entry yields null and the defaults below apply;
        // newInstance never puts this key.
        val padControlDuration = args?.getSerializable(PAD_CONTROL_DURATION) as PadControlDurationInfo?
        requireView().findViewById<TextView>(R.id.tv_pad_name).text = arguments?.getString(DEVICE_NAME) ?: "响应学习派"
        deviceIcon = arguments?.getString(DEVICE_ICON) ?: ""
        // Defaults to true, which hides the school control frame.
        val isToC = arguments?.getBoolean(IS_TO_C, true) ?: true
        view.findViewById<FrameLayout>(R.id.fl_school_control).visibility = if (isToC) View.GONE else View.VISIBLE
        Glide.with(context).load(deviceIcon).error(R.drawable.ic_pad)
            .into(requireView().findViewById<ImageView>(R.id.iv_pad_thumbnail))
        initListener()
        // The defaults are minutes of the day: 360 is 6:00 and 1320 is 22:00, giving a 960-minute
        // window.
        showPadControlInfo(padControlDuration?.beginTime ?: 360, padControlDuration?.endTime ?: 1320)
        mViewModel.signResult.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ResultState.Success -> {
                    showToastShort("修改成功")
                    // The event is also handled by handleSignAgreementEvent in this same fragment.
                    EventBus.getDefault().post(SignAgreementEvent(userId, "xh_device"))
                }
                is ResultState.Error -> showToastShort(it.error.errorMsg)
                else -> {}
            }
        })
        // The order matters here: the period call resets times to the whole window, and then the
        // first duration (in seconds) overrides it.
        mViewModel.historyInfo.observe(viewLifecycleOwner, {
            it?.let {
                it.period?.let {
                    showPadControlInfo(it.beginTime, it.endTime)
                }
                it.durations?.let {
                    it.firstOrNull()?.let { info ->
                        val timeInfo = TimeUtilExt.getDayTimeInfo(info.duration.toLong(), DayTimeInfo.Unit.SECOND)
                        times = info.duration
                        requireView().findViewById<TextView>(R.id.tv_signed_pad_available_time).text =
                            timeInfo.printToUnit(DayTimeInfo.Unit.MINUTE)
                        setButtonEnable()
                    }
                }
                // expireDate is treated as exclusive, so one day is subtracted to get the last
                // effective day.
                val dayDate = TimeUtilExt.getDayDateFromStr(it.expireDate)
                val calendar = Calendar.getInstance()
                calendar.time = dayDate
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val localDate = LocalDate.fromCalendarFields(calendar)
                // Inclusive count: with today the 1st and an expireDate of the 11th, the last day
                // is the 10th, daysBetween gives 9, and 9 + 1 makes 10 days.
                val days = Days.daysBetween(LocalDate.now(), localDate).days + 1
                effect = days
                requireView().findViewById<TextView>(R.id.tv_effect_days).text =
                    "至" + localDate.year + "年" + localDate.monthOfYear + "月" + localDate.dayOfMonth + "日，共" + days + "天"
                setButtonEnable()
            }
        })
        mViewModel.modifyResult.observe(viewLifecycleOwner, Observer {
            // On success, the server-returned sign info opens the agreement dialog in modify mode;
            // on failure, only a toast appears.
            parseState(it, { signInfo ->
                val signAgreementDialogFragment =
                    SignAgreementDialogFragment.SignAgreementDialogBuilder().signAgreement(signInfo, deviceIcon)
                        .build()
                signAgreementDialogFragment.isModify = true
                signAgreementDialogFragment.show(childFragmentManager, "SignAgreementDialogFragment")
            }, { error ->
                showToastShort(error.errorMsg)
            })
        })
        // Starts disabled; a later picker or history result re-enables it through setButtonEnable.
        requireView().findViewById<TextView>(R.id.tv_setting)?.isEnabled = false
    }


    companion object {
        const val TAG = "SetupPadControlActivity"
        private const val USER_ID = "userId"
        private const val PAD_CONTROL_DURATION = "PAD_CONTROL_DURATION"
        private const val DEVICE_NAME = "DEVICE_NAME"
        private const val DEVICE_ICON = "DEVICE_ICON"
        private const val IS_TO_C = "IS_TO_C"
        /**
         * Builds the arguments bundle; deviceName and deviceIcon may be null, which falls back to
         * the defaults in onViewCreated.
         */
        fun newInstance(userId: Long, deviceName: String?, deviceIcon: String?, isToC: Boolean): Fragment {
            val bundle = Bundle()
            bundle.putLong(USER_ID, userId)
            bundle.putString(DEVICE_NAME, deviceName)
            bundle.putString(DEVICE_ICON, deviceIcon)
            bundle.putBoolean(IS_TO_C, isToC)
            val setupPadControlFragment = SetupPadControlFragment()
            setupPadControlFragment.arguments = bundle
            return setupPadControlFragment
        }
    }


    /**
     * Checks only that both labels have text; the actual times and effect values are checked again
     * on click.
     */
    private fun setButtonEnable() {
        requireView().findViewById<TextView>(R.id.tv_setting).isEnabled =
            !TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_signed_pad_available_time).text)
                    && !TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_effect_days).text)
    }

    /**
     * Both arguments are minutes of the day. For 360 and 1320, time is 960 minutes, shown as
     * minutes, and times becomes 57600 seconds.
     */
    private fun showPadControlInfo(beginTime: Int, endTime: Int) {
        mStart.update(CircleClockUtils.getClockInfoByMinutes(beginTime))
        mEnd.update(CircleClockUtils.getClockInfoByMinutes(endTime))
        showClockTime(requireView().findViewById<TextView>(R.id.tv_time_area_str), mStart, mEnd)
        val time = endTime - beginTime
        val timeInfo = TimeUtilExt.getDayTimeInfo(time.toLong(), DayTimeInfo.Unit.MINUTE)
        requireView().findViewById<TextView>(R.id.tv_signed_pad_available_time).text =
            timeInfo.printToUnit(DayTimeInfo.Unit.MINUTE)
        times = time * 60
        requireView().findViewById<CircleClockView>(R.id.ccv).setStartAndEnd(mStart, mEnd)
        // The limit and interval values are passed to the clock view as they are.
        requireView().findViewById<CircleClockView>(R.id.ccv).setLimitHours(2, 20)
        requireView().findViewById<CircleClockView>(R.id.ccv).setCallbackInterval(5)
    }

    private fun initListener() {
        requireView().findViewById<CircleClockView>(R.id.ccv).setChangeListener(this)
        // The popup returns a value in seconds, which replaces times directly without checking it
        // against the window.
        requireView().findViewById<TextView>(R.id.tv_signed_pad_available_time).setOnClickListener {
            context?.let {
                val windows = HourMinuteTimePopWindow(it, object : CommonDialogCallback<Int> {
                    override fun onSure(data: Int?): Boolean {
                        data?.let {
                            times = data
                            val timeInfo = TimeUtilExt.getDayTimeInfo(data.toLong(), DayTimeInfo.Unit.SECOND)
                            requireView().findViewById<TextView>(R.id.tv_signed_pad_available_time).text =
                                timeInfo.printToUnit(DayTimeInfo.Unit.MINUTE)
                            setButtonEnable()
                        }
                        return true
                    }

                    override fun cancel() {

                    }
                })
                windows.showAtLocation(
                    requireView().findViewById<LinearLayoutCompat>(R.id.root_view),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            }
        }
        requireView().findViewById<TextView>(R.id.tv_effect_days).setOnClickListener {
            context?.let {
                // The chosen date is the last effective day, counted inclusively just like the
                // history result.
                val monthCalendarPopWindow = MonthCalendarPopWindow(it, object : CommonDialogCallback<LocalDate> {
                    override fun onSure(data: LocalDate?): Boolean {
                        data?.let {
                            val days = Days.daysBetween(LocalDate.now(), data).days + 1
                            effect = days
                            requireView().findViewById<TextView>(R.id.tv_effect_days).text = "至" + data.year + "年" + data.monthOfYear + "月" + data.dayOfMonth + "日，共" + days + "天"
                            setButtonEnable()
                        }
                        return true
                    }

                    override fun cancel() {
                    }

                })
                monthCalendarPopWindow.showAtLocation(
                    requireView().findViewById<LinearLayoutCompat>(R.id.root_view),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            }
        }
        requireView().findViewById<TextView>(R.id.tv_setting).setOnClickListener {
            // Clicking with no allowance or no end date set does nothing.
            if (times == 0 || effect == -1) {
            } else {
                val startMinutes = CircleClockUtils.getMinutes(mStart)
                var endMinutes = CircleClockUtils.getMinutes(mEnd)
                // an end of 0 means midnight at the end of the day
                if (endMinutes == 0) endMinutes = 60 * 24
                // For a start of 22:00 (1320) and an end of 0, endMinutes becomes 1440 and
                // usefulTime is 120 minutes.
                val usefulTime = endMinutes - startMinutes
                // An allowance longer than the window is clamped instead of submitted. For a 6:00
                // to 8:30 window, usefulTime is 150, so a 10800-second allowance becomes 9000, and
                // the hint reads 最长可用2小时30分钟; the user must click again to submit.
                if (usefulTime * 60 < times) {
                    val hours = usefulTime / 60
                    val minutes = usefulTime % 60
                    times = usefulTime * 60
                    val timeInfo = TimeUtilExt.getDayTimeInfo(times.toLong(), DayTimeInfo.Unit.SECOND)
                    requireView().findViewById<TextView>(R.id.tv_signed_pad_available_time).text =
                        timeInfo.printToUnit(DayTimeInfo.Unit.MINUTE)
                    setButtonEnable()
                    requireView().findViewById<TextView>(R.id.tv_max_time_hint).text =
                        "可用时段" + getMaxTimeHint(mStart, mEnd) + "," + "最长" + if (hours == 0) "可用" + minutes + "分钟" else if (minutes == 0) "可用" + hours + "小时" else "可用" + hours + "小时" + minutes + "分钟"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_max_time_hint).text = ""
                    // With existing history, the change goes through the view model, and its
                    // result opens the dialog from the modifyResult observer.
                    if (mViewModel.historyInfo.value != null) {
                        mViewModel.historyInfo.value?.let {
                            mViewModel.modifyParentChildrenSign(
                                userId,
                                DeviceAgreement(userId, LoginManagerUtils.getUserId(), effect, Period(startMinutes, endMinutes), times)
                            )
                        }
                    } else {
                        val signDialog = SignAgreementDialogFragment.SignAgreementDialogBuilder()
                            .signAgreement(
                                DeviceAgreement(
                                    userId,
                                    LoginManagerUtils.getUserId(),
                                    effect,
                                    Period(startMinutes, endMinutes),
                                    times
                                ), deviceIcon
                            ).build()
                        // Inside this branch, historyInfo is null, so isModify is set to false.
                        signDialog.isModify = mViewModel.historyInfo.value != null
                        signDialog.show(childFragmentManager, "SignAgreementDialogFragment")
                    }
                }
            }
        }
        //时间段选择
        requireView().findViewById<TextView>(R.id.tv_time_area_str).onClick {
            context?.let {
                val timePicker = SetupTimePeriodDialog()
                // The dialog starts from the current window; its callback writes the chosen range
                // back into the shared holders and redraws the label and the clock.
                timePicker.mStartTime.update(mStart)
                timePicker.mEndTime.update(mEnd)
                timePicker.timeRange = { startTime: ClockInfo, endTime: ClockInfo ->
                    mStart.update(startTime)
                    mEnd.update(endTime)
                    showClockTime(tvTimeAreaStr, startTime, endTime)
                    clockView.setStartAndEnd(mStart, mEnd)
                }
                timePicker.show(childFragmentManager)
            }
        }
    }


    /**
     * Hours are printed from 0 to 23 as they are, with 上午 below 12 and 下午 otherwise, and minutes
     * are padded to two digits: 9:05 shows as 上午9:05 and 14:30 as 下午14:30.
     */
    private fun showClockTime(textView: TextView, clockInfo: ClockInfo) {
        val minutes = String.format("%1\$,02d", clockInfo.minutes)
        if (clockInfo.hours < 12) {
            textView.text = "上午" + clockInfo.hours + ":" + minutes
        } else {
            textView.text = "下午" + clockInfo.hours + ":" + minutes
        }
    }

    /**
     * Same formatting as above for both ends, joined by ~, for example 上午6:00~下午22:00.
     */
    private fun showClockTime(textView: TextView, start: ClockInfo, end: ClockInfo) {
        val startMinute = String.format("%1\$,02d", start.minutes)
        val endMinute = String.format("%1\$,02d", end.minutes)
        var text = if (start.hours < 12) {
            "上午" + start.hours + ":" + startMinute
        } else {
            "下午" + start.hours + ":" + startMinute
        }
        text += "~"
        text += if (end.hours < 12) {
            "上午" + end.hours + ":" + endMinute
        } else {
            "下午" + end.hours + ":" + endMinute
        }
        textView.text = text
    }

    /**
     * Plain 24-hour range without the morning/afternoon prefix, used inside the clamp hint, for
     * example 6:00~8:30.
     */
    private fun getMaxTimeHint(start: ClockInfo, end: ClockInfo): String {
        val startMinute = String.format("%1\$,02d", start.minutes)
        val endMinute = String.format("%1\$,02d", end.minutes)
        var text = "" + start.hours + ":" + startMinute
        text += "~"
        text += "" + end.hours + ":" + endMinute
        return text
    }

    /**
     * Takes minutes, unlike the pickers and the history result, which supply seconds.
     */
    private fun showAvailableTime(time: Int) {
        val timeInfo = TimeUtilExt.getDayTimeInfo(time.toLong(), DayTimeInfo.Unit.MINUTE)
        requireView().findViewById<TextView>(R.id.tv_signed_pad_available_time).text =
            timeInfo.printToUnit(DayTimeInfo.Unit.MINUTE)
        setButtonEnable()
    }

    /**
     * A clock drag moves the window but leaves times unchanged, so an allowance longer than the
     * new window is caught only by the clamp on the setting click.
     */
    override fun onChange(startInfo: ClockInfo, endInfo: ClockInfo, sweepInfo: ClockInfo) {
        mStart.update(startInfo)
        mEnd.update(endInfo)
        mSweepInfo.update(sweepInfo)
        showClockTime(requireView().findViewById<TextView>(R.id.tv_time_area_str), startInfo, endInfo)
    }

    /**
     * Runs on the main thread for any posted SignAgreementEvent, including the one this fragment
     * posts after a successful sign.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSignAgreementEvent(event: SignAgreementEvent) {
        mViewModel.gotoPadControlAgreementPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
