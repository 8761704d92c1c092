/*
 * Shows one parent's relation to a child and lets the user change that relation, hand over the
 * admin role or unbind from the child. initView reads the launch extras into fields and calls
 * showUI and initObserve. showUI fills the views and sets click handlers based on selfIsAdmin,
 * isSelf and familyCount. Clicks either open other screens or call the view model. The view
 * model's results come back through the two LiveData observers. Identity choices and admin changes
 * arrive as EventBus events, and those handlers call the view model again or redraw the screen.
 */
package com.zalnerex.response.main

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sydalor.lib.bean.SelectIdentityEntity
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.utils.EventBusUtil
import com.zalnerex.agora.showToastShort
import com.zalnerex.launcher.common.util.RippleUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonDoubleDialog
import com.zalnerex.response.event.ManagerRefresh
import com.zalnerex.response.event.RelationChangeEvent
import com.zalnerex.response.event.SelectIdentityEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.login.viewmodel.BindStudentListViewModel
import com.zalnerex.response.main.bean.ChildrenRelationBean
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.showView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditSelfActivity : BaseVmActivity<BindStudentListViewModel>() {
    /**
     * Set in initView from the "data" extra and read by the observers and the event handler, so it
     * must be set before initObserve runs.
     */
    lateinit var childrenRelationBean: ChildrenRelationBean
    /**
     * True when the shown relation belongs to the signed-in user; it picks the unbind dialog
     * wording, the changeRelation overload and where the screen goes after a successful unbind.
     */
    var isSelf: Boolean = false
    var childrenId: Long = 0
    /**
     * Number of other family members; 0 hides the admin-change row and skips the admin handover
     * before unbinding.
     */
    private var familyCount: Int = 0
    /**
     * Cleared by handleManagerChangeEvent once the admin role has been handed over.
     */
    private var selfIsAdmin: Boolean = false



    override fun getLayoutResId(): Int = R.layout.activity_edit_self

    override fun userEventBus(): Boolean {
        return true
    }
    override fun initView() {
        // Every AppMethodBeat.i here is matched by an AppMethodBeat.o on each exit path, including
        // early returns.
        AppMethodBeat.i(8660);
        // Without the bean nothing can be shown, so the screen closes before any field is read and
        // lateinit stays unset.
        if (!intent.hasExtra("data")) {
            showToastShort("无数据")
            finish()
            AppMethodBeat.o(8660);
            return
        }
        // The cast throws if the extra holds some other type; the other extras fall back to false
        // or 0 when absent.
        childrenRelationBean = intent.getSerializableExtra("data") as ChildrenRelationBean
        isSelf = intent.getBooleanExtra("is_self", false)
        childrenId = intent.getLongExtra(CHILDREN_ID, 0)
        familyCount = intent.getIntExtra(FAMILY_COUNT, 0)
        selfIsAdmin = intent.getBooleanExtra(SELF_IS_ADMIN, false)
        showUI(childrenRelationBean)
        initObserve()
        AppMethodBeat.o(8660);
    }

    private fun showUI(childrenRelationBean: ChildrenRelationBean) {
        AppMethodBeat.i(8696);
        // Visible only when associationType is 2, the same value that forces an admin handover in
        // the unbind click below.
        findViewById<TextView>(R.id.tv_admin).showView(childrenRelationBean.associationType == 2)
        // Admins can always edit identity and unbind; non-admins can only do so for their own
        // relation, and greyed, disabled rows are used otherwise.
        if (selfIsAdmin) {
            findViewById<TextView>(R.id.tv_identity).setTextColor(ContextCompat.getColor(this, R.color.color_40_000000))
            findViewById<ImageView>(R.id.iv_identity_nav).showView(true)
            findViewById<TextView>(R.id.tv_un_bind).showView(true)
            findViewById<LinearLayout>(R.id.ll_parent_identity).isEnabled = true
            if (isSelf) {
                findViewById<LinearLayout>(R.id.ll_admin_change).showView(true)
                findViewById<com.zalnerex.response.widget.RegularTitleBar>(R.id.title_bar).setTitleText("编辑")
            } else {
                findViewById<LinearLayout>(R.id.ll_admin_change).showView(false)
                findViewById<com.zalnerex.response.widget.RegularTitleBar>(R.id.title_bar).setTitleText("")
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_admin_change).showView(false)
            if (isSelf) {
                findViewById<TextView>(R.id.tv_un_bind).showView(true)
                findViewById<LinearLayout>(R.id.ll_parent_identity).isEnabled = true
                findViewById<TextView>(R.id.tv_identity).setTextColor(ContextCompat.getColor(this, R.color.color_40_000000))
                findViewById<ImageView>(R.id.iv_identity_nav).showView(true)
            } else {
                findViewById<TextView>(R.id.tv_un_bind).showView(false)
                findViewById<LinearLayout>(R.id.ll_parent_identity).isEnabled = false
                findViewById<TextView>(R.id.tv_identity).setTextColor(ContextCompat.getColor(this, R.color.color_80_000000))
                findViewById<ImageView>(R.id.iv_identity_nav).showView(false)
            }
        }
        // Runs after the branches above so it overrides any earlier decision to show the
        // admin-change row.
        if (familyCount == 0) {
            findViewById<LinearLayout>(R.id.ll_admin_change).showView(false)
        }

        // A null headerRes falls back to the default custom image.
        findViewById<ImageView>(R.id.iv_header).setImageResource(childrenRelationBean.headerRes ?: R.mipmap.custom)
        findViewById<TextView>(R.id.tv_name).text = childrenRelationBean.name
        findViewById<TextView>(R.id.tv_identity).text = childrenRelationBean.relationTitle
        findViewById<TextView>(R.id.tv_phone).text = childrenRelationBean.mobile
        // The listeners capture the parameter bean, so redrawing via handleManagerChangeEvent
        // rebinds them to the event's bean.
        findViewById<LinearLayout>(R.id.ll_parent_identity).setOnClickListener {
            AppMethodBeat.i(8732);
            RouteManager.gotoSelectIdentity(
                this, true,
                childrenId,
                childrenRelationBean.relationTitle
            )
            AppMethodBeat.o(8732);
        }

        findViewById<TextView>(R.id.tv_un_bind).setOnClickListener {
            AppMethodBeat.i(8740);
            // Reads the cached student list without fetching; if it is not a Success or has no
            // entry with childrenId, the click does nothing.
            val listResp = BindChildrenRepository.sInstance().allStudentResult.value
            if (listResp is ResultState.Success) {
                listResp.data.forEach {
                    if (it.id == childrenId) {
                        // An admin with other family members must pick a new admin first, so
                        // confirming opens AdminManagerActivity with true instead of unbinding
                        // directly.
                        if (familyCount != 0 && childrenRelationBean.associationType == 2) {
                            CommonDoubleDialog.newInstance("提示", "你是否确定要解除与“" + it.name + "”孩子的绑定？且要指定新的管理员",
                                "取消", "确定", callback = object :
                                    CommonDialogCallback<Any> {
                                    override fun onSure(data: Any?): Boolean {
                                        AppMethodBeat.i(8582);
                                        AdminManagerActivity.launch(this@EditSelfActivity, childrenRelationBean, childrenId, true)
                                        AppMethodBeat.o(8582);
                                        return true
                                    }

                                    override fun cancel() {
                                    }
                                }).show(supportFragmentManager)
                        } else {
                            // Own relation names only the child; another parent's relation also
                            // names that parent.
                            val content = if (isSelf) "你是否确定要解除与“" + it.name + "”孩子的绑定？" else
                                "你是否确定要解除" + childrenRelationBean.name + "与“" + it.name + "”孩子的绑定？"
                            CommonDoubleDialog.newInstance("提示", content,
                                "取消", "确定", callback = object :
                                    CommonDialogCallback<Any> {
                                    override fun onSure(data: Any?): Boolean {
                                        AppMethodBeat.i(8646);
                                        // A null relation id is sent as 0; the result arrives
                                        // through deleteRelationState.
                                        mViewModel.unBindChildren(childrenRelationBean.id ?: 0, childrenId)
                                        AppMethodBeat.o(8646);
                                        return true
                                    }

                                    override fun cancel() {
                                    }
                                }).show(supportFragmentManager)
                        }
                        AppMethodBeat.o(8740);
                        // Returns from the lambda after the first matching child so the trailing
                        // AppMethodBeat.o is not also reached.
                        return@setOnClickListener
                    }
                }

            }
            AppMethodBeat.o(8740);
        }
        findViewById<LinearLayout>(R.id.ll_admin_change).setOnClickListener {
            AppMethodBeat.i(8748);
            // Passes false, unlike the unbind path, so AdminManagerActivity is opened for a plain
            // admin change.
            AdminManagerActivity.launch(this, childrenRelationBean, childrenId, false)
            AppMethodBeat.o(8748);
        }

        RippleUtil.convertToRippleDrawable(findViewById<LinearLayout>(R.id.ll_parent_identity))
        RippleUtil.convertToRippleDrawable(findViewById<LinearLayout>(R.id.ll_admin_change))
        AppMethodBeat.o(8696);
    }


    private fun initObserve() {
        AppMethodBeat.i(8698);
        // On success the header image is derived from the new relation title, and the title is
        // written back into the bean so later clicks use the updated value. RelationChangeEvent is
        // posted so other screens can refresh. On failure only a toast is shown.
        mViewModel.changeRelationState.observe(this) {
            AppMethodBeat.i(8758);
            parseState(it, {
                AppMethodBeat.i(8681);
                val headerRes = SelectIdentityEntity.getHeaderResByIdentityName(it.relationTitle ?: "")
                findViewById<ImageView>(R.id.iv_header).setImageResource(headerRes)
                findViewById<TextView>(R.id.tv_identity).text = it.relationTitle
                childrenRelationBean.headerRes = headerRes
                childrenRelationBean.relationTitle = it.relationTitle
                EventBus.getDefault().post(RelationChangeEvent())
                AppMethodBeat.o(8681);
            }, {
                AppMethodBeat.i(8191);
                showToastShort(it.errorMsg)
                AppMethodBeat.o(8191);
            })
            AppMethodBeat.o(8758);
        }
        //解除绑定
        mViewModel.deleteRelationState.observe(this) {
            AppMethodBeat.i(8761);
            parseState(it, {
                AppMethodBeat.i(8624);
                showToastShort("解绑成功")
                BindChildrenRepository.sInstance().getChildrenListInfoDelay(10)
                if (isSelf) {
                    RouteManager.gotoMain(this)
                } else {
                    EventBusUtil.send(RelationChangeEvent())
                    finish()
                }
                AppMethodBeat.o(8624);
            }, {
                AppMethodBeat.i(8606);
                showToastShort(it.errorMsg)
                AppMethodBeat.o(8606);
            })
            AppMethodBeat.o(8761);
        }
        AppMethodBeat.o(8698);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSelectIdEvent(event: SelectIdentityEvent) {
        AppMethodBeat.i(8714);
        // Only events with isBindList true are handled; null ids and names are sent as 0 and empty
        // strings.
        if (event.isBindList == true) {
            if (isSelf) {
                mViewModel.changeRelation(
                    event.studentId ?: 0,
                    event.identityEntity?.relationName ?: "",
                    event.identityEntity?.identityName ?: "",
                )
            } else {
                // Editing another parent also sends that parent's relation id and the current user
                // id.
                mViewModel.changeRelation(
                    event.studentId ?: 0,
                    event.identityEntity?.relationName ?: "",
                    event.identityEntity?.identityName ?: "",
                    childrenRelationBean.id ?: 0,
                    LoginManagerUtils.getUserId()
                )
            }

        }
        AppMethodBeat.o(8714);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleManagerChangeEvent(event: ManagerRefresh) {
        AppMethodBeat.i(8718);
        // This runs after the admin role was handed away, so the screen is redrawn as a non-admin
        // using the bean carried in the event.
        selfIsAdmin = false
        showUI(event.parentBean)
        AppMethodBeat.o(8718);
    }

    /**
     * These keys are shared by launch and initView; initView reads the first two by their literal
     * values, so renaming them requires changing both places.
     */
    companion object {
        const val DATA = "data"
        const val IS_SELF = "is_self"
        const val CHILDREN_ID = "children_id"
        const val FAMILY_COUNT = "familyCount"
        const val SELF_IS_ADMIN = "self_is_admin"
        /**
         * Packs every argument into the intent that initView reads; the bean must be Serializable
         * for putExtra to accept it.
         */
        fun launch(
            context: Context,
            childrenRelationBean: ChildrenRelationBean, isSelf: Boolean,
            childrenId: Long,
            familyCount: Int,
            selfIsAdmin: Boolean
        ) {
            AppMethodBeat.i(8392);
            val intent = Intent(context, EditSelfActivity::class.java)
            intent.putExtra(DATA, childrenRelationBean)
            intent.putExtra(IS_SELF, isSelf)
            intent.putExtra(CHILDREN_ID, childrenId)
            intent.putExtra(FAMILY_COUNT, familyCount)
            intent.putExtra(SELF_IS_ADMIN, selfIsAdmin)
            context.startActivity(intent)
            AppMethodBeat.o(8392);
        }
    }
}
