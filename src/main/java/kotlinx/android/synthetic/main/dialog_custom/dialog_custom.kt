package kotlinx.android.synthetic.main.dialog_custom

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.dialog_custom found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.et_identity get() = SyntheticViews.find<EditText>(this, R.id.et_identity)
