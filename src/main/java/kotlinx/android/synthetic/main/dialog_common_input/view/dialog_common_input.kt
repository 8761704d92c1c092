/*
 * Typed View extensions for the input dialog's edit field, texts and two buttons; each read calls
 * SyntheticViews.find again, because a getter without a backing field holds nothing.
 */
package kotlinx.android.synthetic.main.dialog_common_input.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.dialog_common_input found by id, as the kotlinx.android.synthetic plugin made them.

val View.edit_dialog_input get() = SyntheticViews.find<EditText>(this, R.id.edit_dialog_input)
val View.tv_dec get() = SyntheticViews.find<TextView>(this, R.id.tv_dec)
val View.tv_dialog_title get() = SyntheticViews.find<TextView>(this, R.id.tv_dialog_title)
/**
 * The same name and receiver appear in other dialog packages, so the import decides which one
 * applies.
 */
val View.tv_dialog_sure get() = SyntheticViews.find<TextView>(this, R.id.tv_dialog_sure)
val View.tv_dialog_cancel get() = SyntheticViews.find<TextView>(this, R.id.tv_dialog_cancel)
