/*
 * Hands image compression to BitmapUtils and returns the path it gives.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.util.BitmapUtils

internal suspend fun compressPath(localPath: String): String {
    return BitmapUtils.compress(localPath)
}
