/*
 * Shows a student's current device-control agreement and lets the parent open, revoke, modify or
 * renew it. On view creation, init reads the fragment arguments, loads the device icon and asks
 * the shared SetupPadControlViewModel for the agreement history. initObserver then waits for that
 * history list. It renders the first entry through showAgreementInfo and, when the show-dialog
 * flag is true, also opens SignAgreementDialogFragment for that entry. The revoke, modify and
 * renew buttons only call view-model methods, and any new result comes back through the same
 * observed list.
 */
package com.zalnerex.response.business.control

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.xh.circle_clock.CircleClockView
import com.xh.circle_clock.utils.CircleClockUtils
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.TimeUtilExt
import java.util.Calendar

class PadControlAgreementFragment : BaseVmFragment<SetupPadControlViewModel>() {
    /**
     * Set from arguments in init; stays null only when the fragment has no arguments at all.
     */
    var studentId: Long? = null

    /**
     * When true, every non-empty history result also pops up the signing dialog, not just the
     * card.
     */
    var isShowDialog: Boolean? = null

    var deviceIcon: String = ""

    companion object {
        const val STUDENT_ID = "student_id"
        const val IS_SHOW_DIALOG = "is_show_dialog"
        const val DEVICE_ICON = "device_icon"

        /**
         * isShowDialog defaults to true, so callers that omit it get the dialog as soon as history
         * arrives.
         */
        fun newInstance(studentId: Long, deviceIcon: String, isShowDialog: Boolean = true): Fragment {
            val bundle = Bundle()
            bundle.putLong(STUDENT_ID, studentId)
            bundle.putString(DEVICE_ICON, deviceIcon)
            bundle.putBoolean(IS_SHOW_DIALOG, isShowDialog)
            return PadControlAgreementFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_pad_control_agreement

    /**
     * Returns true, so the base class is told to use the same view model as the host, which is
     * where historyInfo is read from.
     */
    override fun useSameViewModel(): Boolean = true

    override fun initView() {
    }

    /**
     * init runs here rather than in initView because it calls requireView, which only works once
     * the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initObserver()
    }

    private fun initObserver() {
        // parseState splits each result into a success lambda, which gets the history list, and an
        // error lambda, which shows the error message.
        mViewModel.signAgreementHistoryInfoList.observe(viewLifecycleOwner, { resultState ->
            parseState(resultState, { it ->
                if (it.isEmpty()) {
                    "协议历史为空".showToastShort()
                } else {
                    // The first element is treated as the current agreement; later elements are
                    // not rendered.
                    showAgreementInfo(it.first())
                    if (isShowDialog == true) {
                        if (it.isEmpty()) {
                            "协议历史为空".showToastShort()
                        } else {
                            val signAgreementDialogFragment = SignAgreementDialogFragment.SignAgreementDialogBuilder().signAgreementHistory(it.first(), deviceIcon).build()
                            // The dialog opens in modify mode only when the view model already
                            // holds a historyInfo value.
                            signAgreementDialogFragment.isModify = mViewModel.historyInfo.value != null
                            signAgreementDialogFragment.canCancelable(false)
                                .show(childFragmentManager, "SignAgreementDialogFragment")
                        }
                    }
                }
            }, {
                it.errorMsg.showToastShort()
            })
        })
    }

    private fun init() {
        val bundle = arguments
        // Bundle.getLong returns 0 for a missing key, so a bundle without STUDENT_ID yields 0, not
        // null.
        studentId = bundle?.getLong(STUDENT_ID)
        isShowDialog = bundle?.getBoolean(IS_SHOW_DIALOG)
        deviceIcon = bundle?.getString(DEVICE_ICON) ?: ""
        // If the icon URL is empty or fails to load, the ic_pad drawable is shown instead.
        Glide.with(context).load(deviceIcon)
            .error(R.drawable.ic_pad)
            .into(requireView().findViewById<ImageView>(R.id.iv_pad_thumbnail))
        // No history request is made without arguments, so the observer never fires in that case.
        studentId?.let {
            mViewModel.getDeviceControlHistory(it)
        }
    }

    private fun showAgreementInfo(signAgreementHistoryInfo: SignAgreementDialogFragment.SignAgreementHistoryInfo) {
        val beginClockInfo = CircleClockUtils.getClockInfoByMinutes(signAgreementHistoryInfo.period.beginTime)
        val endClockInfo = CircleClockUtils.getClockInfoByMinutes(signAgreementHistoryInfo.period.endTime)
        // Only the first duration entry is shown; if durations is null or empty, tv_pad_period
        // keeps whatever text it already had.
        signAgreementHistoryInfo.durations?.firstOrNull()?.let {
            // The raw duration is in seconds and is printed in minute units for the "each day"
            // label.
            val duration = TimeUtilExt.getDayTimeInfo(it.duration.toLong(), DayTimeInfo.Unit.SECOND)
            requireView().findViewById<TextView>(R.id.tv_pad_period).text =
                "每日可用${duration.printToUnit(DayTimeInfo.Unit.MINUTE)}"
        }
        requireView().findViewById<TextView>(R.id.tv_start_time).text = showClockTime(beginClockInfo)
        requireView().findViewById<TextView>(R.id.tv_end_time).text = showClockTime(endClockInfo)
        val dayDateFromStr = TimeUtilExt.getDayDateFromStr(signAgreementHistoryInfo.expireDate)
        val calendar = Calendar.getInstance()
        calendar.time = dayDateFromStr
        // Show the last valid day before the expire date
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        // For example, an expireDate of the 10th of a month becomes the 9th here, and that date is
        // shown as the end of validity.
        val yea2DayCHNFromDate = TimeUtilExt.getYea2DayCHNFromDate(calendar.time)
        requireView().findViewById<TextView>(R.id.tv_pad_duration).text =
            "有效期至$yea2DayCHNFromDate"
        // These resets run before the switch, so each branch only changes what differs from the
        // default: status tag hidden and grey tip text.
        requireView().findViewById<TextView>(R.id.tv_agreement_status).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_agreement_tip).setTextColor(
            ContextCompat.getColor(requireContext(), R.color.color_40_000000)
        )
        // signed: 1 = not yet in effect, 2 = in effect, 3 = expired
        when (signAgreementHistoryInfo.signed) {
            // Only this state shows the status tag again, and it swaps the shared action button to
            // the revoke label.
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_agreement_tip).text = "协议未生效，提醒孩子在平板上签署协议"
                requireView().findViewById<TextView>(R.id.tv_agreement_status).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_pad_agreement_status).setImageResource(R.drawable.weishangxiao_icon)
                requireView().findViewById<TextView>(R.id.tv_agreement_renew).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_agreement_revoke_or_modify).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_agreement_revoke_or_modify).text = "撤销协议"
                requireView().findViewById<TextView>(R.id.tv_agreement_revoke_or_modify)
                    .setOnClickListener {
                        // A null studentId is sent as 0.
                        mViewModel.deleteParentChildrenSign(studentId ?: 0)
                    }
            }
            // The in-effect state darkens the time and period texts; the other states leave those
            // colours as they already are.
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_agreement_tip).text = "协议已生效，需双方共同遵守"
                requireView().findViewById<ImageView>(R.id.iv_pad_agreement_status).setImageResource(R.drawable.yishengxiao_icon)
                requireView().findViewById<TextView>(R.id.tv_agreement_renew).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_agreement_revoke_or_modify).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_agreement_revoke_or_modify).text = "修改协议"
                requireView().findViewById<TextView>(R.id.tv_agreement_revoke_or_modify)
                    .setOnClickListener {
                        mViewModel.startModifyParentChildrenSign(signAgreementHistoryInfo)
                    }
                requireView().findViewById<TextView>(R.id.tv_start_time).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black)
                )
                requireView().findViewById<TextView>(R.id.tv_end_time).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black)
                )
                requireView().findViewById<TextView>(R.id.tv_pad_period).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_80_000000)
                )
                requireView().findViewById<TextView>(R.id.tv_pad_duration).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_80_000000)
                )
            }
            // The expired state hides the revoke/modify button and shows the renew button instead.
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_agreement_tip).text =
                    "协议已过期，恢复默认(6点至22点可无限使用)，请续签"
                requireView().findViewById<TextView>(R.id.tv_agreement_tip).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_FF736A)
                )
                requireView().findViewById<ImageView>(R.id.iv_pad_agreement_status).setImageResource(R.drawable.yiguoqi_icon)
                requireView().findViewById<TextView>(R.id.tv_agreement_renew).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_agreement_revoke_or_modify).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_agreement_renew).setOnClickListener {
                    // Renew calls the same deleteParentChildrenSign as revoke in state 1.
                    mViewModel.deleteParentChildrenSign(studentId ?: 0)
                }
            }
        }
        // The card stays tappable in every state and always reopens the dialog for this record,
        // whatever isShowDialog says.
        requireView().findViewById<ConstraintLayout>(R.id.ctl_agreement_info).setOnClickListener {
            val signAgreementDialogFragment = SignAgreementDialogFragment.SignAgreementDialogBuilder().signAgreementHistory(signAgreementHistoryInfo, deviceIcon).build()
            signAgreementDialogFragment.isModify = mViewModel.historyInfo.value != null
            signAgreementDialogFragment.canCancelable(false)
                .show(childFragmentManager, "SignAgreementDialogFragment")
        }

    }

    /**
     * Hours are not converted to 12-hour form; only the prefix changes at noon. For example, hours
     * 9 and minutes 5 give "上午9:05", while hours 14 and minutes 5 give "下午14:05".
     */
    private fun showClockTime(clockInfo: CircleClockView.ClockInfo): String {
        // The 0 flag with width 2 pads single-digit minutes, so 5 becomes "05".
        val minute = String.format("%1\$,02d", clockInfo.minutes)
        val timeString: String
        if (clockInfo.hours < 12) {
            timeString = "上午" + clockInfo.hours + ":" + minute
        } else {
            timeString = "下午" + clockInfo.hours + ":" + minute
        }
        return timeString
    }
}
