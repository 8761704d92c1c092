/*
 * Loads each detail image through Glide as a bitmap and resizes the row's ImageView so the picture
 * spans the screen width minus a fixed margin while keeping its aspect ratio. It also sets the
 * separator for the last item. The binder remembers the Glide target it gave each holder, so a
 * rebind cancels the previous load before starting a new one.
 */
package com.zalnerex.response.appservice.itembinder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.drakeet.multitype.ItemViewBinder
import com.sydalor.lib.utils.ScreenUtils
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.AppDetailImageBean
import com.zalnerex.response.util.showView
import java.util.WeakHashMap

class AppDetailImageItemBinder : ItemViewBinder<AppDetailImageBean, BaseHolder>() {
    /**
     * Weak keys let an entry go once its holder is no longer referenced elsewhere, and only the
     * newest target for each holder is kept.
     */
    private val targets = WeakHashMap<BaseHolder, SimpleTarget<Bitmap>>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        return BaseHolder(inflater.inflate(R.layout.item_app_detail_image, parent, false))
    }

    override fun onBindViewHolder(holder: BaseHolder, item: AppDetailImageBean) {
        val context = holder.itemView.context
        // Clearing first stops an older, slower request from later writing a stale image into a
        // recycled row.
        targets.remove(holder)?.let { Glide.clear(it) }
        targets[holder] = Glide.with(holder.itemView.context).load(item.img).asBitmap()
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap?,
                    glideAnimation: GlideAnimation<in Bitmap>?
                ) {
                    // The width check avoids dividing by zero. Otherwise the height is the
                    // available width divided by the bitmap width, times the bitmap height,
                    // computed as a Float: a 1080 px screen with a 96 px margin and a 492x300
                    // bitmap gives 984/492*300 = 600.
                    if (resource != null && resource.width != 0) {
                        val height =
                            (ScreenUtils.getScreenWidth(context) - context.resources.getDimension(R.dimen.dp_32)) / resource.width * resource.height
                        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_app_detail)
                        // The cast requires the ImageView's parent in item_app_detail_image to be
                        // a LinearLayout.
                        val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
                        layoutParams.height = height.toInt()
                        imageView.layoutParams = layoutParams
                    }
                    holder.itemView.findViewById<ImageView>(R.id.iv_app_detail)
                        .setImageBitmap(resource)
                }

                // Clearing hands the bitmap back to Glide, so the row stops showing it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_app_detail).setImageDrawable(placeholder)
                }
            })
        holder.itemView.findViewById<View>(R.id.view_line).showView(!item.isLast)
    }
}
