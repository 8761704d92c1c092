/*
 * Loads the user's tasks through a view model and shows them in a TaskAddChoiceTaskDialog, handing
 * the picked task back through a callback. showChoiceTask builds on getChoiceTask, so the dialog
 * still opens after a failed load, with an empty UserTaskResponse.
 */
package com.xh.module.taskrewardpar.helper

import androidx.fragment.app.FragmentManager
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceTaskDialog
import com.xh.module.taskrewardpar.http.response.UserTaskResponse
import com.xh.module.taskrewardpar.modules.matter.model.TaskAddChoiceModel
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.base.core.request

object TaskAddChoiceMyTaskHelper {
    /**
     * One model instance is shared by every call, since the helper is a singleton object.
     */
    private val model = TaskAddChoiceModel()

     fun showChoiceTask(viewModel: LibBaseViewModel, fragmentManager: FragmentManager, def: TaskAddChoiceTaskDialog.SelectTask? = null, result: (TaskAddChoiceTaskDialog.SelectTask)->Unit) {
         getChoiceTask(viewModel) {
             // A new dialog is built for each call; def is passed as defTask and stays null when
             // omitted.
             TaskAddChoiceTaskDialog().apply {
                 defTask = def
                 userTaskResponse = it
                 selectCall = {
                     result.invoke(it)
                 }
             }.show(fragmentManager)
         }
    }

    fun getChoiceTask( viewModel: LibBaseViewModel,  result: (UserTaskResponse)->Unit) {
        viewModel.request(model.getMyAllTask()) {
             success {
                 result.invoke(it)
             }
            // On failure, hand back an empty response
            error {
                result.invoke(UserTaskResponse())
            }
        }
    }

    fun clear() {
    }
}
