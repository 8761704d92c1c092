package kotlinx.android.synthetic.main.dialog_i_konw.view

import android.view.View
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.dialog_i_konw found by id, as the kotlinx.android.synthetic plugin made them.

val View.tv_hint get() = SyntheticViews.find<TextView>(this, R.id.tv_hint)
val View.tv_i_know get() = SyntheticViews.find<TextView>(this, R.id.tv_i_know)
