/*
 * Activity extension getters for the friend search screen; each read hands the receiver and an
 * R.id constant to SyntheticViews.find, without caching.
 */
package kotlinx.android.synthetic.main.activity_search_friend

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_search_friend found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.fl_hint get() = SyntheticViews.find<FrameLayout>(this, R.id.fl_hint)
/**
 * fl_search is typed RelativeLayout while fl_hint is a FrameLayout; the type arguments decide
 * this, not the fl prefix.
 */
val Activity.fl_search get() = SyntheticViews.find<RelativeLayout>(this, R.id.fl_search)
val Activity.iv_search_delete get() = SyntheticViews.find<ImageView>(this, R.id.iv_search_delete)
val Activity.et_search_content get() = SyntheticViews.find<EditText>(this, R.id.et_search_content)
val Activity.rv_content get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_content)
