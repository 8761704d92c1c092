/*
 * Lets the user pick a new administrator for a child's relation group from a two-column grid,
 * confirm the choice in a dialog and submit it. launch packs the child id, the parent bean and the
 * needUnbind flag into the intent. initView reads them back, wires the list, the click handlers
 * and the observers, then asks childrenRelationModel to load the candidates. The result of
 * mViewModel.changeAdmin decides the exit: code 1 updates parentBean, posts refresh events and
 * finishes, while code 2 posts a refresh and routes to the main screen.
 */
package com.zalnerex.response.main

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.xh.response.libcommon.utils.EventBusUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonDoubleDialog
import com.zalnerex.response.event.ManagerRefresh
import com.zalnerex.response.event.MineRefreshEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.adapter.ChildrenRelationItemBinder
import com.zalnerex.response.main.bean.ChildrenRelationBean
import com.zalnerex.response.main.viewmodel.AdminManagerViewModel
import com.zalnerex.response.main.viewmodel.ChildrenRelationViewModel
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick
import kotlinx.android.synthetic.main.activity_admin_manager.*
import org.greenrobot.eventbus.EventBus

class AdminManagerActivity : BaseVmActivity<AdminManagerViewModel>() {

    companion object {
        /**
         * The extra keys written here must match the ones initExtra reads; parentBean is read back
         * with getSerializableExtra and cast.
         */
        fun launch(context: Context,
                   parentBean:ChildrenRelationBean,
                   childrenId: Long, needUnbind: Boolean) {
            Intent(context, AdminManagerActivity::class.java).run {
                putExtra("childrenId", childrenId)
                putExtra("parentBean", parentBean)
                putExtra("needUnbind", needUnbind)
                context.startActivity(this)
            }
        }
    }

    override fun getLayoutResId() : Int {
        return R.layout.activity_admin_manager
    }

    /**
     * initExtra must run first, because it sets the children id that initData and the dialog use
     * and the parentBean that the result handler changes.
     */
    override fun initView() {
        title_bar.titleText.text = "指定新管理员"
        initExtra()
        initRecycler()
        initEvent()
        initObserve()
        childrenRelationModel.initData()
    }

    private fun initExtra(){
        // A missing extra gives id 0.
        childrenRelationModel.setChildrenId(intent.getLongExtra("childrenId", 0))
        parentBean = (intent.getSerializableExtra("parentBean") as ChildrenRelationBean)
        needUnbind = intent.getBooleanExtra("needUnbind", false)
        // Watches the shared repository's student list and keeps the entity whose id equals the
        // current children id, for the header text and the dialog message; with no match
        // childrenBean stays null.
        BindChildrenRepository.sInstance().allStudentResult.observe(this) {
            parseState(it, {
                it.forEach { entity ->

                    if (entity.id == childrenRelationModel.getChildrenId()) {
                        childrenBean = entity
                        tv_des.text = "选择\"${entity.name}家联\"的新管理员"
                    }
                }
            })
        }
    }

    /**
     * 大乱炖注册ViewModel里需要观察的事件
     */
    private fun initObserve(){
        childrenRelationModel.run {
            // Each emission replaces the whole item list, so a full notifyDataSetChanged redraw is
            // used; on failure the error message is shown as a toast.
            rvData.observe(this@AdminManagerActivity) {
                this@AdminManagerActivity.parseState(it, {
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                }, {
                    showToastShort(it.errorMsg)
                })
            }
        }
        mViewModel.run {
            changeResult.observe(this@AdminManagerActivity) {
                this@AdminManagerActivity.parseState(it, {
                    // Asks the repository to reload the children list, called with argument 0,
                    // before the result code is handled.
                    BindChildrenRepository.sInstance().getChildrenListInfoDelay(0)
                    // Only codes 1 and 2 have a branch; any other value triggers just the reload
                    // above.
                    when (it) {
                        1 -> {
                            // associationType is cleared before posting, so ManagerRefresh
                            // subscribers receive the updated bean.
                            parentBean.associationType = 0
                            EventBus.getDefault().post(ManagerRefresh(parentBean))
                            EventBusUtil.send(MineRefreshEvent())
                            finish()
                        }
                        2 -> {
                            EventBusUtil.send(MineRefreshEvent())
                            RouteManager.gotoMain(this@AdminManagerActivity)
                        }
                    }
                },{
                    showToastShort(it.errorMsg)
                })
            }
        }
    }

    val childrenRelationModel : ChildrenRelationViewModel by viewModels()
    val adapter = MultiTypeAdapter()

/**
     *  用户点击事件
     */
    private fun initEvent() {
        tv_sure.onClick{
            // The binder keeps at most one bean selected, so the last match is the single chosen
            // candidate.
            val  select = adapter.items.lastOrNull {
                it is ChildrenRelationBean && it.isSelect
            }
            if (select == null) {
                showToastShort("请选择新的管理员")
                return@onClick
            }
            select as ChildrenRelationBean
            CommonDoubleDialog.newInstance("提示", "你是否确定要${select.name}来当“${childrenBean?.name}家联”的管理员？"
                , "取消", "确定", object : CommonDialogCallback<Any> {
                    override fun onSure(data: Any?): Boolean {
                        // A null bean id or children id is sent as 0L.
                        mViewModel.changeAdmin(select.id ?: 0L, childrenRelationModel.getChildrenId() ?: 0L, needUnbind)
                        return true
                    }

                    override fun cancel() {
                    }
                }).show(supportFragmentManager)

        }
        tv_cancel.onClick{
            finish()
        }

    }

    private fun initRecycler() {
        // Keeps the selection single: a tap clears isSelect on every bean, marks the tapped one,
        // then redraws all rows so the old mark disappears.
        adapter.register(ChildrenRelationBean::class.java, ChildrenRelationItemBinder { data, position, _ ->
            adapter.items.forEach {
                if (it is ChildrenRelationBean){
                    it.isSelect = false
                }
            }
            data.isSelect = true
            adapter.notifyDataSetChanged()
        })
        // Lays the candidates out in two columns.
        rv_admin.layoutManager = GridLayoutManager(this, 2)
        rv_admin.adapter = adapter
    }

    override fun statusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.color_F5F5F5)
    }

    /**
     * Passed through unchanged to changeAdmin.
     */
    var needUnbind = false
    /**
     * Assigned in initExtra, which runs in initView before any observer can fire, so the result
     * handler can read it.
     */
    lateinit var parentBean: ChildrenRelationBean
    /**
     * Stays null until the repository list contains the current child.
     */
    var childrenBean: ChildrenInfoEntity? = null
}
