package kotlinx.android.synthetic.main.fra_chartview

import androidx.fragment.app.Fragment
import com.zalnerex.response.R
import com.zalnerex.response.control.widget.UseTimeChartView
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.fra_chartview found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.chartView get() = SyntheticViews.find<UseTimeChartView>(this, R.id.chartView)
