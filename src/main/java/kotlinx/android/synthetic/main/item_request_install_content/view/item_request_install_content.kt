/*
 * Typed View extensions for the seven views of an install-request row, read from the row's root
 * View; each getter calls SyntheticViews.find at every read.
 */
package kotlinx.android.synthetic.main.item_request_install_content.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.item_request_install_content found by id, as the kotlinx.android.synthetic plugin made them.

val View.iv_app_icon get() = SyntheticViews.find<ImageView>(this, R.id.iv_app_icon)
/**
 * tv_app_name is also declared on View in the item_search_app_pre package, so the import picks
 * which one a caller gets.
 */
val View.tv_app_name get() = SyntheticViews.find<TextView>(this, R.id.tv_app_name)
val View.tv_request_des get() = SyntheticViews.find<TextView>(this, R.id.tv_request_des)
val View.tv_agree get() = SyntheticViews.find<TextView>(this, R.id.tv_agree)
val View.tv_refuse get() = SyntheticViews.find<TextView>(this, R.id.tv_refuse)
val View.tv_none get() = SyntheticViews.find<TextView>(this, R.id.tv_none)
/**
 * Typed as a plain View, so only View methods reach it without a cast.
 */
val View.view_line get() = SyntheticViews.find<View>(this, R.id.view_line)
