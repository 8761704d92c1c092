/*
 * Converts handwriting strokes to and from one text form: a header
 * "width,height,strokeWidth,strokeHeight&version@threshold@density" followed by paths that each
 * begin with "=" and hold "#"-separated fields. wrapStrokes writes the header, and getStrokeInfo
 * parses it back into a StrokeInfo. updateStrokeInfo rewrites every path with coordinates, bounds
 * and sizes multiplied by a scale, appending to a caller's StringBuilder. All parsing goes through
 * splitString, so each switch picks fields purely by position and the rewrite relies on the order
 * in which pieces arrive.
 */
package com.pelnotor.xh_handwriting.inner;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.pelnotor.xh_handwriting.utils.HandWritingCacheUtils;
import com.pelnotor.xh_handwriting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 解析笔迹
 * </pre>
 */
public class StrokeTools {

    //-----------------------------------------------------------------------------------
    //------------------------------------------拼写笔迹----------------------------------
    //-----------------------------------------------------------------------------------

    public static void splitString(String rawString, String delimiter, SplitCallback callback) {
        // Walks the string left to right, cutting at each delimiter and passing every piece with
        // its zero-based index to the callback; a null callback just discards them. The do-while
        // always emits at least one piece and keeps empty ones: "a;b;" with ";" gives "a", "b" and
        // "", and "" gives one empty piece.
        AppMethodBeat.i(55174);
        int delimiterLength = delimiter.length();
        int stringLength = rawString.length();
        int startIdx = 0;
        int endIdx;
        int idx = 0;
        do {
            endIdx = rawString.indexOf(delimiter, startIdx);
            if (endIdx == -1) {
                endIdx = stringLength;
            }
            String oneString = rawString.substring(startIdx, endIdx);
            //根据规则解析
            if (callback != null) {
                callback.onSplit(idx, oneString);
            }
            startIdx = endIdx + delimiterLength;
            idx++;
        } while (endIdx != stringLength);
        AppMethodBeat.o(55174);
    }

    /**
     * 拼接笔迹
     */
    public static String wrapStrokes(int width, int height, int strokeWidth, int strokeHeight, String strokeVersion, float paintSizeThreshold, float strokeDensity, String strokes) {
        // strokes is appended with no separator. For getStrokeInfo to find where the header ends,
        // it should start with the "=" that updateStrokeInfo writes before each path.
        AppMethodBeat.i(55177);
        StringBuilder sb = new StringBuilder();
        sb.append(width)
                .append(",")
                .append(height)
                .append(",")
                .append(strokeWidth)
                .append(",")
                .append(strokeHeight)
                .append("&")
                .append(strokeVersion)
                .append("@")
                .append(paintSizeThreshold)
                .append("@")
                .append(strokeDensity)
                .append(strokes);
        String result = sb.toString();
        AppMethodBeat.o(55177);
        return result;
    }

    //-----------------------------------------------------------------------------------
    //------------------------------------------解析笔迹----------------------------------
    //-----------------------------------------------------------------------------------

    /**
     * 解析笔迹列表
     *
     * @param mStrokes 每一条笔迹的格式，{@link #wrapStrokes}
     */
    public static List<StrokeInfo> strokesToStrokeInfoList(String[] mStrokes) {
        // Returns null when Utils.isArrayEmpty reports the array empty. Entries that getStrokeInfo
        // rejects are dropped, so the list can be shorter than the array, or empty.
        AppMethodBeat.i(55180);
        if (Utils.isArrayEmpty(mStrokes)) {
            AppMethodBeat.o(55180);
            return null;
        }
        List<StrokeInfo> strokeInfoList = new ArrayList<>(mStrokes.length);
        for (String strokes : mStrokes) {
            StrokeInfo strokeInfo = getStrokeInfo(strokes);
            if (strokeInfo != null) {
                strokeInfoList.add(strokeInfo);
            }
        }
        AppMethodBeat.o(55180);
        return strokeInfoList;
    }

    public static StrokeInfo getStrokeInfo(String strokes) {
        AppMethodBeat.i(55184);
        if (TextUtils.isEmpty(strokes)) {
            AppMethodBeat.o(55184);
            return null;
        }
        int prePos = strokes.lastIndexOf("@");
        int postPos = strokes.indexOf("#");
        if (prePos == -1 || postPos == -1 || prePos >= postPos) {
            AppMethodBeat.o(55184);
            return null;
        }
        String lastHeaderPart = strokes.substring(prePos + 1, postPos);
        if (lastHeaderPart.contains("=")) {
            prePos = strokes.indexOf("=");
        }
        StrokeInfo info = null;
        if (prePos != -1) {
            info = new StrokeInfo();
            restoreStrokesHeader(info, strokes.substring(0, prePos));
            info.strokes = strokes.substring(prePos + 1);
        }
        AppMethodBeat.o(55184);
        return info;
    }

