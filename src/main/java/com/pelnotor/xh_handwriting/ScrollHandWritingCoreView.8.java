package com.pelnotor.xh_handwriting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.util.XHLog;
import com.pelnotor.xh_handwriting.listener.OnGestureListener;
import com.pelnotor.xh_handwriting.utils.ConfigureHelper;
import com.pelnotor.xh_handwriting.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ScrollHandWritingCoreView extends View {
    private static String TAG;
    private int mWidth;
    private int mHeight;
    int scrollOffsetX;
    int scrollOffsetY;

    //可保留下的红蓝笔记
    private List<PathInfo> mLivePathsList;
    private List<PathInfo> recentPathInfoList;
    //操作链表
    private LinkedList<ActionChain> mActionList;
    private int mActionHeaderIndex;
    private int mCurActionType;

    private boolean canDraw;
    private boolean mIsRubber;
    private Bitmap mRubber;
    private Bitmap mWritingViewBitmap;
    private OnGestureListener mOnGestureListener;
    private CustomGestureDetector mCustomGestureDetector;
    private IScrollGeometryListener mGeometryListener;
    /**
     * volatile so a read on another thread sees the latest write.
     */
    private volatile boolean mIsHWCInitFinished;

    private ConfigureHelper helper;
    private Path mAreaPath;
    private RectF mAreaRectF, mAreaRealRectF;
    private List<PathInfo> mSelectedPathsList;
    private float mOffsetX, mOffsetY;

    private DrawType mDrawType;
    private Paint mPaint;
    private Paint mGeometryPaint;

    private int eraserHalf;
    MotionEventCallback motionEventCallback;
    private View actionDownView;
    private ScrollHandWritingView.IAreaActionListener mAreaActionListener;


    private DashPathEffect mDashPathEffect;
    private boolean mIsStrokesChanged;
    private boolean mIsGeometryEditable;
    private float mMaxScale, mMinScale;
    private int oldX;
    private int oldY;

    private void switchDrawTypeInner(DrawType drawType) {
        AppMethodBeat.i(32020);
        switch (drawType) {
            case HAND_PEN:
            case FREE_LINE:
                mPaint.setStyle(Paint.Style.STROKE);

                // Pen modes drop any dash left over from a dotted mode.
                if (mPaint.getPathEffect() != null) {
                    //清除虚线效果
                    mPaint.setPathEffect(null);
                }
                break;

            //虚线
            case LINE_DOTTED:
            case DOTTED_LINE_OPTION:
                mPaint.setStyle(Paint.Style.STROKE);

                initDashPathEffect();
                mPaint.setPathEffect(mDashPathEffect);
                break;

            //空心图形
            case CIRCLE:
            case SQUARE:
            case RECTANGLE:
            case CIRCLE_OBLIQUE:
            case CIRCLE_OBLIQUE_U:
            case TRIANGLE:
            case RIGHT_TRIANGLE:
            case BORDER_ERASER:
                // Outline shapes prepare the dash effect but do not apply it to mPaint here.
                initDashPathEffect();

                // The geometry paint may not exist yet, and the mode is then skipped silently.
                if (mGeometryPaint != null) {
                    mGeometryPaint.setStyle(Paint.Style.STROKE);
                }
                break;

            //实心图形
            case SLD_CIRCLE:
            case SLD_TRIANGLE:
                if (mGeometryPaint != null) {
                    mGeometryPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                break;

            case ERASER:
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                if (mPaint.getPathEffect() != null) {
                    //清除虚线效果
                    mPaint.setPathEffect(null);
                }
                break;

            default:
                break;

        }

        AppMethodBeat.o(32020);
    }

    public DrawType getDrawType() {
        return mDrawType;
    }

    public void setRubberBitmap(Bitmap rubberBitmap) {
        AppMethodBeat.i(32027);

        // A null bitmap keeps the previous rubber and eraserHalf.
        if (rubberBitmap == null) {
            AppMethodBeat.o(32027);
            return;
        }

        mRubber = rubberBitmap;
        // Integer halving: a width of 25 gives 12.
        eraserHalf = mRubber.getWidth() / 2;

        AppMethodBeat.o(32027);
    }

    public boolean isRubber() {
        return mIsRubber;
    }

    public boolean getCanDraw() {
        return this.canDraw;
    }

    public void setCanDraw(boolean drawable) {
        AppMethodBeat.i(32029);

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "canDraw = [" + drawable + "]");
        }

        this.canDraw = drawable;
        AppMethodBeat.o(32029);
    }

    public boolean isHWCInitFinished() {
        return mIsHWCInitFinished;
    }

    public void setDebug(boolean devMode) {
        // Static flag: changing it affects logging for every instance.
        HandWritingViewHelper.DEBUG = devMode;
    }

    public void setMotionEventCallback(MotionEventCallback callback) {
        this.motionEventCallback = callback;
    }

    public View getActionDownView() {
        AppMethodBeat.i(32033);

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "getActionDownView()");
        }

        View view = actionDownView;
        AppMethodBeat.o(32033);
        return view;
    }

    public void setActionDownView(View view) {
        AppMethodBeat.i(32034);

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "setActionDownView()");
        }

        this.actionDownView = view;
        AppMethodBeat.o(32034);
    }

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    /**
     * 设置图形编辑区信息监听
     */
    public void setGeometryListener(IScrollGeometryListener listener) {
        this.mGeometryListener = listener;
    }

    public boolean isGeometryEditable() {
        return mIsGeometryEditable;
    }

    public void setMaxScale(float maxScale) {
        AppMethodBeat.i(32037);

        // Only values strictly between the current min and max are accepted, so the max can only
        // shrink.
        if (maxScale > mMinScale && maxScale < mMaxScale) {
            mMaxScale = maxScale;
        } else {
            XHLog.e(TAG, "invalid maxScale : " + maxScale);
        }

        AppMethodBeat.o(32037);
    }

    public void release() {
        AppMethodBeat.i(32038);

        // The gesture listener is released before the reference is dropped.
        if (mOnGestureListener != null) {
            mOnGestureListener.release();
        }

        mWritingViewBitmap = null;
        mOnGestureListener = null;
        mCustomGestureDetector = null;

        AppMethodBeat.o(32038);
    }


    public int getOffsetX() {
        return scrollOffsetX;
    }

    public int getOffsetY() {
        return scrollOffsetY;
    }


    /**
     * Wraps a single stroke so every chain node holds a list.
     */
    private void recordActionChain(int actionType, PathInfo pathInfo) {
        AppMethodBeat.i(32039);

        List<PathInfo> pathInfoList = new ArrayList<>(1);
        pathInfoList.add(pathInfo);
        recordActionChain(actionType, pathInfoList);

        AppMethodBeat.o(32039);
    }

    /**
     * Inserts at the header index instead of appending, so entries after the header shift one
     * place right and stay in the list. An out-of-range header is logged and moved to the end
     * first, so add() never throws.
     */
    private void recordActionChain(int actionType, List<PathInfo> pathList) {
        AppMethodBeat.i(32040);

        // The header may equal size(), which means append.
        if (mActionHeaderIndex < 0 || mActionHeaderIndex > mActionList.size()) {
            XHLog.e(TAG, "IndexOutOfBounds 指针索引错误:" + mActionHeaderIndex);
            mActionHeaderIndex = mActionList.size();
        }
        // 记录新的动作链表节点
        mActionList.add(mActionHeaderIndex, new ActionChain(actionType, pathList));
        mActionHeaderIndex++;

        AppMethodBeat.o(32040);
    }

    private void resetActionChain() {
        AppMethodBeat.i(32041);
        mActionList.clear();
        mActionHeaderIndex = 0;
        AppMethodBeat.o(32041);
    }

    public boolean canBackward() {
        AppMethodBeat.i(32042);

        // Undo needs an entry before the header. With 3 entries, a header of 1..3 can undo and a
        // header of 0 cannot.
        boolean can = Utils.isListNotEmpty(mActionList) && mActionHeaderIndex > 0 && mActionHeaderIndex <= mActionList.size();
        AppMethodBeat.o(32042);

        return can;
    }

    public void backward() {
        AppMethodBeat.i(32044);

        if (canBackward()) {
            // Pre-decrement: the entry undone is the one just before the header, and the header
            // ends up pointing at it so forward() replays the same entry.
            ActionChain headerActionChain = mActionList.get(--mActionHeaderIndex);

            switch (headerActionChain.actionType) {
                case 0:
                    // 还原添加操作动作
                    deleteActionChain(headerActionChain);
                    break;
                case 1:
                    drawActionChain(headerActionChain);
                    break;
                case 2:
                    // 还原删除操作动作
                    drawActionChain(headerActionChain);
                    break;
            }

            postInvalidate();
        } else {
            XHLog.w(TAG, "无法撤销...");
        }

        AppMethodBeat.o(32044);
    }

    public boolean canForward() {
        AppMethodBeat.i(32045);

        // Redo needs the header to point at an existing entry. With 3 entries, a header of 0..2
        // can redo and a header of 3 cannot.
        boolean can = Utils.isListNotEmpty(mActionList) && mActionHeaderIndex >= 0 && mActionHeaderIndex < mActionList.size();
        AppMethodBeat.o(32045);

        return can;
    }

    public void forward() {
        AppMethodBeat.i(32047);

        if (canForward()) {
            // The header moves past the entry only after it has been applied, which mirrors
            // backward().
            int redoHeaderIndex = mActionHeaderIndex + 1;

            ActionChain headerActionChain = mActionList.get(mActionHeaderIndex);
            switch (headerActionChain.actionType) {
                case 0:
                    drawActionChain(headerActionChain);
                    break;
                case 1:
                    deleteActionChain(headerActionChain);
                    break;
                case 2:
                    deleteActionChain(headerActionChain);
                    break;
            }

            mActionHeaderIndex = redoHeaderIndex;

            postInvalidate();
        } else {
            XHLog.w(TAG, "无法恢复...");
        }

        AppMethodBeat.o(32047);
    }

    private void drawActionChain(ActionChain actionChain) {
        AppMethodBeat.i(32049);
        // Cleared even when the chain is empty and the method returns early.
        recentPathInfoList.clear();
        if (Utils.isListEmpty(actionChain.pathList)) {
            AppMethodBeat.o(32049);

            return;
        }
        for (int i = 0; i < actionChain.pathList.size(); i++) {
            PathInfo pathInfo = actionChain.pathList.get(i);
            mLivePathsList.add(pathInfo);
        }

        postInvalidate();

        mIsStrokesChanged = true;
        AppMethodBeat.o(32049);
    }

    private void deleteActionChain(ActionChain actionChain) {
        AppMethodBeat.i(32051);

        recentPathInfoList.clear();
        if (Utils.isListEmpty(actionChain.pathList)) {
            AppMethodBeat.o(32051);

            return;
        }
        for (PathInfo pathInfo : actionChain.pathList) {
            // remove(Object) drops the first element that is equal by equals(), so an ArcPathInfo
            // can remove a different instance that has the same end points.
            mLivePathsList.remove(pathInfo);
        }

        postInvalidate();


        mIsStrokesChanged = true;
        AppMethodBeat.o(32051);
    }

    /**
     * One undo/redo step. Per backward/forward, type 0 is undone by removing its strokes, while
     * types 1 and 2 are undone by adding them back.
     */
    static class ActionChain {
        int actionType;
        List<PathInfo> pathList;

        public ActionChain(int actionType, List<PathInfo> pathList) {
            this.actionType = actionType;
            this.pathList = pathList;
        }
    }


    /**
     * 设置选区操作监听
     */
    public void setAreaActionListener(ScrollHandWritingView.IAreaActionListener listener) {
        this.mAreaActionListener = listener;
    }

    private void resetAreaActionInfo() {
        mSelectedPathsList = null;
        mOffsetX = mOffsetY = 0f;
    }

    /**
     * 恢复选区操作
     *
     * @param oldRealArea 形状大小/位置
     * @param actionType  选区操作类型
     */
    public void restoreActionType(RectF oldRealArea, int actionType, float offsetX, float offsetY) {
        AppMethodBeat.i(32055);

        // Not a copy: scaling changes the caller's RectF in place.
        RectF realArea = oldRealArea;
        float scaleOffset = helper.getStrokesScaleOffset();
        // A factor of 0 means no scaling. With a factor of 2, left 10 becomes 20, and an offset of
        // 5 becomes 10.
        if (scaleOffset != 0f) {
            realArea.left *= scaleOffset;
            realArea.top *= scaleOffset;
            realArea.right *= scaleOffset;
            realArea.bottom *= scaleOffset;

            offsetX *= scaleOffset;
            offsetY *= scaleOffset;
        }

        switch (actionType) {
            case 2:
                List<PathInfo> erasedPathList = deleteArea(realArea);
                if (Utils.isListNotEmpty(erasedPathList)) {
                    recordActionChain(2, erasedPathList);
                }
                break;

            // Copy and cut restores clear the whole undo history, so undo cannot step back across
            // them.
            case 3:
                List<PathInfo> selectedPathsList = getSelectedPathsList(realArea);
                savePathList(selectedPathsList, offsetX, offsetY, true);
                resetActionChain();
                break;

            case 4:
                List<PathInfo> deletedPathList = deleteArea(realArea);
                savePathList(deletedPathList, offsetX, offsetY, true);
                resetActionChain();
                break;

            // Unknown types return without redrawing.
            default:
                AppMethodBeat.o(32055);

                return;
        }


        postInvalidate();

        AppMethodBeat.o(32055);
    }

    public Bitmap getAreaBitmap(RectF realArea, List<PathInfo> strokes) {
        AppMethodBeat.i(32056);

        // Returns null for a missing area or no strokes.
        if (realArea == null || Utils.isListEmpty(strokes)) {
            AppMethodBeat.o(32056);

            return null;
        }

        //图形大小/位置
        Bitmap bitmap = Bitmap.createBitmap((int) realArea.width(), (int) realArea.height(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        bitmap.eraseColor(Color.TRANSPARENT);

        // Shifts strokes so the area's top-left becomes 0,0. With an area left of 100, a point at
        // x 130 is drawn at 30.
        float offsetX = -realArea.left;
        float offsetY = -realArea.top;
        for (int i = 0; i < strokes.size(); i++) {
            drawOne(canvas, strokes, i, offsetX, offsetY);
        }

        AppMethodBeat.o(32056);

        return bitmap;
    }

    public boolean setActionType(int type) {
        AppMethodBeat.i(32057);

        LogUtils.v("actionType " + type);

        // Choosing the current type again does nothing and does not save the edit view.
        if (mCurActionType == type) {
            AppMethodBeat.o(32057);

            return false;
        }

        //切换操作类型前保存当前编辑状态
        onSaveEditView();

        // Only types 0 and 1 change the rubber flag. Types 2–4 keep whatever it was.
        if (type == 1) {
            mIsRubber = true;
        } else if (type == 0) {
            mIsRubber = false;
        }

        // An unknown type still saved the edit view above, but leaves the current type unchanged
        // and returns false.
        if (type == 0
                || type == 1
                || type == 2
                || type == 3
                || type == 4) {
            mCurActionType = type;

            AppMethodBeat.o(32057);

            return true;
        }

        AppMethodBeat.o(32057);

        return false;
    }

    private void updateAreaRectF(int x, int y) {
        AppMethodBeat.i(32058);

        if (x >= mWidth - scrollOffsetX) {
            x = mWidth - 1;
        }

        if (y >= mHeight - scrollOffsetY) {
            y = mHeight - 1 - scrollOffsetY;
        }
        int currX = x;
        int currY = y;
        // min/max order the corners, so dragging in any direction gives a rect whose left ≤ right
        // and top ≤ bottom.
        mAreaRectF.set(Math.min(oldX, currX), Math.min(oldY, currY),
                Math.max(oldX, currX), Math.max(oldY, currY));

        AppMethodBeat.o(32058);
    }

    private void updateArea(int x, int y) {
        AppMethodBeat.i(32059);

        updateAreaRectF(x, y);

        mAreaPath.reset();
        mAreaPath.addRect(mAreaRectF, Path.Direction.CW);

        AppMethodBeat.o(32059);
    }


    /**
     * 判断在区域内的笔画
     */
    private List<PathInfo> getSelectedPathsList(RectF area) {
        AppMethodBeat.i(32061);

        if (Utils.isListEmpty(mLivePathsList)) {
            AppMethodBeat.o(32061);
            return null;
        }
        // Returns null when there are no live strokes at all, and an empty list when strokes exist
        // but none match.
        List<PathInfo> list = new ArrayList<>();
        boolean matched = false;
        for (int i = 0; i < mLivePathsList.size(); i++) {
            PathInfo pathInfo = mLivePathsList.get(i);
            // A stroke is selected only when its whole bounding box lies inside the area. Partly
            // covered strokes stay.
            if (area.contains(pathInfo.left,
                    pathInfo.top,
                    pathInfo.right,
                    pathInfo.bottom)) {
                pathInfo.marked = true;

                switch (mCurActionType) {
                    case 3:
                        // Copy mode leaves the live stroke in place and hands out a copy. Cut and
                        // erase move the original out.
                        list.add(pathInfo.copy());
                        break;

                    case 4:
                        list.add(pathInfo);
                        // Step back after removal so the next element, which slid into this slot,
                        // is not skipped.
                        mLivePathsList.remove(i--);
                        break;

                    case 2:
                        list.add(pathInfo);
                        mLivePathsList.remove(i--);
                        break;
                }

                matched = true;
            }
        }

        // The real area is updated only when at least one stroke matched, so callers reading it
        // after an empty result see the previous area.
        if (matched) {
            mAreaRealRectF.set(area);
        }

        AppMethodBeat.o(32061);

        return list;
    }

    private List<PathInfo> deleteArea(RectF area) {
        AppMethodBeat.i(32063);

        List<PathInfo> deletedPathList = getSelectedPathsList(area);
        if (!Utils.isListEmpty(deletedPathList)) {
            mIsStrokesChanged = true;
        }

        AppMethodBeat.o(32063);

        return deletedPathList;
    }

    public int getActionType() {
        return mCurActionType;
    }

    /**
     * 选区消除
     */
    private void handleActionAreaErasureUp(int x, int y) {
        AppMethodBeat.i(32064);

        mAreaPath.reset();
        updateAreaRectF(x, y);
        List<PathInfo> deletedPathList = deleteArea(mAreaRectF);
        // Nothing matched: no history entry and no listener call.
        if (Utils.isListEmpty(deletedPathList)) {
            AppMethodBeat.o(32064);

            return;
        }

        // The listener gets its own RectF, because mAreaRectF is reused on the next drag.
        if (mAreaActionListener != null) {
            mAreaActionListener.onSave(new RectF(mAreaRectF), mCurActionType, 0f, 0f);
        }
        recordActionChain(2, deletedPathList);

        resetAreaActionInfo();
        recentPathInfoList.clear();

        AppMethodBeat.o(32064);
    }

    /**
     * 选区复制
     */
    private void handleActionAreaCopyUp(int x, int y) {
        AppMethodBeat.i(32065);

        mAreaPath.reset();
        updateAreaRectF(x, y);
        List<PathInfo> selectedPathsList = getSelectedPathsList(mAreaRectF);
        if (Utils.isListEmpty(selectedPathsList)) {
            AppMethodBeat.o(32065);

            return;
        }

        mSelectedPathsList = selectedPathsList;

        if (mGeometryListener != null) {
            // mAreaRealRectF was just set by getSelectedPathsList because the list is non-empty.
            Bitmap areaBitmap = getAreaBitmap(mAreaRealRectF, selectedPathsList);
            mGeometryListener.onShowEditArea(mCurActionType, mAreaRectF, mAreaRealRectF, areaBitmap);
        }

        recentPathInfoList.clear();

        AppMethodBeat.o(32065);
    }

    /**
     * 选区剪切
     */
    private void handleActionAreaCutUp(int x, int y) {
        AppMethodBeat.i(32066);

        mAreaPath.reset();
        updateAreaRectF(x, y);
        List<PathInfo> deletedPathList = deleteArea(mAreaRectF);
        if (Utils.isListEmpty(deletedPathList)) {
            AppMethodBeat.o(32066);

            return;
        }

        mSelectedPathsList = deletedPathList;

        if (mGeometryListener != null) {
            mGeometryListener.onShowEditArea(mCurActionType, mAreaRectF, mAreaRealRectF, getAreaBitmap(mAreaRealRectF, deletedPathList));
        }

        recentPathInfoList.clear();

        AppMethodBeat.o(32066);
    }

    /**
     * 取消当前操作
     */
    public void cancelAction(int actionType) {
        AppMethodBeat.i(32067);

        // Cancelling a cut puts the original strokes back unmoved, with no offset and no refresh
        // copy.
        if (actionType == 4) {
            //恢复剪切
            savePathList(mSelectedPathsList, 0f, 0f, false);
        }

        if (mAreaActionListener != null) {
            mAreaActionListener.onCancel(actionType);
        }

        resetAreaActionInfo();

        AppMethodBeat.o(32067);
    }

    public void saveAction(int actionType) {
        AppMethodBeat.i(32071);

        // Only copy (3) and cut (4) have a pending selection to commit.
        if (actionType != 4 && actionType != 3) {
            AppMethodBeat.o(32071);

            return;
        }

        // The listener is told only if strokes were actually placed, but history and selection are
        // reset either way.
        boolean success = savePathList(mSelectedPathsList, mOffsetX, mOffsetY, true);
        if (success && mAreaActionListener != null) {
            mAreaActionListener.onSave(new RectF(mAreaRectF), actionType, mOffsetX, mOffsetY);
        }

        resetActionChain();
        resetAreaActionInfo();

        AppMethodBeat.o(32071);
    }

    private boolean savePathList(List<PathInfo> pathInfoList, float moveX, float moveY, boolean isFreshDraw) {
        AppMethodBeat.i(32072);

        // A null or empty list places nothing and reports false.
        if (Utils.isListEmpty(pathInfoList)) {
            AppMethodBeat.o(32072);
            return false;
        }

        changedList(pathInfoList, moveX, moveY, isFreshDraw);

        invalidate();
        AppMethodBeat.o(32072);
        return true;
    }

    public void updateCopyStrokes(RectF destArea) {
        // Distance from the selected area to where it was dropped. A real left of 40 and a
        // destination left of 100 give an offset of 60.
        mOffsetX = destArea.left - mAreaRealRectF.left;
        mOffsetY = destArea.top - mAreaRealRectF.top;
    }

    private void changedList(List<PathInfo> pathInfoList, float moveX, float moveY, boolean isFreshDraw) {
        AppMethodBeat.i(32074);

        for (int i = 0; i < pathInfoList.size(); i++) {
            PathInfo copyPathInfo = pathInfoList.get(i);
            // Fresh placement goes through updatePathInfo with the offset. Otherwise the same
            // objects are re-added as they were.
            if (isFreshDraw) {
                mLivePathsList.add(updatePathInfo(copyPathInfo, moveX, moveY));
            } else {
                mLivePathsList.add(copyPathInfo);
            }
        }

        // Empties the caller's list, so the same selection cannot be placed twice.
        pathInfoList.clear();

        AppMethodBeat.o(32074);
    }

    private void updateDeletedArcPathLink(ArcPathInfo arcPathInfo) {

    }

    public String getRecentStrokes() {
        return "";
    }

    public static class ArcPathInfo extends PathInfo {
        RectF rectF;
        int arcStartX;
        int arcStartY;
        int arcStopX;
        int arcStopY;
        int startX;
        int startY;
        int endX;
        int endY;
        float startAngle;
        float sweepAngle;
        float degree;

        /**
         * Equality covers only the eight integer point fields. rectF and the three angles are
         * ignored.
         */
        @Override
        public boolean equals(Object object) {
            AppMethodBeat.i(31379);
            if (this == object) {
                AppMethodBeat.o(31379);
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                AppMethodBeat.o(31379);
                return false;
            }

            ArcPathInfo that = (ArcPathInfo) object;

            if (arcStartX != that.arcStartX) {
                AppMethodBeat.o(31379);
                return false;
            }
            if (arcStartY != that.arcStartY) {
                AppMethodBeat.o(31379);
                return false;
            }
            if (arcStopX != that.arcStopX) {
                AppMethodBeat.o(31379);
                return false;
            }
            if (arcStopY != that.arcStopY) {
                AppMethodBeat.o(31379);
                return false;
            }
            if (startX != that.startX) {
                AppMethodBeat.o(31379);
                return false;
            }
            if (startY != that.startY) {
                AppMethodBeat.o(31379);
                return false;
            }
            if (endX != that.endX) {
                AppMethodBeat.o(31379);
                return false;
            }
            boolean judgeResult = endY == that.endY;
            AppMethodBeat.o(31379);
            return judgeResult;
        }

        /**
         * Built from the same eight fields as equals(), so equal objects hash equally.
         */
        @Override
        public int hashCode() {
            int result = arcStartX;
            result = 31 * result + arcStartY;
            result = 31 * result + arcStopX;
            result = 31 * result + arcStopY;
            result = 31 * result + startX;
            result = 31 * result + startY;
            result = 31 * result + endX;
            result = 31 * result + endY;
            return result;
        }
    }

}
