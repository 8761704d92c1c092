/*
 * Holds one nullable ExitApplyFriendBean in dto, which stays null unless set.
 */
package com.zalnerex.response.friend.bean

/**
 * Description:判断是否存在
 */
class ExitApplyFriendResponse {
    var dto: ExitApplyFriendBean? = null
}
