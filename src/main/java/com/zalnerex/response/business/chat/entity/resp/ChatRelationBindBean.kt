/*
 * Holds one string field, which starts empty rather than null.
 */
package com.zalnerex.response.business.chat.entity.resp

/**
 * 关系绑定系统消息；content 是以联系人名字填充的格式串
 */
class ChatRelationBindBean {
    var content: String = ""
}
