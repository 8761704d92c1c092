package kotlinx.android.synthetic.main.activity_image_preview

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_image_preview found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.viewPager get() = SyntheticViews.find<ViewPager>(this, R.id.viewPager)
