package kotlinx.android.synthetic.main.activity_bind_student_list

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_bind_student_list found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.rv_list get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_list)
val Activity.btn_add get() = SyntheticViews.find<TextView>(this, R.id.btn_add)
