/*
 * Mutable result holding an integer status that starts at 100.
 */
package com.zalnerex.response.login.entity

class BindPhoneResult {
    var status: Int = 100
}
