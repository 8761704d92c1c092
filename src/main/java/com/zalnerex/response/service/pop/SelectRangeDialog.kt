/*
 * Shows a full-screen dialog that slides up from the bottom and lets the user pick subject, study
 * stage, grade, type and term from radio groups filled from bean. It restores earlier picks from
 * MMKV keys ending in userId. On confirm it builds a FilterBean, passes it to callback, then saves
 * each picked key. Set bean and userId before the view is built, because initView reads both.
 */
package com.zalnerex.response.service.pop

import android.view.View
import android.widget.TextView

import com.xh.response.libcommon.base.BaseDialog
import com.zalnerex.response.R
import com.zalnerex.response.service.bean.CategoryBean
import com.zalnerex.response.service.bean.FilterBean
import com.zalnerex.response.service.bean.GradeEnum
import com.zalnerex.response.service.bean.MoldEnum
import com.zalnerex.response.service.bean.StageEnum
import com.zalnerex.response.service.bean.SubjectEnum
import com.zalnerex.response.service.bean.TermEnum
import com.zalnerex.response.service.widget.FlowRadioGroup
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.onClick

class SelectRangeDialog : BaseDialog() {
    var callback: ((filterBean: FilterBean) -> Unit)? = null
    lateinit var rgSubject: FlowRadioGroup
    lateinit var rgStudyStage: FlowRadioGroup
    lateinit var frgGrade: FlowRadioGroup
    lateinit var rgType: FlowRadioGroup
    lateinit var rgTerm: FlowRadioGroup
    lateinit var tvCancel: TextView
    lateinit var tvConfirm: TextView
    /**
     * Appended to every MMKV key; if it is null the keys end in the text null.
     */
    var userId: Long? = null
    /**
     * Supplies every option list; when null the groups get no lists but the saved checks are still
     * applied.
     */
    var bean: CategoryBean? = null

    override fun getLayoutId() = R.layout.dialog_select_range

    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        configuration.fullScreen().animFromBottom()
    }

    override fun initView(view: View) {
        rgSubject = view.findViewById(R.id.rg_subject)
        rgStudyStage = view.findViewById(R.id.rg_study_stage)
        frgGrade = view.findViewById(R.id.frg_grade)
        rgType = view.findViewById(R.id.rg_type)
        rgTerm = view.findViewById(R.id.rg_term)
        tvCancel = view.findViewById(com.xh.module.taskrewardpar.R.id.tv_cancel)
        tvConfirm = view.findViewById(R.id.tv_confirm)

        bean?.apply {
            rgSubject.setList(subjectEnum)
            rgStudyStage.setList(stageEnum)
            // The stage is checked before the grade list is built because getGradeList filters by
            // the checked stage; it defaults to key 0 while the other groups default to -1.
            rgStudyStage.checkKey(MMKVManager.getInt("STAGE$userId", 0))
            this@SelectRangeDialog.frgGrade.setList(gradeEnum.getGradeList())
            rgType.setList(moldEnum)
            termEnum?.apply { rgTerm.setList(this) }
        }
        rgSubject.checkKey(MMKVManager.getInt("SUBJECT$userId", -1))
        frgGrade.checkKey(MMKVManager.getInt("GRADE$userId", -1))
        rgType.checkKey(MMKVManager.getInt("MOLD$userId", -1))
        rgTerm.checkKey(MMKVManager.getInt("TERM$userId", -1))

        // Refills grades for the newly checked stage and resets the grade check to key 0; bean
        // must be non-null here or the !! throws.
        rgStudyStage.setOnCheckedChangeListener { group, checkedId ->
            this.frgGrade.setList(bean?.gradeEnum!!.getGradeList())
            this.frgGrade.checkKey(0)
        }

        mRootView?.onClick { dismiss() }

        tvCancel.onClick { dismiss() }

        tvConfirm.onClick {
            dismiss()
            // Grade, type, stage and subject must each have a checked item for these casts to
            // succeed.
            val gradeEnum = frgGrade.getCheckBean() as GradeEnum
            val moldEnum = rgType.getCheckBean() as MoldEnum
            val stageEnum = rgStudyStage.getCheckBean() as StageEnum
            val subjectEnum = rgSubject.getCheckBean() as SubjectEnum
            // Term is optional: with nothing checked a default TermEnum is used.
            val termEnum = rgTerm.getCheckBean() ?: TermEnum()
            var filterBean = FilterBean(gradeEnum, moldEnum, stageEnum, subjectEnum,termEnum as TermEnum)
            callback?.invoke(filterBean)
            //存储
            MMKVManager.put("STAGE$userId", filterBean.stage.key)
            MMKVManager.put("GRADE$userId", filterBean.grade.key)
            MMKVManager.put("SUBJECT$userId", filterBean.subject.key)
            MMKVManager.put("MOLD$userId", filterBean.mold.key)
            // A missing term key is stored as -1, the same default used when restoring.
            MMKVManager.put("TERM$userId", filterBean.termEnum?.key?:-1)
        }
    }

    // For stage keys 1, 2 and 3 keep only grades whose key starts with the stage key, plus the -1 entry
    private fun MutableList<GradeEnum>.getGradeList(): MutableList<GradeEnum> {
            // Example: stage key 2 keeps grade keys such as 21 or 22 and the -1 entry; any other
            // stage returns the same list unfiltered.
            if (rgStudyStage.getCheckBean()?.key == 1
                || rgStudyStage.getCheckBean()?.key == 2 || rgStudyStage.getCheckBean()?.key == 3
            ) {
                return this.filter {
                    val stageKey = rgStudyStage.getCheckBean()?.key.toString()
                    val startWith = it.key.toString().startsWith(stageKey)
                    it.key == -1 || startWith
                }.toMutableList()
            }
            return  this
    }
}
