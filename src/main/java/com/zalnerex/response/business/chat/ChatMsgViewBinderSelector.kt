package com.zalnerex.response.business.chat

import com.drakeet.multitype.ItemViewDelegate
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.business.chat.viewbinder.ChatMsgGroupVoiceCallViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgImageOtherViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgImageRegularViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgImageViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgLetterOtherViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgLetterViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgLoadingBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgResOtherViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgResRegularViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgResViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgSpaceBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgStyle1ViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgStyle2ViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgTextLinkOtherViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgTextOtherViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgTextRegularViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgTextViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgVoiceCallOtherViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgVoiceCallViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgVoiceOtherViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgVoiceRegularViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatMsgVoiceViewBinder
import com.zalnerex.response.business.chat.viewbinder.ChatRelationBindViewBinder
import com.zalnerex.response.business.session.bean.AppMsgBean
import com.zalnerex.response.business.session.bean.CompoundMsgBean
import com.zalnerex.response.business.session.bean.TemplateMsgBean
import com.zalnerex.response.business.session.bean.VoiceCallMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.share.bean.WebViewJsBean
import com.zalnerex.response.share.helper.ResourceType
import com.zalnerex.response.util.GsonUtil

import kotlin.reflect.KClass

// Picks the view binder for a chat message from its type, sender and send state.
class ChatMsgViewBinderSelector : (Int, ChatMsg) -> KClass<out ItemViewDelegate<ChatMsg, *>> {
    override fun invoke(index: Int, msg: ChatMsg): KClass<out ItemViewDelegate<ChatMsg, *>> {
        return if ("DELETED" == msg.msgRevokeStatus) {
            ChatMsgSpaceBinder::class
        } else if (msg.msgId == -1L && msg.type == null) {
            ChatMsgLoadingBinder::class
        } else {
            val isSender = msg.fromId.toString() == XhBaseApplication.getXHUserId()
            when (msg.type) {
                "SINGLE_VOICE_CALL" -> {
                    val voiceCallMsgBean = GsonUtil.fromJson(
                        VoiceCallMsgBean::class.java,
                        msg.content
                    )
                    if (voiceCallMsgBean?.scene == 0) {
                        if (isSender) {
                            ChatMsgVoiceCallViewBinder::class
                        } else {
                            ChatMsgVoiceCallOtherViewBinder::class
                        }
                    } else {
                        ChatDetailActivity.getUnknownType(isSender, msg)
                    }
                }
                "GROUP_VOICE_CALL" -> {
                    val voiceCallMsgBean = GsonUtil.fromJson(
                        VoiceCallMsgBean::class.java,
                        msg.content
                    )
                    if (voiceCallMsgBean?.scene == 0) {
                        ChatMsgGroupVoiceCallViewBinder::class
                    } else {
                        ChatDetailActivity.getUnknownType(isSender, msg)
                    }
                }
                "GROUP_TEXT", "SINGLE_TEXT" -> {
                    if (isSender && msg.sendTime > 0L) {
                        ChatMsgTextRegularViewBinder::class
                    } else if (isSender) {
                        ChatMsgTextViewBinder::class
                    } else {
                        ChatMsgTextOtherViewBinder::class
                    }
                }
                "GROUP_IMAGE", "GROUP_NOTE", "SINGLE_IMAGE", "SINGLE_NOTE" -> {
                    if (isSender && msg.sendTime > 0L) {
                        ChatMsgImageRegularViewBinder::class
                    } else if (isSender) {
                        ChatMsgImageViewBinder::class
                    } else {
                        ChatMsgImageOtherViewBinder::class
                    }
                }
                "GROUP_AUDIO", "SINGLE_AUDIO" -> {
                    if (isSender && msg.sendTime > 0L) {
                        ChatMsgVoiceRegularViewBinder::class
                    } else if (isSender) {
                        ChatMsgVoiceViewBinder::class
                    } else {
                        ChatMsgVoiceOtherViewBinder::class
                    }
                }
                "GROUP_RES", "SINGLE_RES" -> {
                    val type =
                        GsonUtil.fromJson(WebViewJsBean::class.java, msg.content)?.type
                    if (type == ResourceType.WORD.resourceType
                        || type == ResourceType.PPT.resourceType
                        || type == ResourceType.IMAGE.resourceType
                        || type == ResourceType.PDF.resourceType
                        || type == ResourceType.EXCEL.resourceType
                    ) {
                        if (isSender && msg.sendTime > 0L) {
                            ChatMsgResRegularViewBinder::class
                        } else if (isSender) {
                            ChatMsgResViewBinder::class
                        } else {
                            ChatMsgResOtherViewBinder::class
                        }
                    } else {
                        ChatDetailActivity.getUnknownType(false, msg)
                    }
                }
                "MODE" -> {
                    val style = GsonUtil.fromJson(
                        TemplateMsgBean::class.java,
                        msg.content
                    )?.style
                    when (style) {
                        TemplateMsgBean.STYLE1 -> {
                            ChatMsgStyle1ViewBinder::class
                        }
                        TemplateMsgBean.STYLE2 -> {
                            ChatMsgStyle2ViewBinder::class
                        }
                        else -> {
                            ChatDetailActivity.getUnknownType(false, msg)
                        }
                    }
                }
                "EXTEND_MSG" -> {
                    val compoundMsgBean = GsonUtil.fromJson(
                        msg.content,
                        CompoundMsgBean::class.java
                    )
                    if (compoundMsgBean.msgType == "TEXT_LINK") {
                        ChatMsgTextLinkOtherViewBinder::class
                    } else if (compoundMsgBean.msgType == "RELATION_BIND") {
                        ChatRelationBindViewBinder::class
                    } else {
                        ChatDetailActivity.getUnknownType(isSender, msg)
                    }
                }
                "APP" -> {
                    val appMsgBean = GsonUtil.fromJson(
                        AppMsgBean::class.java,
                        msg.content
                    )
                    when {
                        appMsgBean != null -> {
                            if (appMsgBean.msgType == "letter") {
                                if (isSender) {
                                    ChatMsgLetterViewBinder::class
                                } else {
                                    ChatMsgLetterOtherViewBinder::class
                                }
                            } else {
                                ChatDetailActivity.getUnknownType(false, msg)
                            }
                        }
                        else -> {
                            ChatDetailActivity.getUnknownType(false, msg)
                        }
                    }
                }
                null -> ChatDetailActivity.getUnknownType(isSender, msg)
                else -> ChatDetailActivity.getUnknownType(isSender, msg)
            }
        }
    }
}
