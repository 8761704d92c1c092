package com.xh.letterpar.http.res

/**
 * icon : string;
 * type : number;
 * defaultPaper : boolean;
 * pic : string;
 * textColor : string;
 * contentWidth : number;
 * contentHeight : number;
 * lineCount : number;
 * top : number;
 * left : number;
 * letterPaperId : string;
 */
data class LetterPaperInfoDto(
    var contentHeight: Int = 0,
    var contentWidth: Int = 0,
    var defaultPaper: Boolean = false,
    var icon: String? = null,
    var left: Int = 0,
    var letterPaperId: String? = null,
    var lineCount: Int = 0,
    var pic: String? = null,
    var textColor: String? = null,
    var top: Int = 0,
    var type: Int = 0
)
