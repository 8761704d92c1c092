/*
 * Holds the state for picking a catalog range for a quality task and loading the matching book.
 * bind accepts only the two types in supportType and records whether the type uses supAll. It then
 * asks QualityTaskRangeHelper.loadDefRange for a starting range and passes that range to
 * changeRange. changeRange posts the range to rangeLV, clears bookStateLV and starts a load. Each
 * load cancels the previous job, and a successful result is posted only while its range is still
 * the current one. retry reloads the current range.
 */
package com.xh.module.taskrewardpar.modules.quality.viewmodels

import androidx.lifecycle.MutableLiveData
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper
import com.xh.module.taskrewardpar.modules.quality.model.CatalogModel
import com.xh.module.taskrewardpar.modules.quality.net.QualityBook
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.manager.LibUserManager
import kotlinx.coroutines.Job

class QualityTaskSelectRangeVM : BaseViewModel() {

    /**
     * Job of the latest catalog request, cancelled when a newer load starts.
     */
    private var lastJob: Job? = null
    /**
     * Written only by changeRange, so it matches the last value posted to rangeLV.
     */
    var range: QualityTaskRangeHelper.SelectRange? = null
        private set
    var type: QualityTaskTypeEnum? = null
    var supAll = false
    /**
     * Default catalog selection from bind, cleared on the first successful response, even one
     * dropped as stale.
     */
    internal var defSelect: List<String>? = null
    private val supportType = arrayListOf(
        QualityTaskTypeEnum.TASK_GU_SHI_TONG,
        QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE)

    val rangeLV = MutableLiveData<QualityTaskRangeHelper.SelectRange>()
    val bookStateLV = MutableLiveData<BookState>()

    private val catalogModel = CatalogModel()

    fun bind(
        typeVal: QualityTaskTypeEnum?,
        rangeVal: QualityTaskRangeHelper.SelectRange?,
        defSelectCatalog: List<String>? = null,
        error: (msg: String) -> Unit
    ) {
        // A null type or one outside supportType is reported through error, and no state changes.
        if (typeVal == null || supportType.contains(typeVal).not()) {
            error.invoke("不支持的类型")
            return
        }
        type = typeVal
        supAll = isSupAll()
        defSelect = defSelectCatalog
        QualityTaskRangeHelper.loadDefRange(this, typeVal, rangeVal) { changeRange(it) }
    }

    fun changeRange(range: QualityTaskRangeHelper.SelectRange) {
        // When isSame says the range equals the current one, nothing is posted or reloaded.
        if (range.isSame(this.range)) {
            return
        }
        this.range = range
        rangeLV.value = range
        // Clear is posted before loading so the view drops the previous range's book while the new
        // one loads.
        bookStateLV.value = BookState.Clear
        loadData(range)
    }

    fun retry() {
        // If no range has been set yet, retry does nothing.
        loadData(range ?: return)
    }

    private fun loadData(range: QualityTaskRangeHelper.SelectRange) {
        lastJob?.cancel()
        lastJob = null
        // The type falls back to TASK_GU_SHI_TONG only when bind has not set it.
        lastJob = request(catalogModel.getQualityCatalog(getReq(range, type ?: QualityTaskTypeEnum.TASK_GU_SHI_TONG), defSelect, supAll)) {
            success {
                defSelect = null
                // Ignore results that arrive after the range has changed
                checkCanUse(range) {
                    bookStateLV.value = BookState.Success(it)
                }
            }
            error {
                // The error state is posted without the range check that success uses.
                bookStateLV.value = BookState.Error("加载失败，点我重试")
            }
        }
    }

    private fun getReq(range: QualityTaskRangeHelper.SelectRange, type: QualityTaskTypeEnum): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            this["model"] = type.value
            // scope is 0 when range.range is null; grade is sent as a string and semester as a
            // number, both only for in-class ranges.
            this["scope"] = range.range?.index ?: 0
            this["studentId"] = LibUserManager.get().childUserId ?: 0L
            if (range.isInClass()) {
                this["grade"] = range.grade?.index?.toString() ?: ""
                this["semester"] = range.semester?.index ?: 0
            }
        }

    private fun isSupAll() = QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE == this.type

    sealed class BookState {
        object Clear : BookState()
        data class Success(val book: QualityBook) : BookState()
        data class Error(val msg: String) : BookState()
    }

    /**
     * Compares against the range current at callback time, so a response for an older range never
     * replaces newer state.
     */
    private fun checkCanUse(range: QualityTaskRangeHelper.SelectRange, can: () -> Unit) {
        if (range.isSame(this.range)) {
            can.invoke()
        }
    }
}
