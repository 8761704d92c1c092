/*
 * Launches Flutter pages for the plan, academic-guidance and daily-recommendation features from
 * native Android code, each in a new PlanFlutterActivity. Each public opener builds a map of page
 * parameters and passes it to openPage. openPage pairs that map with a JSON string of shared
 * session settings from getJsonCommonParams, then puts both, the initial route and the Dart entry
 * method name into the activity intent. provideEngine creates engines from the shared
 * FlutterEngineGroup, so init must run before it. The single instance is reached through get(),
 * and each method brackets its body with AppMethodBeat.i and o calls carrying the same id.
 */
package unnamed

import android.app.Application
import android.content.Context

import com.sydalor.lib.EnvironmentManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.helper.GsonHelper
import com.xh.xhcore.common.config.XHAppConfigProxy
import com.zalnerex.response.app.BaseApplication
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.flutter.PlanFlutterActivity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.util.ContextMessage

import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

import org.json.JSONObject

class FlutterHelper private constructor() {

    private var app: Application? = null

    /**
     * Created in init, so reading it earlier, as provideEngine does, throws
     * UninitializedPropertyAccessException. Engines made from one group share resources, which is
     * why a single group is kept.
     */
    lateinit var flutterEngineGroup: FlutterEngineGroup

    fun init(app: Application) {
        AppMethodBeat.i(696)
        this.app = app

        flutterEngineGroup = FlutterEngineGroup(app)
        AppMethodBeat.o(696)
    }


    /**
     * path 约定： /planId/subPlanId/userId/type
     */
    fun openPunchClockDetail(path: String) {
        AppMethodBeat.i(698)
        // The path begins with a slash, so segment 0 is empty: "/p1/s2/u3/1" splits into ["",
        // "p1", "s2", "u3", "1"], giving planId p1, subPlanId s2, userId u3 and type 1. Fewer than
        // five segments throws IndexOutOfBoundsException, and a non-numeric last segment throws
        // NumberFormatException.
        val segments = path.split("/")
        val topActivity = ContextMessage.getTopActivity()
        val planId = segments[1]
        val subPlanId = segments[2]
        val userId = segments[3]
        val type = segments[4].toInt()

        // Plan type 3 always selects the reader punch-clock route, and the parsed type is passed
        // on as punchClockDetailType.
        openPlanDetail(
            topActivity,
            3,
            planId,
            subPlanId,
            type,
            userId
        )
        AppMethodBeat.o(698)
    }

    /**
     * Chooses the Flutter entry and route from planType. 1 opens studyPlan at "/", 2 opens
     * readerPlan at the detail route, 3 opens readerPlan at the punch-clock route, and any other
     * value only prints a message. The default userId is the selected child's id as text. When no
     * child is selected, ?.id gives null and toString() turns it into the string "null".
     */
    fun openPlanDetail(
        context: Context,
        planType: Int?,
        planId: String?,
        childPlanId: String?,
        punchClockDetailType: Int = 0,
        userId: String? = BindChildrenRepository.sInstance().currentToC.value?.id.toString()
    ) {
        AppMethodBeat.i(704)
        // A null plan type, plan id or child plan id returns without opening anything. Each early
        // return calls AppMethodBeat.o first, so the enter and exit marks stay paired.
        if (planType == null) {
            AppMethodBeat.o(704)
            return
        }

        if (planId == null) {
            AppMethodBeat.o(704)
            return
        }
        if (childPlanId == null) {
            AppMethodBeat.o(704)
            return
        }

        // The logged-in user is sent as parentId, while the student id comes from userId.
        val parentId = LoginManagerUtils.getUserId().toString()


        val params = mapOf(
            "planId" to planId,
            "subPlanId" to childPlanId,
            "studentId" to userId,
            "parentId" to parentId,
            "punchClockDetailType" to punchClockDetailType
        )

        when (planType) {
            1 -> {
                openPage(context, "studyPlan", params)
            }

            2 -> {
                openPage(context, "readerPlan", params, "/plan/reader/detail")
            }

            3 -> {
                openPage(context, "readerPlan", params, "/plan/reader/punch_clock")
            }

            else -> {
                print("$planType 未知type")
            }
        }

        AppMethodBeat.o(704)
    }

