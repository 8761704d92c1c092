/*
 * Pairs a nullable DailyTaskBean list with an optional DailyEvaluationBean, and both fields are
 * mutable.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

data class DailyPageListBean(var dailyTaskBean: List<DailyTaskBean>?, var evaluationBean: DailyEvaluationBean?)
