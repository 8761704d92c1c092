/*
 * Shows the relatives linked to one child, with the current user's own card at the top and the
 * other relatives in a two-column grid. The launching intent must carry a ChildrenInfoEntity.
 * initView gives that entity and its id to ChildrenRelationViewModel, sets up the grid, observers
 * and click handlers, and then asks the view model to load. Results arrive through the rvData and
 * selfData live data, and RelationChangeEvent or ManagerRefresh events on the event bus trigger a
 * reload. Tapping the own card or a grid item opens EditSelfActivity with the child id, the grid's
 * item count and whether the user's associationType is 2.
 */
package com.zalnerex.response.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.viewmodel.RequestContactViewModel
import com.zalnerex.response.event.ManagerRefresh
import com.zalnerex.response.event.RelationChangeEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.login.InviteBindChildrenInfoActivity
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.main.adapter.ChildrenRelationItemBinder
import com.zalnerex.response.main.bean.ChildrenRelationBean
import com.zalnerex.response.main.viewmodel.ChildrenRelationViewModel
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChildrenRelationActivity : BaseVmActivity<ChildrenRelationViewModel>() {

    companion object {

        /**
         * Intent extra key; launch writes the entity under it and initView reads it back as a
         * serializable extra.
         */
        const val CHILDREN_INFO = "children_info"

        fun launch(context: Context, childrenInfoEntity: ChildrenInfoEntity){
            val intent = Intent(context,ChildrenRelationActivity::class.java)
            intent.putExtra(CHILDREN_INFO,childrenInfoEntity)
            context.startActivity(intent)
        }

    }

    override fun getLayoutResId(): Int = R.layout.activity_children_relation

    val adapter:MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    private val requestContactViewModel by viewModels<RequestContactViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRootView?.fitsSystemWindows = false
        // Push the back button below the status bar since the layout draws behind it
        val statusBarHeight = this.statusBarHeight
        val ivFinish = findViewById<ImageView>(R.id.iv_finish)
        val layoutParams = ivFinish.layoutParams as ConstraintLayout.LayoutParams
        // The top margin is the status bar height plus dp_18 in pixels; for example, a 72 px
        // status bar and a dp_18 of 54 px give 126 px.
        layoutParams.topMargin = statusBarHeight + resources.getDimensionPixelOffset(R.dimen.dp_18)
        ivFinish.layoutParams = layoutParams
    }

    override fun initView() {
        // Without the extra, the cast below would fail, so the screen shows a toast and closes
        // before any view model setup.
        if(!intent.hasExtra(CHILDREN_INFO)){
            showToastShort("非法跳转")
            finish()
            return
        }
        val item = intent.getSerializableExtra(CHILDREN_INFO) as ChildrenInfoEntity
        mViewModel.setChildrenId(item.id)
        mViewModel.childrenInfo = item
        initRecycler()
        initObserver()
        initEvent()
        // Loading starts last, after the adapter and observers exist.
        mViewModel.initData()
    }


    private fun initObserver(){
        mViewModel.rvData.observe(this) {
            // parseState splits the state into success and error branches. On success the list
            // replaces all adapter items and the whole grid refreshes, and an empty list shows
            // ll_empty instead of the grid. On error the grid is hidden as if it were empty and
            // the error message is toasted.
            parseState(it, { data ->
                adapter.items = data
                adapter.notifyDataSetChanged()
                if(data.isEmpty()){
                    findViewById<LinearLayout>(R.id.ll_empty).showView(true)
                    findViewById<RecyclerView>(R.id.rv_content).showView(false)
                }else{
                    findViewById<LinearLayout>(R.id.ll_empty).showView(false)
                    findViewById<RecyclerView>(R.id.rv_content).showView(true)
                }
            },{error->
                findViewById<LinearLayout>(R.id.ll_empty).showView(true)
                findViewById<RecyclerView>(R.id.rv_content).showView(false)
                showToastShort(error.errorMsg)
            })
        }
        mViewModel.selfData.observe(this){
            // A null headerRes falls back to R.mipmap.custom. tv_admin is shown only when
            // associationType equals 2, the same test that is passed as the last argument to
            // EditSelfActivity.launch.
            findViewById<ImageView>(R.id.iv_header).setImageResource(it.headerRes ?: R.mipmap.custom)
            findViewById<TextView>(R.id.tv_self_name).text = it.name
            findViewById<TextView>(R.id.tv_self_identity).text = it.relationTitle
            findViewById<TextView>(R.id.tv_self_phone).text = it.mobile
            findViewById<TextView>(R.id.tv_admin).showView(it.associationType == 2)
        }
    }

    private fun initRecycler(){
        findViewById<RecyclerView>(R.id.rv_content).layoutManager  = GridLayoutManager(this,2)
        // Grid taps do nothing until selfData holds a value. The false argument marks a grid item,
        // while the own-card edit button passes true. A missing child id is sent as 0.
        adapter.register(ChildrenRelationBean::class.java, ChildrenRelationItemBinder { item, _, _ ->
            val selfBean = mViewModel.selfData.value
            if (selfBean != null) {
                EditSelfActivity.launch(
                    this,
                    item,
                    false,
                    mViewModel.getChildrenId() ?: 0,
                    adapter.itemCount,
                    selfBean.associationType == 2
                )
            }
        })
        findViewById<RecyclerView>(R.id.rv_content).adapter = adapter
    }

    private fun initEvent(){
        findViewById<ImageView>(R.id.iv_finish).onClick {
            finish()
        }
        findViewById<ImageView>(R.id.iv_edit).onClick {
            val value = mViewModel.selfData.value
            // This guards against tapping edit before the first selfData load has arrived.
            if(value == null){
                showToastShort("暂无数据")
                return@onClick
            }
            EditSelfActivity.launch(
                this,
                value,
                true,
                mViewModel.getChildrenId() ?: 0,
                adapter.itemCount,
                value.associationType == 2
            )
        }
        findViewById<TextView>(R.id.tv_invitation).onClick {
            mViewModel.childrenInfo?.let { childrenInfo ->
                InviteBindChildrenInfoActivity.launch(this,childrenInfo)
            }
        }
    }

    /**
     * With no thread mode given, EventBus uses POSTING, so this handler runs on whichever thread
     * posted the event.
     */
    @Subscribe
    fun updateData(event: RelationChangeEvent){
        mViewModel.initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleManagerChangeEvent(event: ManagerRefresh) {
        mViewModel.initData()
    }

    override fun userEventBus(): Boolean {
        return true
    }

    /**
     * The transparent status bar works with the extra top margin that onCreate adds to the back
     * button.
     */
    override fun statusBarColor(): Int = ContextCompat.getColor(this, R.color.transparent)
}
