/*
 * Shows a student's purchasable products in a list and lets the user open a product's detail page
 * or buy it through a WeChat mini program. The static starter packs the student id and
 * comma-joined content ids into intent extras, and initView passes them to the view model before
 * the first load. Three observed streams drive the screen: the product list fills the adapter, the
 * empty flag swaps list and placeholder, and mini-program parameters trigger launchWxMini. A buy
 * tap only asks the view model for parameters, and the launch happens once that result arrives.
 */
package com.zalnerex.response.purchase

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.drakeet.multitype.MultiTypeAdapter
import com.sydalor.lib.EnvironmentManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.dialog.CommonTipDialog
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.order.FootItemBinder
import com.zalnerex.response.purchase.bean.PublishProductBean
import com.zalnerex.response.purchase.itembinder.SubscribableContentItemBinder
import com.zalnerex.response.purchase.viewmodel.ProductListViewModel
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.ResponseWeChatUtils
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.act_product_list.*

class ProductListActivity : BaseVmActivity<ProductListViewModel>() {

    companion object {
        val STUDENT_ID = "student_id"
        val CONTENT_IDS = "content_ids"

        fun startActivity(context: Context?, studentId: Long, contentIds: Array<String?>) {
            context?.let {
                val intent = Intent(it, ProductListActivity::class.java)
                intent.putExtra(STUDENT_ID, studentId)
                // Content ids become one comma-separated extra, so ["7", "9"] is stored as "7,9".
                val joinString = TextUtils.join(",", contentIds)
                if (joinString != null) {
                    intent.putExtra(CONTENT_IDS, joinString)
                }
                context.startActivity(intent)
            }
        }
    }


    // One adapter is created lazily and gets both item binders in initView before it is attached
    // to the list.
    val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    override fun initView() {
        refresh_layout.setOnRefreshListener {
            mViewModel.loadData(true)
        }

        // The footer item asks for loadData(false), while pull-to-refresh and the first load pass
        // true.
        adapter.register(
            FootItemBinder { _, _, _ ->
                mViewModel.loadData(false)
            }
        )

        adapter.register(SubscribableContentItemBinder { item: PublishProductBean, position, view ->
            when (view.id) {
                R.id.tv_publish -> {
                    // With no product id the user sees a tip dialog and no request reaches the
                    // view model.
                    if (item.productId == null) {
                        CommonTipDialog.newInstance("抱歉，暂时无法购买")
                            .show(supportFragmentManager)
                        return@SubscribableContentItemBinder
                    }
                    if (ResponseWeChatUtils.isWeChatAppInstalled(this@ProductListActivity)) {
                        // Missing appId or redirectUrl is sent as an empty string; the launch
                        // waits for the miniParams result observed below.
                        mViewModel.requestAppId(item.appId ?: "", item.redirectUrl ?: "")
                    } else {
                        showToastShort("请先安装微信")
                    }

                }

                // A null student id is passed as 0L.
                R.id.iv_app_banner ->
                    ProductDetailActivity.startActivity(
                        this@ProductListActivity,
                        mViewModel.studentId ?: 0L, item
                    )
            }
        })
        rv_product.adapter = adapter
        rv_product.layoutManager = LinearLayoutManager(this)
        val animator = rv_product.itemAnimator
        // Turning off change animations stops the default cross-fade when an item is rebound in
        // place.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        // This has to run before loadData so the view model holds the ids; missing extras fall
        // back to 0 and an empty string.
        mViewModel.initData(
            intent.getLongExtra(STUDENT_ID, 0),
            intent.getStringExtra(CONTENT_IDS) ?: ""
        )
        mViewModel.loadData(true)
        mViewModel.productLists.observe(this) {
            parseState(it, {
                // Null entries are dropped before display, and both the success and error paths
                // stop the refresh spinner.
                adapter.items = it.filterNotNull()
                refresh_layout.isRefreshing = false

            }, {
                showToastShort(it.errorMsg)
                refresh_layout.isRefreshing = false
            })
        }

        mViewModel.isEmptyData.observe(this) {
            // Exactly one of the empty placeholder and the list is shown.
            fl_empty.showView(it)
            rv_product.showView(!it)
        }

        mViewModel.miniParams.observe(this){
            parseState(it,{
                // Null parameter fields are passed on as empty strings.
                launchWxMini(it.selfAppId?:"",it.miniAppId?:"",it.path?:"")
            }, {
                showToastShort(it.message)

            })
        }


    }

    @Suppress("SameParameterValue")
    private fun launchWxMini(selfAppId: String, lauchAppId: String, path: String) {
        OLog.d("purchasefragment","selfAppId : $selfAppId ------- lauchAppId : $lauchAppId --------- path : $path")
        // A new API instance is created for every launch and keyed to the app's own WeChat id from
        // the response.
        val api = WXAPIFactory.createWXAPI(this, selfAppId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = lauchAppId // 填小程序原始id
        req.path = path    // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // 正式环境打开正式版，其他环境打开体验版
        if (EnvironmentManager.getEnvironment() == EnvironmentManager.Environment.PRODUCTION) {
            req.miniprogramType = 0
        } else {
            req.miniprogramType = 2
        }
        api.sendReq(req)
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_product_list
    }
}
