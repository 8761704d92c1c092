package kotlinx.android.synthetic.main.fragment_study_plan

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.fragment_study_plan found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.ll_empty get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_empty)
