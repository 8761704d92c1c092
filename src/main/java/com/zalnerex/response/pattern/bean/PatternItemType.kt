package com.zalnerex.response.pattern.bean

/**
 * The rows of the scene-mode lists; value is the RecyclerView view type.
 */
enum class PatternItemType(val value: Int) {
    HEAD(0),
    APP(1),
    APP_EMPTY(2),
    HORIZONTAL(3),
    FOOT(4),
    HINT_NOT_USE_OR_EXPIRE(5),
}
