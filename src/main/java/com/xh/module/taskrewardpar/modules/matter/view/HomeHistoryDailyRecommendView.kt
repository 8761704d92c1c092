/*
 * Shows a past day's total learning count on the home screen. updateCurTime stores the date and
 * resets the text to zero. It makes the view visible only when isBeforeNow accepts the date and
 * DailyRecommendHelper.isShow allows it. A count from update is applied only when its date equals
 * the stored one and the view is visible.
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
import com.xh.response.ext.isBeforeNow
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.show

import org.joda.time.LocalDate

class HomeHistoryDailyRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)  : FrameLayout(context,attrs) {
    init {
        View.inflate(context, R.layout.task_reward_par_item_home_history_daily_recommend, this)
        gone()
    }

    private val nameTv = findViewById<TextView>(R.id.tv_name)


    private var curTime: LocalDate? = null

    fun updateCurTime(curTime: LocalDate){
        this.curTime = curTime
        show(isBeforeNow(curTime)
                && DailyRecommendHelper.isShow())
        // Reset to zero on every date change, so the previous day's count does not linger until
        // new data arrives.
        nameTv.text = "孩子已累计学习了0项"
    }

    fun updateView(){
        val curTime = this.curTime ?: return
        // Unlike updateCurTime, this only re-checks visibility and keeps the current count text.
        show(isBeforeNow(curTime)
                && DailyRecommendHelper.isShow())
    }

    fun update(data: Pair<LocalDate, DailyRecommendRes>){
        updateCount(data.first, data.second.count)
    }

    fun updateCount(time: LocalDate, count: Int){
        // Counts that arrive before any date is set are discarded.
        val curTime = this.curTime ?: return
        if(time.isEqual(curTime)){
            // A hidden view ignores counts, so it keeps the zero text even if updateView shows it
            // later.
            if(visibility == View.VISIBLE) {
                nameTv.text = "孩子已累计学习了${count}项"
            }
        }
    }
}
