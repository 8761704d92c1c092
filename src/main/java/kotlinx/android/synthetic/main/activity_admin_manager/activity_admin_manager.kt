/*
 * Activity extension getters for the admin manager screen, each calling SyntheticViews.find with
 * the receiver and an R.id constant on every read.
 */
package kotlinx.android.synthetic.main.activity_admin_manager

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.widget.RegularTitleBar
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_admin_manager found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.title_bar get() = SyntheticViews.find<RegularTitleBar>(this, R.id.title_bar)
val Activity.tv_des get() = SyntheticViews.find<TextView>(this, R.id.tv_des)
/**
 * tv_sure and tv_cancel are plain TextView lookups; tv_cancel shares its name and id with the two
 * search packages here.
 */
val Activity.tv_sure get() = SyntheticViews.find<TextView>(this, R.id.tv_sure)
val Activity.tv_cancel get() = SyntheticViews.find<TextView>(this, R.id.tv_cancel)
val Activity.rv_admin get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_admin)
