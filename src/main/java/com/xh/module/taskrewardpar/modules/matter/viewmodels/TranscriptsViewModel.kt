/*
 * Fetches a student's quality detail content through TranscriptsModel and publishes the outcome as
 * LiveData, either the filtered list in datas or the failure message in errorState.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import androidx.lifecycle.MutableLiveData
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.matter.model.TranscriptsModel
import com.xh.response.libcommon.base.core.request

/**
 *    desc   : 成绩单 请求数据
 */
class TranscriptsViewModel : BaseViewModel() {

    private var model = TranscriptsModel()

    val errorState = MutableLiveData<String>()

    val datas = MutableLiveData<List<String>>()

    fun getQualityDetailInfo(studentTaskId: String, qualityType: Int) {
        request(model.getQualityDetailInfo(studentTaskId, qualityType)) {
            // Keeps only entries that are neither empty nor the literal "string"; e.g. ["a", "",
            // "string"] becomes ["a"], and a null content sets datas to null.
            success {
                //过滤空数据
                datas.value = it.content?.filter { target -> target != "" && target != "string" }?.toMutableList()
            }
            error {
                errorState.value = it.message
            }
        }
    }
}
