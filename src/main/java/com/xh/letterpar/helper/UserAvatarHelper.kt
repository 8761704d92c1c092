/*
 * Loads a user's avatar into an ImageView with Glide, cropped to a circle, showing a drawable
 * built from the name and id while loading and on failure; the bean overload forwards its fields.
 */
package com.xh.letterpar.helper

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.xh.letterpar.bean.ReceiverInfoBean
import com.zalnerex.provider.utils.TextAvatarDrawable
import jp.wasabeef.glide.transformations.CropCircleTransformation

object UserAvatarHelper {
    /**
     * 填充接收人头像
     */
    fun loadUserAvatar(imageView: ImageView, userId: Long?, userName: String?, avatar: String?) {
        val context = imageView.context
        // A null userId is passed as 0.
        val textDrawable = TextAvatarDrawable(userName, userId ?: 0)
        // Any exception thrown while building or starting the request is caught and discarded
        // rather than reaching the caller.
        imageView.runCatching {
            Glide.with(context)
                .load(avatar)
                .placeholder(textDrawable)
                .error(textDrawable)
                .bitmapTransform(CropCircleTransformation(context))
                .into(this)
        }
    }

    /**
     * 填充接收人头像
     */
    fun loadUserAvatar(imageView: ImageView, receiverInfoBean: ReceiverInfoBean) {
        loadUserAvatar(
            imageView = imageView,
            userId = receiverInfoBean.userId,
            userName = receiverInfoBean.name,
            avatar = receiverInfoBean.avatar
        )
    }
}
