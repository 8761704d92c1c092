/*
 * Walks through the permissions list from the launching intent one at a time. For each one it
 * fills in the icon, title and content, then after a one-second delay either asks the system for
 * it or shows a rationale dialog. Each grant is added to permissionsResult, whose size is the
 * index of the next permission to handle. Once every entry is collected, PermissionMediator
 * decides the result code. A denial or a declined rationale ends with RESULT_CANCELED, and finish
 * closes with no animation.
 */
package com.zalnerex.response.permission

import android.Manifest
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class PermissionHintActivity : BaseVmActivity<BaseViewModel>(),
    EasyPermissions.RationaleCallbacks {

    companion object {
        val FINISH_CODE = 100
    }

    /**
     * Read from the intent. When true, a rationale dialog is shown instead of a system request,
     * and accepting it finishes with RESULT_OK.
     */
    var granted: Boolean = false
    private var code: Int = -1;
    private var permissions: List<String>? = null
    private var mainPermission: String = ""
    private var scene: String = ""
    private var description: String = ""
    /**
     * Holds the permissions granted so far; its size is the index passed to requestPermission
     * next.
     */
    private val permissionsResult = arrayListOf<String>()

    /**
     * Both audio permissions map to the microphone icon and CAMERA to the camera icon. Storage and
     * every other permission map to the picture icon.
     */
    private fun iconOf(perm: String): Int {
        return when (perm) {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS -> R.mipmap.icon_microphone
            Manifest.permission.CAMERA -> R.mipmap.icon_camera
            Manifest.permission.READ_EXTERNAL_STORAGE ,Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.mipmap.icon_picture
            else -> R.mipmap.icon_picture
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_permission_hint

    override fun initView() {
        code = intent.getIntExtra("code", -1)
        mainPermission = intent.getStringExtra("mainPermission") ?: ""
        permissions = intent.getStringArrayListExtra("permissions")
        scene = intent.getStringExtra("scene") ?: ""
        description = intent.getStringExtra("description") ?: ""
        granted = intent.getBooleanExtra("granted", false)
        // With a null or empty list nothing is requested, and the screen keeps its layout
        // defaults.
        if ((permissions?.size ?: 0) > 0) {
            requestPermission(0)
        }
    }


    private fun requestPermission(index:Int){
        // An index past the end does nothing, so there is no bounds failure.
        if ((permissions?.size ?: 0) > index) {
            permissions?.let {
                val permission = it[index]
                // PermissionMediator supplies usage text when granted is false and rationale text
                // when it is true. If that gives null, the permission's default usage is used
                // instead.
                val description = if (!granted) {
                    PermissionMediator.formatUsage(scene, permission)
                } else {
                    PermissionMediator.formatRaionale(scene, permission, arrayOf(permission))
                } ?: PermissionMediator.PermissionDefaultUsage[permission]
                findViewById<ImageView>(R.id.iv_icon).setImageResource(iconOf(permission))
                val permissionName = PermissionMediator.PermissionNames[permission]
                findViewById<TextView>(R.id.tv_title).text = "响应申请获取${permissionName}权限"
                findViewById<TextView>(R.id.tv_content).text =
                    "在下方弹窗中选择允许后，您可以${description}"
                // When granted is false the dialog message is a fixed prompt; otherwise it repeats
                // the description.
                val message =
                    if (!granted) "由于您之前拒绝授予该权限，当前无法使用该功能，确定去修改权限？" else description
                requestPermissionWithDelay(code, granted, permission, message)
            }
        }
    }

    /**
     * 请求系统权限
     *
     * @param requestCode 权限code
     * @param granted     已被授予申请
     * @param permission  权限key
     * @param message     弹窗提示内容
     */
    fun requestPermissionWithDelay(
        requestCode: Int,
        granted: Boolean,
        permission: String,
        message: String?
    ) {
        // Runs in the activity's lifecycle scope, so the delayed request is cancelled if the
        // activity is destroyed within the second.
        lifecycleScope.launch {
            delay(1000)
            var perms = arrayListOf<String>()
            perms.add(permission)
            if (granted) {
                showRequestPermission(message, requestCode, perms.toTypedArray())
            } else {
                // The callback forwards this single permission to onPermissionsGranted, which
                // moves on to the next index.
                requestPermission(
                    { onPermissionsGranted(requestCode, perms) },
                    requestCode, *perms.toTypedArray(), msg = message
                )
            }

        }

    }

    private fun showRequestPermission(rationale: String?, requestCode: Int, perms: Array<String>) {
        val request =
            PermissionRequest.Builder(this, requestCode, *perms).setRationale(rationale).build()
        request?.helper?.showRequestPermissionRationale(
            request.rationale,
            request.positiveButtonText,
            request.negativeButtonText,
            request.theme,
            request.requestCode,
            *request.perms
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        permissionsResult.addAll(perms)
        // For example, with three permissions the first grant makes the size 1, so index 1 is
        // requested next. After the third grant the size equals 3, and the mediator's verdict is
        // used.
        if (permissionsResult.size < (permissions?.size ?: 0)) {
            requestPermission(permissionsResult.size)
        } else {
            if (PermissionMediator.onPermissionsGranted(this, requestCode, permissions!!)) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onRationaleAccepted(requestCode: Int) {
        // When granted is false, accepting the rationale leaves the activity open with no result
        // set.
        if (granted) {
            PermissionMediator.onRationaleAccepted(requestCode)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onRationaleDenied(requestCode: Int) {
        PermissionMediator.onRationaleDenied(requestCode)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing transition plays no animation.
        overridePendingTransition(0, 0)
    }

    override fun statusBarColor() = R.color.color_B3000000
}
