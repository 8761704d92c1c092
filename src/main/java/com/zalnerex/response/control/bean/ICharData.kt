/*
 * Contract exposing chart data as a read-only map from Int keys to Int values.
 */
package com.zalnerex.response.control.bean

interface ICharData {
    val chartData: Map<Int, Int>

}
