/*
 * Opens the app's screens from one shared object. Most methods build an explicit Intent for a
 * fixed activity class, attach extras under string keys and start it from the given context; the
 * rest pass a route path plus extras to ARouter, or call the target activity's own launch helper.
 * Every method brackets its body with AppMethodBeat.i and AppMethodBeat.o under one id per method.
 * The two gotoMain overloads pick task flags by whether ContextMessage already holds MainActivity,
 * and the second one also forwards shared content, naming the sending app through
 * reflectGetReferrer and getApplicationNameByPackageName.
 */
package com.zalnerex.response.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.chat.ChatGroupMoreDetailActivity
import com.zalnerex.response.business.chat.ChatMoreDetailActivity
import com.zalnerex.response.business.control.ControlAppDetailActivity
import com.zalnerex.response.business.session.bean.GroupMsgResItem
import com.zalnerex.response.control.view.AppDetailAct
import com.zalnerex.response.control.view.ControlAppListAct
import com.zalnerex.response.control.view.ControlRuleAct
import com.zalnerex.response.control.view.ControlTipsAct
import com.zalnerex.response.control.view.NightForbidAct
import com.zalnerex.response.control.view.UseTimeListAct
import com.zalnerex.response.friend.ui.SearchFriendActivity
import com.zalnerex.response.login.BindLoginActivity
import com.zalnerex.response.login.BindStudentInfoActivity
import com.zalnerex.response.login.BindStudentListActivity
import com.zalnerex.response.login.LoginActivity
import com.zalnerex.response.login.SelectIdentityActivity
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.other.AboutUsActivity
import com.zalnerex.response.plan.view.MyPlanActivity
import com.zalnerex.response.service.ServiceActivity
import com.zalnerex.response.service.StudyingActivity
import com.zalnerex.response.usagehistory.UsageDetailActivity
import com.zalnerex.response.welcome.NoviceGuidePageActivity

/**
 * desc 路由跳转管理
 */
object RouteManager {

    /**
     * Opens MainActivity with no data; its flag choice is the same test the content-forwarding
     * overload below uses.
     */
    fun gotoMain(context: Context?) {
        AppMethodBeat.i(7807);
        val intent = Intent(context, MainActivity::class.java)
        // Assigning flags replaces them. With MainActivity already present, CLEAR_TOP brings it
        // back and drops the activities above it; otherwise CLEAR_TASK (with NEW_TASK, which it
        // needs) is set instead.
        if (ContextMessage.contains(MainActivity::class.java)) {
            intent.flags = FLAG_ACTIVITY_CLEAR_TOP
        } else {
            intent.flags = FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK
        }
        context?.startActivity(intent)
        AppMethodBeat.o(7807);
    }

    /**
     * Opens MainActivity with content handed over by another app. An intent whose scheme is
     * "content" has its URI copied as data and its action set to "FILE_SHARE"; failing that, an
     * ACTION_SEND intent has its EXTRA_STREAM Uri copied both as data and as an extra and keeps
     * ACTION_SEND. Any other intent leads to a bare MainActivity, as in the one-argument overload.
     * In both sharing cases the extra "SHARE_ACTION_APP_NAME" carries the source app's name.
     */
    fun gotoMain(context: Context?, intent: Intent) {
        AppMethodBeat.i(7824)
        val intent_main = Intent(context, MainActivity::class.java)
        // TextUtils.equals treats a null scheme as unequal, so intents without data fall through
        // to the ACTION_SEND test; because this test comes first, a SEND intent that also has a
        // content URI as its data takes this branch.
        if (TextUtils.equals("content", intent.scheme)) {
            intent_main.data = intent.data
            intent_main.action = "FILE_SHARE"
            // A name already supplied in the incoming extra is kept; only when it is absent is it
            // looked up from the referrer package, and context!! throws here if context is null.
            var name = intent.getStringExtra("SHARE_ACTION_APP_NAME")
            if (null == name) {
                name = getApplicationNameByPackageName(context!!, reflectGetReferrer(context))
            }
            intent_main.putExtra("SHARE_ACTION_APP_NAME", name)
        } else if (intent.action == Intent.ACTION_SEND) {
            // A SEND intent without EXTRA_STREAM yields null here, so MainActivity then gets no
            // data and a null stream extra.
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            intent_main.data = uri
            intent_main.putExtra(Intent.EXTRA_STREAM, uri)
            intent_main.action = intent.action
            // Unlike the content branch, any incoming name extra is ignored here and the name is
            // always resolved from the referrer.
            intent_main.putExtra("SHARE_ACTION_APP_NAME", getApplicationNameByPackageName(context!!,
                    reflectGetReferrer(context)))
        }
        // Same flag choice as the one-argument gotoMain: CLEAR_TOP alone when MainActivity is
        // already tracked, otherwise a fresh task.
        if (ContextMessage.contains(MainActivity::class.java)) {
            intent_main.flags = FLAG_ACTIVITY_CLEAR_TOP
        } else {
            intent_main.flags = FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK
        }
        context?.startActivity(intent_main)
        AppMethodBeat.o(7824)
    }


