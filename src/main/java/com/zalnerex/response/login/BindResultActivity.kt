/*
 * Shows the details of a child passed in through the launch intent and lets the signed-in parent
 * pick an identity and a name before sending a bind request. initView reads the child entity,
 * fills the views, builds the identity grid from mViewModel.identityEntity, wires the clicks and
 * then registers observers. When the child has no admin, the tip says the user will become admin.
 * Otherwise mViewModel.getManager loads the manager, whose name and mobile fill the tip. A
 * successful bindState runs handleRoute, which marks the user as bound, schedules a children-list
 * refresh and, 200 ms later, updates contacts before opening the main screen.
 */
package com.zalnerex.response.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.sydalor.lib.bean.SelectIdentityEntity
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.viewmodel.RequestContactViewModel
import com.zalnerex.response.contact.bean.UpdateDataCallBack
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonInputDialog
import com.zalnerex.response.dialog.CustomDialog
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.adapter.ParentIdentityItemBinder
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.login.viewmodel.BindResultViewModel
import com.zalnerex.response.login.viewmodel.BindStuInfoViewModel
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.activity_bind_result.*

class BindResultActivity : BaseVmActivity<BindResultViewModel>() {

    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private val bindResultViewModel: BindStuInfoViewModel by viewModels()

    // Assigned in initChildrenInfo, the first step of initView; handleRoute and the bind click
    // read it later.
    private lateinit var childrenInfoEntity: ChildrenInfoEntity

    // 家长身份
    private lateinit var adapter: MultiTypeAdapter

    companion object {
        /**
         * initChildrenInfo casts this extra back to ChildrenInfoEntity with a non-null cast, so
         * opening the screen without it, for example other than through launch, throws.
         */
        const val CHILDREN_INFO = "children_info"
        fun launch(context: Context, children: ChildrenInfoEntity) {
            val intent = Intent(context, BindResultActivity::class.java)
            intent.putExtra(CHILDREN_INFO, children)
            context.startActivity(intent)
        }
    }

    // Order matters: childrenInfoEntity must be set before anything reads it, and adapter must
    // exist before the bind click reads adapter.items.
    override fun initView() {
        initChildrenInfo()
        initRecycler()
        initEvent()
        initObserver()
    }

    private fun initObserver() {
        // Only Success and Error are handled; any other state changes nothing.
        bindResultViewModel.bindState.observe(this, Observer {
            if (it is ResultState.Success) {
                handleRoute()
            } else if (it is ResultState.Error) {
                showToastShort(it.error.errorMsg)
            }
        })

        // Only the apply-bind path calls getManager, so on success this replaces the tip with the
        // manager's name and mobile.
        mViewModel.result.observe(this) {
            parseState(it, {
                tv_tip.showView(true)
                tv_tip.text = "申请后需他的管理员${it.name}（${it.mobile}）同意"
            })
        }
    }

    private fun handleRoute() {
        // Comparing with false means a null user info skips createResponseTeamSession.
        if (LoginManagerUtils.getUserInfo()?.isBindStu == false) {
            bindResultViewModel.createResponseTeamSession()
        }
        //修改绑定状态 进入主页
        LoginManagerUtils.updateBindState(true)
        BindChildrenRepository.sInstance().getChildrenListInfoDelay(10L)
        // Both callbacks open the main screen. This activity finishes only on success, and only
        // when serviceVersionCode is null or empty and customer is true. In every other case it
        // stays below the main screen.
        XhBaseApplication.mMainHandler.postDelayed(Runnable {
            requestContactViewModel.updateContactData(object : UpdateDataCallBack {
                override fun updateSuccess(isChanged: Boolean) {
                    RouteManager.gotoMain(this@BindResultActivity)
                    if (childrenInfoEntity.serviceVersionCode.isNullOrEmpty() && childrenInfoEntity.customer == true) {
                        finish()
                    }
                }

                override fun updateFailed(code: Int, msg: String?) {
                    RouteManager.gotoMain(this@BindResultActivity)
                    if (childrenInfoEntity.serviceVersionCode.isNullOrEmpty() && childrenInfoEntity.customer == true) {
                        // On failure the message is shown under the same condition that gates
                        // finish on success.
                        ToastUtil.showToastMessage(msg)
                    }
                }
            })
        }, 200)
    }

