/*
 * Exposes the given activity's default ViewModel factory as a no-argument function, reading it
 * from the activity again on every invoke.
 */
package com.zalnerex.response.business.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import com.tencent.matrix.trace.core.AppMethodBeat

import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The matching i/o calls share one id so the Matrix tracer can pair this method's entry
        // and exit.
        AppMethodBeat.i(2635)
        val defaultFactory = activity.defaultViewModelProviderFactory
        AppMethodBeat.o(2635)
        return defaultFactory
    }
}
