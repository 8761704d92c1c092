/*
 * Extension properties that give an Activity typed access to four views of the web-view layout;
 * each getter calls SyntheticViews.find with its id on every read, because the properties have no
 * backing field.
 */
package kotlinx.android.synthetic.main.activity_web_view

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.zalnerex.response.R
import com.zalnerex.response.widget.RegularTitleBar
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_web_view found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.title_bar get() = SyntheticViews.find<RegularTitleBar>(this, R.id.title_bar)
val Activity.myProgressBar get() = SyntheticViews.find<ProgressBar>(this, R.id.myProgressBar)
val Activity.web_view get() = SyntheticViews.find<WebView>(this, R.id.web_view)
val Activity.tv_re_load get() = SyntheticViews.find<TextView>(this, R.id.tv_re_load)
