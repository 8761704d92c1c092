/*
 * Picks an icon's background and text colors from the first character of a string. A letter is
 * looked up in a table of 26 uppercase entries, so the case of the letter does not matter. Any
 * other character is passed to Cn2Spell, and the first character of that result is looked up the
 * same way. Null or empty text, and anything still unmatched, gets one shared fallback color. Text
 * color is white throughout.
 */
package com.zalnerex.response.business.good_habit

import com.zalnerex.response.util.Cn2Spell

/**
 * 拿到文字对应颜色
 */
object EventIconViewConfigHelper {

    /**
     * Built on first access; its keys are only uppercase 'A' to 'Z', so lookups must uppercase the
     * character first, as getColorByChar does.
     */
    private val letterColorMap by lazy {
        hashMapOf(
            'A' to IconViewConfig(android.graphics.Color.parseColor("#F56262")),
            'B' to IconViewConfig(android.graphics.Color.parseColor("#DB8574")),
            'C' to IconViewConfig(android.graphics.Color.parseColor("#FF7129")),
            'D' to IconViewConfig(android.graphics.Color.parseColor("#F5AF69")),
            'E' to IconViewConfig(android.graphics.Color.parseColor("#FFCD69")),
            'F' to IconViewConfig(android.graphics.Color.parseColor("#DAB866")),
            'G' to IconViewConfig(android.graphics.Color.parseColor("#BBC671")),
            'H' to IconViewConfig(android.graphics.Color.parseColor("#ACCD06")),
            'I' to IconViewConfig(android.graphics.Color.parseColor("#7DD63D")),
            'J' to IconViewConfig(android.graphics.Color.parseColor("#2EDEA3")),
            'K' to IconViewConfig(android.graphics.Color.parseColor("#98D7A3")),
            'L' to IconViewConfig(android.graphics.Color.parseColor("#4BD4C9")),
            'M' to IconViewConfig(android.graphics.Color.parseColor("#6BBCEA")),
            'N' to IconViewConfig(android.graphics.Color.parseColor("#20B8D6")),
            'O' to IconViewConfig(android.graphics.Color.parseColor("#4ABAF2")),
            'P' to IconViewConfig(android.graphics.Color.parseColor("#3098FF")),
            'Q' to IconViewConfig(android.graphics.Color.parseColor("#5984FF")),
            'R' to IconViewConfig(android.graphics.Color.parseColor("#8D9BE1")),
            'S' to IconViewConfig(android.graphics.Color.parseColor("#A89DFF")),
            'T' to IconViewConfig(android.graphics.Color.parseColor("#B0A3E5")),
            'U' to IconViewConfig(android.graphics.Color.parseColor("#9B68FF")),
            'V' to IconViewConfig(android.graphics.Color.parseColor("#C490F7")),
            'W' to IconViewConfig(android.graphics.Color.parseColor("#C970F6")),
            'X' to IconViewConfig(android.graphics.Color.parseColor("#D256EB")),
            'Y' to IconViewConfig(android.graphics.Color.parseColor("#E97CD7")),
            'Z' to IconViewConfig(android.graphics.Color.parseColor("#F278A1"))
        )
    }

    /**
     * Fallback used when the text is null or empty, or when neither the character nor its
     * converted initial has a table entry.
     */
    private val numberAndSignColor = IconViewConfig(
        android.graphics.Color.parseColor("#DEB0DC")
    )

    /**
     * Being a data class, two configs with the same colors compare equal; no entry here overrides
     * the white text default.
     */
    data class IconViewConfig(
        val bgColorInt: Int,
        val textColorInt: Int = android.graphics.Color.WHITE
    )

    /**
     * Only the first character matters, so "apple" and "Apex" both get the 'A' entry; letter
     * lookup is tried before conversion.
     */
    fun getColor(text: String?): IconViewConfig {
        // firstOrNull returns null for an empty string, so "" and null both return the fallback
        // here.
        val char = text?.firstOrNull() ?: return numberAndSignColor
        return getColorByChar(char) ?: getColorByChinese(char) ?: numberAndSignColor
    }

    /**
     * char为字母（大小写都支持）才能拿到颜色，
     */
    fun getColorByChar(char: Char) = letterColorMap[char.uppercaseChar()]

    /**
     * 按拼音首字母拿颜色，拿不到返回null
     */
    fun getColorByChinese(char: Char) = char.getInitial()?.let { getColorByChar(it) }

    /**
     * 汉字转化为拼音，然后提取出首字母，拼音为空则返回null
     */
    fun Char.getInitial() = getPinyin().firstOrNull()

    /**
     * 拿到汉字的拼音（英文）
     */
    fun Char.getPinyin(): String {
        // Converts a one-character string; callers keep only the first character of the result.
        return Cn2Spell.getPinYin(this.toString())
    }
}
