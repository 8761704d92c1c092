/*
 * Receives the outcome of one scene permission request through callResult.
 */
package com.xh.letterpar

interface ScenePermissionResultCall {
    fun onResult(result: ScenePermissionResult)
}
