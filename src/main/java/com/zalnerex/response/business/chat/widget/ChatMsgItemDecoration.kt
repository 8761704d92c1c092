/*
 * Spaces chat list rows. Every row gets a 20dp top gap. For a MultiTypeAdapter, the last message
 * also gets a 20dp bottom gap for action buttons. A revoked ("DELETED") message that is not last
 * gets no gap at all.
 */
package com.zalnerex.response.business.chat.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.sydalor.lib.utils.ScreenUtils
import com.zalnerex.response.db.bean.ChatMsg

class ChatMsgItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(0, ScreenUtils.dipToPX(20f), 0, 0)
        //根据data，最后一项底部多留一点空间来放操作按钮
        parent.adapter?.let {
            if (it is MultiTypeAdapter) {
                // With 5 items, position 4 is last and gets top 20dp and bottom 20dp, unless it is
                // revoked, in which case only the top gap applies.
                val position = parent.getChildAdapterPosition(view)
                // NO_POSITION (-1) skips the checks and keeps just the 20dp top.
                if (position >= 0 && position <= it.items.size - 1) {
                    // The cast assumes every adapter item is a ChatMsg; any other item type throws
                    // ClassCastException.
                    val data = it.items[position] as ChatMsg
                    //最后一条消息
                    //撤回的消息单独处理
                    if (it.itemCount - 1 == parent.getChildAdapterPosition(view)) {
                        //不是 撤回的消息
                        if ("DELETED" != data.msgRevokeStatus) {
                            //多一点space，给操作按钮一点位置
                            outRect.bottom = ScreenUtils.dipToPX(20f)
                        }
                    } else {
                        //非末尾消息，撤回的消息 上下空间不预留
                        if ("DELETED" == data.msgRevokeStatus) {
                            // This also clears the 20dp top set above, so revoked rows sit flush
                            // with their neighbours.
                            outRect.set(0, 0, 0, 0)
                        }
                    }
                }
            }
        }
    }
}
