/*
 * Builds a two-page task guide on top of GuideView. The first page's next button calls GuideView's
 * next() and its skip button dismisses the guide. The second page is added already hidden with
 * gone(), and its button dismisses the guide.
 */
package com.xh.module.taskrewardpar.modules.usertask.view

import android.content.Context
import android.view.View
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.widget.GuideView
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClick

class CommonTaskGuideView(context: Context) : GuideView(context){

    /**
     * Pages are added in this order, so the first page sits before the hidden second one among the
     * children.
     */
    init {
        addView(mock1(context))
        addView(mock3(context))
    }

    fun mock1(context: Context):View{
        val inflate = View.inflate(context, R.layout.task_reward_par_view_guide_common_task_1, null)
        inflate.findViewById<View>(R.id.tv_next).shakeClick {
            next()
        }
        inflate.findViewById<View>(R.id.tv_skip).shakeClick {
            dismiss()
        }
        return inflate
    }

    fun mock3(context: Context):View{
        val inflate = View.inflate(context, R.layout.task_reward_par_view_guide_common_task_3, null)
        inflate.findViewById<View>(R.id.tv_next).shakeClick {
            dismiss()
        }
        // Added hidden, so at construction only the first page is visible.
        inflate.gone()
        return inflate
    }
}
