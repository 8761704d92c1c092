/*
 * Glide module whose only setting makes decoding prefer the ARGB_8888 format. registerComponents
 * adds nothing.
 */
package com.xh.module.taskrewardpar.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.GlideModule

class GlideConfiguration : GlideModule {
    override fun applyOptions(context: Context?, builder: GlideBuilder?) {
        // With a null builder, Glide's defaults stay as they are.
        builder?.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888)
    }

    override fun registerComponents(context: Context?, glide: Glide?) {
    }
}
