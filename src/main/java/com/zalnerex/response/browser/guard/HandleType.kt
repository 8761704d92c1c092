package com.zalnerex.response.browser.guard

/**
 * What the parent does with a website: allow it, ban it, or delete it from the list.
 */
enum class HandleType {
    ALLOW,
    BAN,
    DELETE,
}
