/*
 * Data class carrying a mutable scene string; the companion constants supply scene values, and
 * each constant's text equals its own name.
 */
package com.zalnerex.response.event

/**
 * @Description 推送状态Event
 */
data class PushStatusEvent(var scene: String) {
    companion object {
        const val EVENT_SCENE_PUSH_ID_REPORT: String = "EVENT_SCENE_PUSH_ID_REPORT"
        const val EVENT_SCENE_PUSH_ID_STATE: String = "EVENT_SCENE_PUSH_ID_STATE"
        const val EVENT_SCENE_ACTIVE: String = "EVENT_SCENE_ACTIVE"
    }
}
