/*
 * Gives any Activity getters for the student-binding form: its input fields, the labels for the
 * found student and the ll_first and ll_second containers. Each getter calls SyntheticViews.find
 * with the receiver and one R.id constant per read and caches nothing, so repeated reads repeat
 * the lookup.
 */
package kotlinx.android.synthetic.main.activity_bind_student_info

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_bind_student_info found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.btn_finish get() = SyntheticViews.find<Button>(this, R.id.btn_finish)
val Activity.tv_select_relation get() = SyntheticViews.find<TextView>(this, R.id.tv_select_relation)
/**
 * Typed as EditText here, whereas the bind-result package reads the same id as a TextView; the
 * imported package decides which type callers get.
 */
val Activity.et_parent_name get() = SyntheticViews.find<EditText>(this, R.id.et_parent_name)
val Activity.et_parent_phone get() = SyntheticViews.find<EditText>(this, R.id.et_parent_phone)
val Activity.ll_select_relation get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_select_relation)
val Activity.btn_next get() = SyntheticViews.find<Button>(this, R.id.btn_next)
val Activity.et_stu_phone get() = SyntheticViews.find<EditText>(this, R.id.et_stu_phone)
val Activity.et_stu_password get() = SyntheticViews.find<EditText>(this, R.id.et_stu_password)
val Activity.tv_bind_stu_name get() = SyntheticViews.find<TextView>(this, R.id.tv_bind_stu_name)
val Activity.tv_bind_stu_sex get() = SyntheticViews.find<TextView>(this, R.id.tv_bind_stu_sex)
val Activity.tv_bind_stu_school get() = SyntheticViews.find<TextView>(this, R.id.tv_bind_stu_school)
val Activity.tv_bind_stu_account get() = SyntheticViews.find<TextView>(this, R.id.tv_bind_stu_account)
val Activity.tv_bind_stu_id_card get() = SyntheticViews.find<TextView>(this, R.id.tv_bind_stu_id_card)
val Activity.tv_bind_stu_grade get() = SyntheticViews.find<TextView>(this, R.id.tv_bind_stu_grade)
/**
 * ll_first and ll_second are distinct ids looked up separately, and switching between them is left
 * to the caller.
 */
val Activity.ll_first get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_first)
val Activity.ll_second get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_second)
