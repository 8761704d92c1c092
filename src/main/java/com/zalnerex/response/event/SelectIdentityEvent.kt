package com.zalnerex.response.event

import com.sydalor.lib.bean.SelectIdentityEntity

/**
 * @Description 选中的用户身份
 */
data class SelectIdentityEvent(var isBindList: Boolean?, var studentId: Long?, var identityEntity: SelectIdentityEntity?)
