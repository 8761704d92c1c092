/*
 * Shows one app's daily time-limit setup for a child, using a view model it shares with other
 * screens because useSameViewModel returns true. It shows the app icon and name, the weekday and
 * weekend limits, the day before the expiry date, and a button whose look depends on whether the
 * agreement is signed. Three LiveData streams feed the screen: suggestions, configLiveData and
 * signAgreementHistoryInfoList. The limit colours use the suggestions value that exists when
 * configLiveData fires, so they are set only if suggestions has already succeeded by then.
 */
package com.zalnerex.response.business.control

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zalnerex.agora.utils.onClick
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.business.control.bean.AppUseTimeSuggestBean
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastLong
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.TimeUtilExt
import java.util.Calendar

class ControlAppSettingLookFragment : BaseVmFragment<ControlAppSettingViewModel>() {
    override fun layoutId(): Int {
        return R.layout.fragment_control_app_setting_look
    }

    override fun initView() {

    }

    /**
     * Setup runs here rather than in initView because every helper calls requireView(), which
     * throws until the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initObserver()
        initEvent()
    }

    private fun initUI() {
        // The default head drawable shows while the icon loads and also if loading fails.
        Glide.with(requireContext()).load(mViewModel.appIcon).placeholder(
            R.drawable.head_xqq_default

        ).error(R.drawable.head_xqq_default).into(
            requireView().findViewById<ImageView?>(R.id.iv_app_icon)
        )
        requireView().findViewById<TextView>(R.id.tv_app_setting_dec)
            .setText("${mViewModel.appName}守护时长配置")

    }

    private fun initObserver() {
        mViewModel.suggestions.observe(viewLifecycleOwner) {
            // parseState sends a success to loadSmartSuccess and a failure to loadSmartError.
            parseState(it, ::loadSmartSuccess, ::loadSmartError)
        }

        mViewModel.signAgreementHistoryInfoList.observe(viewLifecycleOwner) {
            parseState(it, ::showSignAgreementHistoryDialog, {
                showToastShort(it.errorMsg)
            })
        }

        mViewModel.configLiveData.observe(viewLifecycleOwner) {
            // Both limits stay 0 when configs is null or no entry covers the needed days, so they
            // then show zero minutes.
            var weekDayTime = 0
            var weekendTime = 0
            // Days 6 and 7 are the weekend, 1 to 5 the weekdays
            it.configs?.forEach { config ->
                if (config.days?.containsAll(listOf(6, 7)) == true) {
                    weekendTime = config.duration ?: 0
                }
                if (config.days?.containsAll(listOf(1, 2, 3, 4, 5)) == true) {
                    weekDayTime = config.duration ?: 0
                }
            }

            // Durations are stored in seconds and shown in minutes, so 5400 is shown as 90
            // minutes.
            requireView().findViewById<TextView>(R.id.tv_week_day_time)
                .setText(TimeUtilExt.getDayTimeInfo(weekDayTime.toLong(), DayTimeInfo.Unit.SECOND).printToUnit(DayTimeInfo.Unit.MINUTE))

            requireView().findViewById<TextView>(R.id.tv_weekend_time)
                .setText(TimeUtilExt.getDayTimeInfo(weekendTime.toLong(), DayTimeInfo.Unit.SECOND).printToUnit(DayTimeInfo.Unit.MINUTE))


            // Show the day before the expire date
            val dayDateFromStr = TimeUtilExt.getDayDateFromStr(it.expireDate)
            // Adding -1 to DAY_OF_YEAR rolls over month and year boundaries, so an expiry of
            // January 1 shows the previous December 31.
            val instance = Calendar.getInstance()
            instance.time = dayDateFromStr
            instance.add(Calendar.DAY_OF_YEAR, -1)
            val yea2DayCHNFromDate = TimeUtilExt.getYea2DayCHNFromDate(instance.time)
            requireView().findViewById<TextView>(R.id.tv_date_time)
                .setText(yea2DayCHNFromDate)


            val value = mViewModel.suggestions.value
            // When suggestions is loading, failed or not yet set, the colour step is skipped and
            // the text keeps its layout colour.
            if (value is ResultState.Success<List<AppUseTimeSuggestBean>>) {
                value.data.forEach {
                    // Only the suggestion whose package matches this screen's package affects the
                    // colours.
                    if (it.packageName == mViewModel.packageName) {
                        requireView().findViewById<TextView>(R.id.tv_week_day_time)
                            .setTextColor(getTextColorByTimeRange(weekDayTime, it.suggestDuration, it.warnDuration))

                        requireView().findViewById<TextView>(R.id.tv_weekend_time)
                            .setTextColor(getTextColorByTimeRange(weekendTime, it.suggestDuration, it.warnDuration))
                    }
                }

            }

            // Only a contractSigned value of 2 counts as signed; any other value, or null, gives
            // the unsigned style.
            changeLookBg(it.contractSigned == 2)

        }

    }

    private fun initEvent() {
        // The result comes back through the signAgreementHistoryInfoList observer, which opens the
        // dialog or shows a toast.
        requireView().findViewById<TextView>(R.id.tv_look).onClick {
            mViewModel.getAppControlHistory(
                mViewModel.childrenId,
                mViewModel.packageName
            )
        }
    }

    private fun loadSmartSuccess(it: List<AppUseTimeSuggestBean>) {
        it.forEach {
            if (it.packageName == mViewModel.packageName) {
                // Suggested and warning durations arrive in seconds and are turned into minutes
                // for the tip text.
                val suggestTime = TimeUtilExt.getDayTimeInfo(it.suggestDuration.toLong(), DayTimeInfo.Unit.SECOND)
                val warnTime = TimeUtilExt.getDayTimeInfo(it.warnDuration.toLong(), DayTimeInfo.Unit.SECOND)

                // The string resource is parsed as HTML, so markup in it is shown as styled text.
                requireView().findViewById<TextView>(R.id.tv_app_setting_tip)
                    .setText(
                        Html.fromHtml(
                            getString(
                                R.string.control_app_use_suggest_tip,
                                suggestTime.printToUnit(DayTimeInfo.Unit.MINUTE),
                                warnTime.printToUnit(DayTimeInfo.Unit.MINUTE)
                            )
                        )
                    )
            }
        }

        // This runs after the loop, so it is called even when no suggestion matches this package.
        mViewModel.updateConfig(mViewModel.config)
    }

    private fun loadSmartError(it: AppException) {
        showToastLong(it.errorMsg)
    }

    private fun showSignAgreementHistoryDialog(it: List<SignAgreementDialogFragment.SignAgreementHistoryInfo>) {
        // An empty history shows a toast instead of a dialog; otherwise only the first entry is
        // shown.
        if (it.isEmpty()) {
            showToastShort("协议历史为空")
        } else {
            SignAgreementDialogFragment.SignAgreementDialogBuilder()
                .signAgreementHistory(it.first())
                .build()
                .canCancelable(false)
                .show(childFragmentManager, "SignAgreementDialogFragment")
        }
    }

    /**
     * Returns red when the time is above the warning limit, amber when it is above the suggestion
     * but not above the warning, and green otherwise. With a suggestion of 3600 and a warning of
     * 7200, 7201 is red, 5000 is amber and 3600 is green. If the suggestion is at or above the
     * warning, amber can't occur.
     */
    fun getTextColorByTimeRange(currentTime: Int, suggestDuration: Int, warnDuration: Int): Int {
        if (currentTime > warnDuration) {
            return ContextCompat.getColor(requireContext(), R.color.color_FF736A)
        } else if (currentTime in (suggestDuration + 1)..warnDuration) {
            return ContextCompat.getColor(requireContext(), R.color.color_FFBB45)
        }
        return ContextCompat.getColor(requireContext(), R.color.color_08CC4D)
    }


    override fun useSameViewModel(): Boolean {
        return true
    }

    /**
     * Sets the background, label and text colour of the look button together, so the three always
     * match the signing state.
     */
    fun changeLookBg(isSign: Boolean) {
        if (isSign) {
            requireView().findViewById<TextView>(R.id.tv_look).setBackgroundResource(R.drawable.bg_common_btn)
            requireView().findViewById<TextView>(R.id.tv_look).setText("查看协议")
            requireView().findViewById<TextView>(R.id.tv_look).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        } else {
            requireView().findViewById<TextView>(R.id.tv_look).setBackgroundResource(R.drawable.bg_look_un_sign)
            requireView().findViewById<TextView>(R.id.tv_look).setText("查看待签协议")
            requireView().findViewById<TextView>(R.id.tv_look).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_08CC4D))
        }
    }
}
