/*
 * Decides whether a feature ("scene") may go ahead based on two checks: the runtime permissions it
 * needs are granted, and the user has accepted them for that particular scene. ensurePermissions
 * records the pending request in shared fields and runs the callback at once when both checks
 * pass. Otherwise it opens PermissionHintActivity with a description built from the usage maps.
 * The on* result methods later read those pending fields, add the scene to each permission's
 * accepted-scene set, and persist the sets to the "permissions" SharedPreferences. init must run
 * first so the stored sets are loaded and the letterpar manager's handler is bound.
 */
package com.zalnerex.response.permission

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.xh.letterpar.Scene
import com.xh.letterpar.ScenePermissionHandler
import com.xh.letterpar.ScenePermissionManager
import com.xh.letterpar.ScenePermissionResult
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.log.OLog

import pub.devrel.easypermissions.EasyPermissions

object PermissionMediator {
	const val SceneAccount_BindingChild = "扫码绑定"

	const val SceneFeedback_PickImage = "选择图片反馈"

	const val SceneWeb_SaveToAlbum = "保存到相册"

	const val Chat_Push = "消息推送"

	const val SceneChat_SendAudio = "发送语音"

	const val SceneChat_SendPhoto = "相册"

	const val SceneChat_AudioChat = "语音通话"

	const val SceneNormal_PreviewImage = "图片预览"

	val PermissionNames = mapOf(
			android.Manifest.permission.CAMERA to "相机",
			android.Manifest.permission.RECORD_AUDIO to "使用麦克风",
			android.Manifest.permission.MODIFY_AUDIO_SETTINGS to "修改音频设置",
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE to "使用存储空间",
			android.Manifest.permission.READ_EXTERNAL_STORAGE to "使用存储空间"
	)

	// Keyed by scene name followed by the permission
	val PermissionSceneUsage = mapOf(
			SceneAccount_BindingChild + android.Manifest.permission.CAMERA to "打开相机扫描二维码来识别学生信息",
			SceneChat_SendPhoto + android.Manifest.permission.CAMERA to "拍摄照片发送给对方",
			Scene.letterPhotoCamera.type  + android.Manifest.permission.CAMERA to "拍摄亲子手书照片发送给您的孩子",
			SceneAccount_BindingChild + android.Manifest.permission.READ_EXTERNAL_STORAGE to "在相册中选择照片来识别学生信息",
			SceneChat_SendPhoto + android.Manifest.permission.READ_EXTERNAL_STORAGE to "在相册中选择照片发送给对方",
			Scene.letterPhotoAlbum.type + android.Manifest.permission.READ_EXTERNAL_STORAGE to "选择相册中的亲子手书照片发送给您的孩子",
			SceneFeedback_PickImage + android.Manifest.permission.READ_EXTERNAL_STORAGE to "选择本机图片反馈给响应产品团队",
			SceneFeedback_PickImage + android.Manifest.permission.WRITE_EXTERNAL_STORAGE to "选择本机图片反馈给响应产品团队",
			SceneWeb_SaveToAlbum + android.Manifest.permission.WRITE_EXTERNAL_STORAGE to "将图片保存到相册中",
			SceneChat_SendPhoto + android.Manifest.permission.WRITE_EXTERNAL_STORAGE to "在相册中选择照片发送给对方",
			Chat_Push + android.Manifest.permission.WRITE_EXTERNAL_STORAGE to "处理推送服务冗余文件",
			SceneNormal_PreviewImage + android.Manifest.permission.WRITE_EXTERNAL_STORAGE to "图片预览",
			Scene.letterTextFile.type + android.Manifest.permission.WRITE_EXTERNAL_STORAGE to "保存亲子手书文件",
			SceneChat_SendAudio + android.Manifest.permission.RECORD_AUDIO to "录制短语音功能",
			SceneChat_AudioChat + android.Manifest.permission.RECORD_AUDIO to "使用语音通话功能"
	)

