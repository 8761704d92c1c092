/*
 * Callback interface receiving the PatternBean whose foot fold item was clicked.
 */
package com.zalnerex.response.pattern.adapter

import com.zalnerex.response.pattern.bean.PatternBean

interface OnPatternFootFoldListener {
    fun onFootFoldClick(bean: PatternBean)
}
