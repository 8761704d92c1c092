package kotlinx.android.synthetic.main.dialogfragment_privacy_policy

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.dialogfragment_privacy_policy found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.tv_content get() = SyntheticViews.find<TextView>(this, R.id.tv_content)
val Fragment.tv_no_agree get() = SyntheticViews.find<TextView>(this, R.id.tv_no_agree)
val Fragment.tv_agree get() = SyntheticViews.find<TextView>(this, R.id.tv_agree)
