/*
 * Binds a student account to the signed-in parent in two steps. The student's phone and password
 * are checked first, and the password is sent to BindStuInfoViewModel only as an MD5 digest. A
 * successful lookup stores the returned ChildrenInfoEntity, fills the detail labels and opens
 * BindResultActivity. The parent's relation to the student is picked on another screen, and the
 * choice comes back through a SelectIdentityEvent on EventBus. A successful bind runs handleRoute,
 * which either opens the main screen or, when the IS_GOTO_MAIN extra is false, posts
 * RefreshBindListEvent and closes this screen.
 */
package com.zalnerex.response.login

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.sydalor.lib.bean.SelectIdentityEntity
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.viewmodel.RequestContactViewModel
import com.zalnerex.response.contact.bean.UpdateDataCallBack
import com.zalnerex.response.event.RefreshBindListEvent
import com.zalnerex.response.event.SelectIdentityEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.viewmodel.BindStuInfoViewModel
import com.zalnerex.response.util.InputMethodUtils
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ViewHandler
import kotlinx.android.synthetic.main.activity_bind_student_info.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindStudentInfoActivity : BaseVmActivity<BindStuInfoViewModel>() {

    companion object {
        /**
         * Intent extra read in initView. When the extra is absent it counts as true, so the screen
         * ends on the main page.
         */
        const val IS_GOTO_MAIN = "is_goto_main"
    }

    /**
     * Set only by a successful userData result. Its id goes into the bind request, which sends 0
     * while it is null, and the relation picker opens only once it is set.
     */
    internal var infoEntity: ChildrenInfoEntity? = null
    /**
     * Set only by handleSelectEvent. While it is null, the bind request sends "OTHER" as the
     * relation name.
     */
    private var identityEntity: SelectIdentityEntity? = null
    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private var isGotoMain = true
    /**
     * handleSelectEvent is an EventBus subscriber, so this screen answers true here.
     */
    override fun userEventBus(): Boolean = true

    override fun initView() {
        isGotoMain = intent.getBooleanExtra(IS_GOTO_MAIN, true)
        // Relation text and parent name are required. The parent phone is sent as typed, even when
        // it is empty.
        btn_finish.setOnClickListener {
            val identity = tv_select_relation.text.toString()
            if (TextUtils.isEmpty(identity)) {
                showToastShort(R.string.act_bind_student_parent_identity)
                return@setOnClickListener
            }
            val parentName = et_parent_name.text.toString()
            if (TextUtils.isEmpty(parentName)) {
                showToastShort(R.string.act_bind_student_parent_name_tip)
                return@setOnClickListener
            }
            val parentPhone = et_parent_phone.text.toString()
            mViewModel.requestBindAndChangeName(
                parentName,
                parentPhone,
                identity,
                infoEntity?.id ?: 0,
                identityEntity?.relationName ?: "OTHER"
            )
        }
        // Does nothing until a student lookup has succeeded, because the picker needs the
        // student's id. The current relation text is passed along with it.
        ll_select_relation.setOnClickListener {
            infoEntity?.let {
                RouteManager.gotoSelectIdentity(
                    this@BindStudentInfoActivity,
                    false,
                    it.id,
                    tv_select_relation.text.toString()
                )
            }
        }
        btn_next.setOnClickListener {
            InputMethodUtils.hideKeyBoard(this@BindStudentInfoActivity)
            val phone = et_stu_phone.text.toString()
            val stuPassword = et_stu_password.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showToastShort(R.string.act_bind_student_edit_phone_tip)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(stuPassword)) {
                showToastShort("请输入密码")
                return@setOnClickListener
            }
            // A null digest is sent as an empty string rather than stopping the request.
            val md5Pass = Constants.stringToMD5(stuPassword)
            mViewModel.getStudentInfo(phone, md5Pass ?: "")
        }

        // The entity is stored before the labels are filled, so later bind and relation clicks use
        // this student. An error shows the message from the result.
        mViewModel.userData.observe(this, Observer { resultState ->
            parseState(resultState, {
                infoEntity = it
                setUserInfoData(it)
                BindResultActivity.launch(this@BindStudentInfoActivity, it)
            }, {
                showToastShort(it.errorMsg)
            })
        })
        // Loading and any other states are ignored here.
        mViewModel.bindState.observe(this, Observer { result ->
            when (result) {
                is ResultState.Success -> {
                    handleRoute()
                }
                is ResultState.Error -> {
                    showToastShort(result.error.errorMsg)
                }
                else -> {}
            }
        })
    }

    /**
     * Runs on the main thread because it writes to a view. A null identityName clears the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSelectEvent(identityEvent: SelectIdentityEvent) {
        identityEntity = identityEvent.identityEntity
        tv_select_relation.setText(identityEvent.identityEntity?.identityName)
    }


    /**
     * isBindStu is read before updateBindState(true) marks the user as bound, so the team session
     * is created only for a first bind. A null isBindStu is not equal to false, so no session is
     * created in that case.
     */
    private fun handleRoute() {
        val userInfo = LoginManagerUtils.getUserInfo()
        if (userInfo != null) {
            if (userInfo.isBindStu == false) {
                mViewModel.createResponseTeamSession()
            }
        }
        LoginManagerUtils.updateBindState(true)
        if (isGotoMain)//跳转至首页
        {
            // Both callbacks open the main screen, so a failed contact refresh only delays
            // navigation until the request ends.
            requestContactViewModel.updateContactData(object : UpdateDataCallBack {
                override fun updateSuccess(isChanged: Boolean) {
                    RouteManager.gotoMain(this@BindStudentInfoActivity)
                }

                override fun updateFailed(code: Int, msg: String) {
                    RouteManager.gotoMain(this@BindStudentInfoActivity)
                }
            })
        } else//延迟刷新绑定列表并关闭本页面
        {
            // After 800 ms the refresh event is posted first so list screens can reload, and then
            // this screen closes.
            ViewHandler.runOnMainDelay({
                EventBus.getDefault().post(RefreshBindListEvent())
                finish()
            }, 800)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_bind_student_info

    /**
     * Sex 1 shows "(男)" and 2 shows "(女)". Any other value, for example 0, leaves the label empty.
     */
    private fun setUserInfoData(data: ChildrenInfoEntity) {
        tv_bind_stu_name.text = data.name
        tv_bind_stu_sex.text = when (data.sex) {
            1 -> {
                "(男)"
            }
            2 -> {
                "(女)"
            }
            else -> {
                ""
            }
        }
        tv_bind_stu_school.text = data.schoolName
        tv_bind_stu_account.text = data.logonName
        tv_bind_stu_id_card.text = data.idCardNo
        tv_bind_stu_grade.text = data.gradeName
    }

    /**
     * Called on back from the second step, so details from an earlier lookup are not left on
     * screen.
     */
    private fun clearUserInfoData() {
        tv_bind_stu_name.text = ""
        tv_bind_stu_sex.text = ""
        tv_bind_stu_school.text = ""
        tv_bind_stu_account.text = ""
        tv_bind_stu_id_card.text = ""
        tv_bind_stu_grade.text = ""
    }

    /**
     * While ll_first is hidden, back returns to the first step instead of leaving. Otherwise the
     * main screen is opened first when isGotoMain is set.
     */
    override fun onBackPressed() {
        if (ll_first.visibility == View.GONE) {
            ll_first.visibility = View.VISIBLE
            ll_second.visibility = View.GONE
            clearUserInfoData() //清空个人信息
        } else {
            if (isGotoMain) {
                RouteManager.gotoMain(this@BindStudentInfoActivity)
            }
            super.onBackPressed()
        }
    }

    /**
     * Runs on every onStart, so parent name and phone typed before leaving and returning are
     * overwritten from stored user info. With no stored user, both fields are set empty.
     */
    override fun onStart() {
        super.onStart()
        val userInfo = LoginManagerUtils.getUserInfo()
        et_parent_name.setText(userInfo?.userName ?: "")
        et_parent_phone.setText(userInfo?.mobilePhone ?: "")
    }

}
