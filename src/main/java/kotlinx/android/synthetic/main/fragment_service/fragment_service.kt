package kotlinx.android.synthetic.main.fragment_service

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.fragment_service found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.iv_header_avatar get() = SyntheticViews.find<TextView>(this, R.id.iv_header_avatar)
val Fragment.iv_more_user get() = SyntheticViews.find<ImageView>(this, R.id.iv_more_user)
