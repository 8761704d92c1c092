/*
 * Runs a masked walkthrough of seven screens over the task list: a start screen, then steps 1 to
 * 6. Screens register their target views with putGuideStepView, and showGuideViewStart only
 * proceeds when views are present and the persisted flag read through MMKVHelper is still true.
 * Each screen is built by buildGuide. Clicking a screen's component builds the next screen and
 * then dismisses the current one. The guideShowing flag and the view map are shared by all
 * screens, and both are reset by the skip button or the final step. The persisted flag becomes
 * false as soon as the start screen is shown.
 */
package com.xh.module.taskrewardpar.helper

import android.app.Activity
import android.view.View
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.xh.module.taskrewardpar.modules.matter.component.GuideSkipComponentImpl
import com.xh.module.taskrewardpar.modules.matter.component.GuideStep6ComponentImpl
import com.xh.module.taskrewardpar.modules.matter.component.GuideTaskListAddRewardComponentImpl
import com.xh.module.taskrewardpar.modules.matter.component.GuideTaskListContentComponentImpl
import com.xh.module.taskrewardpar.modules.matter.component.GuideTaskListStartComponentImpl
import com.xh.module.taskrewardpar.modules.matter.component.GuideTaskListTreasureComponentImpl

/**
 * 任务广场蒙版步骤
 */
object GuideViewHelper {

    /**
     * Storage key for the walkthrough flag; getTaskListGuideKey returns it unchanged.
     */
    private const val KEY_GUIDE_TASK_LIST_FLAG = "KeyGuideTaskListFlag"

    /**
     * 是否正在显示当中
     */
    internal var guideShowing = false

    /**
     * 步骤对应view
     */
    private val targetViewMap: MutableMap<String, View?> = mutableMapOf()


    /**
     * 读取蒙版步骤
     */
    private fun readTaskListGuideState(): Boolean =
        MMKVHelper.getBoolean(getTaskListGuideKey(), true)


    /**
     * 保存蒙版步骤
     */
    private fun saveTaskListGuideState(show: Boolean) {
        // Only ever called with false, from the start screen's shown callback, so the walkthrough
        // counts as seen once it appears, even if the user leaves before the last step.
        MMKVHelper.put(getTaskListGuideKey(), show)
    }


    /**
     * 添加步骤目标
     */
    fun putGuideStepView(stepEnum: GuideViewStepEnum, view: View?) {
        // Registering the same step again replaces its view; a null view is stored as is and later
        // passed on as that step's target.
        targetViewMap[stepEnum.stepKey] = view
    }


    /**
     * 清除所有步骤目标
     */
    private fun clearGuideStepView() {
        // Runs when the walkthrough is skipped or finished, so a later showGuideViewStart call
        // returns early until views are registered again.
        targetViewMap.clear()
    }


    /**
     * 获取对应步骤的view
     */
    private fun getGuideStepTargetView(stepEnum: GuideViewStepEnum): View? {
        return targetViewMap[stepEnum.stepKey]
    }


    /**
     * 检测是否需要显示蒙版
     */
    fun checkShowTaskListGuideView(): Boolean {
        // A missing value reads as true, so the walkthrough is shown until
        // saveTaskListGuideState(false) has stored false.
        return readTaskListGuideState()
    }


    /**
     * 显示任务广场蒙版步骤start
     */
    @JvmStatic
    fun showGuideViewStart(act: Activity) {

        // With no registered views nothing is shown and the stored flag is left untouched, so a
        // later call can still show the walkthrough.
        if (targetViewMap.isEmpty()) return

        if (!checkShowTaskListGuideView()) return

        buildGuide(
            targetView = getGuideStepTargetView(GuideViewStepEnum.GUIDE_START),
            act = act,
            guideBuilderAction = { builder ->
                builder.addComponent(GuideTaskListStartComponentImpl {
                    // The next step is built and shown before this one is dismissed, and
                    // dismissAction is left empty, so guideShowing stays true across the handover.
                    showGuideView1(act)
                    builder.guide?.dismiss()
                }
                )
            },
            shownAction = {
                saveTaskListGuideState(false)
            }
        )
    }


    /**
     * 显示任务广场蒙版步骤1
     */
    @JvmStatic
    private fun showGuideView1(act: Activity) {
        buildGuide(
            targetView = getGuideStepTargetView(GuideViewStepEnum.GUIDE_STEP1),
            act = act,
            guideBuilderAction = { builder ->
                builder.addComponent(
                    GuideTaskListContentComponentImpl(
                        stepEnum = GuideViewStepEnum.GUIDE_STEP1,
                        clickAction = {
                            showGuideView2(act)
                            builder.guide?.dismiss()
                        }
                    )
                )
            }
        )
    }


