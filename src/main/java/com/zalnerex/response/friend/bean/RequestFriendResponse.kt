/*
 * Carries a current time and a list of friend apply entries, both null by default, and only this
 * class can set the list.
 */
package com.zalnerex.response.friend.bean

class RequestFriendResponse {
    var currentTime: Long? = null
    var requests: List<FriendApplyInfoBean>? = null
        private set
}
