/*
 * Activity extension getters for the scan-to-bind screen, each passing the receiver and an R.id
 * constant to SyntheticViews.find and keeping no result between reads.
 */
package kotlinx.android.synthetic.main.activity_scan_bind

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_scan_bind found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.rl_title get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_title)
val Activity.iv_back get() = SyntheticViews.find<ImageView>(this, R.id.iv_back)
val Activity.ll_pick get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_pick)
val Activity.tv_bind_how get() = SyntheticViews.find<TextView>(this, R.id.tv_bind_how)
val Activity.tv_account_bind get() = SyntheticViews.find<TextView>(this, R.id.tv_account_bind)
/**
 * Typed as DecoratedBarcodeView from the com.journeyapps.barcodescanner library, so callers reach
 * the scanner's API without a cast.
 */
val Activity.qr_scanner_view get() = SyntheticViews.find<DecoratedBarcodeView>(this, R.id.qr_scanner_view)
