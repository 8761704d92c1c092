/*
 * Divides integers to a fixed scale and formats numbers with DecimalFormat patterns built from a
 * count of decimal places.
 */
package com.zalnerex.response.util

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * DecimalFormat 方式格式化
 * */
object DecimalFormatUtil {
  /**
   * 除法保留小数
   * @param dividend 被除数
   * @param divisor 除数（为0时按1计算）
   * @param roundedDecimalPlaces 保留的小数位
   * @return BigDecimal 结果会不满意，请用 .toString()
   * */
  fun divide(dividend: Int, divisor: Int, roundedDecimalPlaces: Int): BigDecimal {
    val nonZeroDivisor = if (divisor == 0) 1 else divisor
    // Rounds half-up at the given scale: divide(2, 3, 2) gives 0.67, and a zero divisor makes
    // divide(5, 0, 1) return 5.0.
    return BigDecimal(dividend).divide(BigDecimal(nonZeroDivisor), roundedDecimalPlaces, BigDecimal.ROUND_HALF_UP);
  }
  fun format(any: Any, pattern:String): String{
    val decimal = DecimalFormat(pattern)
    return decimal.format(any)
  }

  /**
   * 根据保留位数格式化
   * */
  fun formatRoundedDecimalPlaces(any: Any, roundedDecimalPlaces: Int):String  {
    // Every digit is optional: for 2 places the pattern is ###.##, so 3.10 prints as 3.1 and 3.0
    // as 3.
    val pattern = StringBuilder("###")
    if (roundedDecimalPlaces >= 1) {
      pattern.append(".")
      for (i in 1..roundedDecimalPlaces) {
        pattern.append("#")
      }
    }
    return format(any,pattern.toString())
  }

  /**
   * BigDecimal 扩展格式化
   * */
  fun BigDecimal.formatRoundedDecimalPlaces(roundedDecimalPlaces: Int):String{
    // Resolves to the two-argument overload, with this as the value.
    return formatRoundedDecimalPlaces(this,roundedDecimalPlaces)
  }
}
