/*
 * A shared singleton that caches the task label list, checks task names with the server and stores
 * a per-user flag for the main guide. A name check runs from checkTaskRepeatWithTask to
 * checkTaskRepeat. When the server answers with the repeated-name business code, the user gets a
 * confirmation dialog, and its confirm button runs the same success callback as a plain success.
 * The label cache stays in memory until clearLabelList resets it.
 */
package com.xh.module.taskrewardpar.modules.usertask.helper

import androidx.fragment.app.FragmentManager
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.ext.showAlert
import com.xh.module.taskrewardpar.helper.MMKVHelper
import com.xh.module.taskrewardpar.modules.usertask.bean.JudgeTaskNameRequest
import com.xh.module.taskrewardpar.modules.usertask.bean.TaskLabelInfo
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.model.UserTaskModel
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.manager.LibUserManager

object CommonTaskHelper {

    private val model by lazy { UserTaskModel() }

    /**
     * 标签列表缓存
     */
    private var labelList: List<TaskLabelInfo>? = null

    /**
     * 清除公共标签
     */
    fun clearLabelList(){
       labelList = null
    }

    /**
     * 获取标签列表
     */
    fun getLabelList(viewModel: LibBaseViewModel, call:(List<TaskLabelInfo>)->Unit){
        // On a cache hit the callback runs at once, with no request. If the response has a null
        // list, a toast is shown and the callback is never called. The cache then stays null, so
        // the next call requests again.
        labelList?.let { call(it)} ?:  viewModel.request(model.getLabelList()) {
            success {
                val taskLabelInfoList = it.taskLabelInfoList
                if (taskLabelInfoList != null) {
                    labelList = taskLabelInfoList
                    call(taskLabelInfoList)
                }else{
                    "获取分类失败".toast()
                }
            }
        }
    }

    /**
     * 检查添加的任务名称是否重复
     */
    fun checkTaskRepeatWithTask(viewModel: LibBaseViewModel, taskList:List<UserTaskBean>?, manager: FragmentManager, success:()->Unit){
        // A null list returns without calling success.
        if(taskList == null ) return
        val nameList = taskList.map { it.taskName }
        checkTaskRepeat(viewModel, JudgeTaskNameRequest(nameList),manager,success)
    }

    /**
     * 检测任务名称是否重复
     * @param manager [FragmentManager]
     * @param success [success]
     */
     fun checkTaskRepeat(viewModel: LibBaseViewModel, request: JudgeTaskNameRequest, manager: FragmentManager, success:()->Unit){
        // A repeated name calls success only after the user confirms in the dialog.
        viewModel.request(model.checkTaskName(request)) {
             success {
                     success()
            }
            // 任务名称重复时弹窗确认
            onBusinessCode(10101020303L){ bean, _ ->
                showTaskNameRepeatDialog(manager, bean.msg?:"",success)
            }
        }
    }

    fun showTaskNameRepeatDialog(manager: FragmentManager, msg:String, success: () -> Unit){
        manager.showAlert {
            disCancelable()
            title(msg)
            // The cancel button has no callback, so success runs only from confirm.
            cancel("取消",R.color.task_reward_par_000000_80)
            confirm("确定",R.color.task_reward_par_color_08cc4d){
                it.dismissDialog()
                success()
            }
        }
    }

    /**
     * 是否显示公共任务引导
     */
    fun checkShowMainGuide():Boolean{
        val userId = LibUserManager.get().userId
      // The key uses the user id, or 0 when it is null. It defaults to true, so the guide shows
      // until saveShowMainGuide writes false under the same key.
      return  MMKVHelper.getBoolean("GUIDE_COMMON_TASK_MAIN_${userId?:0}",true)
    }

    /**
     * 保存公共任务引导显示状态
     */
    fun saveShowMainGuide(){
        val userId = LibUserManager.get().userId
        MMKVHelper.put("GUIDE_COMMON_TASK_MAIN_${userId?:0}",false)
    }

}
