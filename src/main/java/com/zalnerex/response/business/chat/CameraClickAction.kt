package com.zalnerex.response.business.chat

class CameraClickAction(private val activity: ChatDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.openCamera()
    }
}
