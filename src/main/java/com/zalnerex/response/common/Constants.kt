/*
 * Gathers the app's shared key strings and mini-program ids and paths, plus helpers for a device
 * id, MD5 hex, grade labels and per-user agreement keys. The device id lives in a file named by
 * UUID_FILE_NAME under external storage. getDeviceId reads it through readSD and, when that yields
 * nothing, creates a random UUID and stores it through writeSD. The deviceId property repeats that
 * whole path, including the file read, on every access.
 */
package com.zalnerex.response.common

import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.statistic.XHEnvironment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

class Constants {
    companion object {
        var PUSH_MSG_PARAMS = "parm1"
        var ENV_PARAMS = "env_params"
        const val currentStudentId = "current_student_id"

        /**第一次发送聊天*/
        const val isFirstChat = "is_first_chat"

        /** 应用是否第一次启动 */
        const val isFirstIn = "is_first_in"

        /** 应用是否第一次发现圈同意用户协议*/
        const val isFirstAgree = "is_first_agree"

        /** 应用是否第一次打开管控 */
        const val isFirstControl = "is_first_control"

        /** 应用是否第一次引导切换账号 */
        const val isFirstGuideSwitchUser = "is_first_guide_switch_user"

        /** app是否第一次添加孩子 */
        const val isFirstAddChild = "is_first_add_child"

        /** connect 是否第一次绑定成功 */
        const val isFirstBindChild = "is_first_Bind_child"

        /** app版本日志信息 */
        const val versionContent = "version_content"

        // 是否建议更新
        const val RECOMMEND_UPDATE_STATUS = "RECOMMEND_UPDATE_STATUS"

        // 一天时间毫秒值
        const val ONE_DAY = 24 * 60 * 60 * 1000L

        // 分页默认每页数量100
        const val PAGE_SIZE = 100

        /**
         * File name, under the external storage directory, that readSD and writeSD share for the
         * device id.
         */
        val UUID_FILE_NAME = "uuid_file_name"

        const val WX_APP_ID = "YOUR_WX_APP_ID"

        const val FRIEND_APP_PATH = "pages/goldkey/invite/index"   //动态片段(打开指定index)

        const val FRIEND_APP_ID = "YOUR_MINI_PROGRAM_ID"

        const val RENT_APP_PATH = "pages/my/index"   //动态片段(打开指定index)

        const val RENT_APP_ID = "YOUR_MINI_PROGRAM_ID"

        // 小程序版本首页
        const val APP_PATH_INDEX = "pages/index/index"

        // 小程序版本更新
        const val APP_PATH_UPDATE = "pages/common/upgrade/update/index?stuId=%s"

        /** MMKV keys of the agreements' fingerprints (MainViewModel.checkProtocolUpdate). */
        const val userProtocolKey = "user_protocol_key"
        const val privateProtocolKey = "private_protocol_key"

        /** The device id, read as a property. */
        @get:JvmName("deviceIdValue")
        val deviceId: String get() = getDeviceId()

        /**
         * 获取设备唯一码
         */
        fun getDeviceId(): String {
            // A missing or unreadable file comes back as an empty string here, which leads to a
            // new UUID.
            val deviceId = readSD()
            return if (TextUtils.isEmpty(deviceId)) {
                val uuid = UUID.randomUUID().toString()
                // Returns whatever writeSD returns: the UUID on success, or an empty string if the
                // write failed, in which case the next call generates another UUID.
                writeSD(uuid)
            } else {
                // readSD decodes the whole 1024-byte buffer, so a 36-character UUID comes back
                // followed by 988 NUL characters; trim() keeps them because NUL is not whitespace,
                // so they are removed here.
                deviceId.replace("\u0000", "")
            }
        }

        /**getMac*/
        fun getMac(): String {
            val wifiManager = XhBaseApplication.getXhBaseApplication()
                .applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            return wifiInfo.macAddress
        }

        /**将字符串转换成MD5*/
        fun stringToMD5(plainText: String): String {
            val secretBytes: ByteArray?
            try {
                secretBytes = MessageDigest.getInstance("md5").digest(plainText.toByteArray(charset = Charsets.UTF_8))
            } catch (e: NoSuchAlgorithmException) {
                // Every Java platform must provide MD5, so this branch is not expected to run; the
                // checked exception is rethrown as an unchecked one.
                throw RuntimeException("没有这个md5算法！")
            }
            // Sign 1 makes the 16 digest bytes read as a positive number; toString(16) drops
            // leading zeros, so a digest whose first byte is 0x0a gives only 31 hex digits.
            var md5code = BigInteger(1, secretBytes).toString(16)
            // Pads on the left to a fixed 32 digits; in the 31-digit case above, one zero is
            // prepended.
            for (i in 0 until 32 - md5code.length) {
                md5code = "0$md5code"
            }
            return md5code
        }

        /**得到真正的年级*/
        fun getRealGrade(grade: String?): String? {
            // Only two-character codes pass: the first digit picks the school stage (1 to 3) and
            // the second the year (1 to 6). Null, empty or any other length gives the error label,
            // so despite the nullable return type no path returns null.
            if (grade == null || grade.isEmpty() || grade.length < 2 || grade.length > 2) {
                return "异常年级"
            }
            var stageName: String? = null
            when (grade[0].toString()) {
                "1" -> {
                    stageName = "小学"
                }
                "2" -> {
                    stageName = "初中"
                }
                "3" -> {
                    stageName = "高中"
                }
                else -> stageName = "异常"
            }
            if (TextUtils.equals(stageName, "异常")) {
                return "异常年级"
            }
            //level
            var yearName: String? = null
            when (grade[1].toString()) {
                "1" -> {
                    yearName = "一年级"
                }
                "2" -> yearName = "二年级"
                "3" -> yearName = "三年级"
                "4" -> yearName = "四年级"
                "5" -> yearName = "五年级"
                "6" -> yearName = "六年级"
                else -> yearName = "异常"
            }
            if (TextUtils.equals(yearName, "异常")) {
                return "异常年级"
            }
            // For example "23" gives the junior-middle stage plus third year, while "17" or "41"
            // already returned the error label above.
            return stageName + yearName
        }

        fun readSD(): String {
            val file = File(XHEnvironment.getExternalStorageDirectory(), UUID_FILE_NAME)
            var fis: FileInputStream? = null
            return try {
                fis = FileInputStream(file)
                val data = ByteArray(1024)
                val sb = StringBuilder()
                // Each chunk is decoded from the full buffer and trimmed before it is appended;
                // the loop ends when read reports end of file.
                while (fis.read(data) != -1) {
                    sb.append(String(data, Charsets.UTF_8).trim())
                }
                sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            } finally {
                // The close runs whether or not reading succeeded; fis is still null if the file
                // could not be opened.
                try {
                    fis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        fun writeSD(content: String): String {
            val file = File(XHEnvironment.getExternalStorageDirectory(), UUID_FILE_NAME)
            var fos: FileOutputStream? = null
            return try {
                // The stream is opened without append, so any earlier id in the file is
                // overwritten.
                fos = FileOutputStream(file)
                fos.write(content.toByteArray(charset = Charsets.UTF_8))
                content
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }


        /**获取用户协议缓存key*/
        fun getUserProtocolKey():String{
            // The key depends on the signed-in user, so user id 42 gives "protocol_user_key_42";
            // unlike the fixed userProtocolKey constant, it changes when the account changes.
            return "protocol_user_key_"+LoginManagerUtils.getUserId()
        }

        /**获取隐私协议缓存key*/
        fun getPrivateProtocolKey():String{
            // Same scheme as getUserProtocolKey, with the private-agreement prefix.
            return "protocol_private_key_"+LoginManagerUtils.getUserId()
        }

    }
}
