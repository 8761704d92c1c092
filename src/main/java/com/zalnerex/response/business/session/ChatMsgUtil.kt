/*
 * Builds the one-line preview text for a chat message. lastMsgContent picks a string by the
 * message type. For call, extended, app and template messages it parses the JSON content with
 * GsonUtil, sometimes twice when the content nests another JSON string. It then blanks the result
 * when isMsgRevoke or isMsgDelete reports the message as revoked or deleted.
 */
package com.zalnerex.response.business.session

import android.text.TextUtils
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.business.chat.entity.resp.ChatRelationBindBean
import com.zalnerex.response.business.session.bean.AppMsgBean
import com.zalnerex.response.business.session.bean.CompoundMsgBean
import com.zalnerex.response.business.session.bean.ModeMsgStyle1
import com.zalnerex.response.business.session.bean.ModeMsgStyle2
import com.zalnerex.response.business.session.bean.TemplateMsgBean
import com.zalnerex.response.business.session.bean.VoiceCallMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.StringUtils

object ChatMsgUtil {

    /**
     * The content comes back raw only for text types. Image, note, file, resource and audio types
     * map to fixed bracketed labels, and system messages or unrecognized types get the
     * unknown-type label. The name parameter is only used to fill the relation-bind format string.
     */
    fun lastMsgContent(
        chatMsg: ChatMsg,
        name: String
    ): String {
        val type = chatMsg.type
        var content = ""
        // A null or empty type skips the when entirely and yields the unknown-type label.
        if (TextUtils.isEmpty(type)) {
            content = "[未知消息类型]"
        }else {
            content = when (type) {
                "SINGLE_TEXT", "GROUP_TEXT" -> {
                         chatMsg.content
                }

                "SINGLE_IMAGE", "GROUP_IMAGE", "SINGLE_NOTE", "GROUP_NOTE" -> {
                    "[图片]"
                }

                "SYSTEM_MSG" -> {
                    "[未知消息类型]"
                }

                "SINGLE_RES", "GROUP_RES", "SINGLE_FILE", "GROUP_FILE" -> {
                    "[文件]"
                }

                "GROUP_AUDIO", "SINGLE_AUDIO" -> {
                    "[语音]"
                }

                "SINGLE_VOICE_CALL", "GROUP_VOICE_CALL" -> {
                    val voiceCallMsgBean =
                        GsonUtil.fromJson<VoiceCallMsgBean>(
                            chatMsg.content,
                            VoiceCallMsgBean::class.java
                        )
                    // Only scene 0 counts as a voice call; a null parse result or any other scene
                    // falls to the unknown-type label.
                    if (voiceCallMsgBean?.scene == 0) {
                        "[语音通话]"
                    }else {
                        "[未知消息类型]"
                    }
                }

                "EXTEND_MSG" -> {
                    val compoundMsgBean =
                        GsonUtil.fromJson<CompoundMsgBean>(
                            chatMsg.content,
                            CompoundMsgBean::class.java
                        )
                    // For TEXT_LINK the inner content is parsed again as CompoundMsgBean.Content
                    // and its mainContent is shown; any msgType other than TEXT_LINK or
                    // RELATION_BIND gives the unknown-type label.
                    if (compoundMsgBean.msgType == "TEXT_LINK") {
                        GsonUtil.fromJson(
                            compoundMsgBean.content,
                            CompoundMsgBean.Content::class.java
                        ).mainContent
                    } else if ("RELATION_BIND" == compoundMsgBean.msgType) {
                        val relationBindBean =
                            GsonUtil.fromJson(
                                ChatRelationBindBean::class.java,
                                compoundMsgBean.content
                            )
                        // the bind text is a format string that takes the contact name
                        if (null != relationBindBean && relationBindBean.content.length > 0 && name.length > 0) {
                            // For example, a bind content of "%s added you" with name "X" gives "X
                            // added you"; a missing bean, empty content or empty name gives the
                            // system-message label instead.
                            String.format(
                                relationBindBean.content,
                                name
                            )
                        }else {
                            "[系统消息]"
                        }
                    }else {
                        "[未知消息类型]"
                    }
                }

                "APP" -> {
                    // The sender id is turned into a string and compared with the logged-in user
                    // id to choose between the sent and the received wording of a letter message.
                    val isSelfMsg = chatMsg.fromId.toString() == XhBaseApplication.getXHUserId()
                    val bean = GsonUtil.fromJson(AppMsgBean::class.java,chatMsg.content)
                    if (bean == null) {
                        // A failed parse of an APP message gives StringUtils.empty() rather than
                        // the unknown-type label that other failures use.
                        StringUtils.empty()
                    }else {
                        when (bean.msgType) {
                            "letter" -> {
                                "[手书]${(if (isSelfMsg) "你发了一封手书" else "你收到一封手书")}"
                            }
                            else -> {
                                "[未知消息类型]"
                            }
                        }
                    }
                }

                "MODE" -> {
                    var modeContent = ""
                    // Template messages carry a style and a nested data JSON string. STYLE1 shows
                    // the data's content and STYLE2 shows its title. A failed inner parse gives an
                    // empty string, while a failed outer parse or an unknown style gives the
                    // unknown-type label.
                    val mode = GsonUtil.fromJson(TemplateMsgBean::class.java, chatMsg.content)
                    if (mode == null) {
                        modeContent = "[未知消息类型]"
                    } else when (mode.style) {
                        TemplateMsgBean.STYLE1 -> {
                            val style1 =
                                GsonUtil.fromJson(ModeMsgStyle1::class.java, mode.data)
                            modeContent = style1?.content ?: ""
                        }
                        TemplateMsgBean.STYLE2 -> {
                            val style2 =
                                GsonUtil.fromJson(ModeMsgStyle2::class.java, mode.data)
                            modeContent = style2?.title ?: ""
                        }
                        else -> {
                            modeContent = "[未知消息类型]"
                        }
                    }
                    modeContent
                }

                else -> {
                    "[未知消息类型]"
                }
            }
        }
        // A revoked or deleted status overrides every type, so such messages preview as an empty
        // string even after their content was parsed.
        return when {
            isMsgRevoke(chatMsg) || isMsgDelete(chatMsg)-> {
                ""
            }

            else -> {
                content
            }
        }
    }

    /**
     * Both checks read the same msgRevokeStatus field, so a message can match at most one of them.
     */
    private fun isMsgRevoke(chatMsg: ChatMsg): Boolean {
        return "REVOKE" == chatMsg.msgRevokeStatus
    }

    private fun isMsgDelete(chatMsg: ChatMsg): Boolean {
        return "DELETED" == chatMsg.msgRevokeStatus
    }
}
