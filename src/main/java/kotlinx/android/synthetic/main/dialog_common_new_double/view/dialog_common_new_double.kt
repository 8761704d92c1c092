package kotlinx.android.synthetic.main.dialog_common_new_double.view

import android.view.View
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.dialog_common_new_double found by id, as the kotlinx.android.synthetic plugin made them.

val View.tv_title get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
val View.tv_content get() = SyntheticViews.find<TextView>(this, R.id.tv_content)
val View.tv_dialog_cancel get() = SyntheticViews.find<TextView>(this, R.id.tv_dialog_cancel)
val View.tv_dialog_sure get() = SyntheticViews.find<TextView>(this, R.id.tv_dialog_sure)
