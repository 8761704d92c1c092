package com.zalnerex.response.contact.viewmodel

import java.text.Collator
import java.util.Locale

/**
 * Helpers for ordering contacts.
 */
class CommonToolsUtils {

    /**
     * Orders names as a Chinese reader expects (Han characters by their reading); null first.
     */
    object ChineseComparator : Comparator<String?> {
        private val collator = Collator.getInstance(Locale.CHINA)

        override fun compare(o1: String?, o2: String?): Int = when {
            o1 == null -> if (o2 == null) 0 else -1
            o2 == null -> 1
            else -> collator.compare(o1, o2)
        }
    }
}
