/*
 * Typed Fragment extensions for ten views of the app-service list layout. Each getter runs
 * SyntheticViews.find with its id on every read and keeps no field, so repeated reads repeat the
 * lookup.
 */
package kotlinx.android.synthetic.main.fragment_app_service_list

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.zalnerex.response.R
import com.zalnerex.response.widget.CustomAngeFrameLayout
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.fragment_app_service_list found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.rv_content get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_content)
val Fragment.rv_request get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_request)
val Fragment.tab_layout get() = SyntheticViews.find<TabLayout>(this, R.id.tab_layout)
val Fragment.tv_install_request get() = SyntheticViews.find<TextView>(this, R.id.tv_install_request)
val Fragment.tv_have_app get() = SyntheticViews.find<TextView>(this, R.id.tv_have_app)
/**
 * smart_refresh is a SwipeRefreshLayout; the type argument, not the name, fixes what callers get.
 */
val Fragment.smart_refresh get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.smart_refresh)
val Fragment.app_bar get() = SyntheticViews.find<AppBarLayout>(this, R.id.app_bar)
val Fragment.iv_pop get() = SyntheticViews.find<ImageView>(this, R.id.iv_pop)
/**
 * ll_install_request and ll_have_app are typed CustomAngeFrameLayout by their type argument.
 */
val Fragment.ll_install_request get() = SyntheticViews.find<CustomAngeFrameLayout>(this, R.id.ll_install_request)
val Fragment.ll_have_app get() = SyntheticViews.find<CustomAngeFrameLayout>(this, R.id.ll_have_app)
