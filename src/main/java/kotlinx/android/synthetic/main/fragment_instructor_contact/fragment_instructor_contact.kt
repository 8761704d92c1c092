/*
 * Typed Fragment extensions for the contact layout's list, title bar, tab container and tab strip;
 * each read looks the view up again through SyntheticViews.find.
 */
package kotlinx.android.synthetic.main.fragment_instructor_contact

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalnerex.response.R
import com.zalnerex.response.widget.RegularTitleBar
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.fragment_instructor_contact found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.rv_contact get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_contact)
val Fragment.titleBar get() = SyntheticViews.find<RegularTitleBar>(this, R.id.titleBar)
val Fragment.cl_tab get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab)
/**
 * tablayout differs only in case from the tab_layout and tabLayout properties in other packages,
 * and each names its own id.
 */
val Fragment.tablayout get() = SyntheticViews.find<TabLayout>(this, R.id.tablayout)
