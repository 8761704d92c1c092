/*
 * Shows each PaperPage in the pager as a LetterTextPreviewPageView wired to the shared
 * PaperPageHelper. Taps are forwarded to the onPageClick callback, and pages are rebound in place
 * when the base adapter refreshes data.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPageView
import com.xh.letterpar.modules.create.text.view.textpreview.helper.PaperPageHelper
import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage

class LetterTextPreviewAdapter(val pageHelper: PaperPageHelper) : BaseViewPagerAdapter<PaperPage>() {
    var onPageClick: ((LetterTextPreviewPageView) -> Unit)? = null
    override fun newView(
        item: PaperPage?,
        position: Int,
        container: ViewGroup,
        layoutInflater: LayoutInflater,
    ): View {
        AppMethodBeat.i(88527)
        // A missing item yields an empty placeholder View, which the base adapter still tags and
        // caches for that position.
        if (item == null) {
            AppMethodBeat.o(88527)
            return View(container.context)
        }
        val pageView = LetterTextPreviewPageView(container.context).also {
            // Passes the page view itself to onPageClick, then reports the click to the analytics
            // tracker.
            it.setOnClickListener { v ->
                AppMethodBeat.i(88532)
                onPageClick?.invoke(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                AppMethodBeat.o(88532)
            }
            it.bindPageHelper(pageHelper)
            it.bindPager(item)
        }
        AppMethodBeat.o(88527)
        return pageView
    }

    override fun notifyDataWithView(view: View, position: Int, data: PaperPage) {
        AppMethodBeat.i(88530)
        (view as? LetterTextPreviewPageView)?.bindPager(data)
        AppMethodBeat.o(88530)
    }
}
