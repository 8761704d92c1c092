/*
 * Loads pending prize items and sends accept or refuse actions through one model instance.
 * onRefresh posts each outcome to listDataLV as a ListResult. onConfirm and onRefuse send an
 * exchange with true or false and run the caller's callback only on success.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import androidx.lifecycle.MutableLiveData

import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.http.req.PrizesExchangeParam
import com.xh.module.taskrewardpar.modules.matter.bean.PrizesConfirmBean
import com.xh.module.taskrewardpar.modules.matter.model.MattersWaitHandleModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.base.core.requestNoLoading

class PrizesWaitHandleViewModel : BaseViewModel() {
    private val model = MattersWaitHandleModel()
    val listDataLV = MutableLiveData<ListResult>()

    fun bindChild(childUserId: Long?) {
        model.bindChild(childUserId)
    }

    fun onRefresh() {
        model.getPrizesList().let {
            // On failure this posts success=false with a null list, so observers can tell a failed
            // load from an empty one.
            requestNoLoading(it) {
                success {
                    listDataLV.value = ListResult(true, it)
                }
                error {
                    listDataLV.value = ListResult(false)
                }
            }
        }
    }

    fun onConfirm(item: PrizesConfirmBean, success: () -> Unit) {
        // A missing id is sent as an empty string instead of skipping the request.
        val param = PrizesExchangeParam(item.id ?: "", true)
        model.exchange(param).let {
            request(it) {
                success {
                    success()
                }
            }
        }
    }

    fun onRefuse(item: PrizesConfirmBean, success: () -> Unit) {
        val param = PrizesExchangeParam(item.id ?: "", false)
        model.exchange(param).let {
            request(it) {
                success {
                    success()
                }
            }
        }
    }

    data class ListResult(
        val success: Boolean,
        val listData: List<PrizesConfirmBean>? = null
    )
}
