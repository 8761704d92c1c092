/*
 * Builds, as strings, the endpoint addresses the app calls. They live in a companion object, so
 * callers write RequestUrl.name and need no instance. Most entries join a base address from
 * EnvironmentManager with a fixed path, and many also put in the current user id from
 * LoginManagerUtils. PLATFORM_BASE_URL is used for accounts, device control, the app store and
 * study plans; RESPONSE_BASE_URL is used for sessions, messages, groups and friends. Each function
 * and custom getter rebuilds its string on every call and caches nothing, so a change to the base
 * address or to the logged-in user shows in the next URL built. Some results still hold %s
 * placeholders that the caller must fill with String.format, and a few addresses are fixed and
 * ignore EnvironmentManager.
 */
package com.zalnerex.response.http

import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.common.LoginManagerUtils

/**
 * Holds no instance state; every entry sits in the companion object, so the class acts only as a
 * namespace.
 */
class RequestUrl {
    companion object {
        /**
         * Unlike the getters around it, this is a stored var with a fixed starting value. It does
         * not follow EnvironmentManager, and because it is public and mutable, other code can
         * reassign it.
         */
        var letterDetailH5 = "https://oss-files.example/HTML/letter/prod/parent/index.html#/"
        /**
         * Recomputed on every read: both the platform base address and getUserId() are fetched
         * each time. For example, user 1001 yields
         * PLATFORM_BASE_URL/api/v1/configure/users/1001/h5/url.
         */
        val letterDetailH5Url: String
            get() = "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/configure/users/${LoginManagerUtils.getUserId()}/h5/url"
        /**
         * Same per-read rebuild as letterDetailH5Url, under the message service path, so it always
         * names whoever is logged in at the moment of the read.
         */
        val letterCount: String
            get() = "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/message/users/${LoginManagerUtils.getUserId()}/count"
        /**
         * A fixed platform path that does not read the user id. The login, logout, token and
         * version entries below are built the same way.
         */
        fun sendPhoneCodeUrl(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/sms/vcode"
        }

        fun sendLoginUrl(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/login"
        }

        /**
         * On the JVM, the default getter of wxStateUrl would be named getWxStateUrl and clash with
         * the function below. JvmName renames the getter to wxStateUrlValue so both can exist, and
         * Kotlin callers still write wxStateUrl.
         */
        @get:JvmName("wxStateUrlValue")
        val wxStateUrl: String get() = getWxStateUrl()
        /**
         * The wxStateUrl property delegates here, so the property and the function always return
         * the same string.
         */
        fun getWxStateUrl(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/wx/credential"
        }
        fun logoutUrl(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/logout"
        }

        fun getChildInfoByAccountUrl(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/account/verify"
        }
        fun bindChildAndParentUrl(): String {
            // Builds the same path as getRelationApplyListUrl; here, only the method name tells
            // the two apart.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v2/pub/users/associations/requests"
        }
        fun inviteBindChildrenQrcode(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/qrCodes/permanent"  //生成家长跟孩子的二维码
        }
        fun unBindChildAndParentUrl(): String {
            // Builds the same path as getAllParentByStudentId and changeBindRelationUrl.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v2/pub/users/associations"
        }

        /**
         * Renames the getter for the same JVM name clash as wxStateUrl, since getBindStudentUrl()
         * is also declared.
         */
        @get:JvmName("bindStudentUrlValue")
        val bindStudentUrl: String get() = getBindStudentUrl()


        fun getBindStudentUrl(): String {
            // Unlike the nearby association entries, this uses RESPONSE_BASE_URL, and it leaves %s
            // for the caller. For example, String.format(url, 1001) gives
            // RESPONSE_BASE_URL/api/v1/users/1001/associations/children.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/associations/children"
        }

        fun getAllParentByStudentId(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v2/pub/users/associations"
        }

        fun getAssociationsStudentsByParent(parentId:Long): String {
            // The parent id comes from the argument, not from LoginManagerUtils. For example,
            // parentId 7 gives .../pri/associations/parentId/7.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pri/associations/parentId/$parentId"
        }

        fun changeUserNameUrl(): String {
            // Holds two %s placeholders, filled in order as user id, then new name, e.g.
            // String.format(url, 1001, name). The name lands in the query string exactly as
            // passed; no encoding happens here.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/users/%s/nameChanged?userName=%s"
        }
        fun changeUserNameUrlByWeek(): String {
            // Same template as changeUserNameUrl, plus rateLimit=true as a third query parameter,
            // so the caller formats it with the same two arguments.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/users/%s/nameChanged?userName=%s&rateLimit=true"
        }
        fun changeBindRelationUrl(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v2/pub/users/associations"
        }

        fun refreshTokenUrl(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/token/refresh"
        }

        fun getRecentChatList(): String {
            // String interpolation runs first and puts in the base address; String.format then
            // replaces the single %s with getUserId(). For example, user 1001 gives
            // RESPONSE_BASE_URL/api/v1/users/1001/sessions/recent.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/recent", LoginManagerUtils.getUserId())
        }
        /**
         * A custom getter, so the user id is looked up on every read rather than once.
         */
        val instructorSession: String get() {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/instructor/parent/group", LoginManagerUtils.getUserId())
        }

        fun getSpecialSessionListUrl(): String {
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/service/session/list"
        }

        /**
         * sessionId and sessionType are interpolated before formatting, so only the user id passes
         * through %s. For example, ("s1", "T") for user 1001 gives
         * .../users/1001/sessions/s1?sessionType=T.
         */
        fun deleteSession(sessionId: String, sessionType: String): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}?sessionType=${sessionType}",
                    LoginManagerUtils.getUserId())
        }

        /**
         * Same layout as deleteSession, with /top added after the session id.
         */
        fun sessionUp(sessionId: String, sessionType: String): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/top?sessionType=${sessionType}",
                    LoginManagerUtils.getUserId())
        }

        fun sessionDisturbing(sessionId: String, open: Boolean): String {
            // The Boolean picks the query value: true sends muteNotifications=OPEN and false sends
            // muteNotifications=CLOSE. The user id is interpolated here, not formatted.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/${LoginManagerUtils.getUserId()}/sessions/${sessionId}/notifications?muteNotifications=${if (open) "OPEN" else "CLOSE"}"
        }

        /**
         * Renames the getter to avoid the JVM clash with getContactList().
         */
        @get:JvmName("contactListValue")
        val contactList: String get() = getContactList()

        fun getContactList(): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/contacts/specific", LoginManagerUtils.getUserId())
        }

        fun getUnReadMsg(version: Long? = 0): String {
            // version is interpolated before formatting, so the default gives version=0. For
            // example, version 12 for user 1001 gives .../users/1001/messages/unread?version=12.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/messages/unread?version=${version}", LoginManagerUtils.getUserId())
        }

        fun allContactListV2(version: Long? = 0): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v2/users/%s/contacts/", LoginManagerUtils.getUserId())
        }
        fun push(): String {
            // Goes to PLATFORM_BASE_URL with the singular /user/ segment, and interpolates the id
            // directly instead of using %s.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/user/${LoginManagerUtils.getUserId()}/report/push"
        }

        fun sendMessage(sessionId:String): String {
            // The path ends in a trailing slash after messages, and callers get it exactly as
            // built.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/messages/", LoginManagerUtils.getUserId())
        }
        fun getGroupMsg(): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/groups/batch/family", LoginManagerUtils.getUserId())
        }

        fun loadGroupListUrl(): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/groups/info", LoginManagerUtils.getUserId())
        }
        fun modifyMsgScheduledTime(sessionId: String): String {
            // Together with cancelScheduledMsg and scheduledMsgSendNow, this addresses messages of
            // one session under the current user; each differs only in its last segment.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/messages/sendTime", LoginManagerUtils.getUserId())
        }

        fun cancelScheduledMsg(sessionId: String): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/messages/cancel", LoginManagerUtils.getUserId())
        }

        fun revokeMsg(sessionId: String, msgId:Long, fromId:Long, sessionType: String): String {
            // The Long ids are written as plain decimal text. For example, ("s1", 55, 9, "T")
            // gives .../sessions/s1/messages/55/revoke/9?sessionType=T for the current user.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/messages/${msgId}/revoke/${fromId}?sessionType=${sessionType}", LoginManagerUtils.getUserId())
        }

        fun sessionHistoryMsgList(sessionId: String): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/messages/history", LoginManagerUtils.getUserId())
        }

        fun getMaxMsgId(sessionId: String): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/messages/max", LoginManagerUtils.getUserId())
        }

        fun checkMsgStatus(sessionId: String, sessionType: String): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/messages/status?sessionType=${sessionType}", LoginManagerUtils.getUserId())
        }

        fun confirmReadMsg(sessionId: String, sessionType: String, msgId: Long): String {
            // Puts in msgId as a path segment ahead of readAck, and sends the session type as a
            // query value.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/$sessionId/messages/$msgId/readAck?sessionType=$sessionType", LoginManagerUtils.getUserId())
        }
        //已读回执（语音播放过）
        fun confirmVoiceReadMsg(sessionId: String, sessionType: String, msgId: Long): String {
            // Differs from confirmReadMsg only by the /voice segment before readAck.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/$sessionId/messages/$msgId/voice/readAck?sessionType=$sessionType", LoginManagerUtils.getUserId())
        }

        fun scheduledMsgSendNow(sessionId: String): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/$sessionId/messages/sendNow", LoginManagerUtils.getUserId())
        }

        fun deleteMsg(sessionId: String, sessionType: String): String {
            // For the same arguments, this yields exactly the same string as checkMsgStatus.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/messages/status?sessionType=${sessionType}", LoginManagerUtils.getUserId())
        }

        fun getRecentCallRecordUrl(): String {
            // The template holds no %s: the user id is joined by concatenation, so String.format
            // just returns the text already built.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/" + LoginManagerUtils.getUserId() + "/call/current")
        }
        /**
         * If the upload.server system property is unset, the built-in default host is used. appId
         * becomes the last path segment, so "a1" gives .../XHFileServer/file/upload/a1.
         */
        fun uploadUrl(appId: String): String {
            // The upload host is fixed and ignores EnvironmentManager, so switching environment
            // does not move uploads. uploadReviewUrl below behaves the same.
            // The "upload.server" setting points it at a server on this machine.
            return System.getProperty("upload.server", "http://upload.example") + "/XHFileServer/file/upload/$appId"
        }
        fun uploadReviewUrl(appId: String): String {
            // Looks up the host the same way as uploadUrl, with green/image placed before appId.
            return System.getProperty("upload.server", "http://upload.example") + "/XHFileServer/file/upload/green/image/$appId"
        }

        //检查平台版本号
        fun version(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/version/latest"
        }

        val controlMainData: String get() {
            // A getter with no user id in it; each read reflects the platform base address current
            // at that moment.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/platform/control/summary"
        }
        fun getUserTimeUseData():String{
            // The path starts with /appstore before /api, and keeps one %s for the caller to fill
            // with a user id.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/appstore/api/v1/pub/stats/users/%s/app/daily/usage"
        }

        val controlApps: String get() {
            // The single %s sits straight after /pub/, and the caller fills it before use.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/%s/forbidden/apps"
        }
        fun getRecentlyUsedApp(userId: Long): String{
            // The user id comes from the argument, so this can address any user, not only the
            // logged-in one.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/${userId}/apps/recent"
        }
        val appDetails: String get() {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/platform/control/apps"
        }
        fun addDelRule():String{
            // Goes under /pri/, while getAppConfigDetailUrl reaches a similar config/detail path
            // under /pub/.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pri/parent/config/detail"
        }

        fun editAppRule():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pri/parent/config/detail/update"
        }

        fun updateControlSwitch():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pri/parent/config/status"
        }
        fun updateForbidTime():String{
            // Keeps one %s as the final path segment, for the caller to format.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/curfews/%s"
        }

        fun updateNightForbidStatus():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pri/parent/curfew/status"
        }

        fun clearSessionMsg(sessionId: String): String {
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/sessions/${sessionId}/messages/history/clear", LoginManagerUtils.getUserId())
        }

        fun msgForWard():String{
            // Formats only the user id; the request body is left to the caller.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/forward/single",LoginManagerUtils.getUserId())
        }

        fun holiday():String{
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v2/holiday/off"
        }

        fun prepare():String{
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/%s/family/prepare", LoginManagerUtils.getUserId())
        }
        fun loadParentsControlTimes(): String {
            // String.format gets no arguments, so it returns the template as it stands; no user id
            // is involved.
            return String.format("${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/periods/weeks")
        }

        fun getStudentsOrderDetails(page:Int,size:Int,bizType:Int):String{
            // Fills four %s placeholders in order: user id, then page, size and bizType. For
            // example, user 1001 with (1, 20, 3) gives
            // .../orders/userId/1001?page=1&size=20&bizType=3.
            return String.format("${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pri/orders/userId/%s?page=%s&size=%s&bizType=%s",
                    LoginManagerUtils.getUserId(),
                    page,
                    size,
                    bizType)
        }

        fun getSubscriptionsData(studentId:String):String{
            // studentId is a String and goes into the single %s unchanged; it does not read the
            // logged-in user.
            return String.format("${EnvironmentManager.PLATFORM_BASE_URL}/api/v2/pub/subscriptions/users/%s",
                    studentId)
        }

        /**
         * Renames the getter to avoid the JVM clash with getSubscriptionProductUrl().
         */
        @get:JvmName("subscriptionProductUrlValue")
        val subscriptionProductUrl: String get() = getSubscriptionProductUrl()
        fun getSubscriptionProductUrl():String{
            // Called with no format arguments, so the result is the interpolated template itself.
            return String.format("${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pri/trade/products")
        }



        val appTagListUrl: String get() {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/categories"
        }
        val appSubjectListUrl: String get() {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/subjects"
        }

        /**
         * Renames the getter to avoid the JVM clash with getRecommendedAppStoreListUrl().
         */
        @get:JvmName("recommendedAppStoreListUrlValue")
        val recommendedAppStoreListUrl: String get() = getRecommendedAppStoreListUrl()
        fun getRecommendedAppStoreListUrl():String{
            return String.format("${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps/recommended")
        }
        val appStoreHaveListUrl: String get() {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps/purchased"
        }

        fun requestInstallAppByPackageName():String{
            // Install and uninstall requests share the appStore/apps prefix; their cancel variants
            // below add /cancel.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps/install"
        }
        fun requestUnInstallAppByPackageName():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps/uninstall"
        }

        val appDetailUrl: String get() {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps"
        }
        fun getPadInstallRequestListUrl():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/installation/audits"
        }
        fun changePadInstallRequestStatusUrl(userId:Long):String{
            // The user id travels as a query parameter here, not as a path segment.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/installation/audit?userId=$userId"
        }

        //用户吸收专注力 专注力详情
        fun getAbsorbedDetailUrl(userId:Long,focusId:String):String{
            // Both ids come from the arguments; focusId is a String and is placed as given.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/user/$userId/focus/$focusId/info"
        }
        //家长点评
        val commitParentCommentUrl: String get() {
            // A fixed path re-read on each access; the comment itself goes in the request made by
            // the caller.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/focus/parent/comment"
        }
        //弈单项习惯index
        fun getGoodHabitDetailUrl(userId:Long,habitId:String):String{
            // Mirrors getAbsorbedDetailUrl, with habit in place of focus.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/user/$userId/habit/$habitId/info"
        }

        //查询应用使用的建议时间
        val appUseTimeSuggestUrl: String get() {
            // A getter with no ids; the query values are left to the caller.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/apps/useTime/suggest"
        }

        /**
         * Renames the getter to avoid the JVM clash with getAppConfigDetailUrl().
         */
        @get:JvmName("appConfigDetailUrlValue")
        val appConfigDetailUrl: String get() = getAppConfigDetailUrl()

        fun getAppConfigDetailUrl():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/parent/config/detail"
        }
        fun getAppUseTimeDetailRangeDate():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/apps/useTime"
        }
        //应用管控开关
        fun changeAppControlStatusUrl():String{
            // Builds the same path as updateControlSwitch, except with /pub/ in place of /pri/.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/parent/config/status"
        }

        //上报日志
        val reportLogUrl: String get() {
            // String.format with no arguments, so this returns the interpolated text.
            return String.format("${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/diagnose/command/report")
        }

        //拉取远程控制命令
        fun getReportActionUrl(): String {
            return String.format("${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/diagnose/command/pull")
        }

        //上传日志到kibana
        fun uploadKibanaLog(domain: String, userId: String, deviceId: String): String {
            // The domain comes from the caller and not from EnvironmentManager. For example, (D,
            // "5", "d1") gives D/api/v3/users/5/devices/d1/logs, so D should not end in a slash.
            return "$domain/api/v3/users/$userId/devices/$deviceId/logs"
        }

        //获取未读的加好友请求
        fun getFriendRequestCountUrl(userId: Long): String {
            // The user id comes from the argument, unlike the session entries that read
            // LoginManagerUtils.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/$userId/base/info"
        }

        //搜索联系人
        fun searchFriendUrl(userId: Long): String {
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/$userId/search2"
        }

        //移动端判断好友关系
        fun judgeIsExistAppFriendUrl(userId: Long,peerId: Long):String{
            // This path has no version segment after /api, unlike its neighbors.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/users/$userId/friends/$peerId/exist"
        }

        //同意加好友请求
        fun agreeApplyFriendUrl(userId: Long, requestId: Long): String {
            // Puts the request id after friends/requests, under the given user.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/$userId/friends/requests/$requestId/agree"
        }
        //针对权限请求好友

        fun requestAddFriendUrl(userId: Long):String{
            // Without the requests/id suffix, this is the base that agreeApplyFriendUrl extends.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/$userId/friends/request"
        }

        //修改备注时 判断是不是好友
        fun judgeFriendUrl(friendId: Long, userId: Long): String {
            // The parameters come as (friendId, userId), but the path puts userId first. For
            // example, (8, 5) gives .../users/5/friends/8/judge.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/$userId/friends/$friendId/judge"
        }
        fun requestFriendListUrl(userId:Long):String{
            // Lists the friend requests for the given user.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/$userId/friends/requests"
        }
        fun childStudyDetailH5(userId: Long,studentId: Long,studentName:String):String{
            // The query sits after the '#' marker, so userId, studentId and studentName are part
            // of the fragment, which the page reads and the browser does not send to the server.
            // The name is placed as given.
            return "${EnvironmentManager.h5Url}/book/index.html#/?userId=$userId&studentId=$studentId&studentName=$studentName"
        }

        fun getPadControlDurationInfo(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/duration/userUsedDetails"
        }

        fun getPadTmpControlDuration(userId:Long): String {
            // The user id is a query parameter. The path segment is used as it stands.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/times/tmp/summery?userId=$userId"
        }

        fun setupPadControlDurationInfo(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/times"
        }

        fun getClientStatus(queryId: Long):String{
            // The queried user's id goes into the path, whether or not it is the logged-in user.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/users/$queryId/device/status"
        }
        fun loadControlAppList(parentId:Long,studentIds:String):String{
            // studentIds is a String, placed as the caller joined it; parentId is written as a
            // decimal number.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/apps/parent/control?parentId=$parentId&studentIds=$studentIds"
        }

        fun setupAppControl():String{
            // Builds the same path as deleteParentChildrenSignUrl.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/parentChild/contract/sign"
        }

        /**
         * Renames the getter to avoid the JVM clash with getAppControlHistory().
         */
        @get:JvmName("appControlHistoryValue")
        val appControlHistory: String get() = getAppControlHistory()

        fun getAppControlHistory():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/parentChild/contract/history"
        }
        //获取最近的未完成的习惯
        fun getRecentHabit(userId:Long,studentId:Long):String{
            // Puts both user and student ids in the path; getGoodHabitClockInRecord and
            // getGoodHabitEventList below share this prefix.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/user/$userId/student/$studentId/recent"
        }
        //弈管家习惯详情
        fun getTaskInfo(userId:Long,taskId:String):String{
            // taskId is a String and is placed as given.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/user/$userId/task/$taskId/info"
        }
        fun pushChildKey():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/parentChild/contract/code/push"
        }
        //弈单项习惯 获取习惯打卡记录
        fun getGoodHabitClockInRecord(userId:Long,studentId:Long):String{
           // Ends in /week, under the same user and student prefix as getRecentHabit.
           return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/user/$userId/student/$studentId/week"
        }
        //弈单项习惯 获取习惯动态列表
        fun getGoodHabitEventList(userId:Long,studentId:Long):String{
            // Ends in /clock/info, under the same user and student prefix as getRecentHabit.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/user/$userId/student/$studentId/clock/info"
        }

        fun getBrowserCountByStatus(userId: Long):String{
            // Counts are addressed per parent user id, under the response/browser segment.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/response/browser/website/parent/$userId/count"
        }

        /***
         * 获取当前家长关联请求列表
         * @return
         */

        @get:JvmName("relationApplyListUrlValue")
        val relationApplyListUrl: String get() = getRelationApplyListUrl()
        fun getRelationApplyListUrl(): String {
            // Builds the same path as bindChildAndParentUrl.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v2/pub/users/associations/requests"
        }

        /***
         * 设置主账号
         */
        fun changeManagerUrl(): String {
            // Addresses the associations managers collection; managerNameAndPhone adds /info to
            // the same path.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/associations/managers"
        }
       /***
         * 删除好友
         */

        fun deleteFriendUrl(userId:Long,friendId:Long): String {
            // The friend id is the last segment, under the given user.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/$userId/friends/$friendId"
        }
          // 查询模式信息
         fun queryPatternInfo(stuId : Long): String {
            // Builds the same path as deleteUserModelUrl and getAllLeaningModeUrl for the same id.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/modes/users/$stuId/rules"
        }
        fun updatePatternInfo(): String {
            // Builds the same path as saveAppSettingUrl and addControlMode.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/modes/users/rules"
        }
      //删除考试模式
      fun deleteUserModelUrl(childrenId:Long): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/modes/users/$childrenId/rules"
        }
        //查询请用app使用历史
        fun queryUseHistory(userId:Long,startDate:String,endDate:String): String {
            // startDate and endDate are written as passed, and the single user id goes into
            // userIds.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/apps/useTime?userIds=$userId&startDate=$startDate&endDate=$endDate"
        }

        //查询所有应用使用历史
        fun queryUsageHistory(userId:Long,dateRangeType:Int,startDate:String,endDate:String): String {
            // dateRangeType is written as its decimal value next to the date range.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/stats/apps/studentId/$userId/usage?dateRangeType=$dateRangeType&startDate=$startDate&endDate=$endDate"
        }
        //查询应用使用历史
        fun queryUseHistoryStu(userId:Long,startDate:String,endDate:String,packageName:String): String {
            // packageName is the last query value and is placed as given.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/stats/users/$userId/app/daily/usage?startDate=$startDate&endDate=$endDate&packageName=$packageName"
        }

        //查询产品版本
        fun getProductVersion(childrenId:Long): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/$childrenId/product/versions"
        }
        //激活产品
        fun activateProduct(userId:Long): String {
            // Adds /activate to the product versions path used by getProductVersion.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/$userId/product/versions/activate"
        }
        //获取所有学习模式详情
        fun getAllLeaningModeUrl(childrenId:Long): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/modes/users/$childrenId/rules"
        }
        //新增或者修改模式详情
        fun saveAppSettingUrl(): String {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/modes/users/rules"
        }
         //获取一级页面数据
        fun getMainControlDataUrl(userId : Long): String {
            // Ends in /portal under the user's modes path.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/$userId/modes/apps/controls/portal"
        }
        fun deleteParentChildrenSignUrl():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/parentChild/contract/sign"
        }
       //获取应用详情页未读数量
        fun getAppInstallRedCount():String{
            // A count endpoint for pending installation audits; its path extends
            // getPadInstallRequestListUrl's audit segment.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/installation/audit/count"
        }

        fun searchAppStorePreByKeyWord():String{
            // The typeahead variant of searchAppByKeyword's path.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps/search/typeahead"
        }
        fun searchAppByKeyword():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps/search"
        }
        fun requestInstallFinishedCountUrl():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps/purchased/count"
        }

        fun cancelInstallUrl():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps/install/cancel"
        }

        fun cancelUnInstallUrl():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/appStore/apps/uninstall/cancel"
        }

        fun getCategory():String{
            // The path is appended directly to leaningH5Url with no slash added; getProducts,
            // getKeyInfo and lessonList do the same.
            return "${EnvironmentManager.leaningH5Url}api/v1/product/category"
        }

        fun getPlanCategory():String{
            // Goes under the /study-plan prefix on the platform host, like the other study-plan
            // entries below.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/study-plan/api/v1/common/selectors/plan"
        }

        fun getProducts():String{
            return "${EnvironmentManager.leaningH5Url}api/v1/product/list"
        }

        fun getKeyInfo():String{
            return "${EnvironmentManager.leaningH5Url}api/v1/currency/info"
        }

        fun lessonList():String{
            return "${EnvironmentManager.leaningH5Url}api/v1/lesson/list"
        }

        fun sendSwitchPhoneCodeUrl():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/product/versions/change/sms/vcode"
        }

        fun switchAcademicPeriod():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/platform/users/product/versions/change"
        }

        fun getCountAndPhone(userId:Long):String{
            // Only the user id varies; the rest of the path is fixed.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/$userId/product/versions/changeRemainingTimes"
        }

        fun getStudyPlans():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/study-plan/api/v1/plans/brief"
        }

        val studyJoinedPlans: String get() {
            // A getter, so each read follows the platform base address current at that moment.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/study-plan/api/v1/plans/brief/join"
        }

        fun getStudyPlansH5Url():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/study-plan/api/v1/configs/h5"
        }

        fun getBanner(type:Int):String{
            // type becomes a path segment. For example, 2 gives .../plans/banner/2/list.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/study-plan/api/v1/plans/banner/$type/list"
        }

        fun setNewMsgNotification(userId:Long,toggleStr:String):String{
            // toggleStr is placed as the last path segment, under the singular /user/ path.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/user/$userId/feature/authority/$toggleStr"
        }

        val managerNameAndPhone: String get() {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/associations/managers/info"
        }

        fun addControlMode():String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/modes/users/rules"
        }

        fun deleteControlMode(userId:Long):String{
            // Without /rules, this differs from the queryPatternInfo path.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/modes/users/$userId"
        }

        fun destroyAccount(userId:Long):String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/users/$userId/account/destroy"
        }

        fun addOrModifyProtectEyeTime(userId:Long):String{
            // Builds the same path as getProtectEyeTime.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/eyeshield/time/$userId"
        }

        fun getProtectEyeTime(userId:Long):String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/eyeshield/time/$userId"
        }

        fun getBindPhoneVcode(userId:Long):String{
            // The verification code step; bindPhone below shares the same prefix without
            // /sms/vcode.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/$userId/bind/mobile/sms/vcode"
        }

        fun bindPhone(userId:Long):String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/$userId/bind/mobile"
        }

        fun bindWx(userId:Long):String{
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/users/$userId/bind/wechat"
        }

        //不传学生id时不带查询参数
        fun limitations(studentId:Long? = null):String{
            // When studentId is null, the Elvis operator adds nothing; otherwise a query is added.
            // For example, 42 gives .../limitations?studentId=42, and no argument gives
            // .../limitations.
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/mobile-network-usages/limitations${studentId?.let { "?studentId=$it" } ?: ""}"
        }

        fun getDeleteInstructSession(studentId:Long? = null):String{
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/${LoginManagerUtils.getUserId()}/instructor/parent/group/session/$studentId"
        }

        fun getGroupSilenceMsg(groupId:Long):String{
            // setupGroupSilence and breakGroupSilence extend this path with /setup and /cancel,
            // all under the current user.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/${LoginManagerUtils.getUserId()}/groups/$groupId/silence"
        }

        fun setupGroupSilence(groupId:Long):String{
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/${LoginManagerUtils.getUserId()}/groups/$groupId/silence/setup"
        }

        fun breakGroupSilence(groupId:Long):String{
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/${LoginManagerUtils.getUserId()}/groups/$groupId/silence/cancel"
        }

        fun exitGroupChat(sessionId:String):String{
            // Here the session id fills the groups segment; changeGroupChat uses the same prefix
            // without /quit.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/${LoginManagerUtils.getUserId()}/groups/$sessionId/quit"
        }

        fun changeGroupChat(sessionId:String):String{
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/${LoginManagerUtils.getUserId()}/groups/$sessionId"
        }

        val modeExpireTimes: String get() {
            return "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/pub/control/modes/users/rules/expire"
        }

        fun createGroupChat():String{
            // The path ends in a trailing slash after groups.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/api/v1/users/${LoginManagerUtils.getUserId()}/groups/"
        }

        fun uploadResourceCenter():String{
            // Uses the XHDataCenter prefix on RESPONSE_BASE_URL instead of the /api root.
            return "${EnvironmentManager.RESPONSE_BASE_URL}/XHDataCenter/api/v3/resourceTwo/resources/response"
        }

        val applyPermission: String get() {
            // A fixed address that ignores EnvironmentManager. The file name is already
            // percent-encoded, so it must be used as is and not encoded again; the policy pages
            // below are built the same way.
            return "https://files.example/HTML/response-family/pc/%E5%93%8D%E5%BA%94%E6%9D%83%E9%99%90%E7%94%B3%E8%AF%B7%E4%B8%8E%E4%BD%BF%E7%94%A8%E6%83%85%E5%86%B5%E8%AF%B4%E6%98%8E.html"
        }
        //未成年人
        val childrenPrivacy: String get() {
            return "https://files.example/HTML/response-family/pc/%E5%93%8D%E5%BA%94%E6%9C%AA%E6%88%90%E5%B9%B4%E4%BA%BA%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E4%BF%9D%E6%8A%A4%E8%A7%84%E5%88%99%E5%8F%8A%E7%9B%91%E6%8A%A4%E4%BA%BA%E9%A1%BB%E7%9F%A5.html"
        }
        //个人信息
        val personalInformation: String get() {
            return "https://files.example/HTML/response-family/pc/%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95.html"
        }
        //隐私政策
        val privacyPolicy: String get() {
            return "https://files.example/HTML/response-family/pc/%E5%93%8D%E5%BA%94%E8%BD%AF%E4%BB%B6%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html"
        }
         //第三方信息共享清单
        val thirdInformation: String get() {
            return "https://files.example/HTML/response-family/pc/%E7%AC%AC%E4%B8%89%E6%96%B9%E4%BF%A1%E6%81%AF%E5%85%B1%E4%BA%AB%E6%B8%85%E5%8D%95.html"
        }

        val userAgreementUrl: String get() {
            // A fixed address, built like the policy pages above, with a plain file name.
            return "https://oss-files.example/HTML/response-family/042916362040.html"
        }

      fun letterMainDomain():String{
            // Returns a fixed host and port with no path, and never reads EnvironmentManager.
            return "http://192.168.5.78:9668"
        }
        fun letterPreview():String{
            // A fixed address that does not change with EnvironmentManager.
            return "http://files.example/HTML/letter/dev/dist/index.html#/"
        }

        //测试
        fun testUrl():String{
            // A fixed address on an outside host, with no base address or user id.
            return "https://api.apishop.net/common/joke/getJokesByRandom"
        }
    }
}
