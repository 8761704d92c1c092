/*
 * Immutable value pairing a password with a current id, both non-null strings.
 */
package com.zalnerex.response.login.entity

data class ScanBean(val password: String, val currentId: String)
