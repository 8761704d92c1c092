/*
 * Replays a PPT course up to a preview time when rendering starts. When rendering ends, it resets
 * all PPT media and asks the page to report when its animation is complete. Only after that report
 * does it restore animation effects, reset the video played state and run the caller's runnable.
 */
package com.xh.player.presenter

import com.xh.player.ppt.PowerPointJsInterface
import com.xh.player.ppt.RenderCall

/**
 * description: PPT课件回放进度更新回调
 *
 */
class PowerPointCourseRenderCall(
    private val dispatcher: ActionDispatcher,
    private val previewTimePoint: Long,
    private val runnable: Runnable
) : RenderCall {

    override fun onRender() {
        // Video actions before the preview point are applied before the course render for that
        // same time point.
        dispatcher.videoActionBeforePreview(previewTimePoint)
        dispatcher.onRenderPowerPointCourse(previewTimePoint)
    }

    override fun onRenderComplete() {
        //重置移除ppt元素
        dispatcher.actionExecutor.post(object : Runnable {
            override fun run() {
                dispatcher.actionExecutor.onDispatchPowerPointAction(
                    PowerPointJsInterface.obtainPowerPointResetAllMMediaJsCode()
                )
                val requestRenderComplete =
                    PowerPointJsInterface.requestCallPowerPointAnimateComplete()
                // The callback is registered before the completion request is dispatched, so it is
                // already in place when the request goes out.
                dispatcher.powerPointJsInterface
                    .registerOnAnimateCompleteCallBack(object : Runnable {
                        override fun run() {
                            //恢复PPT动画效果
                            dispatcher.updatePowerPointNoEffect(false)
                            //重置视频播放状态
                            dispatcher.resetVideoHasPlayedStatus(previewTimePoint)
                            runnable.run()
                        }
                    })
                dispatcher.actionExecutor.onDispatchPowerPointAction(requestRenderComplete)
            }
        })
    }
}
