/*
 * Activity extension getters for the security center's entries, all typed as LinearLayout and each
 * found through SyntheticViews.find on every read.
 */
package kotlinx.android.synthetic.main.activity_security_center

import android.app.Activity
import android.widget.LinearLayout
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_security_center found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.tv_register_protocol get() = SyntheticViews.find<LinearLayout>(this, R.id.tv_register_protocol)
/**
 * The tv_ names here still yield LinearLayout, so callers get LinearLayout members, not TextView
 * ones.
 */
val Activity.tv_privacy_policy get() = SyntheticViews.find<LinearLayout>(this, R.id.tv_privacy_policy)
val Activity.tv_privacy_policy_child get() = SyntheticViews.find<LinearLayout>(this, R.id.tv_privacy_policy_child)
val Activity.ll_apply_permission get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_apply_permission)
val Activity.ll_information get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_information)
val Activity.ll_information_third get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_information_third)
