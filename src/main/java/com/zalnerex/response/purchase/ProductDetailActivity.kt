/*
 * Shows one product's details and opens a WeChat mini program to buy it. startActivity puts a
 * student id and a product bean into the intent, and initView passes both to the view model. The
 * view model's productBean live data drives initUI. Its miniParams live data drives launchWxMini.
 * Mini-program parameters are requested only when the purchase button is tapped, and only if the
 * product has a productId and WeChat is installed.
 */
package com.zalnerex.response.purchase

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.sydalor.lib.EnvironmentManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalnerex.launcher.common.util.RippleUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.dialog.CommonTipDialog
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.log.OLog
import com.zalnerex.response.purchase.bean.PublishProductBean
import com.zalnerex.response.purchase.viewmodel.ProductDetailViewModel
import com.zalnerex.response.util.ResponseWeChatUtils
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.RegularTitleBar

class ProductDetailActivity: BaseVmActivity<ProductDetailViewModel>() {
    override fun initView() {
        // Each new productBean value rebuilds the whole screen through initUI.
        mViewModel.productBean.observe(this){
            initUI(it)
        }
        mViewModel.miniParams.observe(this){
            // parseState routes the result to the success or error lambda. On success, null ids
            // and path become empty strings before the launch.
            parseState(it, { miniParamsBean ->
                launchWxMini(
                    miniParamsBean.selfAppId ?:"", miniParamsBean.miniAppId ?: "", miniParamsBean.path ?: ""
                )
            }, {
                it.message.showToastShort()
            })
        }
        // If no student id was passed, this defaults to 0.
        val studentId = intent.getLongExtra(STUDENT_ID, 0)
        // The hard cast throws if the PRODUCT extra is missing, so callers should go through
        // startActivity.
        val product = intent.getSerializableExtra(PRODUCT) as PublishProductBean
        mViewModel.initParams(studentId, product)
        findViewById<TextView>(R.id.tv_subscribed).onClick {
            // Taps do nothing until productBean holds a value.
            mViewModel.productBean.value?.also {
                // 当productId为null，商品不可购买
                if(it.productId == null){
                    CommonTipDialog.newInstance("抱歉，暂时无法购买").show(supportFragmentManager)
                }else{
                    if (ResponseWeChatUtils.isWeChatAppInstalled(this@ProductDetailActivity)) {
                        // 点击时才请求小程序参数
                        mViewModel.requestAppId(it.appId ?: "", it.redirectUrl ?: "")
                    } else {
                        "请先安装微信".showToastShort()
                    }
                }

            }

        }
    }
    private fun initUI(product: PublishProductBean) {
        Glide.with(this).load(product.thumbnail?.medium).into(findViewById<ImageView>(R.id.iv_banner))
        findViewById<RegularTitleBar>(R.id.title_bar1).setTitleText(product.name?:"")
        findViewById<TextView>(R.id.tv_name).text = product.name
        findViewById<TextView>(R.id.tv_intor).text = product.intro
        // Old images are removed first, so a repeated emission replaces the list instead of
        // appending to it.
        findViewById<LinearLayout>(R.id.ll_img_list).removeAllViews()
        product.imageDetails?.forEach {
            var imgView = ImageView(this)
            // Each image fills the width, and its height follows the loaded picture.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            Glide.with(this@ProductDetailActivity).load(it).into(imgView)
            findViewById<LinearLayout>(R.id.ll_img_list).addView(imgView, layoutParams)
        }
        RippleUtil.convertToRippleDrawable(findViewById<TextView>(R.id.tv_subscribed))
    }
    /**
     * 微信小程序跳转
     */
    private fun launchWxMini(selfAppId: String, lauchAppId: String, path: String) {
        OLog.d("purchasefragment", "selfAppId : $selfAppId ------- lauchAppId : $lauchAppId --------- path : $path")
        // A new API instance is created for each launch, using the app id from the fetched
        // parameters.
        val api = WXAPIFactory.createWXAPI(this, selfAppId)
        //打开小程序
        val req = WXLaunchMiniProgram.Req()
        req.userName = lauchAppId    // 填小程序原始id
        req.path = path                //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        //可选打开 开发版，体验版和正式版
        if (EnvironmentManager.getEnvironment() == EnvironmentManager.Environment.PRODUCTION){
            req.miniprogramType = 0 // 正式版
        }else{
            req.miniprogramType = 2 // 体验版
        }
        api.sendReq(req)
    }

    companion object {
        val PRODUCT = "PRODUCT"
        val STUDENT_ID = "STUDENT_ID"

        /**
         * @param studentId 学生id
         * @param product 商品信息包装类
         */
        fun startActivity(context: Context?, studentId: Long, product: PublishProductBean) {
            // If the context is null, nothing is launched and no error is reported.
            if (context != null) {
                val intent = Intent(context, ProductDetailActivity::class.java)
                // initView reads these extras back under the same keys, the product through
                // getSerializableExtra.
                intent.putExtra(PRODUCT, product)
                intent.putExtra(STUDENT_ID, studentId)
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutResId() = R.layout.act_product_detail
}
