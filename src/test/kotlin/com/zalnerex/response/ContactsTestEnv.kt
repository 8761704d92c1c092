package com.zalnerex.response

import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.login.entity.UserInfoEntity
import org.robolectric.RuntimeEnvironment

/**
 * A second parent the stand-in knows, switching the app's signed-in account to it, and ARouter
 * starting screens from this test's application.
 */
internal object ContactsTestEnv {
    const val OTHER_PHONE = "13900002222"
    const val OTHER_NAME = "王妈妈"

    /** A parent signed up at the stand-in (as its login would make it); returns the user id. */
    fun addParent(phone: String = OTHER_PHONE, name: String = OTHER_NAME): Long {
        val store = HomeTestEnv.server.store()
        val userId = store.nextId()
        val users = store.getOrCreate("platform.users") { LinkedHashMap<String, MutableMap<String, Any>>() }
        users[phone] = mutableMapOf("userId" to userId, "userName" to name, "mobilePhone" to phone,
            "roles" to mutableListOf("parent"))
        return userId
    }

    /** The app signed in as [userId] from now on, with that account's own database. */
    fun signInAs(userId: Long, phone: String = OTHER_PHONE, name: String = OTHER_NAME) {
        LoginManagerUtils.saveUserInfo(UserInfoEntity().apply {
            this.userId = userId
            userName = name
            mobilePhone = phone
            accessToken = "token$userId"
            refreshToken = "refresh$userId"
            schoolPermission = true
        })
        DataBaseManager.getInstance().initDB(userId.toString())
    }

    /**
     * ARouter initialises once a process and keeps the first test's application; routes started
     * without a context go through it. Points it at this test's application.
     */
    fun routeFromThisApp() {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply {
            isAccessible = true
            set(null, RuntimeEnvironment.getApplication())
        }
    }
}
