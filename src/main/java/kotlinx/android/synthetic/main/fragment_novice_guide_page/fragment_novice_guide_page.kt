package kotlinx.android.synthetic.main.fragment_novice_guide_page

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.fragment_novice_guide_page found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.iv_novice_guide get() = SyntheticViews.find<ImageView>(this, R.id.iv_novice_guide)
val Fragment.iv_xianyin_open get() = SyntheticViews.find<ImageView>(this, R.id.iv_xianyin_open)
