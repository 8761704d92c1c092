package kotlinx.android.synthetic.main.fra_control_main_tmp

import androidx.fragment.app.Fragment
import com.zalnerex.response.R
import com.zalnerex.response.widget.RegularTitleBar
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.fra_control_main_tmp found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.rb_title get() = SyntheticViews.find<RegularTitleBar>(this, R.id.rb_title)
