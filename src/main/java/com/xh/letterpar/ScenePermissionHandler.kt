/*
 * Strategy that carries out the permission request for a scene.
 */
package com.xh.letterpar

import android.content.Context

interface ScenePermissionHandler {
    fun req(context: Context, scene: Scene)
}
