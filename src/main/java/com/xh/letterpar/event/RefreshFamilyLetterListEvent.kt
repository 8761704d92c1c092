/*
 * Event flagging which family letter lists to reload, each false by default, and optionally
 * carrying a tab change.
 */
package com.xh.letterpar.event

data class RefreshFamilyLetterListEvent(val isRefreshUnSendList:Boolean = false,
                                        val isRefreshSentList:Boolean = false,
                                        val isRefreshReceiveList:Boolean = false,
                                        val changeTabEvent:ChangeFamilyLetterTabEvent? = null){
}