    /**
     * @param strokeInfo 对应的笔迹的属性
     * @param header     笔迹的数据头
     */
    private static void restoreStrokesHeader(final StrokeInfo strokeInfo, String header) {
        AppMethodBeat.i(55185);
        splitString(header, "&", new SplitCallback() {
            @Override
            public void onSplit(int idx, String onePath) {
                AppMethodBeat.i(54767);
                // Index 0 of the "&" split is the range part and index 1 the attribute part; any
                // later parts are ignored.
                switch (idx) {
                    case 1:
                        restoreStrokesAttrs(strokeInfo, onePath);
                        break;
                    case 0:
                        restoreStrokesRange(strokeInfo, onePath);
                        break;
                }
                AppMethodBeat.o(54767);
            }
        });
        AppMethodBeat.o(55185);
    }

    /**
     * 1504,960,0,0，前两位为当前笔迹的宽高，后两位为当前笔迹所占的宽高
     *
     * @param strokeInfo 对应的笔迹的属性
     * @param rangeString 绘制范围
     */
    private static void restoreStrokesRange(StrokeInfo strokeInfo, String rangeString) {
        AppMethodBeat.i(55189);
        if (TextUtils.isEmpty(rangeString)) {
            AppMethodBeat.o(55189);
            return;
        }
        String[] range = rangeString.split(","); 
        // The range is applied only when there are exactly four comma parts; otherwise the
        // StrokeInfo keeps its previous width, height and stroke size.
        if (range.length != 4) {
            AppMethodBeat.o(55189);
            return;
        }

        float width = HandWritingCacheUtils.toFloat(range[0]);
        float height = HandWritingCacheUtils.toFloat(range[1]);

        float strokeWidth = HandWritingCacheUtils.toFloat(range[2]);
        float strokeHeight = HandWritingCacheUtils.toFloat(range[3]);

        // height becomes the larger of the two heights, so "1504,960,0,1200" stores height 1200;
        // the int casts then drop any fraction.
        height = strokeHeight > height ? strokeHeight : height;

        strokeInfo.width = (int) width;
        strokeInfo.height = (int) height;
        strokeInfo.strokeWidth = (int) strokeWidth;
        strokeInfo.strokeHeight = (int) strokeHeight;
        AppMethodBeat.o(55189);
    }

    /**
     * 版本@paintSizeThreshold@strokeDensity
     *
     * @param strokeInfo 对应的笔迹的属性
     * @param strokeAttrs 笔迹的属性值
     */
    private static void restoreStrokesAttrs(final StrokeInfo strokeInfo, String strokeAttrs) {
        AppMethodBeat.i(55192);
        splitString(strokeAttrs, "@", new SplitCallback() {
            @Override
            public void onSplit(int idx, String onePath) {
                AppMethodBeat.i(54900);
                // Index 0 is the version string, 1 the paint size threshold and 2 the density.
                // toFloat gets -1 and 1 as its second argument for the two numbers, and pieces
                // past index 2 are ignored.
                switch (idx) {
                    case 2:
                        strokeInfo.strokeDensity = HandWritingCacheUtils.toFloat(onePath, 1f);
                        break;
                    case 1:
                        strokeInfo.paintSizeThreshold = HandWritingCacheUtils.toFloat(onePath, -1f);
                        break;
                    case 0:
                        strokeInfo.strokeVersion = onePath;
                        break;
                }
                AppMethodBeat.o(54900);
            }
        });
        AppMethodBeat.o(55192);
    }

    //-----------------------------------------------------------------------------------
    //------------------------------------------更新笔迹----------------------------------
    //-----------------------------------------------------------------------------------

