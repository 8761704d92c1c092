/*
 * Shows a full-width bottom dialog where the user picks a task, either by tapping an entry from a
 * user task list or by typing a custom task name. The caller sets defTask, userTaskResponse and
 * selectCall before the view is built, because initView reads them once through initInputView and
 * initRcv. Both paths end in callBack, which hands a SelectTask to selectCall and then dismisses
 * the dialog. Typed names are trimmed and checked against inputTaskRange before they are accepted.
 */
package com.xh.module.taskrewardpar.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.http.response.UserTask
import com.xh.module.taskrewardpar.http.response.UserTaskResponse
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.filter.LengthFilter

class TaskAddChoiceTaskDialog : BaseDialog() {

    /**
     * Minimum and maximum length of a custom task name; the input filter, the confirm button state
     * and checkInputRang all read this pair.
     */
    private val inputTaskRange = 1 to 10

    private val mAdapter: TaskAdapter by lazy { TaskAdapter() }

    private val rcv: RecyclerView? by lazy { findViewById(R.id.rcv_task) }

    private val inputEt: EditText? by lazy { findViewById(R.id.et_input) }

    private val inputConfirm: TextView? by lazy { findViewById(R.id.tv_input_confirm) }

    /**
     * Only an InputTask value has an effect: its name pre-fills the input row. It is read once, in
     * initInputView.
     */
    var defTask: SelectTask? = null

    var userTaskResponse: UserTaskResponse? = null

    /**
     * Receives the chosen task just before the dialog dismisses itself.
     */
    var selectCall: ((SelectTask) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.task_reward_par_dialog_task_add_choice_task

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        configuration
            .fullWidth()
            .setGravity(Gravity.BOTTOM)
            .animFromBottom()
    }

    override fun initView(view: View) {
        initInputView()
        initRcv()
    }

    override fun initListener() {
        super.initListener()
        // Tapping the placeholder swaps it for the input row and opens the keyboard.
        findViewById<View>(R.id.tv_input_nor)?.shakeClickNoMsg {
            showInputView(open = true)
        }
        findViewById<View>(R.id.tv_input_confirm)?.shakeClickNoMsg {
            onInputConfirm()
        }
    }

    private fun initInputView() {
        inputEt?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateInputConfirm()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // The keyboard's "done" action confirms the input
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return@setOnEditorActionListener false
                }
                onInputConfirm()
                true
            }
        }
        // Assigning the array replaces any filters already on the field; typing past the maximum
        // of 10 is blocked and a toast shows the limit.
        inputEt?.filters = arrayOf(
            LengthFilter(inputTaskRange.second) {
                "自定义任务名称不能超出${it}个字".toast()
            }
        )
        (defTask as? InputTask)?.also {
            // A preset custom task reopens the input row with its name but leaves the keyboard
            // closed, since open defaults to false.
            showInputView(it.getName())
        }
    }

    private fun showInputView(def: String? = null, open: Boolean = false) {
        findViewById<TextView>(R.id.tv_input_nor)?.gone()
        findViewById<View>(R.id.ll_input_input)?.show(true)
        // Null or empty text leaves the field unchanged.
        if (!def.isNullOrEmpty()) {
            inputEt?.also {
                it.setText(def)
                // Puts the cursor after the preset text; runCatching keeps a failing setSelection
                // from breaking the dialog.
                runCatching {
                    it.setSelection(
                        it.text.length
                    )
                }
            }
        }
        if (open) {
            KeyBoardUtils.open(inputEt)
        }
    }

    private fun updateInputConfirm() {
        val length = inputEt?.text?.length ?: 0
        // Counts untrimmed text, so a single space enables the button, but checkAndGetInput trims
        // it to "" and shows the empty-name toast.
        inputConfirm?.isEnabled = length >= inputTaskRange.first
    }

    /**
     * Returns "" when the field is missing, which then fails the minimum-length check.
     */
    private fun getInput() = inputEt?.text?.trim()?.toString() ?: ""

    private fun checkAndGetInput(block: (String) -> Unit) {
        val input = getInput()
        val msg = checkInputRang("自定义任务", input, inputTaskRange)
        if (msg.isNullOrEmpty()) {
            block(input)
        } else {
            msg.toast()
        }
    }

    private fun onInputConfirm() {
        checkAndGetInput {
            callBack(InputTask(it))
        }
    }

    /**
     * Returns null when the length fits the range, otherwise the message to toast. With range 1 to
     * 10: "" has length 0 and gives the empty message; 11 characters give the too-long message; 5
     * characters give null.
     */
    private fun checkInputRang(prefix: String, inputText: String?, range: Pair<Int, Int>): String? {
        val length = inputText?.length ?: 0
        if (length < range.first) {
            // With a minimum of 1, only empty text is too short, so a separate message is used.
            return if (range.first == 1) {
                "${prefix}不能为空"
            } else {
                "${prefix}不能少于${range.first}个字"
            }
        }
        if (length > range.second) {
            return "${prefix}不能超出${range.second}个字"
        }
        return null
    }

    private fun initRcv() {
        mAdapter.setList(userTaskResponse?.userTaskList)
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val myTask = adapter.getItem(i) as? UserTask ?: return@setOnItemClickListener
            callBack(MyTask(myTask))
        }
        rcv?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    /**
     * Every selection path ends here. The callback runs before dismissal, so the caller gets the
     * task while the dialog is still showing.
     */
    private fun callBack(task: SelectTask) {
        selectCall?.invoke(task)
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class TaskAdapter :
        BaseQuickAdapter<UserTask, BaseViewHolder>(R.layout.task_reward_par_rcv_item_task_add_choice_task) {

        override fun convert(holder: BaseViewHolder, item: UserTask) {
            holder.setText(R.id.tv_name, item.taskName)
            val starTxt: String
            // A reward of zero or less hides the star icon and shows "-"; a reward of 3 shows
            // "X3".
            if (item.rewardStar <= 0) {
                holder.setVisible(R.id.iv_star, false)
                starTxt = "-"
            } else {
                holder.setVisible(R.id.iv_star, true)
                starTxt = "X${item.rewardStar}"
            }
            holder.setText(R.id.tv_star_count, starTxt)
        }

    }

    /**
     * The result type handed to selectCall: either a listed task or a typed name.
     */
    sealed class SelectTask {
        abstract fun getName(): String
        abstract fun getStar(): Int
    }

    data class MyTask(val userTask: UserTask) : SelectTask() {
        override fun getName(): String {
            // A null task name becomes "".
            return userTask.taskName ?: ""
        }

        override fun getStar(): Int {
            return userTask.rewardStar
        }
    }

    data class InputTask(val inputText: String) : SelectTask() {
        override fun getName(): String {
            return inputText
        }

        override fun getStar(): Int {
            // A typed task is always worth 1 star.
            return 1
        }
    }

}
