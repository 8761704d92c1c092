/*
 * Shows photo tiles of two kinds, an add tile and content tiles, each bound to its own layout.
 * Only content tiles are bound, loading their photo with Glide; add tiles stay static. Items can
 * be reordered by long press or by a drag handle. While a tile is dragged it grows and fades, and
 * when it is dropped it returns to normal and the click callback runs, so the owner can react to
 * the new order. Taps on the delete icon are reported as child clicks.
 */
package com.xh.letterpar.modules.create.photo.edit

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.letterpar.R
import com.xh.letterpar.glide.SizeMaxTransformation

class PhotoEditAdapter : BaseMultiItemQuickAdapter<PhotoEditItem, BaseViewHolder> (), DraggableModule {

    /**
     * Runs only when a drag ends.
     */
    var click: (() -> Unit)? = null

    init {
        addItemType(PhotoEditItem.ITEM_ADD, R.layout.letterpar_rcv_item_photo_edit_item_add)
        addItemType(PhotoEditItem.ITEM_CONTENT, R.layout.letterpar_rcv_item_photo_edit_item_content)
        // Registers the delete icon so the child-click listener fires for it.
        addChildClickViewIds(R.id.iv_delete)

        draggableModule.apply {
            this.isDragEnabled = true
            this.isDragOnLongPressEnabled = true
            // The handle view can also start a drag, in addition to a long press.
            this.toggleViewId = R.id.v_item_draggable
            this.setOnItemDragListener(object: OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    // Feedback while dragging: the tile scales to 1.1 and fades to 0.6 alpha over
                    // 100 ms.
                    viewHolder?.itemView?.animate()?.run {
                        this.scaleX(1.1f)
                        this.scaleY(1.1f)
                        this.alpha(0.6f)
                        this.duration = 100L
                        this.start()
                    }
                }

                override fun onItemDragEnd(
                    viewHolder: RecyclerView.ViewHolder?,
                    pos: Int
                ) {
                    // Restores scale 1.0 and full opacity once the tile is dropped.
                    viewHolder?.itemView?.animate()?.run {
                        this.scaleX(1.0f)
                        this.scaleY(1.0f)
                        this.alpha(1.0f)
                        this.duration = 100L
                        this.start()
                    }
                    click?.invoke()
                }

                // Moves need no per-step handling; the final order is reported at drag end.
                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {

                }
            })
        }
    }

    override fun convert(holder: BaseViewHolder, item: PhotoEditItem) {
        // Add tiles have a fixed layout, so there is nothing to bind.
        if (item.itemType != PhotoEditItem.ITEM_CONTENT)
            return
        // A content-type item that is not a content instance is skipped instead of causing a
        // failed cast.
        val itemContent = (item as? PhotoEditItemContent) ?: return
        convertContent(holder, itemContent)
    }

    private fun convertContent(holder: BaseViewHolder, item: PhotoEditItemContent) {
        // Any exception thrown while starting the load is discarded, leaving the image view as it
        // was.
        runCatching {
            Glide.with(context)
                    .load(item.photo)
                    .transform(SizeMaxTransformation.SafeImageView(context))
                    .skipMemoryCache(true)
                    .into(holder.getView<ImageView>(R.id.iv_photo))
        }
        addChildClickViewIds(R.id.iv_delete)
    }

}
