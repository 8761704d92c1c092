/*
 * The response is just a mutable list of GroupMsgResItem entries.
 */
package com.zalnerex.response.business.session.bean

class GroupMsgRes : ArrayList<GroupMsgResItem>()
