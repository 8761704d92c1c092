/*
 * A no-op () -> Unit for callers of the repeat dialog that need no action.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

/**
 * 空回调
 */
internal object ShowQualityTaskRepeatDialogEmptyBlock : () -> Unit {
    override fun invoke() {
    }
}
