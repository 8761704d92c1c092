/*
 * Handles one field of a stroke path, given its position. The field at index 2 is split further on
 * semicolons and the one at index 3 on commas. Other indices are skipped.
 */
package com.pelnotor.xh_handwriting.inner;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * <pre>
 *     desc   :    笔迹 path 的解析
 * </pre>
 */
public class PathInfoSplitCallback implements SplitCallback {
    @Override
    public void onSplit(int idx, String onePath) {
        AppMethodBeat.i(54202);
        switch (idx) {
            case 2:
                StrokeTools.splitString(onePath, ";", new SplitCallback() {
                    @Override
                    public void onSplit(int idx, String onePoint) {
                    }
                });
                break;
            case 3:
                StrokeTools.splitString(onePath, ",", new SplitCallback() {
                    @Override
                    public void onSplit(int idx, String string) {
                    }
                });
                break;
        }
        AppMethodBeat.o(54202);
    }
}
