package com.zalnerex.response.business.chat

class AudioClickAction(private val activity: ChatDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.openAudio()
    }
}
