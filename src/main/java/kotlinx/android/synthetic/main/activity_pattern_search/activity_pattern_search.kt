/*
 * Activity extension getters for the pattern search screen, each forwarding the receiver and one
 * R.id constant to SyntheticViews.find on every read.
 */
package kotlinx.android.synthetic.main.activity_pattern_search

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_pattern_search found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.tv_cancel get() = SyntheticViews.find<TextView>(this, R.id.tv_cancel)
/**
 * tv_cancel, et_search and iv_delete have the same names, ids and types as in the app search
 * package, so either import gives the same lookup.
 */
val Activity.et_search get() = SyntheticViews.find<EditText>(this, R.id.et_search)
val Activity.iv_delete get() = SyntheticViews.find<ImageView>(this, R.id.iv_delete)
val Activity.rc_content get() = SyntheticViews.find<RecyclerView>(this, R.id.rc_content)
val Activity.tv_empty get() = SyntheticViews.find<TextView>(this, R.id.tv_empty)
