/*
 * Binds one PatternBean into a pattern list's header row and writes the user's edits in that row
 * back into the bean. bindData keeps the bean in mBean and then sets the name, the switch, the
 * hint banner, expiry dimming and which controls show, with later steps overriding visibility set
 * by earlier ones. The listeners are wired once in init and read mBean when an event fires, so
 * they change whichever bean was bound last and report it through eventListener's
 * modeChangeListener. Until bindData has run, mBean is null and those listeners change no bean.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.utils.SoftInputUtil
import com.zalnerex.response.R
import com.zalnerex.response.appservice.IKnowDialogFragment
import com.zalnerex.response.pattern.PatternEventListener
import com.zalnerex.response.pattern.PatternTimeDialog
import com.zalnerex.response.pattern.bean.PatternBean
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.showView

/**
 * The row layout is inflated against parent without attaching it, as a RecyclerView item requires.
 * When eventListener is null, edits still update the bean but nobody is notified.
 */
class PatternHeadHolder(parent: ViewGroup, val eventListener: PatternEventListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pattern_head, parent, false)
    ) {
        private val ivSelect: ImageView = itemView.findViewById(com.xh.letterpar.R.id.iv_select)
        internal val etName: EditText = itemView.findViewById(R.id.et_name)
        private val ivEdit: ImageView = itemView.findViewById(R.id.iv_edit)
        private val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
        private val ivEnable: SwitchButton = itemView.findViewById(R.id.iv_enable)
        private val llTop: LinearLayout = itemView.findViewById(R.id.ll_top)
        private val tvTopTip: TextView = itemView.findViewById(R.id.tv_top_tip)
        private val ivLock: ImageView = itemView.findViewById(R.id.iv_lock)
        private val tvModeNotDelete: TextView = itemView.findViewById(R.id.tv_mode_not_delete)
        private val cbCheckedMode: CheckBox = itemView.findViewById(R.id.cb_checked_mode)
        private val dividerLine: View = itemView.findViewById(R.id.divider_line)

        /**
         * Holds the length-capping watcher added on focus gain so the focus-loss branch can remove
         * it; without that removal every new focus would stack another watcher on etName.
         */
        private var nameWatcher: TextWatcher? = null
        /**
         * This is the bean that every listener in init acts on, so it must be refreshed on each
         * bind of a recycled holder.
         */
        var mBean: PatternBean? = null

        fun bindData(bean: PatternBean) {
            mBean = bean
            etName.setText(bean.name)
            // The name can be edited only when the bean is editable, isZjy is false and its
            // response pattern has not expired.
            setEdit(bean.isEdit && !(bean.isZjy) && !(bean.responsePatternBean.isExpire()),bean.isEdit && !bean.responsePatternBean.isExpire())
            enableChange(bean.enabled)
            setDurationText(bean)
            // The switch can be toggled only when the bean is editable, unlocked and unexpired;
            // whether it is visible at all is decided further down.
            ivEnable.isEnabled = bean.isEdit and !(bean.isLock) and !(bean.responsePatternBean.isExpire())
            // A locked row always shows the banner and hides the duration. An unlocked row shows
            // the banner only for modeType 1 or 3 that has a lockUnit.
            if(bean.isLock){
                llTop.showView(true)
                tvDuration.showView(false)
                ivLock.setImageResource(R.drawable.suodingicon)
            }else{
                ivLock.setImageResource(R.drawable.weisuodingchengseicon)
                if ((bean.modeType == 1 || bean.modeType == 3) && bean.lockUnit != null){
                    llTop.showView(true)
                }else{
                    llTop.showView(false)
                }
                tvDuration.showView(true)
            }
            if (bean.lockUnit != null){
                // 1代表发起了托管有老师接管孩子，这时模式切换列表只可以看到和使用该托管模式
                if (bean.modeType == 1){
                    if (bean.isLock){
                        setModeHint("机构接管中，仅可用托管模式", R.color.color_FFFBF5, R.color.color_FFBB45)
                    }else{
                        setModeHint("托管机构已开放模式切换", R.color.color_FFFBF5, R.color.color_FFBB45)
                    }
                }
                // 3代表发起了校园管控有老师接管孩子，这时模式切换列表只可以看到和使用该校园管控模式
                if (bean.modeType == 3){
                    if (bean.isLock){
                        setModeHint("学校管控中，仅可用校园模式", R.color.color_FFFBF5, R.color.color_FFBB45)
                    }else{
                        setModeHint("学校老师已开放模式切换", R.color.color_FFFBF5, R.color.color_FFBB45)
                    }
                }
            }
            // The alpha is reset on every bind because holders are recycled, and only an expired
            // trial dims the name and duration to 0.2.
            etName.alpha = 1.0f
            tvDuration.alpha = 1.0f
            if (bean.responsePatternBean.isOnTrial()){
                val evaluateUntil = bean.responsePatternBean.rule.evaluateUntil
                if (bean.responsePatternBean.isExpire()){
                    llTop.showView(false)
                    etName.alpha = 0.2f
                    tvDuration.alpha = 0.2f
                }else{
                    llTop.showView(true)
                    // The remaining time is split into whole days, hours and minutes, and only
                    // nonzero parts are shown. For example, 90,000,000 ms gives day 1, hour 1 and
                    // minutes 0, so minutes are left out. 1,800,000 ms gives day 0 and hour 0, so
                    // only 30 minutes appear. evaluateUntil must be non-null for a trial that has
                    // not expired.
                    val diff = evaluateUntil!! - System.currentTimeMillis()
                    val day = diff / 1000 / 60 / 60 / 24
                    val hour = diff / 1000 / 60 / 60 % 24
                    val minutes = diff / 1000 / 60 % 60
                    ivLock.setImageResource(R.drawable.jingshi_icon)
                    setModeHint("剩余可用有效期"+
                            (if (day == 0L ) "" else "$day" + "天")+
                            (if (hour == 0L ) "" else  "$hour" + "小时")+
                            (if (hour == 0L && day == 0L) "$minutes" + "分钟" else "") ,
                            R.color.color_FFF5F4,R.color.color_FF736A)
                }
            }
            // Visibility of the switch and the duration is set in layers: this baseline, then
            // select-mode or normal mode, and then the expiry/access block at the end, which has
            // the last word.
            ivEnable.isVisible = !bean.isMechanism && bean.modeType != 3
            if (bean.modeType == 3) {
                tvDuration.isVisible = false
            }
            dividerLine.visibility = if (bean.isOpen) View.VISIBLE else View.INVISIBLE
            // In select mode the editing controls are hidden. A checkbox appears only when
            // accesses explicitly allows deletion; otherwise the not-deletable label shows.
            if (bean.isSelectMode){
                ivEdit.isVisible = false
                tvDuration.isVisible = false
                ivEnable.isVisible = false
                if (bean.accesses?.modeDeletable == true){
                    tvModeNotDelete.isVisible = false
                    cbCheckedMode.isVisible = true
                    // Toggling stores the choice on the bean and broadcasts a message so that a
                    // selected-count display elsewhere can refresh.
                    cbCheckedMode.setOnCheckedChangeListener { buttonView, isChecked ->
                        bean.isCheck = isChecked
                        ContextMessage.sendMsg("UPDATE_SELECT_MODE_COUNT")

                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
                    }
                    cbCheckedMode.isChecked = bean.isCheck
                }else{
                    tvModeNotDelete.isVisible = true
                    cbCheckedMode.isVisible = false
                }

            }else{
                ivEdit.isVisible = true
                tvDuration.isVisible = !bean.isLock && bean.modeType != 3
                ivEnable.isVisible = true
                tvModeNotDelete.isVisible = false
                cbCheckedMode.isVisible = false
            }
            if (!bean.responsePatternBean.isExpire()){
                // Each of these checks is against == false, so a null accesses or a null
                // permission counts as allowed, and only an explicit false hides or disables the
                // control.
                ivEdit.isVisible = !(bean.accesses?.isModeNameEditable() == false)
                tvDuration.isEnabled = !(bean.accesses?.isModeRuleEditable() == false)
                if (bean.accesses?.isModeRuleEditable() == false) {
                    tvDuration.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_40_000000))
                }else{
                    tvDuration.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_4297E6))
                }
                // Even with permission, the switch stays hidden in select mode.
                ivEnable.isVisible = !(bean.accesses?.isModeSwitchable() == false) && !bean.isSelectMode
            }else {
                ivEdit.isVisible = false
                tvDuration.isEnabled = false
                tvDuration.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_40_000000))
                ivEnable.isVisible = false
            }
        }

        init {
            ivEnable.setOnCheckedChangeListener { buttonView, isChecked ->
                mBean?.let {

                    // indexOfFirst returns -1 when no app is added, and takeIf turns that into
                    // null. A null appInfoList also yields null, so haveApp is false in both
                    // cases.
                    val haveApp = it.appInfoList?.indexOfFirst {
                        it.added
                    }?.takeIf { it >= 0 } != null

                    // Turning the mode on without any added app shows a dialog on the top
                    // activity, snaps the switch back to off and leaves the bean unchanged.
                    if (!haveApp && isChecked){
                        val ikDialog = IKnowDialogFragment()
                        ikDialog.hintText = "请添加应用后再使用此模式"
                        ikDialog.confirmText = "确定"
                        ikDialog.show((ContextMessage.getTopActivity() as AppCompatActivity).supportFragmentManager)
                        ivEnable.setCheckedImmediately(false)
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
                        return@setOnCheckedChangeListener
                    }
                    // The stored flag is flipped, and enableChange then redraws the switch without
                    // firing this listener again.
                    it.enabled = !it.enabled
                    enableChange(it.enabled)
                    eventListener?.modeChangeListener?.modeInfoChange(mBean)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)

            }
            tvDuration.setOnClickListener {
                val pwDuration = PatternTimeDialog(it.context)
                // The dialog is preset with the current duration only when the duration text lacks
                // the marker string; otherwise it opens with null.
                pwDuration.show(if (mBean?.getDurationStr()?.contains("不限时") == false) mBean?.duration else null,it) { time ->
                    mBean?.let {
                        // The listener is notified only when the picked time differs from the
                        // stored one, or when no duration was stored yet.
                        if (it.duration == null || time != it.duration) {
                            it.duration = time
                            setDurationText(it)
                            eventListener?.modeChangeListener?.modeInfoChange(mBean)
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }
            // Making the name focusable and requesting focus triggers the focus listener below,
            // which starts the edit session.
            ivEdit.setOnClickListener {
                etName.isFocusable = true
                etName.isFocusableInTouchMode = true
                etName.requestFocus()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }

            // On focus gain, the cursor goes to the end, the length cap is attached and the soft
            // keyboard is toggled. On focus loss, the cap is removed, the field is locked again
            // and the name is committed.
            etName.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    ivEdit.show(false)
                    v as EditText
                    v.setSelection(v.text.length)
                    etName.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // The name is capped at 7 characters. For example, pasting 10
                            // characters keeps the first 7, moves the cursor to the end and shows
                            // a toast. The setText call re-enters this watcher, but by then the
                            // length is 7, so it does nothing more.
                            if ((s?.length ?: 0) > 7) {
                                etName.setText(s?.substring(0, 7))
                                v.setSelection(v.text.length)
                                ToastUtil.showToastMessage("模式名称最多支持7个字")
                            }
                        }

                    }.apply {
                        nameWatcher = this
                    })
                    SoftInputUtil.toggleSoftInput(v.context)
                } else {
                    // 失去焦点
                    etName.removeTextChangedListener(nameWatcher)
                    ivEdit.show(true)
                    etName.isFocusable = false
                    etName.isFocusableInTouchMode = false
                    // A blank name after trimming is rejected, and the bean's previous name is
                    // restored. Otherwise the trimmed text is saved. The listener is notified in
                    // both cases.
                    etName.text.toString().trim().run {
                        if (isBlank()) {
                            etName.setText(mBean?.name ?: "")
                        } else {
                            mBean?.name = this
                        }
                    }
                    eventListener?.modeChangeListener?.modeInfoChange(mBean)
                }

            }

        }

        /**
         * bgColor and textColor are color resource ids that are resolved through the context's
         * resources, not raw color values.
         */
        private fun setModeHint(tips: String, bgColor: Int, textColor: Int) {
            tvTopTip.text = tips
            llTop.setBackgroundColor(itemView.context.resources.getColor(bgColor))
            tvTopTip.setTextColor(itemView.context.resources.getColor(textColor))
        }

        /**
         * Only the edit argument is read here; it controls the name field, the selection icon and
         * the edit button together.
         */
        private fun setEdit(edit: Boolean, durationEditable:Boolean) {
            etName.isEnabled = edit
            ivSelect.isEnabled = edit
            ivEdit.show(edit)
        }

        /**
         * setCheckedImmediatelyNoEvent is used so that rendering the state during bind or after a
         * toggle does not fire the switch's checked listener.
         */
        private fun enableChange(enabled: Boolean) {
            ivEnable.setCheckedImmediatelyNoEvent(enabled)
            ivSelect.isSelected = enabled

            if (enabled) {
                etName.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_80_000000))
            } else {
                etName.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_CC000000))

            }

        }

        /**
         * The duration label is taken from the bean's own formatting; this is called on bind and
         * again after the duration dialog changes the value.
         */
        internal fun setDurationText(bean: PatternBean) {

            tvDuration.text = bean.getDurationStr()
        }

    }
