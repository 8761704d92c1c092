package com.oneday.text

import android.content.Context
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Entry of the HTML-to-text engine: parse a fragment with initBodyElement, then walk the body with
 * a builder (a jsoup NodeFilter whose tag handlers build the text).
 */
object PowerTextCore {

    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** The body of [html] parsed as a page fragment. */
    fun initBodyElement(html: String): Element = Jsoup.parseBodyFragment(html).body()
}