    /**
     * Opens the quitPlan entry at /plan/quit with the default study-plan suffix. Like
     * openPlanDetail, it returns without opening a page when either id is null, and it sends no
     * parentId.
     */
    fun planQuit(
        context: Context,
        planId: String?,
        subPlanId: String?,
        userId: String? = BindChildrenRepository.sInstance().currentToC.value?.id.toString()
    ) {
        AppMethodBeat.i(708)

        if (planId == null) {
            AppMethodBeat.o(708)
            return
        }
        if (subPlanId == null) {
            AppMethodBeat.o(708)
            return
        }

        val params = mapOf(
            "planId" to planId,
            "subPlanId" to subPlanId,
            "studentId" to userId
        )
        openPage(context, "quitPlan", params, "/plan/quit")
        AppMethodBeat.o(708)
    }

    /**
     * 打开学业指导页面
     */
    fun openAcademicGuidance(context: Context, stuId: Long) {
        AppMethodBeat.i(713)
        val parentId = LoginManagerUtils.getUserId().toString()

        val params = mapOf(
            "studentId" to stuId.toString(),
            "parentId" to parentId
        )
        // The taskreward/ suffix points the Flutter side's baseUrl at the platform's taskreward
        // path instead of the default study-plan path.
        openPage(context, "academicGuidance", params, "/academic_guidance/detail", suffix = "taskreward/")
        AppMethodBeat.o(713)
    }

    /**
     * 打开任务详情
     */
    fun openAcademicGuidanceTaskDetail(context: Context, taskId: String) {
        AppMethodBeat.i(717)
        // Here the logged-in user id is sent under teacherId, whereas openAcademicGuidance sends
        // the same value as parentId.
        val parentId = LoginManagerUtils.getUserId().toString()

        val params = mapOf(
            "taskId" to taskId,
            "teacherId" to parentId
        )
        openPage(context, "teacherTaskList", params, "/teacher/task/detail", suffix = "taskreward/")
        AppMethodBeat.o(717)
    }

    /**
     * 打开任务历史记录
     */
    fun openAcademicGuidanceHistoryTask(context: Context, stuId: String) {
        AppMethodBeat.i(721)
        val parentId = LoginManagerUtils.getUserId().toString()

        val params = mapOf(
            "stuId" to stuId,
            "teacherId" to parentId
        )
        openPage(context, "teacherTaskList", params, "/teacher/task/history", suffix = "taskreward/")
        AppMethodBeat.o(721)
    }

    /**
     * 每日一荐答疑
     */
    fun openDailyCommend(context: Context) {
        AppMethodBeat.i(725)
        // With no selected child, studentId becomes the string "null" rather than being left out.
        val currentChildren = BindChildrenRepository.sInstance().currentToC.value
        val params = mapOf(
            "studentId" to currentChildren?.id.toString(),
            "parentId" to LoginManagerUtils.getUserId().toString()
        )

        openPage(context, "dailyCommend", params, "/dailyCommend/list/par", suffix = "dailyRecommend/")
        AppMethodBeat.o(725)
    }

    /**
     * Every shown caller leaves isStudent false, so the common params always carry APP_TYPE_TCH.
     * The Dart entry arguments form an ordered list: index 0 is the common JSON and index 1 is the
     * page params serialized by GsonHelper. The entry method name is attached as an intent extra
     * under EXTRA_ENTRY_METHOD_NAME.
     */
    private fun openPage(context: Context, entryMethodName: String, params: Any?, initialRoute: String = "/", isStudent: Boolean = false, suffix: String = "study-plan/") {
        AppMethodBeat.i(734)

        val jsonCommonParams = getJsonCommonParams(if (isStudent) APP_TYPE_STU else APP_TYPE_TCH, suffix)

        val argsList = mutableListOf<String>()
        argsList.add(jsonCommonParams)
        argsList.add(GsonHelper.toJsonExt(params))

        val intent = FlutterActivity
            .NewEngineIntentBuilder(PlanFlutterActivity::class.java)
            .initialRoute(initialRoute)
            .dartEntrypointArgs(argsList)
            .build(context)
            .putExtra(EXTRA_ENTRY_METHOD_NAME, entryMethodName)
        context.startActivity(intent)
        AppMethodBeat.o(734)
    }

