/*
 * Binds a chat message to a text bubble and, when the message carries a quote, to a quote box
 * beside it; it also decides whether the re-edit button shows for a message the current user
 * revoked. onBindViewHolder first lets the base binder do its work, then sets the text and
 * attaches a gesture detector: a double tap opens a full-text preview, and a long press opens the
 * message menu. Next it parses the stored quote JSON, fills the quote box by type and wires up its
 * tap action. It then positions the box through setQuoteLocal. Last, it compares the revoke time
 * with the clock to show the re-edit button and schedule its hiding.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatTextMsgPreviewActivity
import com.zalnerex.response.business.chat.ImagePreviewActivity
import com.zalnerex.response.business.chat.adapter.ViewPagerAdapter
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgTextView
import com.zalnerex.response.business.session.bean.ImageMsgBean
import com.zalnerex.response.business.session.bean.VoiceMsgBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.QuoteBean
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.share.bean.WebViewJsBean
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.FileUtil
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MediaPlayerUtil
import com.zalnerex.response.util.RouteManager

import java.io.Serializable

/**
 * Open binder whose constructor flags are overrides of the base binder; every instance renders
 * through ChatMsgTextView and the nested ViewHolder below.
 */
open class ChatMsgTextViewBinder(
    override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null,
    override val isNeedCheckReadStatus: Boolean = false,
    override val canModifyMsgSendTime: Boolean = true
) : ChatMsgBaseViewBinder<ChatMsgTextViewBinder.ViewHolder>(menuItemClickListener) {

    /**
     * Always builds the item view with ChatBaseLayoutView.TYPE_SEND, whatever the message's
     * direction.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatMsgTextView(parent.context, ChatBaseLayoutView.TYPE_SEND))
    }

    /**
     * The base call runs before anything here, so every view set below overrides what the base
     * binder left on the recycled holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        super.onBindViewHolder(holder, item)

        holder.tv_chat_text_content.text = item.content

        // A new detector is built on each bind so that its callbacks capture this bind's item and
        // holder, not those of a message the holder showed before.
        val detector = GestureDetector(holder.itemView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return super.onSingleTapConfirmed(e)
            }

            // Double tap opens the full-text preview with the raw message content and then defers
            // to the default result.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                ChatTextMsgPreviewActivity.launch(holder.itemView.context, item.content)
                return super.onDoubleTap(e)
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return super.onDoubleTapEvent(e)
            }

            // Long press hands the holder's current adapter position and the item to the base
            // class's initMenu.
            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                initMenu(holder.bindingAdapterPosition, holder,item)
            }

        })

        // Returning true consumes every touch on the text view, so its ordinary click and
        // long-click listeners never fire; all gestures reach the code only through the detector.
        holder.tv_chat_text_content.setOnTouchListener { v, event ->
            detector.onTouchEvent(event)
            true
        }


        // The quote is stored as JSON. Each type comes as a SINGLE_ and a GROUP_ variant. If
        // parsing gives null or an unknown type, fl_quote is hidden.
        if (!TextUtils.isEmpty(item.quote)) {
            // Hiding first matters because holders are recycled: a failed parse must not leave a
            // previous message's quote on screen.
            holder.fl_quote.visibility = View.GONE
            val data = GsonUtil.fromJson(item.quote, QuoteBean::class.java)
            data?.let {
                // Only the eight listed types make the box visible; each pair is then handled by
                // one of the four blocks below.
                holder.fl_quote.visibility = if (it.type in listOf("SINGLE_TEXT", "GROUP_TEXT", "SINGLE_RES", "GROUP_RES",
                        "SINGLE_IMAGE", "GROUP_IMAGE", "SINGLE_AUDIO", "GROUP_AUDIO")) View.VISIBLE else View.GONE
                if (it.type == "SINGLE_TEXT" || it.type == "GROUP_TEXT") {
                    // Each branch toggles both tv_quote_text and cl_quote_image, because a
                    // recycled box may still hold the other layout.
                    val tv_quote_text = holder.fl_quote.findViewById<TextView>(R.id.tv_quote_text)
                    tv_quote_text.visibility = View.VISIBLE
                    val cl_quote_image = holder.fl_quote.findViewById<ConstraintLayout>(R.id.cl_quote_image)
                    cl_quote_image.visibility = View.GONE
                    val from = it.fromId
                    // When the quoted author is the current user, the text gets a fixed self
                    // label; otherwise the contact name is looked up.
                    if (from ==LoginManagerUtils.getUserId()) {
                        tv_quote_text?.setText("我: "+it.content)
                    } else {
                        // A fresh ServerContactHelper loads the author by id; if no contact is
                        // found, the quote shows the bare content with no name prefix.
                        val serverContact = ServerContactHelper().load(it.fromId)
                        tv_quote_text?.text =  if (serverContact!= null) serverContact.name +": "+it.content else it.content
                    }
                    tv_quote_text?.setOnClickListener{ _ ->
                        ChatTextMsgPreviewActivity.launch(holder.itemView.context, it.content)
                    }
                    // isSelf means the current user sent the message being bound, not the quoted
                    // one; it decides which bubble edge the box may align to.
                    setQuoteLocal(holder.msg_content_container,holder.fl_quote,LoginManagerUtils.getUserId()==item.fromId)
                }
                if (it.type == "SINGLE_RES" || it.type == "GROUP_RES") {
                    val tv_quote_text = holder.fl_quote.findViewById<TextView>(R.id.tv_quote_text)
                    tv_quote_text.visibility = View.VISIBLE
                    val cl_quote_image = holder.fl_quote.findViewById<ConstraintLayout>(R.id.cl_quote_image)
                    cl_quote_image.visibility = View.GONE
                    val from = it.fromId
                    if (from ==LoginManagerUtils.getUserId()) {
                        // File quotes show a fixed file label instead of their content, since the
                        // content holds the JSON of a WebViewJsBean.
                        tv_quote_text?.setText("我: [文件]")
                    } else {
                        val serverContact = ServerContactHelper().load(it.fromId)
                        tv_quote_text?.text =  if (serverContact!= null) serverContact.name +": [文件]" else "[文件]"
                    }
                    // Tapping a file quote parses the content again and opens a web page that
                    // joins the resource center URL, a preview path and the bean's id.
                    tv_quote_text?.setOnClickListener{ _ ->
                        val webViewBean = GsonUtil.fromJson(WebViewJsBean::class.java, it.content)
                        RouteManager.toWebAct(
                            holder.itemView.context,
                            "",
                            EnvironmentManager.getResourceCenterUrl() + "/index.html#/pages/preview?id=" + (webViewBean as WebViewJsBean).id,
                            false
                        )
                    }
                    setQuoteLocal(holder.msg_content_container,holder.fl_quote,LoginManagerUtils.getUserId()==item.fromId)

                }
                if (it.type == "SINGLE_IMAGE" || it.type == "GROUP_IMAGE") {
                    val tv_quote_text = holder.fl_quote.findViewById<TextView>(R.id.tv_quote_text)
                    tv_quote_text.visibility = View.GONE
                    val cl_quote_image = holder.fl_quote.findViewById<ConstraintLayout>(R.id.cl_quote_image)
                    cl_quote_image.visibility = View.VISIBLE
                    val tv_quote_image_name = holder.fl_quote.findViewById<TextView>(R.id.tv_quote_image_name)
                    val quote_image = holder.fl_quote.findViewById<View>(R.id.iv_quote_image)
                    val from = it.fromId
                    // Image quotes put only the name label in tv_quote_image_name; the picture
                    // goes into iv_quote_image.
                    if (from == LoginManagerUtils.getUserId()) {
                        tv_quote_image_name?.text = "我:"
                    } else {
                        val serverContact = ServerContactHelper().load(it.fromId)
                        tv_quote_image_name?.text = if (serverContact != null) serverContact.name + ":" else ""
                    }
                    // Everything below, alignment included, runs only if the content parses as an
                    // ImageMsgBean; otherwise the box stays visible but unpositioned.
                    GsonUtil.fromJson(ImageMsgBean::class.java, it.content)?.let { data ->
                        val quote_img_url =
                            if (TextUtils.isEmpty(data.localimgUrl) || FileUtil.invalidFile(data.localimgUrl)) data.serverimgUrl else data.localimgUrl
                        with(quote_image as ImageView) {
                            Glide.with(context)
                                .load(quote_img_url)
                                .placeholder(R.drawable.layer_list_image_loading)
                                .error(R.drawable.layer_list_image_load_failed)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .dontAnimate()
                                .into(this)
                        }
                        // The preview does the reverse: it prefers serverimgUrl and uses
                        // localimgUrl only when the server URL is empty.
                        quote_image.setOnClickListener {
                            val intent = Intent(holder.itemView.context, ImagePreviewActivity::class.java)
                            val images: MutableList<ViewPagerAdapter.ImageItem> =
                                ArrayList()
                            val imageItem = ViewPagerAdapter.ImageItem(
                                data.imgWidth, data.imgHeight,
                                if (TextUtils.isEmpty(data.serverimgUrl)) data.localimgUrl else data.serverimgUrl,
                                ""
                            )
                            images.add(imageItem)
                            // A one-element list goes in as "images" and the same item as "item",
                            // so ImagePreviewActivity opens on that single image.
                            intent.putExtra("images", images as Serializable)
                            intent.putExtra("item", imageItem)
                            holder.itemView.context.startActivity(intent)
                        }
                        setQuoteLocal(holder.msg_content_container,holder.fl_quote,LoginManagerUtils.getUserId()==item.fromId)
                    }
                }
                if (it.type == "SINGLE_AUDIO" || it.type == "GROUP_AUDIO") {
                    val tv_quote_text = holder.fl_quote.findViewById<TextView>(R.id.tv_quote_text)
                    tv_quote_text.visibility = View.VISIBLE
                    val cl_quote_image = holder.fl_quote.findViewById<ConstraintLayout>(R.id.cl_quote_image)
                    cl_quote_image.visibility = View.GONE
                    val data = GsonUtil.fromJson(VoiceMsgBean::class.java, it.content)
                    val from = it.fromId
                    if (from == LoginManagerUtils.getUserId()) {
                        // The voice length is appended to the label; the label holds only the
                        // length, not the audio itself.
                        tv_quote_text?.text = "我: [语音] "+data.voicelength+"”"
                    } else {
                        val serverContact = ServerContactHelper().load(it.fromId)
                        tv_quote_text?.text = if (serverContact!= null) serverContact.name + ": [语音] "+data.voicelength+"”"  else "[语音] "+data.voicelength+"”"
                    }
                    // Tapping works as a toggle: if this item is marked as playing, the shared
                    // player is reset, otherwise the quoted voice starts.
                    tv_quote_text?.setOnClickListener{
                        val instance = MediaPlayerUtil.getInstance()
                        if (item.playStatus == ChatMsgVoiceViewBinder.PLAYING_STATUS) {
                            instance.reset()
                        } else {
                            instance.playVoice(data, object : MediaPlayerUtil.ICallBackPlayerListener {
                                override fun prepareStart() {}
                                override fun callBackPlay(playStatus: Int) {
                                    // A callback status of -1 sets the item back to the default
                                    // play status, so the next tap starts playback again.
                                    if (playStatus == -1)
                                        item.playStatus = ChatMsgVoiceViewBinder.DEFAULT_PLAY_STATUS
                                }
                                override fun prepareEnd() {}
                                override fun playMedia() {
                                    // The status is only changed if the item is still in
                                    // adapterItems; an item that has left the list is ignored.
                                    val index = adapterItems.indexOf(item)
                                    if (index >= 0) {
                                        item.playStatus = ChatMsgVoiceViewBinder.PLAYING_STATUS
                                        // For a message from someone else that is still unread,
                                        // the first playback marks it read and refreshes the row
                                        // with the "read" payload, so only a partial rebind
                                        // happens.
                                        if (item.fromId != LoginManagerUtils.getUserId() && !item.read) {
                                            item.read = true
                                            adapter.notifyItemChanged(index, "read")
                                        }
                                    }
                                }

                            })
                        }
                    }
                    setQuoteLocal(holder.msg_content_container,holder.fl_quote,LoginManagerUtils.getUserId()==item.fromId)
                }

            }

        } else {
            holder.fl_quote.visibility = View.GONE
        }


        // The re-edit button needs three things: the status operator is the current user (compared
        // as a string), the current user sent the message, and msgRevokeStatus contains "REVOKE".
        // Any other case hides it.
        if (item.statusOperator == LoginManagerUtils.getUserId().toString()) {
            if(item.fromId == LoginManagerUtils.getUserId()){
                if(item!!.msgRevokeStatus != null && item!!.msgRevokeStatus!!.contains("REVOKE") ) {
                    // The second comma-separated field is read as a revoke time in epoch
                    // milliseconds. With only one field, the button stays hidden.
                    holder.tvEdit.visibility = View.GONE
                    val revokeStatus = item.msgRevokeStatus!!.split(",")
                    if (revokeStatus.size > 1) {
                        //计算是否是5分钟之内的
                        try {
                            val time = revokeStatus[1].toLong()
                            // The window is five minutes, 300000 ms; a revoke 60000 ms ago passes,
                            // while one 400000 ms ago falls to the else branch.
                            if (System.currentTimeMillis() - time < 5 * 60 * 1000) {
                                holder.tvEdit.visibility = View.VISIBLE
                                // Tapping sends the message content under "TYPE_REEDIT_MSG"
                                // through ContextMessage.
                                holder.tvEdit.setOnClickListener {
                                    ContextMessage.sendMsg(
                                        "TYPE_REEDIT_MSG",
                                        item.content
                                    )
                                }

                                //5分钟之后隐藏
                                Handler().postDelayed(object : Runnable {
                                    // The delay is the rest of the window, so a revoke 60000 ms
                                    // ago hides the button after 240000 ms.
                                    override fun run() {
                                        // Since the holder may by then show another message, the
                                        // button is hidden only if the adapter item at the
                                        // holder's position is this exact item (identity, not
                                        // equality).
                                        if (holder.tvEdit != null && adapterItems.getOrNull(holder.bindingAdapterPosition) === item) {
                                            holder.tvEdit.visibility = View.GONE
                                        }
                                    }
                                }, 5 * 60 * 1000 - (System.currentTimeMillis() - time))
                            } else {
                                holder.tvEdit.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            // A second field that is not a number makes toLong throw; the
                            // exception is logged and the button stays hidden, as set above.
                            e.printStackTrace()
                            Log.d("xhhyj", "获取撤销时间失败：" + revokeStatus[1])
                        }
                    }
                } else {
                    holder.tvEdit.visibility = View.GONE
                }
            }else{
                holder.tvEdit.visibility = View.GONE
            }
        } else {
            holder.tvEdit.visibility = View.GONE
        }
    }

    // Once both views are laid out, aligns the quote box with the left or right edge of the message bubble.
    private fun setQuoteLocal(msg_content_container: FrameLayout?, fl_quote : FrameLayout,isSelf : Boolean){
       // The nested post calls wait until the bubble and the quote box have both been laid out, so
       // the widths read below are their measured values and not zero.
       msg_content_container?.post {
           fl_quote.post {
               val width = msg_content_container.width
               val quoteWidth = fl_quote.width
               val layNewParams = fl_quote.layoutParams as RelativeLayout.LayoutParams
               // Both alignment rules are removed first so that a recycled box never keeps the
               // rule from an earlier bind.
               layNewParams.removeRule(RelativeLayout.ALIGN_RIGHT)
               layNewParams.removeRule(RelativeLayout.ALIGN_LEFT)
               // The box is left-aligned when the bubble is at least as wide as the quote or the
               // message is from someone else. Example: with a 200px bubble, a 300px quote and
               // isSelf true, the box right-aligns and extends leftward past the bubble.
               layNewParams.addRule(
                   if (width >= quoteWidth || !isSelf) RelativeLayout.ALIGN_LEFT else RelativeLayout.ALIGN_RIGHT,
                   R.id.msg_content_container
               )
               // Assigning the layout params again is what makes the view take up the changed
               // rules.
               fl_quote.layoutParams = layNewParams

           }

       }
    }


    /**
     * Adds the text content view to the base holder's views; the non-null assertion makes
     * construction throw if the item view has no tv_chat_text_content.
     */
    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        val tv_chat_text_content = itemView.findViewById<TextView>(R.id.tv_chat_text_content)!!
    }
}