    /**
     * 更新当前的笔迹
     */
    public static void updateStrokeInfo(final StringBuilder sb, final StrokeInfo strokeInfo, final float scaleOffset) {
        // Does nothing when the StrokeInfo has no strokes. Otherwise each "="-separated path is
        // written as "=" plus its scaled form, so the appended text fits wrapStrokes as its
        // strokes argument.
        AppMethodBeat.i(55196);
        if (TextUtils.isEmpty(strokeInfo.strokes)) {
            AppMethodBeat.o(55196);
            return;
        }
        splitString(strokeInfo.strokes, "=", new SplitCallback() {
            /**
             * @param idx 序号
             * @param onePath 一条 path
             */
            @Override
            public void onSplit(int idx, String onePath) {
                AppMethodBeat.i(54961);
                // Pieces of at most one character are skipped, which covers the empty pieces that
                // a leading, trailing or doubled "=" produces.
                if (onePath.length() <= 1) {
                    AppMethodBeat.o(54961);
                    return;
                }
                sb.append("=");
                updatePathInfo(sb, onePath, scaleOffset);
                // 以 # 结尾时补上缩放后的 paintSizeThreshold
                if (sb.lastIndexOf("#") == sb.length() - 1) {
                    // A path with only four fields leaves the buffer ending in the "#" after its
                    // bounds, so the stroke's threshold takes the place of the missing size.
                    // Threshold 3.0 at scale 0.5 gives 1.5, formatted by keepDecimalPoint with two
                    // decimals.
                    float paintSizeThreshold = strokeInfo.paintSizeThreshold * scaleOffset;//比例放大或者缩小 paintSizeThreshold
                    String paintSizeThresholdString = HandWritingCacheUtils.keepDecimalPoint(paintSizeThreshold, 2);
                    sb.append(paintSizeThresholdString);
                }
                AppMethodBeat.o(54961);
            }
        });
        AppMethodBeat.o(55196);
    }

    /**
     * Rewrites one path field by field, in the order splitString delivers them. Fields 0 and 1
     * become ints via cachedToInt, 2 holds the points, 3 the bounds and 4 the size, and the last
     * two are scaled. Fields past index 4 are dropped.
     */
    public static void updatePathInfo(final StringBuilder sb, String onePath, final float scaleOffset) {
        AppMethodBeat.i(55199);
        splitString(onePath, "#", new SplitCallback() {
            @Override
            public void onSplit(int idx, String string) {
                AppMethodBeat.i(55160);
                switch (idx) {
                    case 4:
                        String change = HandWritingCacheUtils.keepDecimalPoint(HandWritingCacheUtils.toFloat(string) * scaleOffset, 2);
                        sb.append(change);
                        break;
                    case 3:
                        // Case 2 always leaves the buffer ending with the ";" after its last
                        // point, because splitString emits at least one piece. That ";" is swapped
                        // for the "#" that separates the points from the bounds.
                        sb.replace(sb.length() - 1, sb.length(), "#");//将最后一个字符替换为 #
                        splitString(string, ",", new SplitCallback() {
                            @Override
                            public void onSplit(int idx, String string) {
                                AppMethodBeat.i(55046);
                                // Each bound is scaled and rounded to the nearest int, so
                                // "100,200,300,400" at scale 1.5 becomes "150,300,450,600"; only
                                // the first four values are written.
                                int value = Math.round(HandWritingCacheUtils.toFloat(string) * scaleOffset);
                                switch (idx) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        sb.append(value).append(",");
                                        break;
                                    case 3:
                                        sb.append(value);
                                        break;
                                }
                                AppMethodBeat.o(55046);
                            }
                        });
                        sb.append("#");
                        break;
                    case 2:
                        sb.append("#");
                        splitString(string, ";", new SplitCallback() {
                            @Override
                            public void onSplit(int idx, String string) {
                                AppMethodBeat.i(55006);
                                updatePointInfo(sb, string, scaleOffset);
                                sb.append(";");
                                AppMethodBeat.o(55006);
                            }
                        });
                        break;
                    case 1:
                        sb.append("#").append(HandWritingCacheUtils.cachedToInt(string));
                        break;
                    case 0:
                        sb.append(HandWritingCacheUtils.cachedToInt(string));
                        break;
                }
                AppMethodBeat.o(55160);
            }
        });
        AppMethodBeat.o(55199);
    }

    /**
     * Rewrites "x,y,pressure". x and y are scaled and rounded, each followed by ",", and pressure
     * goes through cachedToFloat unscaled. "10,20,0.5" at scale 0.5 therefore starts with "5,10,".
     * Fields past pressure are dropped.
     */
    public static void updatePointInfo(final StringBuilder sb, String onePoint, final float scaleOffset) {
        AppMethodBeat.i(55201);
        splitString(onePoint, ",", new SplitCallback() {//x,y,pressure
            @Override
            public void onSplit(int idx, String string) {
                AppMethodBeat.i(55171);
                switch (idx) {
                    case 2:
                        sb.append(HandWritingCacheUtils.cachedToFloat(string));
                        break;
                    case 0:
                    case 1:
                        sb.append(Math.round(HandWritingCacheUtils.toFloat(string) * scaleOffset)).append(",");
                        break;
                }
                AppMethodBeat.o(55171);
            }
        });
        AppMethodBeat.o(55201);
    }
}
