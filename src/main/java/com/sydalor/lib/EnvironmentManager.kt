package com.sydalor.lib

/**
 * The server environment the app talks to and its base URLs.
 *
 * Each environment has a placeholder host. The system property "response.server" (e.g.
 * "http://127.0.0.1:8080"), when set, replaces that host for whichever environment initEnv chooses;
 * this is how a run points the app at a server on this machine. Both base URLs use the same host:
 * PLATFORM_BASE_URL and RESPONSE_BASE_URL are the host itself, the web pages live under "/h5", the
 * learning service (pages and API) under "/learning/".
 */
object EnvironmentManager {

    const val SERVER_PROPERTY = "response.server"

    enum class Environment(val displayName: String, private val host: String) {
        PRODUCTION("Production", "https://platform.example"),
        DEVELOP("DEV", "http://dev.platform.example"),
        TEST("TEST", "http://test.platform.example"),
        STAGING("STAGING", "http://staging.platform.example");

        /** This environment's platform base URL (the setting's host when set). */
        val platform: String
            get() = (System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotBlank() } ?: host).trimEnd('/')
    }

    @get:JvmName("currentEnvironment")
    var environment: Environment = Environment.PRODUCTION
        private set

    @get:JvmName("environmentList")
    val environments: List<Environment>
        get() = Environment.values().toList()

    var PLATFORM_BASE_URL: String = Environment.PRODUCTION.platform
        private set

    var RESPONSE_BASE_URL: String = Environment.PRODUCTION.platform
        private set

    var h5Url: String = "${Environment.PRODUCTION.platform}/h5"
        private set

    /** Ends with "/": API paths are appended directly. */
    @get:JvmName("leaningH5UrlValue")
    var leaningH5Url: String = "${Environment.PRODUCTION.platform}/learning/"
        private set

    @JvmStatic
    fun initEnv(env: Environment) {
        val base = env.platform
        environment = env
        PLATFORM_BASE_URL = base
        RESPONSE_BASE_URL = base
        h5Url = "$base/h5"
        leaningH5Url = "$base/learning/"
    }

    @JvmStatic
    fun getEnvironment(): Environment = environment

    @JvmStatic
    fun getEnvironments(): List<Environment> = environments

    @JvmStatic
    fun getLeaningH5Url(): String = leaningH5Url

    @JvmStatic
    fun getFeedBackH5Url(): String = "$h5Url/feedback/index.html"

    @JvmStatic
    fun getResourceCenterUrl(): String = "$h5Url/resource-center"
}
