/*
 * Supplies an acknowledgement bubble placed below the highlighted target and centred on it. The
 * guide library reads the placement getters and calls getView, and tapping the bubble's button
 * hands control back through clickAction.
 */
package com.xh.module.taskrewardpar.modules.matter.component

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.extension.shakeClickNoMsg

class GuideStep6ComponentImpl(private val clickAction: () -> Unit) : Component {
    override fun getAnchor(): Int {
        return Component.ANCHOR_BOTTOM
    }

    override fun getFitPosition(): Int {
        return Component.FIT_CENTER
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View {
        val view =
            inflater.inflate(
                R.layout.task_reward_par_guide_common_task_button_layout,
                null
            )
        // Each tap on tvIGotIt only calls clickAction, so whether the guide advances or closes is
        // decided by whoever built this component.
        view.findViewById<TextView>(R.id.tvIGotIt).shakeClickNoMsg {
            clickAction.invoke()
        }
        return view
    }
}
