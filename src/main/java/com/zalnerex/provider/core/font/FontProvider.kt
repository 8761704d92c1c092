/*
 * Keeps one Typeface per FontType, created from its family name on first request under a lock, so
 * concurrent callers share a single instance.
 */
package com.zalnerex.provider.core.font

import android.graphics.Typeface

/**
 * Typefaces by FontType, created once each.
 */
object FontProvider {
    private val typefaces = HashMap<FontType, Typeface>()

    @JvmStatic
    fun getTypeface(type: FontType): Typeface = synchronized(typefaces) {
        typefaces.getOrPut(type) { Typeface.create(type.familyName, Typeface.NORMAL) }
    }
}
