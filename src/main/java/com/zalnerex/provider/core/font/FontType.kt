package com.zalnerex.provider.core.font

/**
 * The font families the app uses.
 */
enum class FontType(val familyName: String) {
    SANS_MEDIUM("sans-serif-medium")
}
