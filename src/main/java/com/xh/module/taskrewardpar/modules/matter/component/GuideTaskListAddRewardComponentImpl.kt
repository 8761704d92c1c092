/*
 * Describes a guide bubble placed below the highlighted target, aligned to its start and given an
 * x offset of -16. The guide library reads these getters and inflates the view through getView,
 * and the bubble's next-step button runs clickAction.
 */
package com.xh.module.taskrewardpar.modules.matter.component

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.extension.shakeClickNoMsg

class GuideTaskListAddRewardComponentImpl(private val clickAction: () -> Unit) : Component {
    override fun getAnchor(): Int {
        return Component.ANCHOR_BOTTOM
    }

    override fun getFitPosition(): Int {
        return Component.FIT_START
    }

    override fun getXOffset(): Int {
        return -16
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View {
        // The layout is inflated with no parent, so its root layout params are not applied here;
        // the guide library places the returned view using the anchor, fit and offsets above.
        val view =
            inflater.inflate(R.layout.task_reward_par_guide_task_list_add_reward_layout, null)
        view.findViewById<TextView>(R.id.tvGuideNextStep).shakeClickNoMsg {
            clickAction.invoke()
        }
        return view
    }
}
