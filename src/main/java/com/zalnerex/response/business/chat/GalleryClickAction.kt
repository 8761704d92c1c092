package com.zalnerex.response.business.chat

class GalleryClickAction(private val activity: ChatDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.openGallery()
    }
}
