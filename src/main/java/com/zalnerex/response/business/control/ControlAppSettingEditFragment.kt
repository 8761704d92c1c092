/*
 * Edits one app's daily usage limits for a child. It shows the app's icon and name from mViewModel
 * and fills a suggestion tip when the suggestions LiveData delivers an entry for this package.
 * Three SettingUserTimeView pickers decide whether the save button is enabled. onViewCreated wires
 * the observer, configures the pickers and then binds the save click, in that order. Saving goes
 * through tryOpenSignDialog, whose callback builds an agreement from the picker values and shows a
 * signing dialog, and a matching SignAgreementEvent makes the view model reload this app's config.
 */
package com.zalnerex.response.business.control

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zalnerex.agora.utils.onClick
import com.zalnerex.launcher.common.util.RippleUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.business.control.bean.ControlDuration
import com.zalnerex.response.business.control.event.SignAgreementEvent
import com.zalnerex.response.business.control.widget.SettingUserTimeType
import com.zalnerex.response.business.control.widget.SettingUserTimeView
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastLong
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.TimeUtilExt

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ControlAppSettingEditFragment : BaseVmFragment<ControlAppSettingViewModel>() {

    /**
     * Seconds; starts at 86400 (24 * 60 * 60, a full day) and is replaced by the matching
     * suggestion's suggestDuration, then passed to openSignDialog on save.
     */
    private var suggestDuration =24 * 60 * 60

    override fun layoutId(): Int {
        return R.layout.fragment_control_app_setting_edit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same default drawable serves as placeholder and error image, so a missing or failed
        // icon load still shows something.
        Glide.with(requireContext()).load(mViewModel.appIcon)
            .placeholder(R.drawable.head_xqq_default)
            .error(R.drawable.head_xqq_default)
            .into(requireView().findViewById<ImageView>(R.id.iv_app_icon))
        requireView().findViewById<TextView>(R.id.tv_app_setting_dec).text =
            "${mViewModel.appName}守护时长配置"
        initObserve()
        initSettingTime()
        initEvent()
    }

    private fun initObserve() {
        mViewModel.suggestions.observe(viewLifecycleOwner) {
            // parseState splits the result into a success and an error callback; an error only
            // shows a long toast and leaves the tip and proposals unchanged.
            parseState(it, { result ->
                result.forEach { item->
                    if (item.packageName == mViewModel.packageName){
                        suggestDuration = item.suggestDuration
                        // Both durations arrive in seconds and are turned into DayTimeInfo so the
                        // HTML tip can print them in minute units.
                        val duration = TimeUtilExt.getDayTimeInfo(item.suggestDuration.toLong(), DayTimeInfo.Unit.SECOND)
                        val warnDuration = TimeUtilExt.getDayTimeInfo(item.warnDuration.toLong(), DayTimeInfo.Unit.SECOND)
                        requireView().findViewById<TextView>(R.id.tv_app_setting_tip).text =
                            Html.fromHtml(getString(R.string.control_app_use_suggest_tip,duration.printToUnit(DayTimeInfo.Unit.MINUTE),warnDuration.printToUnit(DayTimeInfo.Unit.MINUTE)))

                        // The weekday and weekend pickers receive the same suggested and warning
                        // values.
                        requireView().findViewById<SettingUserTimeView>(R.id.setting_weekdays).setProposal(item.suggestDuration,item.warnDuration)
                        requireView().findViewById<SettingUserTimeView>(R.id.setting_restday).setProposal(item.suggestDuration,item.warnDuration)
                    }
                }
            }, { error ->
                showToastLong(error.errorMsg)
            })
        }
    }

    private fun initSettingTime() {
        // Each picker's observer re-runs checkEnable, so the save button follows every value
        // change.
        requireView().findViewById<SettingUserTimeView>(R.id.setting_weekdays).observe(this) {
            checkEnable()
        }
        requireView().findViewById<SettingUserTimeView>(R.id.setting_restday).observe(this) {
            checkEnable()
        }
        requireView().findViewById<SettingUserTimeView>(R.id.setting_take_effect).observe(this) {
            checkEnable()
        }

        // The daily pickers take seconds from 0 up to 86400 (one day), while the validity picker
        // takes 0 to 365, matching the UNIT_DAY type set below.
        requireView().findViewById<SettingUserTimeView>(R.id.setting_weekdays).setRange(0, 24 * 60 * 60)
        requireView().findViewById<SettingUserTimeView>(R.id.setting_restday).setRange(0, 24 * 60 * 60)
        requireView().findViewById<SettingUserTimeView>(R.id.setting_take_effect).setRange(0, 365)

        requireView().findViewById<SettingUserTimeView>(R.id.setting_weekdays).setDesText("周一~周五")
        requireView().findViewById<SettingUserTimeView>(R.id.setting_restday).setDesText("周六~周日")
        requireView().findViewById<SettingUserTimeView>(R.id.setting_take_effect).setDesText("有效期")

        requireView().findViewById<SettingUserTimeView>(R.id.setting_weekdays).setUseTimeType(SettingUserTimeType.UNIT_HOUR)
        requireView().findViewById<SettingUserTimeView>(R.id.setting_restday).setUseTimeType(SettingUserTimeType.UNIT_HOUR)
        requireView().findViewById<SettingUserTimeView>(R.id.setting_take_effect).setUseTimeType(SettingUserTimeType.UNIT_DAY)

        // Starting all three at 0 means checkEnable computes disabled until the user raises each
        // value above zero.
        requireView().findViewById<SettingUserTimeView>(R.id.setting_weekdays).setValue(0)
        requireView().findViewById<SettingUserTimeView>(R.id.setting_restday).setValue(0)
        requireView().findViewById<SettingUserTimeView>(R.id.setting_take_effect).setValue(0)
    }

    private fun checkEnable() {
        val enable = requireView().findViewById<SettingUserTimeView>(R.id.setting_weekdays).resultData.value != 0 &&
                requireView().findViewById<SettingUserTimeView>(R.id.setting_restday).resultData.value != 0 && requireView().findViewById<SettingUserTimeView>(
            R.id.setting_take_effect
        ).resultData.value != 0
        requireView().findViewById<TextView>(R.id.tv_save).isEnabled = enable
    }

    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.tv_save).onClick {
            // The view model decides whether to invoke this callback, and the dialog opens only if
            // it does.
            mViewModel.tryOpenSignDialog {
                openSignDialog(suggestDuration)
            }
        }
        // Adds ripple feedback to the save button after its click handler is set.
        RippleUtil.convertToRippleDrawable(requireView().findViewById<TextView>(R.id.tv_save))
    }

    override fun initView() {

    }

    override fun useSameViewModel() = true

    companion object {
        /**
         * Creates the fragment with an empty argument bundle, since everything it shows comes from
         * mViewModel.
         */
        fun newInstance(): ControlAppSettingEditFragment {
            val args = Bundle()
            val fragment = ControlAppSettingEditFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun useEvent() = true

    /**
     * Reads the three picker values; each !! throws if that resultData value is null, so this
     * relies on the pickers holding values, which initSettingTime sets to 0.
     */
    internal fun openSignDialog(validSuggestDuration: Int) {
        val weekDays = requireView().findViewById<SettingUserTimeView>(R.id.setting_weekdays).resultData.value
        val weekEnd = requireView().findViewById<SettingUserTimeView>(R.id.setting_restday).resultData.value
        val takeEffect = requireView().findViewById<SettingUserTimeView>(R.id.setting_take_effect).resultData.value

        var controlDurations = arrayListOf<ControlDuration>()
        // Days numbered 1 to 5 get the weekday value and days 6 and 7 get the weekend value,
        // matching the picker labels.
        controlDurations.add(ControlDuration(mutableListOf(1, 2, 3, 4, 5), weekDays!!))
        controlDurations.add(ControlDuration(mutableListOf(6, 7), weekEnd!!))


        val appAgreement = SignAgreementDialogFragment.SignAgreementInfo.AppAgreement(
            childId = mViewModel.childrenId,
            parentId = LoginManagerUtils.getUserId(),
            packageName = mViewModel.packageName,
            effectDays = takeEffect!!,
            appName = mViewModel.appName,
            durations = controlDurations
        )
        val dialog = SignAgreementDialogFragment.SignAgreementDialogBuilder()
            .signAgreement(appAgreement)
            .build()
        // Makes the dialog non-cancelable, so it closes only through its own actions.
        dialog.canCancelable(false)
        // Shown through childFragmentManager, which ties the dialog to this fragment's lifecycle.
        dialog.show(childFragmentManager, "SignAgreementDialogFragment")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSignAgreementEvent(event: SignAgreementEvent) {
        // Events for another child or package are ignored; a match reloads this app's config using
        // the event's ids.
        if (event.studentId == mViewModel.childrenId && event.packageName == mViewModel.packageName) {
            mViewModel.getAppConfigDetail(event.studentId, event.packageName)
        }
    }
}
