package com.xh.response.libcommon.avatar

import com.sydalor.lib.bean.SelectIdentityEntity

object LibUserAvatarHelper {

    /**
     * The avatar drawable of a relation title (e.g. "爸爸"); the app's identity list decides it.
     */
    fun getResByTitle(title: String): Int = SelectIdentityEntity.getHeaderResByIdentityName(title)
}
