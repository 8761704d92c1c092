/*
 * A grade or section entry: Gson reads gradeName and gradeId from their own keys or from
 * sectionName and section. grade and semester default to null.
 */
package com.xh.module.taskrewardpar.modules.usertask.bean

import com.google.gson.annotations.SerializedName

data class GradeBean(
        /**
         * gradeName使用sectionName，
         * gradeId使用section
         */
        @SerializedName(value = "gradeName", alternate = ["sectionName"])
        val gradeName: String?,
        /**
         * gradeName使用sectionName，
         * gradeId使用section
         */
        @SerializedName(value = "gradeId", alternate = ["section"]) val gradeId: Int?,
        val grade: Int? = null,
        val semester: Int? = null
)
