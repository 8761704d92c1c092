package com.zalnerex.response.browser.guard

/**
 * The browser guard's lists: websites waiting for the parent's approval, approved websites and the
 * child's bookmarks. The ordinal is what travels in an Intent.
 */
enum class BrowseInfoItemType {
    WAITING_AUDIT,
    AGREED,
    BOOKMARKS,
}
