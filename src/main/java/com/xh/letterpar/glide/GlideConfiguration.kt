/*
 * A Glide module that makes decoding prefer ARGB_8888.
 */
package com.xh.letterpar.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.GlideModule

/**
 *TO: Glide配置
 */

class GlideConfiguration : GlideModule {
    override fun applyOptions(context: Context?, builder: GlideBuilder?) {
        //设置8888全彩模式
        builder?.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888)
    }

    /**
     * Left empty: no loaders or decoders are registered.
     */
    override fun registerComponents(context: Context?, glide: Glide?) {
    }

}
