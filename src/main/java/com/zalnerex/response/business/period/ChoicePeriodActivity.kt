/*
 * Lets the user pick one product version for the child passed in the intent, and then activate it.
 * initView checks the child id, fills the header, sets up the list and confirm button, asks the
 * view model for the versions, and then observes both results. The current choice lives in each
 * bean's activationStatus, which item clicks toggle. changeSureState enables the confirm button
 * whenever some bean's status is at least 1. On confirmation the activation result updates the
 * shared BindChildrenRepository, routes onward and closes the screen.
 */
package com.zalnerex.response.business.period

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.period.adapter.PeriodItemBinder
import com.zalnerex.response.business.period.bean.ProductVersionBean
import com.zalnerex.response.business.period.model.ChoicePeriodModel
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.dialog.CommonNewDoubleDialog
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick

class ChoicePeriodActivity : BaseVmActivity<ChoicePeriodModel>() {

    lateinit var adapter:MultiTypeAdapter

    /**
     * Holds 0 until initView reads the intent; 0 marks a missing or invalid child.
     */
    var childrenId = 0L

    private var childrenInfo : ChildrenInfoEntity? = null

    override fun getLayoutResId() = R.layout.activity_choice_period

    override fun initView() {
        childrenInfo = intent.getSerializableExtra("childrenInfo") as ChildrenInfoEntity?
        childrenId = childrenInfo?.id ?: 0L
        // A missing entity or id falls back to 0, which closes the screen. The return keeps the
        // later setup from running, so the rest of initView only sees a non-null childrenInfo.
        if (childrenId == 0L) {
            showToastShort("无效id")
            finish()
            return
        }


        initData()
        initRecycler()
        initEvent()
        mViewModel.getProductVersions(childrenId)
        initObserver()
    }

    private fun initData() {
        findViewById<TextView>(R.id.tv_children_name)?.text = childrenInfo?.name
        findViewById<TextView>(R.id.tv_children_school)?.text = childrenInfo?.schoolName
        // childrenInfo is non-null here because initView returns before this call when it is null.
        with(childrenInfo!!) {
            AvatarUtil.setAvatarDrawable(
                id.toString(),
                name,
                findViewById<ImageView>(R.id.iv_children_icon)
            )
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rv_period)!!.layoutManager = LinearLayoutManager(this)
        adapter = MultiTypeAdapter()
        findViewById<RecyclerView>(R.id.rv_period)!!.adapter = adapter
        adapter.register(
            ProductVersionBean::class.java,
            PeriodItemBinder(object : CommonItemClickCallBack<ProductVersionBean> {
                override fun onItemClick(data: ProductVersionBean, position: Int, itemView: View) {
                    // Single choice: the clicked bean flips between 0 and 1, with null counted as
                    // 0, and every other bean is reset to 0. For example, statuses [1,0,0] become
                    // [0,0,1] after clicking index 2, and clicking it again gives [0,0,0].
                    adapter.items.forEach {
                        if (it is ProductVersionBean) {
                            if (it == data) {
                                it.activationStatus = if ((it.activationStatus ?: 0) == 0) 1 else 0
                            } else {
                                it.activationStatus = 0
                            }
                        }
                    }
                    // Button state is recomputed from the new statuses before the list redraws.
                    changeSureState()
                    adapter.notifyDataSetChanged()
                }
            })
        )
    }

    private fun initEvent() {
        findViewById<TextView>(R.id.tv_sure)!!.onClick {
            var current: ProductVersionBean? = null
            // return@forEach only ends the current lambda call, so the loop continues and the last
            // bean with status at least 1 is the one kept.
            adapter.items.forEach {
                if (it is ProductVersionBean) {
                    if ((it.activationStatus ?: 0) >= 1) {
                        current = it
                        return@forEach
                    }
                }
            }
            // Without a chosen bean a toast is shown and no dialog opens.
            if (current == null) {
                showToastShort("请选择一个学段后进行激活")
                return@onClick
            }
            CommonNewDoubleDialog.newInstance(
                "版本激活确认",
                "你是否确认为“${childrenInfo?.name}”激活${current?.name}", "取消", "确定",
                object : CommonDialogCallback<Any> {
                    override fun onSure(data: Any?): Boolean {
                        // A null versionCode is sent as an empty string.
                        mViewModel.activateProduct(
                            childrenId,
                            current?.versionCode ?: ""
                        )
                        return true
                    }

                    override fun cancel() {
                    }
                }
            ).show(supportFragmentManager)
        }
    }

    private fun initObserver() {
        mViewModel.periods.observe(this) { state ->
            parseState(this, state, {
                // Items are replaced only when pvs is non-null. Statuses coming from the server
                // can enable the button right away.
                it?.pvs?.let { item ->
                    adapter.items = item
                }
                changeSureState()
                adapter.notifyDataSetChanged()
            }, {
                showToastShort(it.errorMsg)
            })
        }

        mViewModel.activityResult.observe(this) { state ->
            parseState(this, state, { productVersion ->
                RouteManager.toPatternList(childrenId)
                // If the activated child is the current one, its productVersion is updated and the
                // value is reassigned so observers are notified. Otherwise the matching child from
                // childrenInfoEntities becomes current and its id is stored under
                // "current_student_id". Nothing happens if currentToC holds null.
                BindChildrenRepository.sInstance().currentToC.value?.let {
                    if (it.id == childrenId) {
                        it.productVersion = productVersion
                        BindChildrenRepository.sInstance().currentToC.value = it
                    } else {
                        BindChildrenRepository.sInstance().childrenInfoEntities.find { children->
                            children.id == childrenId
                        }?.let { found ->
                            BindChildrenRepository.sInstance().currentToC.value = found
                            MMKVManager.put("current_student_id", childrenId)
                        }
                    }
                }
                // The list entries are changed in place without reassigning the value, so
                // observers of toCStudentData are not notified by this step.
                BindChildrenRepository.sInstance().toCStudentData.value?.forEach {
                    if (it.id == childrenId) {
                        it.productVersion = productVersion
                    }
                }
                finish()
            }, {
                showToastShort(it.errorMsg)
            })
        }
    }

    fun changeSureState() {
        var enable = false
        (adapter.items as List<ProductVersionBean>).forEach {
            if ((it.activationStatus ?: 0) >= 1) {
                enable = true
            }
        }
        findViewById<TextView>(R.id.tv_sure).isEnabled = enable
    }

    companion object{
        /**
         * The entity is passed as a serializable extra under "childrenInfo", the same key initView
         * reads.
         */
        fun launch(context: Context,childrenInfo : ChildrenInfoEntity){
            val intent = Intent(context,ChoicePeriodActivity::class.java)
            intent.putExtra("childrenInfo",childrenInfo)
            context.startActivity(intent)
        }
    }

}
