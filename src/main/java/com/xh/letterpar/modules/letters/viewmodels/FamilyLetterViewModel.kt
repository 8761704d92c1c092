/*
 * Fetches the letter count for each tab through FamilyLetterModel without a loading indicator, and
 * posts the result to tabCountData for observers.
 */
package com.xh.letterpar.modules.letters.viewmodels

import androidx.lifecycle.MutableLiveData
import com.xh.letterpar.base.BaseViewModel
import com.xh.letterpar.modules.letters.bean.LetterCountsBean
import com.xh.letterpar.modules.letters.model.FamilyLetterModel
import com.xh.response.libcommon.base.core.requestNoLoading

class FamilyLetterViewModel : BaseViewModel() {


    /**
     * 各个tab手书的数量
     */
    val tabCountData = MutableLiveData<LetterCountsBean>()

    private val model: FamilyLetterModel by lazy { FamilyLetterModel() }

    //************************************************* Network *******************************

    /**
     * 获取各个tab手书的数量
     */
    fun getLettersCount() {
        val flow = model.getLettersCount()
        requestNoLoading(flow) {
            success {
                // Only the success block writes tabCountData, so tabCountData is not written on
                // any other outcome.
                tabCountData.value = it
            }
        }
    }
}
