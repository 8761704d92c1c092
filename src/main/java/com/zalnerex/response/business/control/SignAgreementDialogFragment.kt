/*
 * Shows a dialog where a parent either confirms a usage agreement for a child's whole device or a
 * single app, or views one that already exists. SignAgreementDialogBuilder fills the fragment's
 * fields, and onCreate restores them after recreation and obtains SetupAppControlViewModel.
 * onActivityCreated then registers the sign-result observer and calls init, which checks the
 * fields and fills the views. In the unsigned mode the confirm button sends a SignAppControlReq
 * through the view model. A success result posts SignAgreementEvent on EventBus and closes the
 * dialog, while the signed mode is read-only.
 */
package com.zalnerex.response.business.control

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.xh.circle_clock.utils.CircleClockUtils
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.ControlDuration
import com.zalnerex.response.business.control.bean.Period
import com.zalnerex.response.business.control.bean.SignAppControlReq
import com.zalnerex.response.business.control.event.SignAgreementEvent
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.widget.PasswordInputView
import java.io.Serializable
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * Instances come from SignAgreementDialogBuilder, which sets the fields directly rather than
 * through fragment arguments. The fields are kept across recreation in the saved instance state.
 */
class SignAgreementDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "SignAgreementDialogFragment"

        /**
         * Exclusive bound for SecureRandom.nextInt when making the parent code, so the code is
         * drawn from 0 to 9998 and later zero-padded to four digits.
         */
        const val NUMBER_OF_VALUES = 9999

        /**
         * Compared against SignAgreementHistoryInfo.signed; only STATUS_SIGN_FINISHED switches the
         * history view to the signed background and shows the child code.
         */
        const val STATUS_SIGN_WAITING = 1
        const val STATUS_SIGN_FINISHED = 2

        /**
         * Package name that DeviceAgreement always passes up, so whole-device requests and success
         * events carry this fixed value instead of an app package.
         */
        const val PAD_DEVICE_PACKAGE_NAME = "xh_device"

        /**
         * Bundle keys used by onSaveInstanceState and onCreate; both must use the same key for
         * each field or the restored values come back as defaults.
         */
        private const val KEY_SIGNED = "signed"
        private const val KEY_SIGN_AGREEMENT_INFO = "signAgreementInfo"
        private const val KEY_SIGN_AGREEMENT_HISTORY_INFO = "signAgreementHistoryInfo"
        private const val KEY_ICON = "icon"
        private const val KEY_IS_MODIFY = "isModify"
    }

    private lateinit var appControlViewModel: SetupAppControlViewModel

    /**
     * Selects the mode: true means a history record is shown read-only, false means a new
     * agreement is offered for confirmation.
     */
    private var signed = false

    private var signAgreementInfo: SignAgreementInfo? = null

    private var signAgreementHistoryInfo: SignAgreementHistoryInfo? = null

    private var icon: String? = null

    /**
     * 是否参与修改
     */
    var isModify = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the view model is fetched and before init runs in onActivityCreated, so
        // checkArgument sees the same state as before recreation.
        savedInstanceState?.let {
            signed = it.getBoolean(KEY_SIGNED)
            signAgreementInfo = it.getSerializable(KEY_SIGN_AGREEMENT_INFO) as? SignAgreementInfo
            signAgreementHistoryInfo =
                it.getSerializable(KEY_SIGN_AGREEMENT_HISTORY_INFO) as? SignAgreementHistoryInfo
            icon = it.getString(KEY_ICON)
            isModify = it.getBoolean(KEY_IS_MODIFY)
        }
        // Scoped to this fragment, so a request still in flight keeps its view model across
        // configuration changes.
        appControlViewModel = ViewModelProviders.of(this).get(SetupAppControlViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SIGNED, signed)
        outState.putSerializable(KEY_SIGN_AGREEMENT_INFO, signAgreementInfo)
        outState.putSerializable(KEY_SIGN_AGREEMENT_HISTORY_INFO, signAgreementHistoryInfo)
        outState.putString(KEY_ICON, icon)
        outState.putBoolean(KEY_IS_MODIFY, isModify)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title is removed here because the dialog already exists at this point but its
        // content view is not yet set, and a window feature must be requested before that.
        dialog?.window?.let {
            with(it) {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        return inflater.inflate(R.layout.dialog_sign_agreement, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is registered before init, so a result is handled even if init dismisses
        // early; viewLifecycleOwner is valid here because the view was created in onCreateView.
        initObserver()
        init()
    }

    private fun init() {
        // A failed check shows a toast and closes at once, so no click listeners are set and no
        // views are filled.
        if (!checkArgument()) {
            ToastUtil.showToastMessage("参数异常")
            dismiss()
            return
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // The parent code is read back from the same field that setAgreementInfoView filled with a
        // random number, so the shown code is what is sent as parentKey.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            signAgreementInfo?.let { info ->
                val parentKey =
                    requireView().findViewById<PasswordInputView>(R.id.tv_parent_code).text.toString()
                val isPadDevice = info is SignAgreementInfo.DeviceAgreement
                val period = if (info is SignAgreementInfo.DeviceAgreement) {
                    info.period
                } else {
                    null
                }
                // A device agreement becomes one ControlDuration over days 1 to 7 with its times
                // value, and only devices send a period. For example, times 3600 gives a single
                // entry for every day with 3600.
                val durations = if (info is SignAgreementInfo.AppAgreement) {
                    info.durations
                } else {
                    if (isPadDevice) {
                        val deviceInfo = info as SignAgreementInfo.DeviceAgreement
                        arrayListOf(
                            ControlDuration(
                                arrayListOf(1, 2, 3, 4, 5, 6, 7),
                                deviceInfo.times
                            )
                        )
                    } else {
                        null
                    }
                }
                val request = SignAppControlReq(
                    info.childId, info.parentId, parentKey, info.packageName,
                    info.effectDays, durations,
                    period
                )

                // The outcome arrives asynchronously through signResult, where initObserver
                // handles it.
                appControlViewModel.setupAppControlDuration(request, isModify)
            }
        }

        // If the icon is null or fails to load, ic_pad is shown instead.
        Glide.with(context!!).load(icon)
            .error(R.drawable.ic_pad)
            .into(requireView().findViewById<ImageView>(R.id.iv_device_icon))

        // The signed mode shows only the close icon; the unsigned mode shows cancel and confirm
        // and hides the close icon.
        if (signed) {
            requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
            signAgreementHistoryInfo?.let {
                if (it.signed == STATUS_SIGN_FINISHED) {
                    requireView().findViewById<ConstraintLayout>(R.id.ctl_agreement)
                        .background = resources.getDrawable(R.drawable.bg_sign_agree_history)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.ctl_agreement)
                        .background = resources.getDrawable(R.drawable.bg_unsign_agreement)
                }
                setAgreementHistoryInfoView(it)
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.ctl_agreement)
                .background = resources.getDrawable(R.drawable.bg_unsign_agreement)
            requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
            signAgreementInfo?.let {
                setAgreementInfoView(it)
            }
        }
    }

    private fun initObserver() {
        appControlViewModel.signResult.observe(viewLifecycleOwner) {
            when (it) {
                is ResultState.Success<*> -> {
                    // The event carries the childId and packageName of the agreement just sent; a
                    // DeviceAgreement sends PAD_DEVICE_PACKAGE_NAME.
                    signAgreementInfo?.let {
                        EventBus.getDefault()
                            .post(SignAgreementEvent(it.childId, it.packageName))
                    }
                    dismiss()
                }
                is ResultState.Error -> {
                    // Loading and any other states fall through to the empty branch, so the dialog
                    // stays open and keeps no progress state.
                    showToastShort(it.error.errorMsg)
                }
                else -> {}
            }
        }
    }

    private fun checkArgument(): Boolean {
        // Because && binds tighter than ||, this reads as (!signed && info present) || (signed &&
        // history present): each mode needs only its own data.
        return !signed && signAgreementInfo != null || signed && signAgreementHistoryInfo != null
    }

    private fun setAgreementHistoryInfoView(historyInfo: SignAgreementHistoryInfo) {
        val period = historyInfo.period
        val durations = historyInfo.durations
        if (period != null) {
            // When a period is present, the history is shown as a device agreement, using the
            // first duration's seconds or 0 if there is none.
            val times = durations?.firstOrNull()?.duration ?: 0
            showPadPeriods(historyInfo.period, times)
        } else if (durations != null) {
            showAppDuration(durations, historyInfo.appName.orEmpty())
        }

        requireView().findViewById<PasswordInputView>(R.id.tv_parent_code).setText(
            historyInfo.parentKey.orEmpty()
        )

        requireView().findViewById<PasswordInputView>(R.id.et_child_code).apply {
            // 儿童方输入状态仅做展示作用
            isEnabled = false
            visibility = View.VISIBLE
            if (historyInfo.signed == STATUS_SIGN_FINISHED) {
                setText(historyInfo.childKey)
            }
        }

        val signedDayDate = TimeUtilExt.getDayDateFromStr(historyInfo.effectDate)
        @Suppress("UNUSED_VARIABLE")
        val dayStart = TimeUtilExt.getYea2DayCHNFromDate(signedDayDate)
        // The expiry date is moved back one day before display, so the shown "valid until" day is
        // the day before expireDate.
        val expireDayDate = TimeUtilExt.getDayDateFromStr(historyInfo.expireDate)
        val calendar = Calendar.getInstance()
        calendar.time = expireDayDate
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val dayEnd = TimeUtilExt.getYea2DayCHNFromDate(calendar.time)
        requireView().findViewById<TextView>(R.id.tv_valid_period).text = "有效期至$dayEnd"
    }

    private fun setAgreementInfoView(agreementInfo: SignAgreementInfo) {
        if (agreementInfo is SignAgreementInfo.DeviceAgreement) {
            showPadPeriods(agreementInfo.period, agreementInfo.times)
        } else if (agreementInfo is SignAgreementInfo.AppAgreement) {
            showAppDuration(agreementInfo.durations, agreementInfo.appName)
        }

        // For example, nextInt returning 42 is shown as "0042".
        val parentCode = String.format("%04d", SecureRandom().nextInt(NUMBER_OF_VALUES))
        requireView().findViewById<PasswordInputView>(R.id.tv_parent_code).setText(parentCode)
        val nowTime = Date(System.currentTimeMillis())
        @Suppress("UNUSED_VARIABLE")
        val startDateStr = TimeUtilExt.getYea2DayCHNFromDate(nowTime)
        val calendar = Calendar.getInstance()
        calendar.time = nowTime
        // Today counts as the first day, so effectDays 1 shows today and effectDays 7 shows six
        // days from now.
        calendar.add(Calendar.DAY_OF_YEAR, agreementInfo.effectDays - 1)
        val endTimeStr = TimeUtilExt.getYea2DayCHNFromDate(calendar.time)
        requireView().findViewById<TextView>(R.id.tv_valid_period).text = "有效期至$endTimeStr"
    }

    private fun showPadPeriods(period: Period, duration: Int) {
        // Marks a time as morning when it is under 720 minutes and afternoon otherwise. For
        // example, 480 gets the morning label and 900 the afternoon one. Minutes are zero-padded
        // to two digits, so 5 becomes "05".
        fun getTime(minutes: Int): String {
            val clockInfo = CircleClockUtils.getClockInfoByMinutes(minutes)
            val formatMinutes = String.format("%1$,02d", clockInfo.minutes)
            return "${if (minutes < 720) "上午" else "下午"}${clockInfo.hours}:$formatMinutes"
        }

        // The daily allowance is taken as seconds and printed in minutes.
        val time = TimeUtilExt.getDayTimeInfo(duration.toLong(), DayTimeInfo.Unit.SECOND)
        requireView().findViewById<TextView>(R.id.tv_app_control_duration).text =
            "可用时段${getTime(period.beginTime)}～${getTime(period.endTime)}，每日可用时长${
                time.printToUnit(DayTimeInfo.Unit.MINUTE)
            }"
    }

    private fun showAppDuration(durations: List<ControlDuration>, appName: String) {
        var durationWeekdays = 0
        var durationWeekend = 0
        // An entry whose days include 6 and 7 sets the weekend value, and one that includes 1 to 5
        // sets the weekday value. A later matching entry overwrites an earlier one, an entry for
        // all seven days sets both, and a side with no match stays at 0.
        durations.forEach {
            if (it.days.containsAll(listOf(6, 7))) {
                durationWeekend = it.duration
            }
            if (it.days?.containsAll(listOf(1, 2, 3, 4, 5)) == true) {
                durationWeekdays = it.duration
            }
        }
        val weekdayDuration =
            TimeUtilExt.getDayTimeInfo(durationWeekdays.toLong(), DayTimeInfo.Unit.SECOND)
        val weekendDuration =
            TimeUtilExt.getDayTimeInfo(durationWeekend.toLong(), DayTimeInfo.Unit.SECOND)
        // app名称最多显示7个
        val realAppName =
            if (appName.length > 7) {
                // For example, "abcdefghij" becomes "abcdefg...".
                appName.subSequence(0, 7).toString() + "..."
            } else {
                appName
            }
        requireView().findViewById<TextView>(R.id.tv_app_control_duration).text =
            "${realAppName}可用时长：周一至周五每天${
                weekdayDuration.printToUnit(DayTimeInfo.Unit.MINUTE)
            }，周六至周日每天${weekendDuration.printToUnit(DayTimeInfo.Unit.MINUTE)}"
    }

    /**
     * It acts only on a dialog that already exists; before the dialog is created the call does
     * nothing. It returns this for chaining.
     */
    fun canCancelable(cancelable: Boolean): SignAgreementDialogFragment {
        dialog?.setCanceledOnTouchOutside(cancelable)
        dialog?.setCancelable(cancelable)
        return this
    }

    /**
     * 未签署协议：1
     * 已验证协议：2
     */
    data class SignAgreementHistoryInfo(
        val childId: Int,
        val parentId: Int,
        val parentKey: String? = null,
        val childKey: String? = null,
        val durations: List<ControlDuration>? = null,
        val period: Period,
        val effectDate: String,
        val expireDate: String,
        val packageName: String,
        val appName: String? = null,
        val signed: Int,
        val modifyPermits: Int
    ) : Serializable

    /**
     * Serializable so that onSaveInstanceState can put it in the Bundle. DeviceAgreement fixes
     * packageName, while AppAgreement supplies it.
     */
    sealed class SignAgreementInfo(
        open val childId: Long,
        open val parentId: Long,
        open val packageName: String,
        open val effectDays: Int
    ) : Serializable {
        data class DeviceAgreement(
            override val childId: Long,
            override val parentId: Long,
            override val effectDays: Int,
            val period: Period, //可用时段
            val times: Int
        ) : SignAgreementInfo(childId, parentId, PAD_DEVICE_PACKAGE_NAME, effectDays)

        data class AppAgreement(
            override val childId: Long,
            override val parentId: Long,
            override val packageName: String,
            override val effectDays: Int,
            val appName: String,
            val durations: List<ControlDuration>
        ) : SignAgreementInfo(childId, parentId, packageName, effectDays)
    }

    /**
     * The last call of signAgreementHistory or signAgreement decides the mode, but the value from
     * an earlier call of the other one is still copied into the fragment.
     */
    class SignAgreementDialogBuilder {

        private var signAgreementHistory: SignAgreementHistoryInfo? = null

        private var signAgreement: SignAgreementInfo? = null

        private var signed = false

        private var icon: String? = null

        fun signAgreementHistory(
            signAgreementHistory: SignAgreementHistoryInfo,
            icon: String? = null
        ): SignAgreementDialogBuilder {
            this.signAgreementHistory = signAgreementHistory
            this.signed = true
            this.icon = icon
            return this
        }

        fun signAgreement(
            signAgreement: SignAgreementInfo,
            icon: String? = null
        ): SignAgreementDialogBuilder {
            this.signAgreement = signAgreement
            this.signed = false
            this.icon = icon
            return this
        }

        /**
         * Writes the private fields directly, so the values exist only until the first
         * onSaveInstanceState stores them.
         */
        fun build(): SignAgreementDialogFragment {
            val dialogFragment = SignAgreementDialogFragment()
            dialogFragment.signed = signed
            dialogFragment.signAgreementHistoryInfo = signAgreementHistory
            dialogFragment.signAgreementInfo = signAgreement
            dialogFragment.icon = icon
            return dialogFragment
        }
    }

}
