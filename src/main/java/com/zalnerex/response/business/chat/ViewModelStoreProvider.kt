/*
 * Exposes the given activity's ViewModelStore as a no-argument function, fetching the store from
 * the activity on each invoke instead of keeping a reference.
 */
package com.zalnerex.response.business.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import com.tencent.matrix.trace.core.AppMethodBeat

import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        AppMethodBeat.i(3017)
        val viewModelStore = activity.viewModelStore
        AppMethodBeat.o(3017)
        return viewModelStore
    }
}
