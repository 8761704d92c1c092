/*
 * Pairs a scene type string with the permission names to request for it, and predefines three
 * letter scenes: photo capture, album picking and text files, all needing storage permissions,
 * with photo capture also needing CAMERA.
 */
package com.xh.letterpar

import com.hjq.permissions.Permission

data class Scene(val type: String, val permissions: List<String>) {

    companion object {
        //场景：
        //信函 拍照/相册
        val letterPhotoCamera = Scene(
            "LETTER_PHOTO_CAMERA", arrayListOf(
                Permission.CAMERA,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE
            )
        )  //照相机、存储空间权限

        val letterPhotoAlbum =
            Scene("LETTER_PHOTO_ALBUM", arrayListOf(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE))  //存储空间权限
        val letterTextFile =
            Scene("LETTER_TEXT_FILE", arrayListOf(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE))  //存储空间权限
    }

}
