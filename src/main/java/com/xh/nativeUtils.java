/*
 * Loads the native library xh_common when the class initializes and declares one native method
 * taking a directory and a file name.
 */
package com.xh;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class nativeUtils{

    static {
        AppMethodBeat.i(14238);
        System.loadLibrary("xh_common");
        AppMethodBeat.o(14238);
    }

    public static native void JNIZipFiles(String zipFilesDirectory,
            String zipFileName);

}