    /**
     * Returns the label the system shows for an installed package, read through its
     * ApplicationInfo. Only NameNotFoundException is caught, and then the default label below is
     * returned; packageName must be non-null, because the !! throws before any lookup.
     */
    fun getApplicationNameByPackageName(context: Context, packageName: String?): String {
        AppMethodBeat.i(7830)
        val packageManager = context.packageManager
        // Fallback label kept whenever the package cannot be found.
        var title = "原应用"
        try {
            title = packageManager
                .getApplicationLabel(
                    packageManager.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA)
                ).toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        AppMethodBeat.o(7830)
        return title
    }

    /**
     * Reads the referrer package Android recorded for an Activity by making the private mReferrer
     * field of android.app.Activity accessible and reading it. The context must be an Activity
     * instance; each of the three caught reflection exceptions prints a stack trace and leaves the
     * initial value as the result.
     */
    fun reflectGetReferrer(context: Context): String? {
        AppMethodBeat.i(7840);
        var referrer: String? = ""
        try {
            val cl: Class<*> = Class.forName("android.app.Activity")
            val field = cl.getDeclaredField("mReferrer")
            field.isAccessible = true
            referrer = field[context] as String
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        AppMethodBeat.o(7840);
        return referrer
    }

    /**
     * The ARouter calls below build a path, put the student id under "STU_ID" and let ARouter find
     * and start the target registered for that path.
     */
    fun toPatternList(stuId: Long) {
        AppMethodBeat.i(7842)
        ARouter.getInstance()
            .build(RoutePaths.PATTERN_LIST)
            .withLong("STU_ID", stuId)
            .navigation()
        AppMethodBeat.o(7842)
    }

    /**
     * navigation(activity, requestCode) starts the target for a result, so its answer comes back
     * to this activity's onActivityResult under requestCode.
     */
    fun toPatternAddApp(activity: Activity, requestCode: Int, stuId: Long) {
        AppMethodBeat.i(7844);
        ARouter.getInstance()
            .build(RoutePaths.PATTERN_ADD_APP)
            .withLong("STU_ID", stuId)
            .navigation(activity, requestCode)
        AppMethodBeat.o(7844);
    }

    /**
     * Same as toUsageHistory except for the path: USE_HISTORY here versus USAGE_HISTORY there.
     */
    fun toUseHistory(stuId: Long) {
        AppMethodBeat.i(7846);
        ARouter.getInstance()
            .build(RoutePaths.USE_HISTORY)
            .withLong("STU_ID", stuId)
            .navigation()
        AppMethodBeat.o(7846);
    }


    fun toUsageHistory(stuId: Long) {
        AppMethodBeat.i(7850);
        ARouter.getInstance()
            .build(RoutePaths.USAGE_HISTORY)
            .withLong("STU_ID", stuId)
            .navigation()
        AppMethodBeat.o(7850);
    }

    /**
     * 跳转登录页
     */
    fun gotoLogin(context: Context?, isNeedClear: Boolean, selectPrivacy: Boolean? = false) {
        AppMethodBeat.i(7854)
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("isNeedClear", isNeedClear)
        intent.putExtra("selectPrivacy", selectPrivacy)
        // With isNeedClear true the login screen starts in a fresh task, removing every activity
        // beneath it; with false it is pushed on the current stack with no flags. The same value
        // is also sent as an extra, so LoginActivity receives it.
        if (isNeedClear) {
            intent.flags = FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK
        }
        context?.startActivity(intent)
        AppMethodBeat.o(7854)
    }

    fun toNoviceGuidePage(context: Context?) {
        AppMethodBeat.i(7864)
        val intent = Intent(context, NoviceGuidePageActivity::class.java)
        context?.startActivity(intent)
        AppMethodBeat.o(7864)
    }

    fun gotoBindStuInfo(context: Context?, isGotoMain: Boolean) {
        AppMethodBeat.i(7867)
        val intent = Intent(context, BindStudentInfoActivity::class.java)
        intent.putExtra("is_goto_main", isGotoMain)
        context?.startActivity(intent)
        AppMethodBeat.o(7867)
    }

    fun gotoSelectIdentity(
        context: Context?,
        isBindList: Boolean,
        childrenId: Long,
        relation: String?
    ) {
        AppMethodBeat.i(7872);
        val intent = Intent(context, SelectIdentityActivity::class.java)
        intent.putExtra("is_bind_list", isBindList)  //是否是绑定流程调整过来的“选择身份”
        intent.putExtra("student_id", childrenId)
        intent.putExtra("student_relation", relation)
        context?.startActivity(intent)
        AppMethodBeat.o(7872);
    }

    fun gotoBindStuList(context: Context?) {
        AppMethodBeat.i(7877);
        context?.startActivity(Intent(context, BindStudentListActivity::class.java))
        AppMethodBeat.o(7877);
    }

    fun toAppListAct(context: Context?) {
        AppMethodBeat.i(7879)
        val intent = Intent(context, ControlAppListAct::class.java)
        context?.startActivity(intent)
        AppMethodBeat.o(7879)
    }

    fun toAppDetailAct(context: Context?, packageName: String?) {
        AppMethodBeat.i(7883)
        val intent = Intent(context, AppDetailAct::class.java)
        intent.putExtra("packageName", packageName)
        context?.startActivity(intent)
        AppMethodBeat.o(7883)
    }

    fun toUseTimeDetailAct(context: Context?, userTimeJson: String?, displayJson: String?) {
        AppMethodBeat.i(7887);
        val intent = Intent(context, UseTimeListAct::class.java)
        intent.putExtra("use_time_list_json", userTimeJson)
        intent.putExtra("display_list_json", displayJson)
        context?.startActivity(intent)
        AppMethodBeat.o(7887);
    }

    /**
     * nightStatus is sent as an Int under key_is_open_night_forbid, so the receiver has to read it
     * with getIntExtra rather than as a Boolean; startMin and endMin are passed unchanged.
     */
    fun toNightForbidAct(
        context: Context?, startMin: Int, endMin: Int,
        isTchOpen: Boolean, nightStatus: Int
    ) {
        AppMethodBeat.i(7890);
        val intent = Intent(context, NightForbidAct::class.java)
        intent.putExtra("key_start_time", startMin)
        intent.putExtra("key_end_time", endMin)
        intent.putExtra("key_is_tch_control", isTchOpen)
        intent.putExtra("key_is_open_night_forbid", nightStatus)
        context?.startActivity(intent)
        AppMethodBeat.o(7890);
    }

    /**
     * The two day lists travel as Integer ArrayLists, and periodJson is passed on as a string
     * without being parsed here.
     */
    fun toAddEditRuleAct(
        context: Context?, isNewAdd: Boolean,
        isShowEveryDay: Boolean, disableDay: ArrayList<Int>,
        hasCheckDay: ArrayList<Int>, configId: String?, packageName: String?,
        periodJson: String?
    ) {
        AppMethodBeat.i(7902);
        val intent = Intent(context, ControlRuleAct::class.java)
        // Only an Activity can start for a result, so with any other context, or null, no screen
        // opens and the method just returns; the rule screen's result comes back to that activity
        // under AppDetailAct.DETAIL_REQUEST_CODE.
        if (context is Activity) {
            intent.putExtra("is_new_add", isNewAdd)
            intent.putExtra("is_have_every", isShowEveryDay)
            intent.putExtra("config_id", configId)
            intent.putExtra("packageName", packageName)
            intent.putIntegerArrayListExtra("key_disable_week_day", disableDay)
            intent.putIntegerArrayListExtra("key_has_check_day", hasCheckDay)
            intent.putExtra("rule_time_area", periodJson)
            context.startActivityForResult(intent, AppDetailAct.DETAIL_REQUEST_CODE)
        }
        AppMethodBeat.o(7902)
    }

    fun toControlTipAct(context: Context?, role: String?) {
        AppMethodBeat.i(7908);
        val intent = Intent(context, ControlTipsAct::class.java)
        intent.putExtra("key_control_role", role)
        context?.startActivity(intent)
        AppMethodBeat.o(7908);
    }

    fun toChatMoreDetailAct(context: Context?, userId: String?, userName: String?) {
        AppMethodBeat.i(7911);
        val intent = Intent(context, ChatMoreDetailActivity::class.java)
        intent.putExtra(ChatMoreDetailActivity.SESSION_NAME, userName)
        intent.putExtra(ChatMoreDetailActivity.SESSION_ID, userId)
        context?.startActivity(intent)
        AppMethodBeat.o(7911);
    }

    /**
     * The group screen receives its name and id under ChatMoreDetailActivity's key constants, the
     * same keys toChatMoreDetailAct uses, while groupmsgResItem and slience go under
     * ChatGroupMoreDetailActivity's own keys.
     */
    fun toChatGroupMoreDetailAct(
        context: Context?, sessionId: String?, sessionName: String?,
        groupmsgResItem: GroupMsgResItem?, slience: Boolean
    ) {
        AppMethodBeat.i(7919);
        val intent = Intent(context, ChatGroupMoreDetailActivity::class.java)
        intent.putExtra(ChatMoreDetailActivity.SESSION_NAME, sessionName)
        intent.putExtra(ChatMoreDetailActivity.SESSION_ID, sessionId)
        intent.putExtra(ChatGroupMoreDetailActivity.SESSION_GROUP_MSG, groupmsgResItem)
        intent.putExtra(ChatGroupMoreDetailActivity.SESSION_GROUP_MSG_SLIENCE, slience)
        context?.startActivity(intent)
        AppMethodBeat.o(7919)
    }


    /**
     *
     * @param context Context?
     * @param title String?
     * @param url String?
     * @param needTitleBarAndProgress Boolean true展示标题和进度条，false不展示
     */
    fun toWebAct(
        context: Context?,
        title: String?,
        url: String?,
        needTitleBarAndProgress: Boolean = true,
        enterAnim: Int = -1,
        exitAnim: Int = -1
    ) {
        AppMethodBeat.i(7922)
        // The page gets title, url and needTitleBarAndProgress as extras; enterAnim and exitAnim
        // default to -1, which ARouter treats as no custom transition.
        ARouter.getInstance()
            .build(RoutePaths.PATH_COMMON_WEBVIEW)
            .withString("title", title)
            .withString("url", url)
            .withBoolean("needTitleBarAndProgress", needTitleBarAndProgress)
            .withTransition(enterAnim, exitAnim)
            .navigation(context)
        AppMethodBeat.o(7922)
    }

    /**
     * Overload without a context: passes null and keeps the default -1 animations, leaving ARouter
     * to start the page from its own context.
     */
    fun toWebAct(title: String?, url: String?, needTitleBarAndProgress: Boolean = true) {
        AppMethodBeat.i(7931)
        toWebAct(null, title, url, needTitleBarAndProgress)
        AppMethodBeat.o(7931)
    }


    /**
     * 跳转绑定手机页面
     */

    /**
     *  @param unionId 所需unionID
     *  @param isMyBind 是否是“我的”页面绑定 （第一次从登录页进入绑定，还是 从我的页面入绑定）
     */
    fun toBindPhoneAct(
        context: Context?,
        unionId: String?,
        nickName: String?,
        avatar: String?,
        isMyBind: Boolean = false
    ) {
        AppMethodBeat.i(7939)
        // All four values go under key constants declared on BindLoginActivity, so the keys stay
        // in step with that activity; isMyBind defaults to false, the first-bind-from-login case
        // described above.
        val intent = Intent(context, BindLoginActivity::class.java)
        intent.putExtra(BindLoginActivity.UNION_ID, unionId)
        intent.putExtra(BindLoginActivity.NICK_NAME, nickName)
        intent.putExtra(BindLoginActivity.AVATAR_PATH, avatar)
        intent.putExtra(BindLoginActivity.IS_MY_BIND, isMyBind)
        context?.startActivity(intent)
        AppMethodBeat.o(7939)
    }

    /**
     * 跳转关于我们页面
     */

    fun toAboutUsAct(context: Context?) {
        AppMethodBeat.i(7946)
        val intent = Intent(context, AboutUsActivity::class.java)
        context?.startActivity(intent)
        AppMethodBeat.o(7946)
    }

    /**
     * 跳转到搜索页面
     */
    fun toSearchActivity(context: Context?) {
        AppMethodBeat.i(7949);
        val intent = Intent(context, SearchFriendActivity::class.java)
        context?.startActivity(intent)
        AppMethodBeat.o(7949);
    }

    /**
     * 家长端去写信
     */
    fun toLetterFamily() {
        AppMethodBeat.i(7953)
        // Uses a literal path instead of a RoutePaths constant; replyLetter below targets the same
        // path and differs only by its extras.
        ARouter.getInstance().build("/letterPar/family").navigation()
        AppMethodBeat.o(7953);
    }

    /**
     * 家长端去回复老师写的信
     */
    fun replyLetter(parentId: String?, highestId: String?, receiverId: String?) {
        AppMethodBeat.i(7956);
        // The "action" value "replyLetter" and the three ids are all that distinguish this
        // navigation from toLetterFamily.
        ARouter.getInstance().build("/letterPar/family")
            .withString("action", "replyLetter")
            .withString("parentId", parentId)
            .withString("highestId", highestId)
            .withString("receiverId", receiverId)
            .navigation()
        AppMethodBeat.o(7956);
    }

    fun toAppMarket() {
        AppMethodBeat.i(7958);
        ARouter.getInstance().build(RoutePaths.APP_MARKET).navigation()
        AppMethodBeat.o(7958);
    }

    /**
     * 跳转到为你服务页面
     * @param context Context? 上下文
     */
    fun toServiceActivity(context: Context?, stuId: Long) {
        AppMethodBeat.i(7963)
        val intent = Intent(context, ServiceActivity::class.java)
        // These activity launches put the student id under "stuId", unlike the ARouter routes
        // above, which use "STU_ID"; each key must match what its own target reads.
        intent.putExtra("stuId", stuId)
        context?.startActivity(intent)
        AppMethodBeat.o(7963)
    }

    /**
     * 跳转到我的学习计划页面
     * @param context Context? 上下文
     * @param stuId Long 学生ID
     */
    fun toMyPlan(context: Context?, stuId: Long) {
        AppMethodBeat.i(7970)
        val intent = Intent(context, MyPlanActivity::class.java)
        intent.putExtra("stuId", stuId)
        context?.startActivity(intent)
        AppMethodBeat.o(7970)
    }

    fun toStudying(context: Context?) {
        AppMethodBeat.i(7974)
        val intent = Intent(context, StudyingActivity::class.java)
        context?.startActivity(intent)
        AppMethodBeat.o(7974)
    }

    /**
     * 跳转应用详情页
     */
    fun toControlAppDetailActivity(context: Context, appName: String, appIcon: String? = "",
                                   packageName: String, userId: Long, type: Int = 0) {
        AppMethodBeat.i(7976);
        // Delegates to the activity's own launch helper, which builds the intent; appIcon defaults
        // to an empty string and type to 0 here.
        ControlAppDetailActivity.launch(context, appName, appIcon, packageName, userId, type)
        AppMethodBeat.o(7976);
    }

    /**
     * 跳转应用使用详情页
     */
    fun toUsageAppDetailActivity(context: Context, appName: String, appIcon: String? = "",
                                 packageName: String, userId: Long, suggestDuration: Int) {
        AppMethodBeat.i(7986)
        UsageDetailActivity.launch(context, appName, packageName, userId, suggestDuration)
        AppMethodBeat.o(7986);
    }

}
