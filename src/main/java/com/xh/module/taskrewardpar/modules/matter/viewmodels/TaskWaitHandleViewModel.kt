/*
 * Fetches a list of TaskConfirmBean items through MattersWaitHandleModel and publishes each
 * outcome on listDataLV. bindChild forwards a child id to the model, and onRefresh requests the
 * model's task list without a loading indicator before posting a ListResult.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import androidx.lifecycle.MutableLiveData
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.matter.bean.TaskConfirmBean
import com.xh.module.taskrewardpar.modules.matter.model.MattersWaitHandleModel
import com.xh.response.libcommon.base.core.requestNoLoading

class TaskWaitHandleViewModel : BaseViewModel() {
  private val model = MattersWaitHandleModel()
  
  val listDataLV = MutableLiveData<ListResult>()
  
  fun bindChild( childUserId: Long? ) {
    model.bindChild( childUserId )
  }
  
    fun onRefresh() {
        requestNoLoading( model.getTaskList() ) {
            success {
                // Assigning LiveData.value is only allowed on the main thread.
                listDataLV.value = ListResult( true, it )
            }
            error {
                listDataLV.value = ListResult( false )
            }
        }
  }

  /**
   * On failure listData stays null, so observers check success before reading it.
   */
  data class ListResult(
      val success: Boolean,
      val listData: List<TaskConfirmBean>? = null
  )
}
