/*
 * Checks DecimalFormatUtil: dividing 5 by 0 gives 5.00 at scale 2, and 2 divided by 3 (0.666...)
 * rounds half up to 0.67. Formatting to two places drops trailing zeros, both as a BigDecimal
 * extension and for a Double.
 */
package com.zalnerex.response.util

import com.zalnerex.response.util.DecimalFormatUtil.formatRoundedDecimalPlaces
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class DecimalFormatUtilTest {
    @Test
    fun divideTreatsZeroDivisorAsOneAndRoundsHalfUp() {
        assertEquals("5.00", DecimalFormatUtil.divide(5, 0, 2).toString())
        assertEquals("0.67", DecimalFormatUtil.divide(2, 3, 2).toString())
    }

    @Test
    fun formatDropsTrailingZeros() {
        assertEquals("1.5", BigDecimal("1.50").formatRoundedDecimalPlaces(2))
        assertEquals("2", DecimalFormatUtil.formatRoundedDecimalPlaces(2.0, 2))
    }
}
