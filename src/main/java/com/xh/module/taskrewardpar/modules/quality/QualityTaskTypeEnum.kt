/*
 * Maps the server's qualityType numbers to task types, each with a display name and one goal unit.
 */
package com.xh.module.taskrewardpar.modules.quality

/**
 * 质检任务类型，[value] 为服务端的 qualityType，[unitEnum] 为学习目标的单位
 */
enum class QualityTaskTypeEnum(val value: Int, val typeName: String, val unitEnum: UnitEnum) {
    TASK_GU_WEN_TONG(1, "古文通", UnitEnum.PIAN),
    TASK_HAN_ZI_TING_XIE(2, "汉字听写", UnitEnum.JU),
    TASK_GU_SHI_TONG(3, "古诗通", UnitEnum.SHOU);

    /**
     * 学习目标单位，[value] 为服务端的 unit
     */
    enum class UnitEnum(val value: Int, val unitName: String) {
        /**
         * value 2 (JU) belongs to TASK_HAN_ZI_TING_XIE; units are looked up through the type, not
         * on their own.
         */
        PIAN(1, "篇"),
        JU(2, "局"),
        SHOU(3, "首")
    }

    companion object {
        /** An unknown value falls back to TASK_GU_WEN_TONG. */
        @JvmStatic
        fun valuesOf(value: Int): QualityTaskTypeEnum =
            values().firstOrNull { it.value == value } ?: TASK_GU_WEN_TONG
    }
}
