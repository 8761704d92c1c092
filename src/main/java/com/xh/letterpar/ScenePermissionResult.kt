/*
 * Request outcomes; only Granted overrides isGranted, so Denied and Cancel both report false.
 */
package com.xh.letterpar

sealed interface ScenePermissionResult {
    object Granted : ScenePermissionResult {
        override fun isGranted() = true
    }

    object Denied : ScenePermissionResult
    object Cancel : ScenePermissionResult

    fun isGranted() : Boolean{
        return false
    }
}
