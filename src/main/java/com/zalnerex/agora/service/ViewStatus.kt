/*
 * Mutable pair of enabled and selected flags describing a view's state.
 */
package com.zalnerex.agora.service

data class ViewStatus(

    var isEnabled: Boolean,
    var isSelected: Boolean
)
