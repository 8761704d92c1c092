/*
 * Sends scene permission requests through a process-wide singleton, either to a bound handler or
 * to a default one built on XXPermissions, and keeps the caller's callback until a result comes
 * back. sendReq stores the callback and then asks the handler to request. The handler reports back
 * through callResult, which invokes the callback and then drops it. Only one callback is held at a
 * time, so a new sendReq replaces any pending one.
 */
package com.xh.letterpar

import android.content.Context
import com.hjq.permissions.XXPermissions
import com.xh.letterpar.ext.requestAll

class ScenePermissionManager private constructor() {

    private var handler: ScenePermissionHandler? = null
    /**
     * Held until its result is delivered or clearResultCall drops it (callers do on onDestroy).
     */
    private var handlerResultCall: ScenePermissionResultCall? = null

    /**
     * Passing null makes the next request use the default handler.
     */
    fun bindHandler(handler: ScenePermissionHandler?) {
        this.handler = handler
    }

    fun sendReq(context: Context, scene: Scene, resultCall: ScenePermissionResultCall) {
        onHandler {
            // Stored before req so that a handler answering synchronously still finds the
            // callback.
            this.handlerResultCall = resultCall
            it.req(context, scene)
        }
    }

    fun sendReq(
        context: Context,
        scene: Scene,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        sendReq(context, scene, object : ScenePermissionResultCall {
            override fun onResult(result: ScenePermissionResult) {
                if (result.isGranted()) {
                    onGranted()
                } else {
                    onDenied?.invoke()
                }
            }
        })
    }

    fun clearResultCall() {
        handlerResultCall = null
    }

    fun callResult(result: ScenePermissionResult) {
        handlerResultCall?.onResult(result)
        clearResultCall()
    }

    private fun onHandler(block: (ScenePermissionHandler) -> Unit) {
        // When no handler is bound, a fresh default handler is built for each request.
        block.invoke(handler ?: createDefHandler())
    }

    private fun createDefHandler(): ScenePermissionHandler {
        return object : ScenePermissionHandler {
            override fun req(context: Context, scene: Scene) {
                XXPermissions.with(context)
                    .permission(scene.permissions)
                    .requestAll("场景:$scene", context, onGranted = {
                        callResult(ScenePermissionResult.Granted)
                    }) {
                        callResult(ScenePermissionResult.Denied)
                    }
            }
        }
    }

    companion object {

        private val instance by lazy {
            ScenePermissionManager()
        }

        @JvmStatic
        fun get() = instance
    }

}