	/**
	 * Fallback text per permission, used when no scene-specific entry exists.
	 */
	val PermissionDefaultUsage = mapOf(
			android.Manifest.permission.CAMERA to "在其他场景中访问摄像头进行拍摄照片和视频",
			android.Manifest.permission.RECORD_AUDIO to "录制短语音、使用语音通话等功能。你还可以在其他场景中访问话筒来录制声音",
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE to "在相册中选择照片来识别学生信息。你还可以在其他场景中访问相册选择照片",
			android.Manifest.permission.READ_EXTERNAL_STORAGE to "在相册中选择照片来识别学生信息。你还可以在其他场景中访问相册选择照片",
			android.Manifest.permission.MODIFY_AUDIO_SETTINGS to "录制短语音、使用语音通话等功能。你还可以在其他场景中访问话筒来录制声音"
	)

	/**
	 * Maps each permission to the scenes where the user accepted it; one SharedPreferences string
	 * set per permission key.
	 */
	private val permissionGrantedOnScenes = mutableMapOf<String, MutableSet<String>>()

	fun init() {
		loadPermissions()
		LogUtils.i("PermissionMediator", "权限初始化 加载场景授予的权限 ${permissionGrantedOnScenes.map { "${it.key}: ${it.value}"}.joinToString(", ")}")
		// Letterpar scenes use their first permission as the main one and LetterRequestCode, so
		// the result methods know to report Granted back to the manager.
		ScenePermissionManager.get().bindHandler(object : ScenePermissionHandler{
			override fun req(context: Context, scene: Scene) {
				OLog.d("ScenePermissionManager", "req permissions")
				ensurePermissions(context, scene.permissions.first(), scene.permissions.toTypedArray(), scene.type, LetterRequestCode){
					ScenePermissionManager.get().callResult(ScenePermissionResult.Granted)
				}
			}
		})
	}

	const val LetterRequestCode = 50002

	/**
	 * Pending-request state is read by the on* result methods; each ensurePermissions call
	 * overwrites it, so only one request is tracked at a time.
	 */
	var requestingOnScene: String? = null
	var requestingOnPermissions: Array<out String>? = null
	var requestingMainPermission: String? = null

	fun ensurePermissions(
			context: Context,
			mainPermission: String,
			permissions: Array<String>,
			scene: String,
			requestCode: Int,
			grantedCallback: (() -> Unit)? = null
	)  {
		this.requestingOnScene = scene
		this.requestingOnPermissions = permissions
		this.requestingMainPermission = mainPermission
		// Even after the system grant, the request still stops here until this scene has been
		// accepted for every permission.
		val granted = EasyPermissions.hasPermissions(context, *permissions)
		if (granted && isPermissionGrantedOnScene(scene, permissions)) {
			grantedCallback?.invoke()
			return
		} else {
			// Without the system grant the screen shows only the usage text; with it, the screen
			// asks for consent to use the permissions in this scene.
			val description =
					if (!granted) formatUsage(scene, mainPermission)
					else formatRaionale(scene, mainPermission, permissions)
			val intent = Intent(context, PermissionHintActivity::class.java)
					.putExtra("mainPermission", mainPermission)
					.putStringArrayListExtra("permissions", arrayListOf(*permissions))
					.putExtra("code", requestCode)
					.putExtra("scene", scene)
					.putExtra("description", description)
					.putExtra("granted",granted)
			(context as? Activity)?.startActivityForResult(intent, requestCode)
					?: (context as? Fragment)?.startActivityForResult(intent, requestCode)
		}
	}

	/**
	 * Returns true only if every permission lists the scene, so an empty array yields true; e.g.
	 * CAMERA accepted for a scene but READ_EXTERNAL_STORAGE not gives false.
	 */
	private fun isPermissionGrantedOnScene(
			scene: String,
			permissions: Array<String>
	): Boolean {
		permissions.forEach {
			if (permissionGrantedOnScenes[it]?.contains(scene) != true)
				return false
		}
		return true
	}

	/**
	 * Writes every set but removes no keys; apply persists asynchronously.
	 */
	private fun savePermissions() {
		val sp = XhBaseApplication.mContext.getSharedPreferences("permissions", Context.MODE_PRIVATE)
				?: return
		val editor = sp.edit()
		permissionGrantedOnScenes.forEach {
			editor.putStringSet(it.key, it.value)
		}
		editor.apply()
	}

