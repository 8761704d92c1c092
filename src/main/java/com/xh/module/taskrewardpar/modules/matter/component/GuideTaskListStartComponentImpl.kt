/*
 * Supplies the opening bubble of the task-list guide, placed with anchor 7 and end alignment at
 * zero offset. The guide library reads these values and the view from getView, and tapping the
 * start text runs action.
 */
package com.xh.module.taskrewardpar.modules.matter.component

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.extension.shakeClickNoMsg

class GuideTaskListStartComponentImpl(private val action: () -> Unit) : Component {
    override fun getAnchor(): Int {
        return 7
    }

    override fun getFitPosition(): Int {
        return Component.FIT_END
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(
            R.layout.task_reward_par_guide_task_list_start_layout,
            null
        )
        // The handler is attached during inflation, so every call to getView returns a fresh view
        // wired to the same action.
        view.findViewById<TextView>(R.id.tvGuideStart).shakeClickNoMsg {
            action.invoke()
        }
        return view
    }
}
