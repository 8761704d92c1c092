/*
 * Pages a list of letters from FamilyLetterModel into listData, and every request reads the shared
 * pageIndex and filterType. onRefresh resets pageIndex to 1, and onLoadMore reuses the current
 * pageIndex. The total from the first page and each successful delete update a stored count, which
 * is broadcast over EventBusUtil as a tab refresh event.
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

class LetterSentViewModel : BaseViewModel() {


    val listData =
        MutableLiveData<PageData<FamilyLetterBean>>()
    val smartStateData = MutableLiveData<SmartRefreshState>()

    /**
     * Sent to the model as the filter, and also chooses which tab changeCount updates; it is 2 by
     * default.
     */
    private var filterType = 2

    private val model: FamilyLetterModel by lazy { FamilyLetterModel() }

    //**********************************************功能**************************************************//


    /**
     * 切换筛选模式
     */
    fun switchFilterMode(type: Int) {
        // Only stored here; it takes effect on the next onRefresh or onLoadMore.
        filterType = type
    }


    //************************************************* 网络分页加载 *******************************


    private var pageIndex = 1

    /**
     * 刷新
     */
    fun onRefresh() {
        onResetPageIndex()
        getData(pageIndex)
    }

    /**
     * 加载更多
     */
    fun onLoadMore() {
        getData(pageIndex)
    }

    /**
     * 获取数据
     */
    private fun getData(pageNo: Int) {
        // Any request for page 1 counts as a refresh, including onLoadMore while pageIndex is
        // still 1 after an empty first page.
        val isRefresh = pageNo == 1
        val flow = model.getSentLetters(pageNo, ConstValues.PAGE_SIZE, filterType)
        requestNoLoading(flow) {
            success {
                val list = it?.messageInfoDtoList
                if (isRefresh) {
                    val count = it?.totalElements ?: 0
                    changeCount(count)
                }
                // pageIndex moves on only after a non-empty page, so the next load asks for an
                // empty page again.
                if (list.isNullOrEmpty().not()) {
                    addNextPage()
                }
                listData.value = PageData(isRefresh, list)
            }
            error {
                listData.value = PageData(isRefresh, null)
            }
            completion {
                smartStateData.value = SmartRefreshState(isRefresh)
            }
        }
    }

    /**
     * 重置页码
     */
    private fun onResetPageIndex() {
        pageIndex = 1
    }


    /**
     * 页码自增
     */
    private fun addNextPage() {
        pageIndex++
    }

    //**************************************************删除*****************************************//

    private var count = 0
    fun onDelete(position: Int, data: FamilyLetterBean, action: (Int) -> Unit) {
        val letterId = data.letterId
        // Null or blank ids are rejected with a toast before any request is made.
        if (letterId.isNullOrBlank()) {
            toast("手书Id不能为空")
            return
        }
        val flow = model.deleteReceiveLetter(letterId)
        request(flow) {
            success {
                // 数量减一
                changeCount((count - 1).coerceAtLeast(0))

                action.invoke(position)
            }
        }
    }

    //************************************************* 事件 *******************************

    /**
     * 改变数量并通知tab刷新
     */
    private fun changeCount(count: Int) {
        // Kept so that onDelete can count down from the last total: 5 becomes 4, while 0 stays 0.
        this.count = count
        // A filterType of 1 maps to the sent tab; any other value, including the default 2, maps
        // to the receive tab.
        val tabType = if (filterType == 1) ChangeFamilyLetterTabEvent.TAB_SENT_TYPE else ChangeFamilyLetterTabEvent.TAB_RECEIVE_TYPE
        EventBusUtil.send(
            RefreshFamilyLetterTabEvent(
                tabType,
                count
            )
        )
    }
}
