/*
 * Renders one ModeControlAggregateResponse onto the fragment's control panel by reaching into its
 * view and its mainFunctionAdapter. Each call first restores full opacity, then dims entries by
 * mode type and the current student's serviceVersionCode, hides the control hint, and then either
 * shows a hint and stops or fills in the mode name, duration text and lock icon. Shared state
 * comes from the fragment's view model: currentStudent decides the campus and family branches, and
 * clientStatus picks the lock image. The fragment's view must exist, since every step calls
 * requireView.
 */
package com.zalnerex.response.business.control

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.ModeControlAggregateResponse
import com.zalnerex.response.util.TimeUtil
import com.zalnerex.response.util.showView

/**
 * Updates the control panel for the current mode: dimmed entries, control hint, mode duration and lock icon.
 */
internal class ModeControlObserver(
    private val controlFragment: ControlMainFragment,
) : (ModeControlAggregateResponse) -> Unit {

    /**
     * A null mode leaves the panel untouched and only runs initControlGuide, while the two hint
     * branches below return from invoke, so initControlGuide does not run for them.
     */
    override fun invoke(response: ModeControlAggregateResponse) {
        // Opacity is reset to 1 before any dimming, so a panel dimmed by an earlier response
        // recovers when the mode changes.
        response.mode?.let { mode ->
            controlFragment.requireView().findViewById<TextView>(R.id.tv_usage_period)
                .alpha = 1f
            controlFragment.mainFunctionAdapter.updateAlpha(controlFragment.getString(R.string.temporary_silence),
                1f)
            controlFragment.mainFunctionAdapter.updateAlpha(controlFragment.getString(R.string.app_market),
                1f)
            controlFragment.mainFunctionAdapter.updateAlpha(controlFragment.getString(R.string.browser), 1f)
            // In mode 3 the campus version dims four entries, including app market and browser;
            // the family version dims only the usage period and silence, and only when the rule is
            // locked.
            if (mode.modeType == 3 && controlFragment.mViewModel.currentStudent.value?.serviceVersionCode == "campus_version") {
                controlFragment.requireView().findViewById<TextView>(R.id.tv_usage_period)
                    .alpha = 0.2f
                controlFragment.mainFunctionAdapter.updateAlpha(controlFragment.getString(R.string.temporary_silence),
                    0.2f)
                controlFragment.mainFunctionAdapter.updateAlpha(controlFragment.getString(R.string.app_market),
                    0.2f)
                controlFragment.mainFunctionAdapter.updateAlpha(controlFragment.getString(R.string.browser), 0.2f)
            } else if (mode.modeType == 3 && controlFragment.mViewModel.currentStudent.value?.serviceVersionCode == "family_version") {
                if (mode.rule?.locked == true) {
                    controlFragment.requireView().findViewById<TextView>(R.id.tv_usage_period)
                        .alpha = 0.2f
                    controlFragment.mainFunctionAdapter.updateAlpha(controlFragment.getString(R.string.temporary_silence),
                        0.2f)
                }
            }
            // Mode 1 dims the usage period and silence whatever the version.
            if (mode.modeType == 1) {
                controlFragment.requireView().findViewById<TextView>(R.id.tv_usage_period)
                    .alpha = 0.2f
                controlFragment.mainFunctionAdapter.updateAlpha(controlFragment.getString(R.string.temporary_silence),
                    0.2f)
            }
            // The hint is hidden by default and made visible only by the two branches that follow.
            controlFragment.requireView().findViewById<LinearLayout>(R.id.ll_control_hint).visibility =
                View.GONE
            if (mode.modeType == 3 && controlFragment.mViewModel.currentStudent.value?.serviceVersionCode == "campus_version") {
                controlFragment.requireView().findViewById<LinearLayout>(R.id.ll_control_hint)
                    .visibility = View.VISIBLE
                controlFragment.showCareDetail(false)
                (controlFragment.requireView()
                    .findViewById<View>(R.id.tv_control_hint) as TextView).setText(R.string.module_only_open_to_family_version)
                return
            }
            // Campus has already returned, so this covers a locked mode 3 for every other version,
            // family included.
            if (mode.modeType == 3 && mode.rule?.locked == true) {
                controlFragment.requireView().findViewById<LinearLayout>(R.id.ll_control_hint)
                    .visibility = View.VISIBLE
                controlFragment.showCareDetail(false)
                (controlFragment.requireView()
                    .findViewById<View>(R.id.tv_control_hint) as TextView).setText(R.string.school_open_zhitongyun)
                return
            }
            // Reached only when no hint is shown, so the care detail and the hint are never shown
            // together.
            controlFragment.showCareDetail(true)
            (controlFragment.requireView()
                .findViewById<View>(R.id.tv_mode_name) as TextView).text = mode.modeName
            (controlFragment.requireView()
                .findViewById<View>(R.id.tv_mode_name_2) as TextView).text = mode.modeName

            // A positive usedFlag labels time as used, otherwise remaining; abs keeps the shown value
            // non-negative, so -90 and 90 format alike.
            mode.getDurationInfo { time, usedFlag ->
                val desc = if (usedFlag > 0) "已用" else "剩余"
                (controlFragment.requireView()
                    .findViewById<View>(R.id.tv_mode_usage_state) as TextView).text = desc
                (controlFragment.requireView()
                    .findViewById<View>(R.id.tv_mode_usage_count_down) as TextView).text =
                    TimeUtil.formatHourToStr(Math.abs(time.toLong()))
            }
            // Clearing the listener and hiding the icon first means a mode without a rule leaves
            // no lock icon or click handler from an earlier response.
            controlFragment.requireView().findViewById<ImageView>(R.id.iv_lock).setOnClickListener(null)
            controlFragment.requireView().findViewById<ImageView>(R.id.iv_lock).showView(false)
            // Example: mode 1 with ruleType 2, unlocked and screenOn true dims the usage period
            // and silence, reaches here, sets the unlocked on-screen image and attaches the click
            // handler, yet the icon stays hidden because neither ruleType 1 nor mode 3 holds.
            mode.rule?.let { rule ->
                controlFragment.requireView().findViewById<ImageView>(R.id.iv_lock)
                    .showView((rule.ruleType == 1) || mode.modeType == 3)
                // A mode 3 reaching here is never locked, since that case returned above; a null
                // screenOn counts as off and picks the second image of each pair.
                if (rule.locked == true) {
                    if (controlFragment.mViewModel.clientStatus.value?.screenOn == true) {
                        controlFragment.requireView().findViewById<ImageView>(R.id.iv_lock)
                            .setImageResource(R.drawable.suodingicon_white)
                    } else {
                        controlFragment.requireView().findViewById<ImageView>(R.id.iv_lock)
                            .setImageResource(R.drawable.suodingicon_gray)
                    }
                } else {
                    if (controlFragment.mViewModel.clientStatus.value?.screenOn == true) {
                        controlFragment.requireView().findViewById<ImageView>(R.id.iv_lock)
                            .setImageResource(R.drawable.weisuodingicon)
                    } else {
                        controlFragment.requireView().findViewById<ImageView>(R.id.iv_lock)
                            .setImageResource(R.drawable.lixianweisuodingicon)

                    }
                }
                // The handler opens the pattern list and is attached even when the icon stays
                // hidden.
                with(controlFragment) { requireView().findViewById<ImageView>(R.id.iv_lock).onControlClick(true) {
                    controlFragment.toPatternList()
                } }
            }
        }
        // Runs after every call that does not return early, including one with a null mode.
        controlFragment.initControlGuide()
    }
}
