/*
 * Holds a phone string for the stage-switching screen, empty by default.
 */
package com.zalnerex.response.main.viewmodel

import com.zalnerex.response.base.BaseViewModel

/**
 * 切换学段
 */
class SwitchStageViewModel : BaseViewModel() {
    var phone: String = ""
}
