/*
 * Invoking this callback does nothing except make the paired trace enter and exit calls.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.tencent.matrix.trace.core.AppMethodBeat

// No-op default callback
object QualityTaskHelperOnSaveAction : () -> Unit {

    override fun invoke() {
        AppMethodBeat.i(96177)
        AppMethodBeat.o(96177)
    }

}
