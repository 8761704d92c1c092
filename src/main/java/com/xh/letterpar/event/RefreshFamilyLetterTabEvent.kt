/*
 * Pairs a family letter tab type, receive by default, with a count.
 */
package com.xh.letterpar.event

data class RefreshFamilyLetterTabEvent(val tabType:Int = ChangeFamilyLetterTabEvent.TAB_RECEIVE_TYPE,
                                       val count:Int){
}