    /**
     * 显示任务广场蒙版步骤2
     */
    @JvmStatic
    private fun showGuideView2(act: Activity) {
        buildGuide(
            targetView = getGuideStepTargetView(GuideViewStepEnum.GUIDE_STEP2),
            act = act,
            guideBuilderAction = { builder ->
                builder.addComponent(
                    GuideTaskListContentComponentImpl(
                        stepEnum = GuideViewStepEnum.GUIDE_STEP2,
                        clickAction = {
                            showGuideView3(act)
                            builder.guide?.dismiss()
                        }
                    )
                )
            }
        )
    }


    /**
     * 显示任务广场蒙版步骤3
     */
    @JvmStatic
    private fun showGuideView3(act: Activity) {
        buildGuide(
            targetView = getGuideStepTargetView(GuideViewStepEnum.GUIDE_STEP3),
            act = act,
            guideBuilderAction = { builder ->
                builder.addComponent(
                    GuideTaskListContentComponentImpl(
                        stepEnum = GuideViewStepEnum.GUIDE_STEP3,
                        clickAction = {
                            showGuideView4(act)
                            builder.guide?.dismiss()
                        }
                    )
                )
            }
        )
    }


    /**
     * 显示任务广场蒙版步骤4
     */
    @JvmStatic
    private fun showGuideView4(act: Activity) {
        buildGuide(
            targetView = getGuideStepTargetView(GuideViewStepEnum.GUIDE_STEP4),
            act = act,
            guideBuilderAction = { builder ->
                builder.addComponent(
                    GuideTaskListAddRewardComponentImpl {
                        showGuideView5(act)
                        builder.guide?.dismiss()
                    }
                )
            }
        )
    }


    /**
     * 显示任务广场蒙版步骤5
     */
    @JvmStatic
    private fun showGuideView5(act: Activity) {
        buildGuide(
            targetView = getGuideStepTargetView(GuideViewStepEnum.GUIDE_STEP5),
            act = act,
            guideBuilderAction = { builder ->
                builder.addComponent(
                    GuideTaskListTreasureComponentImpl {
                        showGuideView6(act)
                        builder.guide?.dismiss()
                    }
                )
            }
        )
    }


    /**
     * 显示任务广场蒙版步骤6
     */
    @JvmStatic
    private fun showGuideView6(act: Activity) {
        buildGuide(
            targetView = getGuideStepTargetView(GuideViewStepEnum.GUIDE_STEP6),
            act = act,
            guideBuilderAction = { builder ->
                builder.addComponent(
                    GuideStep6ComponentImpl {
                        // The last step has no skip button, so this click is the only way out
                        // other than the window going away; it resets the same state that the skip
                        // button resets.
                        builder.guide?.dismiss()

                        guideShowing = false
                        clearGuideStepView()
                    }
                )
            }, hasSkip = false
        )
    }


    /**
     * Returns false while any step is on screen, which lets the caller block the back key during
     * the walkthrough.
     */
    @JvmStatic
    fun canBackPressed() = !guideShowing


    /**
     * 构建蒙版view，提供各种情况下处理接口
     */
    @JvmStatic
    private fun buildGuide(
        targetView: View?,
        act: Activity,
        guideBuilderAction: (GuideBuilder) -> Unit = {},
        hasSkip: Boolean = true,
        skipClickAction: (Guide?) -> Unit = {},
        shownAction: (Guide) -> Unit = {},
        dismissAction: (Guide) -> Unit = {}
    ) {
        // Every step shares these settings, so a step is left only through its components' click
        // handlers or by the window detaching.
        val builder = GuideBuilder()
            .setTargetView(targetView)
            .setAlpha(191)
            .setHighTargetCorner(0)
            .setHighTargetPadding(0)
            .setOutsideTouchable(false)
            .setNeedDrawTarget(false)
            .setOverlayTarget(true)
            .setAutoDismiss(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown(guide: Guide) {
                    shownAction(guide)
                }

                override fun onDismiss(guide: Guide) {
                    dismissAction(guide)
                }
            })

        // The caller's step component is added before the skip component.
        guideBuilderAction(builder)

        if (hasSkip) {
            builder.addComponent(
                GuideSkipComponentImpl {
                    // Dismisses the step and resets the shared state before calling
                    // skipClickAction, so that callback sees guideShowing already false; no step
                    // passes one, so the default no-op runs.
                    builder.guide?.dismiss()

                    guideShowing = false
                    clearGuideStepView()

                    skipClickAction(builder.guide)
                }
            )
        }

        val guide = builder.createGuide()
        guide.show(act)
        // Set after show on every step, so the flag stays true through the whole chain of steps.
        guideShowing = true
        // The flag is cleared when the activity's window goes away while a step is showing.
        act.window.decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // Each step registers its own listener on the same decor view, so several can be
                // attached at once; each one removes itself on the first detach and therefore runs
                // only once.
                v.removeOnAttachStateChangeListener(this)
                guideShowing = false
            }
        })
    }


    /**
     * Returns the fixed key, so all reads and writes here use one stored flag.
     */
    private fun getTaskListGuideKey(): String = KEY_GUIDE_TASK_LIST_FLAG
}
