/*
 * Names each step of the mask guide in order; stepKey is the string each step's target view is
 * stored under.
 */
package com.xh.module.taskrewardpar.helper

/**
 * 任务广场蒙版引导的步骤，[stepKey] 为步骤目标 view 的存取键
 */
enum class GuideViewStepEnum(val stepKey: String) {
    GUIDE_START("guide_start"),
    GUIDE_STEP1("guide_step1"),
    GUIDE_STEP2("guide_step2"),
    GUIDE_STEP3("guide_step3"),
    GUIDE_STEP4("guide_step4"),
    GUIDE_STEP5("guide_step5"),
    GUIDE_STEP6("guide_step6")
}
