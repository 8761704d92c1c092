/*
 * Shows app rows with a circular icon and a name, and in usage-time mode also a formatted usage
 * duration. The adapter's isUserTimeList flag is passed into each bind. The holder then reads back
 * the visibility that showView set to decide whether to fill in the next part. Two nested checks
 * apply: the usage layout must be visible, and the time text must be visible because the usage
 * value is nonzero.
 */
package com.zalnerex.response.control.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.control.bean.IData
import com.zalnerex.response.control.util.GlideUtils
import com.zalnerex.response.util.showView

class AppListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigning this list does not notify the RecyclerView, so a refresh is needed before the
     * new items appear.
     */
    var dataList: List<IData> = mutableListOf()

    var isUserTimeList: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_app_list, parent, false))
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppHolder) {
            holder.setData(dataList[position], isUserTimeList)
        }
    }

    inner class AppHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val appIcon: ImageView = view.findViewById(R.id.iv_app_icon)
        private val appName: TextView = view.findViewById(R.id.tv_appName)
        private val progress: ImageView = view.findViewById(R.id.iv_app_progress)
        private val useTime: TextView = view.findViewById(R.id.tv_useTime)
        private val useTimeLayout = view.findViewById<LinearLayout>(R.id.ll_use_time)


        fun setData(data: IData, isUseTimeList: Boolean) {
            GlideUtils.loadCircle(itemView.context, data.dataAppIcon, appIcon)
            appName.text = data.dataAppName
            useTimeLayout.showView(isUseTimeList)
            // The branch depends on the visibility showView left on the layout, not on the flag
            // directly.
            if (useTimeLayout.visibility == View.VISIBLE) {
                val tempUserTime = data.userTime
                // A usage time of zero hides the time text instead of showing zero minutes.
                useTime.showView(tempUserTime != 0)
                if (useTime.visibility == View.VISIBLE) {
                    // userTime is treated as minutes and split into hours and leftover minutes,
                    // e.g. 135 becomes 2 hours 15 minutes. When the hour part is zero, only
                    // minutes are shown, e.g. 45 becomes 45 minutes.
                    val hour = tempUserTime / 60
                    val minun = tempUserTime % 60
                    if (hour == 0) {
                        useTime.text = "${minun}分钟"
                    } else {
                        useTime.text = "${hour}小时${minun}分钟"
                    }
                }
            }
        }
    }
}
