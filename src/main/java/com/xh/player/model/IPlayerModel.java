package com.xh.player.model;

import com.xh.player.action.base.BaseAction;
import com.xh.player.cover.model.CoverBlock;
import com.xh.player.presenter.IActionModelProvider;
import com.xh.player.presenter.IAudioPlayerStatusProvider;

import java.util.List;

/**
 * The loaded course and its audio, as the presenter sees them. Times are in ms.
 */
public interface IPlayerModel extends IActionModelProvider, IAudioPlayerStatusProvider {
    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    boolean equalsStatus(int status);

    String getPdfResourcePath();

    void setPdfResourcePath(String pdfResourcePath);

    int getDuration();

    int getPreviewTimePoint();

    void setPreviewTimePoint(int previewTimePoint);

    void seekTo(int progress);

    void initCwpData();

    boolean isInitError();

    boolean shouldCachePointEnable();

    String getCourseType();

    int[] getCourseWidthHeight();

    int getCourseFullHeight();

    int getPowerPointCanvasHeight();

    int getHandWiringViewType();

    int getAxisUnit();

    boolean isMicroRecord();

    String getDefaultStrokePath();

    List<CoverBlock> getPDFCoverBlockList();

    String getAudioAmplitudeFile();

    void startPlayer();

    void pausePlayer();

    void setPlayerSpeed(float playSpeed);

    void setVolume(float volume);

    void onDestroy();

    /**
     * The index of action in the action list when it is a stroke cache point, handed out once.
     */
    Integer cachePointMapGetAndRemove(BaseAction action);
}
