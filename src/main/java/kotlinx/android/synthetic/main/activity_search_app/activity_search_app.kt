/*
 * Activity extension getters for the app search screen; each read calls SyntheticViews.find with
 * the receiver and one R.id constant and caches nothing.
 */
package kotlinx.android.synthetic.main.activity_search_app

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.widget.TopRadiusLinearLayout
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_search_app found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.tv_cancel get() = SyntheticViews.find<TextView>(this, R.id.tv_cancel)
val Activity.iv_delete get() = SyntheticViews.find<ImageView>(this, R.id.iv_delete)
val Activity.et_search get() = SyntheticViews.find<EditText>(this, R.id.et_search)
val Activity.rv_search_list get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_search_list)
/**
 * Typed as the app's TopRadiusLinearLayout, the same type the pattern-add-app package gives
 * R.id.ll_searcher.
 */
val Activity.ll_searcher get() = SyntheticViews.find<TopRadiusLinearLayout>(this, R.id.ll_searcher)
/**
 * ll_empty is a LinearLayout lookup; showing or hiding it is up to the caller.
 */
val Activity.ll_empty get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_empty)
