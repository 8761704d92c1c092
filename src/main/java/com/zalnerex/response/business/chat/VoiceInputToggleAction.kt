package com.zalnerex.response.business.chat

class VoiceInputToggleAction(private val activity: ChatDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            toggleVoiceInputStatus(currentInputMode)
        }
    }
}
