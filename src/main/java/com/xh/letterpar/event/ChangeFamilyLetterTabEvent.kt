/*
 * Event naming which family letter tab to show; receive is the default.
 */
package com.xh.letterpar.event

data class ChangeFamilyLetterTabEvent(val tabType:Int = TAB_RECEIVE_TYPE){
    companion object{
        const val TAB_RECEIVE_TYPE = 102
        const val TAB_SENT_TYPE = 101
        const val TAB_UN_SEND_TYPE = 100
    }
}
