/*
 * Shows today's daily recommendation entry on the home screen. The view starts hidden and becomes
 * visible only when the date given to updateCurTime passes isEqualNow and
 * DailyRecommendHelper.isShow allows it. updateView repeats that check with the stored date. A
 * count from update is shown only for a date that passes isEqualNow, and a click opens the detail
 * through the given view model.
 */
package com.xh.module.taskrewardpar.modules.matter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.helper.DailyRecommendHelper
import com.xh.module.taskrewardpar.helper.DailyRecommendRes
import com.xh.response.ext.isEqualNow
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.show

import org.joda.time.LocalDate

class HomeDailyRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)  : FrameLayout(context,attrs) {
    init {
        View.inflate(context, R.layout.task_reward_par_view_home_daily_recommend, this)
        // Stays hidden until updateCurTime decides it should show.
        gone()
    }

    private val nameTv = findViewById<TextView>(R.id.tv_name)


    private var curTime: LocalDate? = null

    fun updateCurTime(curTime: LocalDate){
        this.curTime = curTime
        show(isEqualNow(curTime)
                && DailyRecommendHelper.isShow())
    }

    fun updateView(){
        // Does nothing before a date has been set.
        val curTime = this.curTime ?: return
        updateCurTime(curTime)
    }

    fun update(data: Pair<LocalDate, DailyRecommendRes>){
        // Counts for other dates are dropped, so a response for another day cannot overwrite
        // today's number.
        if(isEqualNow(data.first)) {
            updateCount(data.second.count)
        }
    }

    fun updateCount(count: Int){
        nameTv.text = "名师精选，日有所得 $count 项"
    }

    fun bindLookWith(viewModel: LibBaseViewModel){
        bindLook {
            DailyRecommendHelper.openDetail(viewModel)
        }
    }

    private fun bindLook(click: () -> Unit){
        // The click handler is installed on the whole view through shakeClickNoMsg.
        shakeClickNoMsg {
            click()
        }
    }
}
