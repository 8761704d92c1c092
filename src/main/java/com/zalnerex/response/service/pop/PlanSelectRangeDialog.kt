/*
 * Shows a bottom-sliding, full-screen picker with three radio groups for stage, grade and subject,
 * filled from the category data in `bean`. Selections are saved per user in MMKV under keys
 * suffixed with `userId` and restored when the view is built. The grade list depends on the
 * checked stage and is rebuilt whenever the stage changes. Confirming saves the three checked ids
 * and passes them to `callback` as a `PlanFilterBean`.
 */
package com.zalnerex.response.service.pop

import android.view.View
import android.widget.TextView

import com.xh.response.libcommon.base.BaseDialog
import com.zalnerex.response.R
import com.zalnerex.response.service.bean.PlanCategoryBean
import com.zalnerex.response.service.bean.PlanEnumBean
import com.zalnerex.response.service.bean.PlanFilterBean
import com.zalnerex.response.service.widget.FlowRadioGroup
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.onClick

/**
 * 筛选范围
 */
class PlanSelectRangeDialog: BaseDialog() {
    lateinit var rgStudyStage: FlowRadioGroup
    lateinit var rgGrade: FlowRadioGroup
    lateinit var rgSubject: FlowRadioGroup

    lateinit var tvCancel: TextView
    lateinit var tvConfirm: TextView

    /**
     * Read only in `initView` and the stage listener, so it must be set before the dialog's view
     * is created.
     */
    var bean: PlanCategoryBean? = null
    /**
     * Appended to every storage key, so each user keeps a separate saved selection.
     */
    var userId: Long? = null

    var callback: ((bean: PlanFilterBean) -> Unit)? = null
    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        configuration.fullScreen().animFromBottom()
    }

    override fun getLayoutId() = R.layout.dialog_select_range_plan

    override fun initView(view: View) {
        rgStudyStage = view.findViewById(R.id.rg_study_stage)
        rgGrade = view.findViewById(R.id.rg_grade)
        rgSubject = view.findViewById(R.id.rg_subject)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfirm = view.findViewById(R.id.tv_confirm)

        bean?.let {
            if (!it.subjects.isNullOrEmpty()) {
                rgSubject.setPlanList(it.subjects)
            }
            if (!it.stages.isNullOrEmpty()) {
                rgStudyStage.setPlanList(it.stages)
                this.rgStudyStage.checkPlanKey(MMKVManager.getLong("PLANSTAGE$userId", 0))
            }

            // Runs after the stage is checked, so the grade filter sees the restored stage.
            val listGrade = getGradeList(it.grades)
            this.rgGrade.setPlanList(listGrade)
        }
        // Restores all three groups from storage, falling back to -1 when no id was saved.
        this.rgStudyStage.checkPlanKey(MMKVManager.getLong("PLANSTAGE$userId", -1))
        this.rgGrade.checkPlanKey(MMKVManager.getLong("PLANGRADE$userId", -1))
        this.rgSubject.checkPlanKey(MMKVManager.getLong("PLANSUBJECT$userId", -1))


        // Changing the study stage reloads the grades that belong to it
        rgStudyStage.setOnCheckedChangeListener { group, checkedId ->
            val list = bean?.grades
            rgGrade.setPlanList(getGradeList(list!!))
            rgGrade.checkPlanKey(0)
        }

        // Tapping the root view closes the dialog without saving or calling back.
        mRootView?.onClick {
            dismiss()
        }
        tvCancel.onClick {
            dismiss()
        }
        tvConfirm.onClick {
            dismiss()
            val bean= PlanFilterBean(rgStudyStage.getPlanCheckBean() as PlanEnumBean,
                rgGrade.getPlanCheckBean() as PlanEnumBean, rgSubject.getPlanCheckBean() as PlanEnumBean)


            // These ids are the values `initView` restores the next time the dialog opens.
            MMKVManager.put("PLANSTAGE$userId",bean.stage.id)
            MMKVManager.put("PLANGRADE$userId",bean.grade.id)
            MMKVManager.put("PLANSUBJECT$userId",bean.subject.id)
            callback?.invoke(bean)
        }
    }

    // Grades whose code starts with the checked stage id, plus the "all" entry (-1)
    private fun getGradeList(gradeEnum: List<PlanEnumBean>): MutableList<PlanEnumBean> {
        val list = mutableListOf<PlanEnumBean>()
        return gradeEnum.filterTo(list) {
            // The match is by string prefix: with stage id 2, codes 21 and 25 are kept, 31 is
            // dropped, and -1 is always kept.
            it.code.toString().startsWith(rgStudyStage.getPlanCheckBean()?.id.toString()) || it.code == -1
        }
    }

}
