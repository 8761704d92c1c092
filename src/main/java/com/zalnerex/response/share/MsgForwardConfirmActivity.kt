/*
 * Shows a confirmation screen for a single file or image shared in from another app, and on
 * confirmation forwards it to MsgForWardSessionActivity. The `initView` method resolves the
 * incoming URI and copies its content into the cache directory on an IO coroutine. The copy runs
 * through `getImageAndSize` for SEND actions and through `getFPUriToPath` otherwise. The copy
 * helpers fill the shared `suffix`, `fileName`, `path` and `fileSize` fields, which the forward
 * click later reads through `getFileType` and `getFileBean`. URIs that resolve into this app's own
 * data are rejected before any copy, and type detection falls back to header bytes when no
 * extension is usable.
 */
package com.zalnerex.response.share

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.IKnowDialogFragment
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.session.bean.ImageMsgBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.forward.MsgForWardSessionActivity
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.share.bean.WebViewJsBean
import com.zalnerex.response.share.bean.wordToTypeMap
import com.zalnerex.response.share.helper.getResTypeDrawable
import com.zalnerex.response.util.BitmapUtils
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.FileUtil
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick
import com.zalnerex.response.welcome.WelComeActivity
import com.zalnerex.response.widget.RegularTitleBar

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MsgForwardConfirmActivity : BaseVmActivity<BaseViewModel>() {
    val uri by lazy { intent.data }
    val ivThumb by lazy { findViewById<ImageView>(R.id.iv_thumbnail) }
    val titleBar by lazy { findViewById<RegularTitleBar>(R.id.title_bar) }
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    val tvContent: TextView by lazy { findViewById(R.id.tv_content) }
    val rlForward: RelativeLayout by lazy { findViewById(R.id.rl_forward) }
    /**
     * Shared state filled by the copy helpers on the IO thread; until the coroutine finishes, path
     * and suffix stay empty and fileSize stays 0.
     */
    var path = ""
    var fileName = ""
    var suffix = ""
    /**
     * Prefers the name passed by startForward, else resolves it from the referrer package.
     */
    val appName: String by lazy { intent.getStringExtra(APP_NAME) ?: RouteManager.getApplicationNameByPackageName(this, RouteManager.reflectGetReferrer(this)) }
    var fileSize = 0L
    override fun getLayoutResId(): Int = R.layout.activity_msgforward_confirm
    override fun initView() {
        // When MainActivity is not running, the same intent is re-targeted to WelComeActivity with
        // the caller's app name, and this screen closes without touching the URI.
        if (!ContextMessage.contains(MainActivity::class.java)) {
            intent.setClass(this, WelComeActivity::class.java)
            intent.putExtra("SHARE_ACTION_APP_NAME", RouteManager.getApplicationNameByPackageName(this, RouteManager.reflectGetReferrer(this)))
            startActivity(intent)
            finish()
            return
        } else {
            // An ACTION_SEND intent whose data is not a content URI carries its file in
            // EXTRA_STREAM; a missing data URI gives a null scheme, which also takes this branch.
            if (!TextUtils.equals("content", intent.scheme) && Intent.ACTION_SEND == intent.action) {
                intent.data = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            }
        }
        titleBar.getTitleText().text = if (appName == "") "" else appName
        titleBar.setLeftClickListener {
            // Sends the task to the background before finishing, so the user returns to the
            // sharing app.
            moveTaskToBack(true)
            finish()
        }
        lifecycleScope.launch {
            val bean = withContext(Dispatchers.IO) {
                // SEND intents are treated as images and detected by header bytes; every other
                // action trusts the file extension first.
                if (TextUtils.equals(intent.action, "android.intent.action.SEND"))
                    getImageAndSize(contentResolver, uri) else getFPUriToPath(uri, this@MsgForwardConfirmActivity)
            }
            // A null result leaves the screen blank, and the forward click then hits the
            // empty-type toast branch.
            if (bean != null) {
                path = bean.first
                Log.d(TAG, "file cache path :$path")
                tvTitle.text = fileName
                fileSize = bean.second
                tvContent.text = "${suffix.uppercase(Locale.getDefault())} ${Formatter.formatFileSize(this@MsgForwardConfirmActivity, bean.second)}"
                Glide.with(this@MsgForwardConfirmActivity).load(getResTypeDrawable(suffix)).into(ivThumb)
            }
        }
        rlForward.onClick {
            // Integer division truncates, so 52,428,800 bytes gives 50 and is allowed, while
            // 53,477,376 bytes gives 51 and is refused; a file of 50.9 MiB therefore passes.
            if ((fileSize / 1024 / 1024) > 50) {
                IKnowDialogFragment().apply {
                    hintText = "文件大小超过 50 MB，不允许发送。"
                }.show(supportFragmentManager)
            } else {
                // The type comes from suffix, so a gif or unknown suffix fails both branches and
                // shows the toast.
                if (getFileType() == "SINGLE_IMAGE") {
                    val fileBean = getFileBean()
                    if (fileBean.isNotEmpty()) {
                        MsgForWardSessionActivity.launch(this@MsgForwardConfirmActivity, fileBean, getFileType(), 1)
                        finish()
                    } else {
                        ToastUtil.showToastMessage("")
                    }
                } else {
                    // Documents are forwarded only when the logged-in user is a teacher.
                    if (LoginManagerUtils.isTeacher() && getFileType() == "SINGLE_RES") {
                        MsgForWardSessionActivity.launch(this@MsgForwardConfirmActivity, getFileBean(), getFileType(), 1)
                        finish()
                    } else {
                        ToastUtil.showToastMessage("")
                    }
                }
            }
        }
    }

    override fun onMsgEvent(action: String, data: Any?) {
        super.onMsgEvent(action, data)
    }

    /**
     * Only jpg, png and gif are recognised, and anything else returns null; the 8 header bytes
     * already consumed are written first so the cached copy is byte-identical. The result is the
     * cache path and length, or null when the stream cannot be opened.
     */
    fun getImageAndSize(contentResolver: ContentResolver, uri: Uri?): Pair<String, Long>? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var outFile: File? = null
        if (uri == null || isAppPrivateUri(uri)) return null
        try {
            val buffer = ByteArray(8)
            inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                suffix = "Unknown" // 默认为Unknown
                val bytesRead = inputStream.read(buffer)
                // Each check first confirms enough bytes were read, so a short stream cannot match
                // on stale zeroes in the buffer.
                if (bytesRead >= 3 && buffer[0] == 0xFF.toByte() && buffer[1] == 0xD8.toByte() && buffer[2] == 0xFF.toByte()) {
                    suffix = "jpg"
                } else if (bytesRead >= 8 && buffer[0] == 0x89.toByte() && buffer[1].toInt() == 0x50 && buffer[2].toInt() == 0x4E && buffer[3].toInt() == 0x47 && buffer[4].toInt() == 0x0D && buffer[5].toInt() == 0x0A && buffer[6].toInt() == 0x1A && buffer[7].toInt() == 0x0A) {
                    suffix = "png"
                } else if (bytesRead >= 6 && buffer[0].toInt() == 0x47 && buffer[1].toInt() == 0x49 && buffer[2].toInt() == 0x46 && buffer[3].toInt() == 0x38 && (buffer[4].toInt() == 0x37 || buffer[4].toInt() == 0x39) && buffer[5].toInt() == 0x61) {
                    suffix = "gif"
                }
                if (suffix != "Unknown") {
                    // A timestamp name keeps repeated shares from overwriting each other in the
                    // cache directory.
                    fileName = "${System.currentTimeMillis()}.$suffix"
                    outFile = File(cacheDir.absolutePath, fileName)
                    outputStream = FileOutputStream(outFile)
                    if (bytesRead > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    var restRead: Int
                    val restBuffer = ByteArray(1024)
                    while (inputStream.read(restBuffer).also { restRead = it } != -1) {
                        outputStream.write(restBuffer, 0, restRead)
                    }
                } else {
                    return null
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // Both streams are closed here on every path, including the early return for unknown
            // types.
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return outFile?.let {
            Pair(it.absolutePath, it.length())
        }
    }

    /**
     * Takes the suffix from the last path segment's extension, for example "Report.PDF" gives
     * "pdf", and copies the stream to cache. Without a dot, the suffix is "unknown" and the cached
     * file is renamed after sniffing. Any exception, including a null uri.path, ends in null.
     */
    fun getFPUriToPath(uri: Uri?, context: Context): Pair<String, Long>? {
        try {
            if (uri == null || isAppPrivateUri(uri)) {
                return null
            }
            var file: File? = null
            //转换 uri 为 File
            val cr = context.contentResolver
            val fileName = uri.path!!.substringAfterLast("/")
            suffix = if (fileName.contains(".")) {
                // The display name is only set when an extension exists; otherwise it is derived
                // after sniffing.
                this.fileName = fileName
                fileName.substringAfterLast(".").lowercase(Locale.getDefault())
            } else {
                "unknown"
            }
            // The leading slash is harmless because File joins it under the cache directory.
            val fileSuffix = "/${System.currentTimeMillis()}.${suffix}"
            file = File(context.cacheDir.absolutePath, fileSuffix)
            val inputStream: InputStream?
            val outputStream: FileOutputStream
            try {
                inputStream = cr.openInputStream(uri)
                outputStream = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var length: Int
                while (inputStream!!.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
                try {
                    outputStream.close()
                    inputStream.close()
                    // Sniffing needs the complete file on disk, so it runs only after both streams
                    // are closed. For example, "/123.unknown" sniffed as pdf becomes fileName
                    // "123.pdf", and the file is renamed to match.
                    if (TextUtils.equals("unknown", suffix)) {
                        suffix = getFileSuffix(file)
                        this.fileName = fileSuffix.replace("unknown", suffix).substringAfterLast("/")
                        val tempFile =
                            File(context.cacheDir.absolutePath, this.fileName)
                        file.renameTo(tempFile)
                        file = tempFile
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            file.run {
                return Pair(absolutePath, file.length())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Reads at most the first 1024 bytes; fewer than 4 bytes, a read error or no matching branch
     * all give "unknown".
     */
    private fun getFileSuffix(file: File): String {
        try {
            FileInputStream(file).use { inputStream ->
                val buffer = ByteArray(1024)  // 只读取前 1024 个字节
                val bytesRead = inputStream.read(buffer)
                if (bytesRead < 4) return "unknown" // 文件不足4字节，无法判断类型

                // 1. 检测 PDF 文件
                if (buffer.startsWith(byteArrayOf())) {
                    return "pdf"
                }

                // 2. 检测 DOC 文件
                if (buffer.startsWith(byteArrayOf())) {
                    // Only the bytes actually read are searched, so zero padding in an unfilled
                    // buffer cannot produce a match.
                    val slice = buffer.sliceArray(0 until bytesRead)  // 只取有效数据部分
                    if (!containsBytes(slice, "PowerPoint".toByteArray())) {
                        return "doc"  // 如果没有 PowerPoint，默认是 doc
                    }
                    return ""
                }

                if (buffer.startsWith(byteArrayOf())) {
                    val slice = buffer.sliceArray(0 until bytesRead)  // 只取有效数据部分
                    if (containsBytes(slice, "word".toByteArray())) {
                        return ""
                    }
                    if (containsBytes(slice, "".toByteArray())) {
                        return ""
                    }
                }
            }
        } catch (e: Exception) {
            println("Error reading file: ${e.message}")
        }

        // 如果都不满足条件，返回默认值
        return "unknown"
    }

    // 判断 uri 是否指向本应用的私有数据
    private fun isAppPrivateUri(uri: Uri): Boolean {
        // Guards the copy helpers against being pointed at this app's own files.
        return try {
            when (uri.scheme?.lowercase(Locale.ROOT)) {
                ContentResolver.SCHEME_FILE -> {
                    val path = uri.path ?: return true
                    // Canonical paths resolve ".." segments and symlinks before the prefix test;
                    // the separator suffix stops a sibling directory that merely shares the prefix
                    // from matching.
                    val target = File(path).canonicalPath
                    val dataDir = File(applicationInfo.dataDir).canonicalPath
                    target == dataDir || target.startsWith(dataDir + File.separator)
                }
                ContentResolver.SCHEME_CONTENT -> {
                    val authority = uri.authority ?: return true
                    // An authority with no resolvable provider yields null, which differs from
                    // packageName and is treated as not private.
                    packageManager.resolveContentProvider(authority, 0)?.packageName == packageName
                }
                else -> false
            }
        } catch (e: IOException) {
            // If a path cannot be canonicalised, the URI is rejected as private.
            true
        }
    }

    // 判断数据中是否包含特定字节序列
    private fun containsBytes(data: ByteArray, pattern: ByteArray): Boolean {
        // Naive scan that copies each window; it stops once a window would run past the end of
        // data.
        for (i in data.indices) {
            if (i + pattern.size > data.size) break
            if (data.sliceArray(i until i + pattern.size).contentEquals(pattern)) {
                return true
            }
        }
        return false
    }

    // 判断文件的前几个字节是否符合特定文件类型的标识符
    private fun ByteArray.startsWith(prefix: ByteArray): Boolean {
        // An array shorter than the prefix never matches.
        if (this.size < prefix.size) return false
        return this.sliceArray(0 until prefix.size).contentEquals(prefix)
    }

    companion object {
        val TAG: String = MsgForwardConfirmActivity::class.java.toString()
        val APP_NAME = "APP_NAME"

        /**
         * Generates an overload without action for Java callers; a null action routes the file
         * through getFPUriToPath.
         */
        @JvmOverloads
        fun startForward(uri: Uri, appName: String, context: Context, action: String? = null) {
            val intent = Intent(context, MsgForwardConfirmActivity::class.java)
                .apply {
                    data = uri
                    // Needed because the caller's context may not be an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(APP_NAME, appName)
                    this.action = action
                }
            context.startActivity(intent)
        }
    }

    /**
     * 获取可见类型
     */
    private fun getFileType(): String {
        // Also gates the click handler; the same suffix lists as getFileBean keep the forwarded
        // type and body consistent.
        return when (suffix) {
            "jpg", "png" -> {
                "SINGLE_IMAGE"
            }

            "doc", "ppt", "pdf", "docx", "pptx" -> {
                "SINGLE_RES"
            }

            else -> ""
        }
    }

    /**
     * 获取消息体
     */
    private fun getFileBean(): String {
        // Returns the JSON message body for MsgForWardSessionActivity, or an empty result when the
        // suffix matches no case or the compressed image is invalid.
        return when (suffix) {
            "jpg", "png" -> {
                val bean = ImageMsgBean()
                // Images are compressed first, and the width and height are read from the
                // compressed copy rather than the cached original.
                val compressPath = BitmapUtils.compress(path)
                val widthAndHeight = BitmapUtils.getBitmapWidthHeight(compressPath)
                if (!FileUtil.invalidFile(compressPath)) {
                    bean.apply {
                        localimgUrl = compressPath
                        filePath = compressPath
                        imgWidth = widthAndHeight!![0]
                        imgHeight = widthAndHeight[1]
                    }
                    GsonUtil.toJsonStr(bean)
                } else {
                    ""
                }
            }

            "doc", "ppt", "pdf", "docx", "pptx" -> {
                // The 50 MB click limit keeps fileSize well within Int range for this conversion.
                val bean = WebViewJsBean("", fileName, fileSize.toInt(), wordToTypeMap[suffix]!!).apply {
                    filePath = path
                }
                GsonUtil.toJsonStr(bean)
            }

            else -> ""
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reports each window focus change to Matrix's AppMethodBeat tracing.
        AppMethodBeat.at(this, hasFocus)
    }
}
