/*
 * Declares every view operation a replayed action can ask of the player: scrolling, zooming and
 * matrix changes of the board and of PDF pages, pen marks, strokes and shapes, undo, redo and
 * clearing of handwriting, adding or removing pictures and videos, board background and colour,
 * draft layer switching, and loading or scripting the slide WebView. It also exposes the Context,
 * Resources and a post method.
 */
package com.xh.player.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.xh.player.action.base.BasePenAction;

/**
 * What replaying an action does to the player's views.
 */
public interface IActionExecutor {
    void actionScrollView(int scrollX, int scrollY);

    void drawPenMark(int axisX, int axisY);

    void drawAction(BasePenAction pptPenAction);

    void addImageViewToMain(FrameLayout.LayoutParams imageLayoutParams, String relativePath, String insertPath, Bitmap localBitmap);

    void removeMainChild(String deletePath);

    void addVideoViewToMain(FrameLayout.LayoutParams videoLayoutParams, Bitmap bitmap);

    Resources getResources();

    Context getContext();

    void onActionEventSwitch(int status);

    void dispatchGeometryViewAction(String stokes);

    void actionCanvasZoom(float zoom, float pointX, float pointY);

    void dispatchAreaAction(RectF rectF, int actionType, float offsetX, float offsetY);

    void handWritingViewRecovery();

    void handWritingViewRevoke();

    void clearHandWritingView();

    void onDispatchPowerPointAction(String jsCode);

    void actionPdfZoom(float zoom, float pointX, float pointY);

    void putNoteData(String noteDir);

    void actionPdfViewScroll(float currentOffsetX, float currentOffsetY);

    void post(Runnable runnable);

    void clearBlackBoard();

    void loadPowerPoint(String powerPointUrl);

    String getCurrentPowerPointWebViewUrl();

    void layoutBgPictureView(FrameLayout.LayoutParams layoutParams, Bitmap bitmap);

    void setBlackBoardColor(int color);

    void onActionCanvasMatrix(float scale, float x, float y);

    void switchDraftLayer(int layerAction);
}
