/*
 * Checks whether the package "com.tencent.mm" is installed by asking the PackageManager for its
 * info. A null context returns false, and so does any exception from the lookup, which is printed
 * first.
 */
package com.zalnerex.response.util

import android.content.Context
import android.content.pm.PackageManager
import com.tencent.matrix.trace.core.AppMethodBeat

 object ResponseWeChatUtils {
     fun isWeChatAppInstalled(context: Context?): Boolean {
         AppMethodBeat.i(7465)
         val packageManager = context?.packageManager

         packageManager?.let {
             try {
                 // apply closes the trace before this return, so this exit and the fallback exit
                 // below each close it once.
                 return (packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA) != null).apply {
                     AppMethodBeat.o(7465)
                 }
             } catch (e: Exception) {
                 e.printStackTrace()
             }
         }
         AppMethodBeat.o(7465)
         return false
     }
}
