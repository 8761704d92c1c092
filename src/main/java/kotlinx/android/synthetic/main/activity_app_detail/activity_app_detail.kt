/*
 * Typed Activity getters for the app-detail screen, covering the title bar, the tab and app bar
 * containers, the app facts and the install choice views. Every getter passes the receiver and one
 * R.id constant to SyntheticViews.find and stores nothing, so each read repeats the lookup. The
 * types come from the platform, AndroidX, Material components and the app's RegularTitleBar, and
 * only each type argument sets them.
 */
package kotlinx.android.synthetic.main.activity_app_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.zalnerex.response.R
import com.zalnerex.response.widget.RegularTitleBar
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_app_detail found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.title_bar get() = SyntheticViews.find<RegularTitleBar>(this, R.id.title_bar)
val Activity.rv_content get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_content)
val Activity.tab_layout get() = SyntheticViews.find<TabLayout>(this, R.id.tab_layout)
val Activity.app_bar get() = SyntheticViews.find<AppBarLayout>(this, R.id.app_bar)
/**
 * ctl_app_detail is read as a CoordinatorLayout, not the ConstraintLayout its prefix alone might
 * suggest.
 */
val Activity.ctl_app_detail get() = SyntheticViews.find<CoordinatorLayout>(this, R.id.ctl_app_detail)
val Activity.ll_install get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_install)
val Activity.tv_subject get() = SyntheticViews.find<TextView>(this, R.id.tv_subject)
val Activity.tv_app_size get() = SyntheticViews.find<TextView>(this, R.id.tv_app_size)
/**
 * iv_app_icon and rv_content reuse the names, R.id constants and types of the control-app-detail
 * package, so either import gives the same lookup. Importing both makes unqualified use ambiguous.
 */
val Activity.iv_app_icon get() = SyntheticViews.find<ImageView>(this, R.id.iv_app_icon)
val Activity.tv_app_name get() = SyntheticViews.find<TextView>(this, R.id.tv_app_name)
val Activity.tv_period get() = SyntheticViews.find<TextView>(this, R.id.tv_period)
val Activity.tv_proposal get() = SyntheticViews.find<TextView>(this, R.id.tv_proposal)
val Activity.tv_app_detail_install get() = SyntheticViews.find<TextView>(this, R.id.tv_app_detail_install)
val Activity.cl_mode get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_mode)
val Activity.tv_install_agree get() = SyntheticViews.find<TextView>(this, R.id.tv_install_agree)
val Activity.tv_install_refuse get() = SyntheticViews.find<TextView>(this, R.id.tv_install_refuse)
val Activity.ll_app_detail_install get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_app_detail_install)
val Activity.tv_mode get() = SyntheticViews.find<TextView>(this, R.id.tv_mode)
