/*
 * Provides the bubble for the content steps of the task-list guide. Several steps share one layout
 * and one placement (below the target, start-aligned, no offset), and stepEnum picks which
 * illustration fills the image. The library calls getView when it shows the step, and the
 * next-step button runs clickAction.
 */
package com.xh.module.taskrewardpar.modules.matter.component

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.binioter.guideview.Component
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.helper.GuideViewStepEnum
import com.xh.response.libcommon.extension.shakeClickNoMsg

class GuideTaskListContentComponentImpl(
    private val stepEnum: GuideViewStepEnum,
    private val clickAction: () -> Unit
) :
    Component {
    override fun getAnchor(): Int {
        return Component.ANCHOR_BOTTOM
    }

    override fun getFitPosition(): Int {
        return Component.FIT_START
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View {
        val view =
            inflater.inflate(R.layout.task_reward_par_guide_task_list_content_layout, null)
        val ivGuideImage = view.findViewById<ImageView>(R.id.ivGuideImage)
        view.findViewById<TextView>(R.id.tvGuideNextStep).shakeClickNoMsg {
            clickAction.invoke()
        }
        // Steps map one to one onto images; for example, GUIDE_STEP2 loads task_list_guide3. Any
        // other enum value keeps whatever image the layout itself declares, because no image is
        // set for it.
        when (stepEnum) {
            GuideViewStepEnum.GUIDE_STEP1 -> {
                ivGuideImage.setImageResource(R.mipmap.task_reward_par_task_list_guide2)
            }
            GuideViewStepEnum.GUIDE_STEP2 -> {
                ivGuideImage.setImageResource(R.mipmap.task_reward_par_task_list_guide3)
            }
            GuideViewStepEnum.GUIDE_STEP3 -> {
                ivGuideImage.setImageResource(R.mipmap.task_reward_par_task_list_guide4)
            }
            else -> {
            }
        }
        return view
    }
}
