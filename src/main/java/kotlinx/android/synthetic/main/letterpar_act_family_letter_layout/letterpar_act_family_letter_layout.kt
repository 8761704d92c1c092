/*
 * Typed Activity extensions for the family-letter screen, resolved against com.xh.letterpar.R
 * rather than the app's R; each read calls SyntheticViews.find anew.
 */
package kotlinx.android.synthetic.main.letterpar_act_family_letter_layout

import android.app.Activity
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.xh.letterpar.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.letterpar_act_family_letter_layout found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.ivLeftImage get() = SyntheticViews.find<ImageView>(this, R.id.ivLeftImage)
val Activity.ivWriteLetter get() = SyntheticViews.find<ImageView>(this, R.id.ivWriteLetter)
/**
 * An androidx.viewpager ViewPager, not a ViewPager2 as in activity_use_history.
 */
val Activity.vpPager get() = SyntheticViews.find<ViewPager>(this, R.id.vpPager)
val Activity.tlTableLayout get() = SyntheticViews.find<TabLayout>(this, R.id.tlTableLayout)
