/*
 * Renders one subscribable product as a card: ContentHolder caches the views once, and each bind
 * loads the banner and logo through Glide at fixed pixel sizes, fills name and intro, and routes
 * taps on the publish label and on the banner to one optional callback.
 */
package com.zalnerex.response.purchase.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.sydalor.lib.utils.ScreenUtils
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.purchase.bean.PublishProductBean
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.RoundImageView

/**
 * 可订阅内容 itembinder
 */
class SubscribableContentItemBinder(val callback: CommonItemClickCallBack<PublishProductBean>?) :
    ItemViewBinder<PublishProductBean, SubscribableContentItemBinder.ContentHolder>() {

    /**
     * These sizes are computed once, when the class is first used, from the application context,
     * so a later screen width change does not update them.
     */
    companion object {
        val ICON_WIDTH =
            XhBaseApplication.mContext.resources.getDimensionPixelOffset(R.dimen.dp_32)
        /**
         * Banner width is the screen width minus dp_32; for example a 1080 px screen with dp_32 at
         * 96 px gives 984 px.
         */
        val BANNER_WIDTH =
            ScreenUtils.getScreenWidth(
                XhBaseApplication.mContext
            ) - XhBaseApplication.mContext.resources
                .getDimensionPixelOffset(R.dimen.dp_32)
        val BANNER_HEIGHT =
            XhBaseApplication.mContext.resources.getDimensionPixelOffset(R.dimen.dp_184)
    }

    override fun onBindViewHolder(holder: ContentHolder, item: PublishProductBean) {
        // The medium thumbnail may be null; the banner drawable is then shown, and it also fills
        // in while loading and on failure.
        Glide.with(holder.itemView.context)
            .load( item.thumbnail?.medium)
            .placeholder(R.drawable.banner)
            .error(
                R.drawable.banner
            )
            .override(BANNER_WIDTH, BANNER_HEIGHT)
            .into(holder.ivAppBanner)

        Glide.with(holder.itemView.context)
            .load(item.logoImgUrl)
            .override(ICON_WIDTH, ICON_WIDTH)
            .into(holder.ivAppIcon)
        holder.tvAppName.text = item.name
        holder.tvAppDec.text = item.intro
        // The publish label and the banner report the same item, so the passed view is what tells
        // the two taps apart.
        holder.tvPublish.onClick {
            callback?.onItemClick(item,holder.bindingAdapterPosition,it)
        }
        holder.ivAppBanner.onClick {
            callback?.onItemClick(item,holder.bindingAdapterPosition,it)
        }
        // The over-time label is hidden for every item this binder binds.
        holder.tvOverTime.showView(false)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ContentHolder(
        inflater.inflate(
            R.layout.item_subscribable_content,
            parent, false
        )
    )

    class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAppBanner = itemView.findViewById<RoundImageView>(R.id.iv_app_banner)
        val ivAppIcon = itemView.findViewById<ImageView>(R.id.iv_app_icon)
        val tvAppName=itemView.findViewById<TextView>(R.id.tv_app_name)
        val tvAppDec=itemView.findViewById<TextView>(R.id.tv_app_dec)
        val tvPublish=itemView.findViewById<TextView>(R.id.tv_publish)
        val tvOverTime=itemView.findViewById<TextView>(R.id.tv_over_time)
    }
}
