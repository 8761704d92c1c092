/*
 * Restores and serializes handwriting strokes for a view of fixed width and height. restoreCanvas
 * splits a header of four comma-separated numbers before '&' from a version, an optional
 * paint-size threshold and a density. It hands the rest to strokesToList, which splits each stroke
 * on '#' into type, color, pen size, points and bounds. Stored coordinates pass through the
 * ConfigureHelper's toLocal when read and its toStroke when written. getStrokes rebuilds the same
 * layout from mLivePathsList and tags any non-empty output as version 1.0.
 */
package com.pelnotor.xh_handwriting;

import android.util.Log;

import com.xh.player.util.StringUtils;
import com.xh.xhcore.common.util.XHLog;
import com.pelnotor.xh_handwriting.inner.PathInfo;
import com.pelnotor.xh_handwriting.inner.PointInfo;
import com.pelnotor.xh_handwriting.utils.ConfigureHelper;
import com.pelnotor.xh_handwriting.utils.HandWritingCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class PdfHandWritingViewProcessor {
    private static final String TAG = "PdfHandWritingView";
    /**
     * 记录view的宽高
     */
    private int mWidth, mHeight;
    /**
     * Defaults to 0 and is written by getStrokes. restoreCanvas changes it only while parsing and
     * puts the old value back afterwards.
     */
    private float mPaintSizeThreshold;

    /**
     * 已采集的笔迹
     */
    private List<PathInfo> mLivePathsList = new ArrayList<>();

    /**
     * Scratch array shared by every stroke's bounds field. If a later bounds field has fewer than
     * four items, values left by an earlier stroke are read.
     */
    String[] ranges = new String[5];

    /**
     * restoreStrokesRange takes the larger of the current value and the parsed one, then converts
     * it with toLocal.
     */
    private int mStrokeWidth, mStrokeHeight;

    private ConfigureHelper helper;

    /**
     * The scale offset given to the helper decides how toLocal and toStroke convert coordinates.
     */
    public PdfHandWritingViewProcessor(int width, int height, float scaleOffset) {
        mWidth = width;
        mHeight = height;
        helper = new ConfigureHelper();
        helper.setStrokesScaleOffset(scaleOffset);
    }

    // 格式：width + "," + height + "," + mStrokeWidth + "," + mStrokeHeight + "&1.0@" + mPaintSizeThreshold + "@" + helper.getStrokesDensity() + "=" + strokesValue;
    public void restoreCanvas(String str) {
        // 拆成两部分
        int index = str.indexOf("&");
        // Without '&', nothing is parsed and the current paths stay as they are.
        if (index != -1) {
            // 左部分： "宽,高,笔迹宽,笔迹高"
            restoreStrokesRange(str.substring(0, index));
            // 右部分: "版本号@笔迹粗细阈值@密度=笔迹"
            str = str.substring(index + 1);
            // 处理右部分，先检查版本号
            index = str.indexOf("@");
            if (index == -1) {
                if (HandWritingViewHelper.DEBUG)
                    Log.e(TAG, "invalid Stroke >>> str.indexOf(@) == -1");
                return;
            }

            String version = str.substring(0, index);
            // 只读取1.0或1.1版本
            if ("1.0".equals(version)
                    || ("1.1".equals(version))) {
                // 剪走版本号
                str = str.substring(index + 1);

                // 解析期间暂存原来的阈值，解析完后恢复
                float savedPaintSizeThreshold = mPaintSizeThreshold;
                // 之后读取笔迹粗细阈值
                index = str.indexOf("@");
                // The threshold is optional. Without a second '@', str still starts with the
                // density.
                if (index != -1) {
                    mPaintSizeThreshold = HandWritingCacheUtils.toFloat(str.substring(0, index));
                    // 剪走笔迹粗细阈值
                    str = str.substring(index + 1);
                }

                // If '=' is missing, index is -1 and substring throws, which is caught here. The
                // density then keeps its old value and the whole of str is parsed as strokes. A
                // number that fails to parse is handled the same way.
                try {
                    index = str.indexOf("=");
                    // 读取密度数值
                    helper.setStrokesDensity(Float.parseFloat(str.substring(0, index)));
                    str = str.substring(str.indexOf("=") + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 处理实际的笔迹路径
                mLivePathsList = strokesToList(str);

                // Because the saved value is put back, restoreCanvas leaves mPaintSizeThreshold as
                // it was before the call.
                mPaintSizeThreshold = savedPaintSizeThreshold;
            } else {
                if (HandWritingViewHelper.DEBUG)
                    Log.e(TAG, "invalid Stroke! STROKE_VERSION == " + version);
            }

        } else if (HandWritingViewHelper.DEBUG) {

            Log.e(TAG, "invalid Stroke >>> str.indexOf(&) == -1");
        }


    }

    private List<PathInfo> strokesToList(String str) {

        List<PathInfo> pathsList = new ArrayList<>();

        long time = System.currentTimeMillis();

        // Splits on '=' into strokes. A piece of one character or less, such as an empty piece, is
        // skipped, and a path that ends up with no points is dropped.
        StringUtils.splitString(str, "=", (index, item) -> {


            PathInfo pathInfo = new PathInfo();

            if (item.length() <= 1) {
                return;
            }

            pathInfo.pointsList = new ArrayList<>();

            eventStrokes(item, pathInfo);

            if (!pathInfo.pointsList.isEmpty()) {

                pathsList.add(pathInfo);
            }
        });
        return pathsList;
    }

    private void eventStrokes(String item, PathInfo pathInfo) {


        // Field positions are 0 draw type, 1 color, 2 pen size (scaled), 3 points, 4 bounds. Any
        // field after the fifth is ignored.
        StringUtils.splitString(item, "#", (i, s) -> {
            switch (i) {
                case 0:
                    pathInfo.drawType = HandWritingCacheUtils.cachedToInt(s);
                    break;

                case 1:
                    pathInfo.color = HandWritingCacheUtils.cachedToInt(s);
                    break;

                case 2:
                    pathInfo.penSize = helper.toLocal(HandWritingCacheUtils.cachedToFloat(s));
                    break;
                case 3:
                    // Points are separated by ';'. The ';' after the last point gives an empty
                    // item, which is skipped.
                    StringUtils.splitString(s, ";", new StringUtils.SplitCall() {
                        @Override
                        public void splitCall(int index, String item) {

                            if (item.isEmpty())
                                return;
                            obtainPointInfo(pathInfo, item);
                        }

                    });

                    break;
                case 4:

                    StringUtils.splitString(s, ",", new StringUtils.SplitCall() {
                        @Override
                        public void splitCall(int index, String item) {
                            // Only the first five values are kept. Further values are only logged.
                            if (index < ranges.length) {
                                ranges[index] = item;
                            } else {
                                if (HandWritingViewHelper.DEBUG)
                                    XHLog.e(TAG, "笔迹损坏，大概是丢失了down事件吧");
                            }
                        }
                    });


                    // Only the first four values are used, in the order left, top, right, bottom.
                    pathInfo.left = helper.toLocal(HandWritingCacheUtils.toInt(ranges[0]));
                    pathInfo.top = helper.toLocal(HandWritingCacheUtils.toInt(ranges[1]));
                    pathInfo.right = helper.toLocal(HandWritingCacheUtils.toInt(ranges[2]));
                    pathInfo.bottom = helper.toLocal(HandWritingCacheUtils.toInt(ranges[3]));
                    break;

            }

        });


    }

    /**
     * Each "x,y,pressure" item gives one point. x and y are parsed as ints and scaled, and
     * pressure is kept unscaled. Parts that are missing keep PointInfo's defaults, and the point
     * is still added.
     */
    final void obtainPointInfo(PathInfo pathInfo, String str) {

        PointInfo point = new PointInfo();

        StringUtils.splitString(str, ",", (xyIndex, value) -> {
            switch (xyIndex) {
                case 0:
                    point.x = helper.toLocal(HandWritingCacheUtils.toInt(value));
                    break;
                case 1:
                    point.y = helper.toLocal(HandWritingCacheUtils.toInt(value));
                    break;
                case 2:
                    point.pressure = HandWritingCacheUtils.cachedToFloat(value);
                    break;
            }
        });
        pathInfo.pointsList.add(point);

    }

    /**
     * Reads from the end of the string. For "800,600,1000,2000", the stroke height comes from 2000
     * and the stroke width from 1000. The first two numbers are not read.
     */
    private void restoreStrokesRange(String str) {
        int strokeHeightIndex = str.lastIndexOf(",");
        int strokeWidthIndex = -1;
        if (strokeHeightIndex != -1) {
            // The max compares the current local value with the raw stored number, before toLocal
            // is applied.
            mStrokeHeight = helper.toLocal(Math.max(mStrokeHeight, HandWritingCacheUtils.toInt(str.substring(strokeHeightIndex + 1))));

            str = str.substring(0, strokeHeightIndex);

            strokeWidthIndex = str.lastIndexOf(",");
            if (HandWritingViewHelper.DEBUG) {
                XHLog.i(TAG, "mStrokeHeight = [" + mStrokeHeight + "]");
            }
        }


        if (strokeWidthIndex != -1) {
            mStrokeWidth = helper.toLocal(Math.max(mStrokeWidth, HandWritingCacheUtils.toInt(str.substring(strokeWidthIndex + 1))));
            if (HandWritingViewHelper.DEBUG) {
                XHLog.i(TAG, "mStrokeWidth = [" + mStrokeWidth + "]");
            }
        }
    }


    /**
     * An empty result has no '&', so restoreCanvas on it does nothing.
     */
    public String getStrokes() {
        if (mLivePathsList.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (PathInfo pathInfo : mLivePathsList) {
            // Every path starts with '='. The substring(1) below removes the first one, and
            // wrapStrokes then puts back a single '=' after the density.
            stringBuilder.append("=");
            stringBuilder.append(pathInfo.drawType).append("#");
            stringBuilder.append(pathInfo.color).append("#");
            stringBuilder.append(toStroke(pathInfo.penSize)).append("#");

            for (PointInfo point : pathInfo.pointsList) {
                // Each point ends with ';', matching the split in eventStrokes.
                stringBuilder.append(toStroke(point.x)).append(",").append(toStroke(point.y)).append(",").append(point.pressure).append(";");
            }
            stringBuilder.append("#");
            stringBuilder.append(toStroke(pathInfo.left)).append(",")
                    .append(toStroke(pathInfo.top)).append(",")
                    .append(toStroke(pathInfo.right)).append(",")
                    .append(toStroke(pathInfo.bottom));
        }
        return wrapStrokes(stringBuilder.toString().substring(1));
    }

    private String wrapStrokes(String strokes) {


        // The view size is converted with toStroke too, although restoreStrokesRange does not read
        // it back.
        return toStroke(mWidth) + ","
                + toStroke(mHeight) + ","
                + toStroke(mStrokeWidth) + ","
                + toStroke(mStrokeHeight)
                + "&1.0@" + mPaintSizeThreshold + "@" + helper.getStrokesDensity()
                + "=" + strokes;

    }

    /**
     * Scales a local value back to the stored one, the inverse of the helper's toLocal that
     * restoreCanvas applies. Pressure is written as a float and is not scaled.
     */
    private int toStroke(float value) {
        return helper.toStroke(value);
    }


}