    private fun initChildrenInfo() {
        childrenInfoEntity = intent.getSerializableExtra(CHILDREN_INFO) as ChildrenInfoEntity
        AvatarUtil.setAvatarDrawable(
            childrenInfoEntity.id.toString(),
            childrenInfoEntity.name.toString(),
            iv_children_header)

        tv_children_name.text = childrenInfoEntity.name
        tv_school_name.text = childrenInfoEntity.schoolName
        var gradeStr = ""
        // A grade matching no constant leaves gradeStr empty, so only gradeName shows. For
        // example, HIGH_SCHOOL with gradeName "一年级" gives "高中一年级", and a null gradeName adds
        // nothing.
        when (childrenInfoEntity.grade) {
            ChildrenInfoEntity.PRE_SCHOOL -> gradeStr = "学龄前"
            ChildrenInfoEntity.ELEMENTARY_SCHOOL -> gradeStr = "小学"
            ChildrenInfoEntity.JUNIOR_HIGH_SCHOOL -> gradeStr = "初中"
            ChildrenInfoEntity.HIGH_SCHOOL -> gradeStr = "高中"
        }
        tv_grade_name.text = gradeStr + "${childrenInfoEntity.gradeName ?: ""}"
        tv_account_name.text = childrenInfoEntity.logonName
        tv_id_card_name.text = childrenInfoEntity.idCardNo
        et_parent_name.text = LoginManagerUtils.getUserInfo()?.userName ?: ""

        // notHaveAdmin picks both the tip text and the button label: become admin directly, or
        // apply and wait for the manager.
        tv_tip.showView(childrenInfoEntity.notHaveAdmin)
        if (childrenInfoEntity.notHaveAdmin) {
            tv_tip.text = "绑定后，你将成为“${childrenInfoEntity.name}家联”的管理员"
            tv_bind.text =  "确认并绑定"
        }else{ // 申请绑定
            mViewModel.getManager(childrenInfoEntity.id)
            tv_bind.text =  "申请绑定"
        }
    }

    private fun initRecycler() {
        adapter = MultiTypeAdapter()
        adapter.register(
            SelectIdentityEntity::class.java,
            ParentIdentityItemBinder { parentIdentityEntity, adapterPosition, view ->
                if (parentIdentityEntity.relation != 9 || !TextUtils.equals(parentIdentityEntity.identityName, "自定义")) {
                    mViewModel.identityEntity?.forEach {
                        it.selected = it === parentIdentityEntity
                    }
                }

                // Every relation-9 tap opens the custom-name dialog. It is prefilled with the
                // current name, or empty while the name is still "自定义".
                if (parentIdentityEntity.relation == 9) {
                    CustomDialog(if (TextUtils.equals(parentIdentityEntity.identityName, "自定义")) "" else parentIdentityEntity.identityName, object : CommonDialogCallback<String> {
                            override fun cancel() {}

                            override fun onSure(data: String?): Boolean {
                                // A null result puts the name back to "自定义", but the item is still
                                // selected.
                                parentIdentityEntity.identityName = data ?: "自定义"
                                adapter.notifyDataSetChanged()
                                mViewModel.identityEntity?.forEach {
                                    it.selected = it === parentIdentityEntity
                                }
                                return true
                            }
                        }).show(supportFragmentManager)
                }
                adapter.notifyDataSetChanged()
            })
        adapter.items = mViewModel.identityEntity
        // The grid shows five identities per row.
        rv_content.layoutManager = GridLayoutManager(this, 5)
        rv_content.adapter = adapter
    }

    private fun initEvent() {
        tv_bind.onClick {
            val parentName = et_parent_name.text.toString()
            // findLast takes the last selected item. Because selection is exclusive, normally only
            // one exists.
            val selectIdentity = adapter.items.findLast {
                it is SelectIdentityEntity && it.selected == true
            } as? SelectIdentityEntity

            // Checks run in order: the identity first, then the name, each with its own toast.
            if (selectIdentity == null) {
                showToastShort("请选择一个身份")
                return@onClick
            }

            if (parentName.isEmpty()) {
                showToastShort("请输入您的姓名")
                return@onClick
            }
            // A null identityName or relationName is sent as an empty string.
            bindResultViewModel.requestBindAndChangeName(
                parentName,
                LoginManagerUtils.getMobile(),
                selectIdentity.identityName ?: "",
                childrenInfoEntity.id,
                selectIdentity.relationName ?: ""
            )
        }


        et_parent_name.onClick {
            CommonInputDialog.newInstance(
                "姓名",
                "请输入",
                10,
                object : CommonDialogCallback<String> {
                    override fun cancel() {

                    }

                    override fun onSure(data: String?): Boolean {
                        // Null or empty input shows a toast and returns false. Any other text
                        // replaces the parent name field and returns true.
                        return if (TextUtils.isEmpty(data)) {
                            showToastShort("姓名不能为空")
                            false
                        } else {
                            et_parent_name.text = data
                            true
                        }
                    }
                },
                CommonInputDialog.DEFAULT_HEIGHT,
                true
            ).show(supportFragmentManager)
        }
    }

    override fun getLayoutResId() = R.layout.activity_bind_result

}
