package kotlinx.android.synthetic.main.activity_guide_bind

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_guide_bind found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.iv_finish get() = SyntheticViews.find<ImageView>(this, R.id.iv_finish)
val Activity.tv_goto_scanner get() = SyntheticViews.find<TextView>(this, R.id.tv_goto_scanner)
val Activity.tv_skip get() = SyntheticViews.find<TextView>(this, R.id.tv_skip)
val Activity.tv_about_bind get() = SyntheticViews.find<TextView>(this, R.id.tv_about_bind)
