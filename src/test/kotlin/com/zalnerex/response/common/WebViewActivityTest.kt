/*
 * Opens WebViewActivity through RouteManager and checks the answers of the two JavaScript
 * interfaces on its WebView. open makes the route, builds the activity from the intent the
 * application recorded, and calls onPageStarted by hand; every bridge and cookie check comes after
 * that call. One test loads a page on the test server's base URL and expects the parent's id, the
 * token and a signed URL. The other loads a foreign host and expects empty answers and no token
 * cookie.
 */
package com.zalnerex.response.common

import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import com.google.gson.JsonParser
import com.xh.arespunc.share.js_interface.WebViewJsInterface
import com.zalnerex.response.ContactsTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.util.RouteManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Web pages: /app/webview opens the page its URL names, and the page's bridge answers
 * the calls it declares as the page would make them; a page from elsewhere gets no token.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * Signed-in parent id; getSelfId must return it as a string.
     */
    private var parent = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun theRoutedPageLoadsItsUrlAndItsBridgeAnswers() {
        val url = HomeTestEnv.server.baseUrl() + "/h5/help.html"
        val page = open("帮助", url)
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        assertEquals(url, web.lastLoadedUrl)
        // the caller's title shows while the page loads
        assertEquals("帮助", page.findViewById<TextView>(R.id.tb_tv_title).text.toString())

        val bridge = web.getJavascriptInterface("zalnerex") as WebJsInterface
        assertEquals(parent.toString(), bridge.getSelfId())
        // The zalnerex bridge returns the bare token. The webView interface returns the same token
        // with a "Bearer " prefix.
        assertEquals("token", bridge.getUserToken())
        assertEquals("Bearer token", (web.getJavascriptInterface("webView") as WebViewJsInterface).getToken())
        // a signed URL goes back to the page as a JavaScript string
        val signed = bridge.addRestfulVerifyData("GET", url, "")
        // The signed value goes back to the page on the main looper. Idling it runs that loadUrl,
        // so lastLoadedUrl holds the reply.
        shadowOf(Looper.getMainLooper()).idle()
        // Removing the nativeNotify wrapper leaves a JSON string literal. Parsing it must give
        // back exactly what addRestfulVerifyData returned.
        val sent = web.lastLoadedUrl.removePrefix("javascript:nativeNotify('addRestfulVerifyData' , ").removeSuffix(")")
        assertEquals(signed, JsonParser.parseString(sent).asString)
        bridge.finishView()
        assertEquals(true, page.isFinishing)
    }

    @Test
    fun aPageFromElsewhereGetsNeitherTheTokenNorASignature() {
        val url = "https://elsewhere.example/page.html"
        val web = shadowOf(open("", url).findViewById<WebView>(R.id.web_view))

        // orEmpty covers getCookie returning null when the host has no cookie at all.
        assertFalse(CookieManager.getInstance().getCookie(url).orEmpty().contains("token"))
        val bridge = web.getJavascriptInterface("zalnerex") as WebJsInterface
        assertEquals("", bridge.getUserToken())
        assertEquals("", bridge.addRestfulVerifyData("GET", HomeTestEnv.server.baseUrl() + "/api", ""))
        assertEquals("", (web.getJavascriptInterface("webView") as WebViewJsInterface).getToken())
    }

    /** The web page routed to [url], as the web view starts it. */
    private fun open(title: String, url: String): WebViewActivity {
        val app = RuntimeEnvironment.getApplication()
        // Called before RouteManager.toWebAct, so the route is made as from inside this app.
        ContactsTestEnv.routeFromThisApp()
        RouteManager.toWebAct(app, title, url)
        // The activity is built from the intent the route started on the application, so it gets
        // the title and URL extras RouteManager wrote.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val view = page.findViewById<WebView>(R.id.web_view)
        // The test calls onPageStarted itself so the client's page-start handling runs for this
        // URL.
        shadowOf(view).webViewClient.onPageStarted(view, url, null)
        return page
    }
}
