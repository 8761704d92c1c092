/*
 * Screen for writing a new message. The send button trims the input, checks it and forwards it to
 * MessageViewModel.createMessage, and the screen shows a toast and closes once the createMessage
 * LiveData emits. The cancel button and the system back key both go through onBack, which asks for
 * confirmation only when some text has been typed. The keyboard opens shortly after the view is
 * set up and is closed on destroy.
 */
package com.xh.module.taskrewardpar.modules.message

import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.ext.showAlert
import com.xh.module.taskrewardpar.modules.message.view.CustomEditText
import com.xh.module.taskrewardpar.modules.message.viewmodel.MessageViewModel
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.xh.response.libcommon.extension.shakeClickNoMsg

/**
 *    desc   : 创建留言
 */
open class CreateMessageActivity : BaseActivity<MessageViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_activity_create_message
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvCancel).shakeClickNoMsg {
            onBack()
        }
        findViewById<TextView>(R.id.tvCreateMsg).shakeClickNoMsg {
            val text = findViewById<AppCompatEditText>(R.id.etInput).text?.toString()?.trim()
            // Blank or whitespace-only input shows a hint and sends nothing.
            if (text.isNullOrBlank()) {
                showToast("真的没有什么想说的吗~")
                return@shakeClickNoMsg
            }
            mViewModel.createMessage(text)
        }

        findViewById<CustomEditText>(R.id.etInput).postDelayed({
            KeyBoardUtils.open(findViewById<CustomEditText>(R.id.etInput))
        }, 200)
    }

    override fun onBackPressed() {
        onBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<CustomEditText>(R.id.etInput)?.let {
            KeyBoardUtils.close(it)
        }
    }

    override fun registerLiveData() {
        super.registerLiveData()

        // Any emission counts as success, because the emitted value is never inspected.
        mViewModel.createMessage.observe(this) {
            showToast("添加留言成功")
            finish()
        }
    }

    private fun onBack() {
        val text = findViewById<AppCompatEditText>(R.id.etInput).text?.toString()?.trim()
        // Input that is empty after trimming closes the screen at once; otherwise a non-cancelable
        // dialog must be confirmed before the text is discarded.
        if (text.isNullOrEmpty()) {
            finish()
            return
        }
        supportFragmentManager.showAlert {
            disCancelable()
            content("是否要退出此页面")
            cancel(getString(R.string.task_reward_par_think_again), R.color.task_reward_par_000000_80)
            confirm("退出", R.color.task_reward_par_000000_80) {
                it.dismissDialog()
                finish()
            }
        }
    }

}
