package com.zalnerex.service.control;

/**
 * A scene control: while enabled, the function forbidId stands for is closed in that scene.
 */
public class SceneInfo {
    private String forbidId;
    private String sceneName;
    private boolean enable;

    public String getForbidId() {
        return forbidId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public boolean isEnable() {
        return enable;
    }
}
