/*
 * Serializable result of one answered question. It holds the question and its displayed content,
 * the student's answer, score, correctness and time spent, segment marks for both texts, the right
 * answer, answer options and playback state.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

import kotlin.Pair
import java.io.Serializable

class BarrierResult(
    /**
     * 题库类型
     */
    var questionType: Int? = 0,
    /**
     * 输入类型
     */
    var inputType: Int? = 0,
    var content: String? = "",
    var realShowContent: String? = "",
    var explainContent: String? = "",
    var score: Int? = 0,
    var isRight: Boolean? = false,
    var myAnswer: String? = "",
    /* 录音地址 */
    var url: String? = "",
    var pinyinAndWenZi: List<Pair<String, String>>? = null,
    var costTime: Int = 0,
    var stuSubsectionIndexList: List<Int>? = null,//学生分段标记

    var subsectionIndexList: List<Int>? = null,//原文分段标记

    /* 正确答案 */
    var rightAnswer: String? = "",
    /* 答案列表 */
    var answerList: List<String>?=null,
    /**播放状态 **/
    var playStatus: Int = 0
) : Serializable {}
