package com.zalnerex.response.friend.bean

/**
 * A friend request pending between the user and a peer: its id, who sent it and its status
 * (0 pending).
 */
class ExitApplyFriendBean {
    var id: Long? = null
    var sourceId: Long? = null
    var status: Int? = null
}
