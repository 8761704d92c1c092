/*
 * Holds a process-wide map from user id text to avatar string. init and putAvatar fill it, and
 * getAvatarById reads it for AvatarUtil.
 */
package com.sydalor.lib.utils.avatar

import com.sydalor.lib.bean.IContact
import com.tencent.matrix.trace.core.AppMethodBeat

object UserCacheManager {
    var cacheAvatars = HashMap<String, String>()
    //初始化
    fun init(contacts: List<IContact?>?) {
        AppMethodBeat.i(49586)
        if (contacts != null && !contacts.isEmpty()) {
            for (c in contacts) {
                if (c == null) continue
                val userid = c.userId.toString()
                val pic = c.avatar
                // A null avatar is stored as an empty string, which AvatarUtil treats as local. A
                // repeated user id keeps the value from the last contact.
                cacheAvatars[userid] = pic ?: ""
            }
        }
        AppMethodBeat.o(49586)
    }

    //根据用户id返回头像
    fun getAvatarById(id: String): String? {
        AppMethodBeat.i(49588)
        val avatar = cacheAvatars[id]
        AppMethodBeat.o(49588)
        return avatar
    }

    fun putAvatar(id: String, avatar: String) {
        AppMethodBeat.i(49589)
        cacheAvatars[id] = avatar
        AppMethodBeat.o(49589)
    }

    init {
        AppMethodBeat.i(49592)
        AppMethodBeat.o(49592)
    }
}
