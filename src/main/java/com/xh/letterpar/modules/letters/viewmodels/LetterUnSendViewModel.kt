/*
 * Loads the unsent family letters page by page and deletes single letters, publishing the results
 * through LiveData. onRefresh resets the page counter to 1 before fetching. onLoadMore fetches
 * whatever page the counter holds, and the counter advances only when a page returns items. A
 * first-page fetch and each successful delete store the unsent total and broadcast it on the event
 * bus for the unsent tab.
 */
package com.xh.letterpar.modules.letters.viewmodels

import androidx.lifecycle.MutableLiveData
import com.xh.letterpar.base.BaseViewModel
import com.xh.letterpar.bean.SmartRefreshState
import com.xh.letterpar.consts.ConstValues
import com.xh.letterpar.event.ChangeFamilyLetterTabEvent
import com.xh.letterpar.event.RefreshFamilyLetterTabEvent
import com.xh.letterpar.modules.letters.bean.FamilyLetterBean
import com.xh.letterpar.modules.letters.model.FamilyLetterModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.base.core.requestNoLoading
import com.xh.response.libcommon.bean.PageData
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil

class LetterUnSendViewModel: BaseViewModel(){
    /**
     * Next page to request. It starts at 1 and is not advanced after an empty or failed page, so
     * that page is requested again on the next load.
     */
    private var pageIndex=1
    val listData = MutableLiveData<PageData<FamilyLetterBean>>()
    val smartStateData = MutableLiveData<SmartRefreshState>()
    /**
     * Last known unsent total, kept so that a delete can decrement it without refetching.
     */
    private var count=0
    private val model = FamilyLetterModel()

    fun onRefresh(){
        onResetPageIndex()
        getData(pageIndex)
    }

    fun onLoadMore(){
        getData(pageIndex)
    }

    private  fun getData(pageNo:Int) {
        // Only page 1 counts as a refresh, and only then is the server's total read.
        val isRefresh = pageNo==1
       val flow = model.getUnSendLetters(pageNo, ConstValues.PAGE_SIZE)
       requestNoLoading(flow){
            success {
                val list = it?.messageInfoDtoList
                if (isRefresh){
                    changeCount(it?.totalElements?:0)
                }
                if (!list.isNullOrEmpty()){
                    addNextPage()
                }
                listData.value = PageData(isRefresh, list)
            }
            error {
                // An error still posts PageData, with a null list, using the same refresh flag.
                listData.value = PageData(isRefresh, null)
            }
            completion {
                smartStateData.value = SmartRefreshState(isRefresh)
            }
        }

    }

    fun onDelete(position: Int, data: FamilyLetterBean,action:(position:Int)->Unit) {
        val letterId = data.letterId
        if (letterId.isNullOrBlank()){
            toast("手书Id不能为空")
            return
        }
        val flow = model.onDeleteLetter(letterId)
        request(flow){
            success {
                // The total is floored at zero: 1 becomes 0, and 0 stays 0. The action callback
                // then gets the deleted row's position.
                changeCount((count-1).coerceAtLeast(0))
                action(position)
            }
        }
    }

    private fun changeCount(count:Int){
        this.count=count
        EventBusUtil.send(RefreshFamilyLetterTabEvent(ChangeFamilyLetterTabEvent.TAB_UN_SEND_TYPE,count))
    }

    private fun onResetPageIndex(){
       pageIndex=1
    }

    private  fun addNextPage(){
        pageIndex++
    }

}
