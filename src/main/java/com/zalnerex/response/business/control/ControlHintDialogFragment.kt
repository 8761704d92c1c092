/*
 * Shows a small hint dialog whose background and text depend on a control type passed to show.
 * show stores that type and applies a transparent, no-title style before the fragment is added.
 * onViewCreated then reads the type, gets the current child's grade from BindChildrenRepository,
 * and picks the background and text. The other overrides pass lifecycle and visibility events to
 * the Matrix tracer (AppMethodBeat) and to SensorsData analytics.
 */
package com.zalnerex.response.business.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.login.repository.BindChildrenRepository

class ControlHintDialogFragment : DialogFragment() {
    init {
        AppMethodBeat.i(1096)
        AppMethodBeat.o(1096)
    }

    /**
     * Read in onViewCreated. show sets it before adding the fragment; an instance shown any other
     * way keeps 0, which equals SCHOOL_CONTROL.
     */
    var type = 0
    var rootView: RelativeLayout? = null
    var tvHintTitle: TextView? = null
    var tvHintContent: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(1113)
        // Inflated with no parent, so the layout's root parameters are not resolved against a
        // container.
        val rootView: View = inflater.inflate(R.layout.dialog_control_hint, null, false)
        AppMethodBeat.o(1113)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(1126)
        super.onViewCreated(view, savedInstanceState)
        rootView = view.findViewById<View>(R.id.rootView) as RelativeLayout?
        tvHintTitle = view.findViewById<View>(R.id.tv_hint_title) as TextView?
        tvHintContent = view.findViewById<View>(R.id.tv_hint_content) as TextView?
        val value = BindChildrenRepository.sInstance().currentToC.value
        if (type == SCHOOL_CONTROL) {
            if (value != null) {
                // A grade of exactly 11 picks the first drawable, and any other grade picks the
                // second.
                if (value.grade == 11) {
                    rootView?.setBackgroundResource(R.drawable.xiaoxueguankongzhongtoast)
                } else {
                    rootView?.setBackgroundResource(R.drawable.zhongxueguankongzhongtoast)
                }
            }
            tvHintTitle?.text = "学校管控中"
            tvHintContent?.text = "所有管控措施以学校为准"
        } else if (type == INSTITUTION_CONTROL) {
            rootView?.setBackgroundResource(R.drawable.jigouguankongzhongtoast)
            tvHintTitle?.text = "机构管控中"
            tvHintContent?.text = "所有管控措施以机构为准"
        } else if (type == FAMILY_HINT) {
            if (value != null) {
                if (value.grade == 11) {
                    rootView?.setBackgroundResource(R.drawable.xiaoxueguankongzhongtoast)
                } else {
                    rootView?.setBackgroundResource(R.drawable.zhongxueguankongzhongtoast)
                }
            }
            tvHintTitle?.text = "仅家庭版有此服务"
            // This hint shows only a title, so the content line is removed from the layout rather
            // than left blank.
            tvHintContent?.visibility = View.GONE
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        AppMethodBeat.o(1126)
    }

    fun show(manager: FragmentManager, type: Int) {
        AppMethodBeat.i(1131)
        this.type = type
        // setStyle has to run before the dialog is created, so it is applied here ahead of
        // super.show.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
        super.show(manager, "")
        AppMethodBeat.o(1131)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(1139)
        super.onDestroyView()
        AppMethodBeat.o(1139)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        AppMethodBeat.i(1144)
        super.onHiddenChanged(hidden)
        // Reports hide and show changes to SensorsData after the base handling.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
        AppMethodBeat.o(1144)
    }

    override fun onResume() {
        AppMethodBeat.i(1146)
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
        AppMethodBeat.o(1146)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(1151)
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        AppMethodBeat.o(1151)
    }

    /**
     * Values compared against type in onViewCreated; a type outside 0 to 2 leaves every view as
     * inflated.
     */
    companion object {
        val SCHOOL_CONTROL = 0
        val INSTITUTION_CONTROL = 1
        val FAMILY_HINT = 2
    }
}
