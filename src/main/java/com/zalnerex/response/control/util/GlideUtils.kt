/*
 * Loads images from a URL into an ImageView through Glide, either clipped to a circle or fitted
 * with a default head placeholder. Both methods return early on a null or blank URL, leaving the
 * view unchanged, and cache the source data on disk.
 */
package com.zalnerex.response.control.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.zalnerex.response.R

object GlideUtils {


  /**
   * Decodes to a bitmap and center-crops it; setResource then wraps it in a RoundedBitmapDrawable
   * with isCircular set, and a null bitmap leaves the view as it was.
   */
  fun loadCircle(context: Context, url: String?, view: ImageView) {
    if (url.isNullOrBlank()) return
    Glide.with(context).load(url)
      .asBitmap()
      .centerCrop()
      .diskCacheStrategy(DiskCacheStrategy.SOURCE)
      .into(object : BitmapImageViewTarget(view) {
        override fun setResource(resource: Bitmap?) {
          resource?.let {
            val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
            circularBitmapDrawable.isCircular = true
            view.setImageDrawable(circularBitmapDrawable)
          }
        }
      })
  }


  fun loadImg(context: Context, url: String?, view: ImageView){
    if (url.isNullOrBlank()) return
    // head_xqq_default is shown while loading and again if the load fails.
    Glide.with(context).load(url)
      .fitCenter()
      .placeholder(R.drawable.head_xqq_default)
      .error(R.drawable.head_xqq_default)
      .diskCacheStrategy(DiskCacheStrategy.SOURCE)
      .into(view)
  }

}