    /**
     * Runs entryMethodName from the app's bundled Dart code with the given arguments and initial
     * route. Each call creates and starts a new engine in flutterEngineGroup, so init must have
     * run first.
     */
    fun provideEngine(
        context: Context,
        entryMethodName: String,
        jsonEntryArgs: List<String>,
        initialRoute: String
    ): FlutterEngine {
        AppMethodBeat.i(739)

        log("provideEngine() entryMethodName = $entryMethodName, jsonEntryArgs = $jsonEntryArgs, initialRoute = $initialRoute")

        val flutterLoader = FlutterInjector.instance().flutterLoader()

        val dartEntrypoint = DartExecutor.DartEntrypoint(
            flutterLoader.findAppBundlePath(),
            entryMethodName,
        )

        val options = FlutterEngineGroup.Options(context)
            .setDartEntrypoint(dartEntrypoint)
            .setDartEntrypointArgs(jsonEntryArgs)
            .setInitialRoute(initialRoute)

        val flutterEngine = flutterEngineGroup.createAndRunEngine(options)
        AppMethodBeat.o(739)
        return flutterEngine
    }

    companion object {

        const val EXTRA_ENTRY_METHOD_NAME = "extEntryMethodName"

        /**
         * Written into the common params under the useV2Sign key. It starts from
         * BaseApplication.useV2Sign when the companion is first loaded and can be replaced through
         * the setter.
         */
        var userV2Sign = BaseApplication.useV2Sign
            get() {
                AppMethodBeat.i(222)
                val useV2Sign = field
                AppMethodBeat.o(222)
                return useV2Sign
            }
            set(value) {
                AppMethodBeat.i(225)
                field = value
                AppMethodBeat.o(225)
            }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to get() still build
         * only one FlutterHelper.
         */
        private val instance by lazy {
            FlutterHelper()
        }

        const val APP_TYPE_TCH = "1" // 传给 Flutter 表示老师端

        const val APP_TYPE_STU = "2" // 传给 Flutter 表示学生端

        const val KEY_ACCESS_TOKEN = "accessToken"
        const val KEY_BASE_URL = "baseUrl"
        const val KEY_HTTP_PROXY_HOST = "host"
        const val KEY_HTTP_PROXY_PORT = "port"
        const val KEY_APP_TYPE = "appType"
        const val USE_V2_SIGN = "useV2Sign"
        const val XHSRC = "xhsrc"

        @JvmStatic
        fun get(): FlutterHelper {
            AppMethodBeat.i(230)
            val instance1 = instance
            AppMethodBeat.o(230)
            return instance1
        }

        private const val TAG = "TaskRewardFlutterManager"

        fun log(msg: String) {
            AppMethodBeat.i(234)
            print(msg)
            AppMethodBeat.o(234)
        }

        fun getJsonCommonParams(appType: String, suffix: String): String {
            AppMethodBeat.i(244)
            val accessToken = LoginManagerUtils.getUserInfo().accessToken
            // For suffix "taskreward/" this gives PLATFORM_BASE_URL followed by "/taskreward/",
            // keeping the trailing slash.
            val baseUrl = "${EnvironmentManager.PLATFORM_BASE_URL}/$suffix"
            // This is null when no proxy system property is set. Android's JSONObject.put removes
            // the key on a null value, so the host and port keys are then absent from the JSON.
            val httpProxyHost = System.getProperty("http.proxyHost") // http 代理配置
            val httpProxyPort = System.getProperty("http.proxyPort") // http 代理配置

            val jsonObject = JSONObject().apply {
                put(KEY_ACCESS_TOKEN, accessToken)
                put(KEY_BASE_URL, baseUrl)
                put(KEY_APP_TYPE, appType)
                put(KEY_HTTP_PROXY_HOST, httpProxyHost)
                put(KEY_HTTP_PROXY_PORT, httpProxyPort)
                put(USE_V2_SIGN, userV2Sign)
                put(XHSRC, XHAppConfigProxy.getInstance().getAppId())
            }
            val jsonString = jsonObject.toString()
            AppMethodBeat.o(244)
            return jsonString
        }
    }
}
