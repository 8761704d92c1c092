/*
 * Activity extension getters for the group chat settings screen, each passing the receiver and one
 * R.id constant to SyntheticViews.find on every read, without caching.
 */
package kotlinx.android.synthetic.main.activity_chat_group_more_detail

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_chat_group_more_detail found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.layout_session_taboo get() = SyntheticViews.find<RelativeLayout>(this, R.id.layout_session_taboo)
val Activity.layout_session_top get() = SyntheticViews.find<RelativeLayout>(this, R.id.layout_session_top)
/**
 * The three switches are SwitchButton from the com.kyleduo.switchbutton library, each found by its
 * own id.
 */
val Activity.switch_top get() = SyntheticViews.find<SwitchButton>(this, R.id.switch_top)
val Activity.switch_disturbing get() = SyntheticViews.find<SwitchButton>(this, R.id.switch_disturbing)
val Activity.switch_slience get() = SyntheticViews.find<SwitchButton>(this, R.id.switch_slience)
/**
 * tv_delete_and_exit is only a TextView lookup; any click behaviour is set by the caller.
 */
val Activity.tv_delete_and_exit get() = SyntheticViews.find<TextView>(this, R.id.tv_delete_and_exit)
val Activity.ll_handle_complaint get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_handle_complaint)
