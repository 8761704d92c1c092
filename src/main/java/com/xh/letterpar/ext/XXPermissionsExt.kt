/*
 * Wraps XXPermissions requests for an Activity. permissionAll builds a request for a list of
 * permissions and attaches a PermissionInterceptor that carries an optional callback for filling a
 * tip view. It then passes the request to requestAll, which maps the library's callback onto plain
 * onGranted and onDenied lambdas. cameraPermission and permissionFile are presets that pass fixed
 * permission lists and fill the tip view's icon, title and tips, with the title embedding the app
 * label from getAppName.
 */
package com.xh.letterpar.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.xh.letterpar.R
import com.xh.response.libcommon.extension.toast

/**
 *TO: 权限拓展
 */


fun XXPermissions.requestAll(permissionInfo:String,context: Context,useDefDenied:Boolean = true, onGranted:() -> Unit, onDenied:(()->Unit)? = null){
    request(object : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
            // onGranted runs only when every requested permission was granted; a partial grant
            // invokes nothing here.
            if (all) {
                onGranted()
            }
        }
        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            super.onDenied(permissions, never)
            // The caller's onDenied runs first, so it is invoked even when useDefDenied is false
            // and the default toasts are skipped.
            onDenied?.invoke()
            if(!useDefDenied){
                return
            }
            // When the denial is permanent, a toast is shown and the system permission settings
            // page is opened for the denied permissions; otherwise only a failure toast is shown.
            if (never) {
                "被永久拒绝授权，请手动授予${permissionInfo}".toast()
                XXPermissions.startPermissionActivity(context, permissions)
            } else {
                "获取${permissionInfo}权限失败".toast()
            }
        }
    })

}

fun Activity.getAppName():String{
    try {
        // The label resource id is resolved through resources, and if any step of the chain yields
        // null, a fixed fallback label is returned.
        return this.packageManager.getPackageInfo(this.packageName, PackageManager.GET_CONFIGURATIONS)
            ?.applicationInfo?.labelRes?.let { this.resources.getString(it) } ?: "响应"
    }catch (e:java.lang.Exception){
        e.printStackTrace()
        return "响应"
    }
}
fun Activity.cameraPermission(onDeniedT: (() -> Unit)? = null, onGrantedT: () -> Unit) {

    permissionAll("相机",
        arrayListOf(
            Manifest.permission.CAMERA
            ,Manifest.permission.WRITE_EXTERNAL_STORAGE
            ,Manifest.permission.READ_EXTERNAL_STORAGE
        ),onDeniedT,onGrantedT) { view ->

        val icon = view.findViewById<ImageView?>(R.id.ivPermissionIcon)
        // The views are looked up as nullable and set through safe calls, so a tip layout that
        // lacks one of these ids is skipped rather than crashing.
        val title = view.findViewById<TextView?>(R.id.tvPermissionTitle)
        val tips = view.findViewById<TextView?>(R.id.tvPermissionTips)
        icon?.setImageResource(R.mipmap.letterpar_permission_ic_camera)
        // The title resource is used as a format string, with the app label as its argument.
        title?.text = String.format(getString(R.string.letterpar_camera_permission_title),this.getAppName())
        tips?.text  = getString(R.string.letterpar_camera_permission_tips)

    }

}

fun Activity.permissionFile(onDeniedT: (() -> Unit)? = null, onGrantedT: () -> Unit){

    permissionAll("文件读写", arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),onDeniedT,onGrantedT){
        view ->
        val icon = view.findViewById<ImageView?>(R.id.ivPermissionIcon)
        val title = view.findViewById<TextView?>(R.id.tvPermissionTitle)
        val tips = view.findViewById<TextView?>(R.id.tvPermissionTips)
        icon?.setImageResource(R.mipmap.letterpar_permission_ic_picture)
        title?.text = String.format(getString(R.string.letterpar_file_permission_title),this.getAppName())
        tips?.text  = getString(R.string.letterpar_file_permission_tips)
    }

}
fun Activity.permissionAll(
    permissionInfo:String,
    permissions:List<String>, onDeniedT: (() -> Unit)? = null,
    onGrantedT: () -> Unit,
    tipViewAction:((view: View)->Unit)? = null){
    // useDefDenied keeps its default of true here, so denials from these presets always show the
    // default toasts.
    XXPermissions.with(this).permission(permissions)
        .interceptor(PermissionInterceptor(tipViewAction))
        .requestAll(permissionInfo,this,onGranted = onGrantedT, onDenied = onDeniedT)

}
