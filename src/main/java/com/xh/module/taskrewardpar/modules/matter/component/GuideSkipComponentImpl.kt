/*
 * Builds the skip control for a guide overlay: the guide library reads this component's placement
 * (anchor 6, end alignment, no offset) and asks getView for the view, and a tap on the skip text
 * runs the caller's skipAction.
 */
package com.xh.module.taskrewardpar.modules.matter.component

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.extension.shakeClickNoMsg

class GuideSkipComponentImpl(private val skipAction: () -> Unit) : Component {
    override fun getAnchor(): Int {
        return 6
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
        val view = inflater.inflate(R.layout.task_reward_par_guide_skip_layout, null)
        view.findViewById<TextView>(R.id.tvSkip).shakeClickNoMsg {
            skipAction.invoke()
        }
        return view
    }
}
