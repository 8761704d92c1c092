/*
 * Immutable holder for a single QR code URL string.
 */
package com.zalnerex.response.login.entity

data class BindChildrenQrcode(val url: String)
