/*
 * Shows the child's details and an invite QR code, and lets the user share that card as an image
 * through the WeChat SDK. The launcher passes a child entity, which initView reads to fill two
 * sets of views: the on-screen profile and a share card. The view model fetches the QR code for
 * the child's id, and its observer puts it into both image views. Tapping the share background
 * renders the share card to a bitmap, and inviteBmpShareToWx sends that bitmap as an image
 * message.
 */
package com.zalnerex.response.login

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.sydalor.lib.utils.avatar.AvatarUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.viewmodel.BindStuInfoViewModel
import com.zalnerex.response.util.BitmapUtils

/**
 * The SDK handle `api` is created in initView, so inviteBmpShareToWx is only valid once initView
 * has run.
 */
class InviteBindChildrenInfoActivity : BaseVmActivity<BindStuInfoViewModel>() {

    companion object {
        const val CHILDREN_INFO = "children_info"
        /**
         * The entity goes in as a Serializable extra, and initView reads it back with
         * getSerializableExtra under the same CHILDREN_INFO key.
         */
        fun launch(context: Context, childrenInfoEntity: ChildrenInfoEntity) {
            context.startActivity(
                Intent(context, InviteBindChildrenInfoActivity::class.java).putExtra(
                    CHILDREN_INFO,
                    childrenInfoEntity
                )
            )
        }
    }

    override fun statusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.color_F5F5F5)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_invite_bind_children_info
    }

    /**
     * Edge length in pixels of the square thumbnail built in inviteBmpShareToWx. A share card of
     * any size is scaled to 150x150, so its aspect ratio is not kept.
     */
    private val THUMB_SIZE = 150
    private lateinit var api: IWXAPI
    override fun initView() {
        api =
            WXAPIFactory.createWXAPI(
                this,
                "YOUR_WX_APP_ID",
                false
            )
        // The hard cast throws if the activity is started without this extra, so launch is the
        // expected entry point.
        val childrenInfoEntity = intent.getSerializableExtra(CHILDREN_INFO) as ChildrenInfoEntity
        AvatarUtil.setAvatarDrawable(
            childrenInfoEntity.id.toString(), childrenInfoEntity.name.toString(),
            findViewById(R.id.iv_children_header)
        )
        findViewById<TextView>(R.id.tv_children_name).text = childrenInfoEntity.name
        findViewById<TextView>(R.id.tv_school_name).text = childrenInfoEntity.schoolName
        //学段（1学龄前 11小学 21初中 31高中）
        val gradeName = when (childrenInfoEntity.grade) {
            ChildrenInfoEntity.PRE_SCHOOL -> "学龄前"
            ChildrenInfoEntity.ELEMENTARY_SCHOOL -> "小学"
            ChildrenInfoEntity.JUNIOR_HIGH_SCHOOL -> "初中"
            ChildrenInfoEntity.HIGH_SCHOOL -> "高中"
            else -> ""
        }
        val gradeInfo =
            childrenInfoEntity.gradeName?.let { gradeName + childrenInfoEntity.gradeName }
                ?: gradeName
        findViewById<TextView>(R.id.tv_grade_name).text = gradeInfo
        findViewById<TextView>(R.id.tv_account_name).text = childrenInfoEntity.logonName
        findViewById<TextView>(R.id.tv_id_card_name).text = childrenInfoEntity.idCardNo

        // The avatar and name are filled in a second time for the share card, because that card is
        // what gets rendered into the shared bitmap.
        AvatarUtil.setAvatarDrawable(
            childrenInfoEntity.id.toString(),
            childrenInfoEntity.name.toString(),
            findViewById(R.id.iv_children_header_share)
        )
        findViewById<TextView>(R.id.tv_children_name_share).text = childrenInfoEntity.name
        // The share card adds an "账号：" label before the login name, while the on-screen field
        // shows the bare name.
        findViewById<TextView>(R.id.tv_children_account_share).text =
            "账号：${childrenInfoEntity.logonName}"

        // The request is keyed by the child's id, and the result arrives through
        // bindChildrenQrcode. A null bitmap is ignored, so both QR image views keep their previous
        // content.
        mViewModel.getInviteBindChildrenQrcode(childrenInfoEntity.id)
        mViewModel.bindChildrenQrcode.observe(this) {
            if (null != it) {
                findViewById<ImageView>(R.id.iv_invite_qrcode).setImageBitmap(it)
                findViewById<ImageView>(R.id.iv_invite_qrcode_share).setImageBitmap(it)
            }
        }
        findViewById<View>(R.id.view_bg_share).setOnClickListener {
            // The bitmap is a snapshot of ctl_share_card as it is laid out at tap time, so a QR
            // code that has not arrived yet is missing from the image. If the helper returns null,
            // nothing is sent.
            val bmp =
                BitmapUtils.createBitmapFromView(findViewById<ConstraintLayout>(R.id.ctl_share_card))
            bmp?.let {
                inviteBmpShareToWx(it)
            }
        }
    }

    /**
     * The full bitmap becomes the image object and a scaled copy becomes the thumbnail. The
     * request goes to the SDK with a time-based transaction id.
     */
    private fun inviteBmpShareToWx(bmp: Bitmap) {
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        // The source is recycled only after the scaled thumbnail has been created from it.
        bmp.recycle()
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        // WXSceneSession targets a chat session rather than another scene.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * The transaction id is the type prefix followed by the current epoch milliseconds, for
     * example "img" followed by those digits. A null type gives the milliseconds alone.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }
}
