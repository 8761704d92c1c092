/*
 * Hosts a fragment screen and offers helpers that share a link or a bitmap through the WX open SDK
 * and save a picture to device storage. initView must run first: it creates the api object that
 * every share call uses, then adds the fragment to fl_main. Saving starts with a
 * storage-permission request under code 10003, the same code the @AfterPermissionGranted
 * annotations name. One save path downloads an image with Glide and copies it into Pictures. The
 * other decodes a Base64 string, re-encodes it as PNG and writes it into a picture folder.
 */
package com.zalnerex.response.service

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.util.XHFileUtil
import com.zalnerex.provider.core.CPVDProcess
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.log.OLog
import com.zalnerex.response.permission.PermissionMediator
import com.zalnerex.response.service.viewmodel.StudyingViewModel
import com.zalnerex.response.util.BitmapUtils
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.ToastUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import pub.devrel.easypermissions.AfterPermissionGranted

class StudyingActivity : BaseVmActivity<StudyingViewModel>() {

    companion object {
        /**
         * Message key sent through ContextMessage after the activity finishes, when the fragment
         * asks to go to study resources.
         */
        const val GO_STUDY_RESOURCE = "goStudyResource"
    }

    /**
     * Set only in initView; calling any share helper before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: IWXAPI
    /**
     * Thumbnail edge in pixels, used for both width and height, so thumbnails are always square.
     */
    private val THUMB_SIZE = 150

    override fun initView() {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
        val fragment = StudyingFragment(object : StudyingFragment.IStudyingCallback {
            override fun goStudyResource() {
                // The activity is finished before the message goes out, so whoever handles
                // GO_STUDY_RESOURCE acts after this screen is closing.
                finish()
                ContextMessage.sendMsg(GO_STUDY_RESOURCE)
            }
        })
        // 向容器内添加碎片
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_main, fragment)
        transaction.show(fragment)
        // Unlike commit, this does not throw if the activity state is already saved; the cost is
        // that the add may be lost when the state is restored.
        transaction.commitAllowingStateLoss()
        // Posting to the container delays the status colour change until the view is attached and
        // laid out.
        findViewById<FrameLayout>(R.id.fl_main).post { changeStatus(ContextCompat.getColor(this, R.color.white)) }
    }

    private fun shareUrl() {
        // 初始化 WXWebpageObject 对象
        val webpage = WXWebpageObject()
        webpage.webpageUrl = "www.baidu.com" // 分享的链接

        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        val msg = WXMediaMessage(webpage)
        msg.title = "这是测试标题 " // 分享的标题
        msg.description = "这是测试描述" // 分享的简介

        // 构造一个Req 用于激活微信发送消息的界面
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage") // transaction字段用于唯一标识一个请求
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession // 发给微信好友用 WXSceneSession，分享到朋友圈用 WXSceneTimeline
        api.sendReq(req)
    }

    //分享图片给到微信好友
    private fun inviteBmpShareToWx(bmp: Bitmap) {
        // 初始化 WXImageObject 和 WXMediaMessage 对象
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // 设置缩略图
        val scaledBitmap = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        // The source bitmap is recycled once the thumbnail exists, so callers must not draw or
        // reuse bmp after passing it in.
        bmp.recycle()
        msg.thumbData = BitmapUtils.bmpToByteArray(scaledBitmap, true)

        // 构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img") // transaction字段用于唯一标识一个请求
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession // 发送到聊天界面
        api.sendReq(req)
    }

    //分享到微信朋友圈
    private fun inviteBmpShareToPyq(bmp: Bitmap) {
        // 初始化 WXImageObject 和 WXMediaMessage 对象
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // 设置缩略图
        val scaledBitmap = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        msg.thumbData = BitmapUtils.bmpToByteArray(scaledBitmap, true)

        // 构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img") // transaction字段用于唯一标识一个请求
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline //发送到朋友圈
        api.sendReq(req)
    }

    /**
     * Prefixes the current time in milliseconds with the type, for example "img" followed by the
     * millisecond digits; two calls with the same type in the same millisecond give equal ids.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * 保存到相册
     **/
    fun saveToAlbum() {
        // The request code 10003 matches the @AfterPermissionGranted value on save, which links
        // this request to that method.
        PermissionMediator.ensurePermissions(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            "保存到相册",
            10003
        )
    }

    @AfterPermissionGranted(10003)
    fun save() {
        val resUrl =
            "https://t7.baidu.com/it/u=2647854384,1552048643&fm=193&f=GIF"
        Glide.with(XhBaseApplication.mContext).load(
            if (TextUtils.isEmpty(resUrl) || !resUrl.startsWith("http")) {
                Uri.fromFile(File(resUrl))
            } else {
                resUrl
            }
        ).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(
                resultFile: File?,
                glideAnimation: GlideAnimation<in File>?
            ) {
                // A null result does nothing, with no toast.
                resultFile?.let {
                    // The timestamp in the name keeps repeated saves from overwriting each other.
                    val targetFile = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "IMG_${System.currentTimeMillis()}.jpg"
                    )
                    LogUtils.d("保存图片：${it.absolutePath} => ${targetFile.absolutePath}")
                    val isSuccess = XHFileUtil.copyFile(it, targetFile)
                    // The album update and toast happen only on a successful copy; a failed copy
                    // gives the user no message.
                    if (isSuccess) {
                        BitmapUtils.updateAlbum(targetFile)
                        ToastUtil.showToastMessage("已保存到相册")
                    }
                }
            }
        })
    }

    /**
     * 保存到相册
     **/
    fun saveToAlbum(base64: String) {
        PermissionMediator.ensurePermissions(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            "保存到相册",
            10003
        )
    }

    @AfterPermissionGranted(10003)
    fun save(base64: String) {
        /**
         * base64:string
         * 该字段为下载图片的二进制Base64编码
         * */
        val data = if (base64.contains(",")) { //带前缀
            base64.split(",")[1]
        } else { //不带前缀
            base64
        }
        val bitmapArray: ByteArray = Base64.decode(data, Base64.DEFAULT)
        var bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        var baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(
            //png类型
            Bitmap.CompressFormat.PNG,
            100,
            baos
        )
        val imageByte = baos.toByteArray()
        // The folder sits directly under the external storage root; mkdir creates only this one
        // level.
        val dir = File(Environment.getExternalStorageDirectory().absolutePath + "/picture")
        if (!dir.isFile) {
            dir.mkdir()
        }
        val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
        OLog.d("xhhyj", "保存图片：${file.absolutePath}")
        try {
            // use closes the stream even if write or flush throws.
            FileOutputStream(file).use { fos ->
                fos.write(imageByte, 0, imageByte.size)
                fos.flush()
            }

            //把文件插入到系统图库  低版本
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(file)
            CPVDProcess.sendBroadcast(XhBaseApplication.mContext, intent)
            ToastUtil.showToastMessage("已保存到相册")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            ToastUtil.showToastMessage("保存失败")
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.showToastMessage("保存失败")
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_studying
    }
}
