/*
 * Activity extension getters for the bind-result screen; each read forwards the receiver and an
 * R.id constant to SyntheticViews.find and keeps no result.
 */
package kotlinx.android.synthetic.main.activity_bind_result

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_bind_result found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.tv_tip get() = SyntheticViews.find<TextView>(this, R.id.tv_tip)
val Activity.iv_children_header get() = SyntheticViews.find<ImageView>(this, R.id.iv_children_header)
val Activity.tv_children_name get() = SyntheticViews.find<TextView>(this, R.id.tv_children_name)
val Activity.tv_school_name get() = SyntheticViews.find<TextView>(this, R.id.tv_school_name)
val Activity.tv_grade_name get() = SyntheticViews.find<TextView>(this, R.id.tv_grade_name)
val Activity.tv_account_name get() = SyntheticViews.find<TextView>(this, R.id.tv_account_name)
val Activity.tv_id_card_name get() = SyntheticViews.find<TextView>(this, R.id.tv_id_card_name)
/**
 * Typed as TextView here, while the bind-student-info package types the same R.id.et_parent_name
 * as EditText. Because EditText extends TextView, this getter offers only the TextView members
 * even if the view is an EditText.
 */
val Activity.et_parent_name get() = SyntheticViews.find<TextView>(this, R.id.et_parent_name)
val Activity.tv_bind get() = SyntheticViews.find<TextView>(this, R.id.tv_bind)
val Activity.rv_content get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_content)