	private fun loadPermissions() {
		// Clearing first makes a reload replace the map rather than merge into it; stored values
		// that are not sets are skipped.
		permissionGrantedOnScenes.clear()
		val sp = XhBaseApplication.mContext.getSharedPreferences("permissions", Context.MODE_PRIVATE)
				?: return
		val all = sp.all
		all.forEach {
			(it.value as? Set<String>)?.also{stringSet ->
				permissionGrantedOnScenes[it.key] = mutableSetOf<String>().apply {
					addAll(stringSet)
				}
			}
		}
	}

	/**
	 * Clears both memory and storage, so every scene asks for consent again on its next request.
	 */
	fun clearPermission() {
		permissionGrantedOnScenes.clear()
		val sp = XhBaseApplication.mContext.getSharedPreferences("permissions", Context.MODE_PRIVATE)
				?: return
		val editor = sp.edit()
		editor.clear()
		editor.apply()
	}

	fun formatUsage(scene: String, mainPermission: String): String? {
		// Scene-specific text wins, then the permission default; null if neither map has an entry.
		return PermissionSceneUsage[scene + mainPermission] ?: PermissionDefaultUsage[mainPermission]
	}

	fun formatRaionale(scene: String, mainPermission: String, permissions: Array<out String>): String {
		// Unknown permissions are dropped; distinct merges READ and WRITE storage, which share one
		// display name, into a single entry.
		val names = permissions.map {
			PermissionNames[it] ?: ""
		}.filter { it.isNotEmpty() }
		val namesStr = names.distinct().joinToString("、")
		val usage = PermissionSceneUsage[scene + mainPermission] ?: PermissionDefaultUsage[mainPermission]
		return "申请\"$namesStr\"权限\r\n\n当前操作\"$usage\"需要这些权限。确定同意使用该权限？"
	}

	/**
	 * Records the scene for all pending permissions, persists, and clears the pending scene and
	 * permissions whether or not a scene was pending.
	 */
	fun onRationaleAccepted(requestCode: Int) {
		requestingOnScene?.let { scene ->
			requestingOnPermissions?.forEach {
				val permissions = permissionGrantedOnScenes[it]
						?: mutableSetOf<String>().also {set ->
							permissionGrantedOnScenes[it] = set
						}
				permissions.add(scene)
			}
			savePermissions()
			if (requestCode == LetterRequestCode) {
				ScenePermissionManager.get().callResult(ScenePermissionResult.Granted)
			}
		}
		requestingOnScene = null
		requestingOnPermissions = null
	}

	/**
	 * Nothing is recorded, so the next ensurePermissions for this scene shows the hint again.
	 */
	fun onRationaleDenied(requestCode: Int) {
		requestingOnScene = null
		requestingOnPermissions = null
	}

	/**
	 * Returns false when no request is pending or not every requested permission is held. Only the
	 * permissions passed in are recorded for the scene, and the pending state is left in place.
	 */
	fun onPermissionsGranted(context: Context, requestCode: Int, permissions: List<String>): Boolean {
		val scene = requestingOnScene ?: return false
		val requestingOnPermissions = requestingOnPermissions!!

		if (!EasyPermissions.hasPermissions(context, *requestingOnPermissions)) {
			return false
		}

		permissions.forEach {
			val permissions = permissionGrantedOnScenes[it] ?: mutableSetOf<String>().also{set ->
				permissionGrantedOnScenes[it] = set
			}
			permissions.add(scene)
		}
		savePermissions()
		if (requestCode == LetterRequestCode) {
			ScenePermissionManager.get().callResult(ScenePermissionResult.Granted)
		}
		return true
	}

	/**
	 * Does nothing without a pending scene and main permission; otherwise gives the handler the
	 * main permission's display name (null if unmapped) and the rationale text.
	 */
	fun onSomePermissionPermanentlyDenied(
			requestCode: Int,
			perms: List<String>,
			onDenyHandler: ((String?, String) -> Unit)?
	) {
		val requestingMainPermission = requestingMainPermission
		val requestingOnScene = requestingOnScene
		if(requestingOnScene == null || requestingMainPermission == null){
			return
		}
		if (onDenyHandler != null) {
			val name = PermissionNames[requestingMainPermission]
			onDenyHandler.invoke(name, formatRaionale(
					requestingOnScene,
					requestingMainPermission,
					requestingOnPermissions!!
			))
		}
	}
}
