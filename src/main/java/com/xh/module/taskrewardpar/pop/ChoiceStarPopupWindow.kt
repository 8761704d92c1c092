/*
 * Shows a popup from the star-choice layout. When its SelectStarView reports a picked value, that
 * value goes to the constructor callback and the popup then dismisses itself.
 */
package com.xh.module.taskrewardpar.pop

import android.content.Context
import android.view.View
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BasePopupWindow
import com.xh.module.taskrewardpar.widget.SelectStarView

class ChoiceStarPopupWindow(context: Context,private val callback:(Int)-> Unit) : BasePopupWindow(context){

    companion object{
        /**
         * JvmStatic lets Java callers use ChoiceStarPopupWindow.of without going through
         * Companion.
         */
        @JvmStatic
        fun of(context: Context,callback:(Int)->Unit) = ChoiceStarPopupWindow(context,callback)
    }

    init {
        mLayoutId = R.layout.task_reward_par_pop_choice_star
    }


    override fun onPopupWindowViewCreated(contentView: View) {
        super.onPopupWindowViewCreated(contentView)
        contentView.findViewById<SelectStarView>(R.id.ssvSelectStar)
            .setCallBack {
                callback.invoke(it)
                dismiss()
            }
    }
}
