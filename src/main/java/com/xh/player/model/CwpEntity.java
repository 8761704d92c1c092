/*
 * Reads an unpacked course from its folder: initCourse loads COURSE_FILE as UTF-8 JSON, takes the
 * course-wide fields, and turns each entry of "sections" into a PDF or board section through Gson.
 * Each section's actions are parsed one by one, with the "kind" string picking the class from a
 * fixed table of action classes. Any read or parse failure ends loading, marks the entity as
 * failed and calls the error callback. The getters then expose whatever was read before the
 * failure.
 */
package com.xh.player.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.player.action.base.BaseAction;
import com.xh.player.action.base.BaseCanvasZoomAction;
import com.xh.player.action.base.BasePenAction;
import com.xh.player.action.base.BaseStrokeAction;
import com.xh.player.action.base.HandWritingLayerAction;
import com.xh.player.action.pdf.PDFAreaAction;
import com.xh.player.action.pdf.PDFClearCanvasAction;
import com.xh.player.action.pdf.PDFGeometricViewAction;
import com.xh.player.action.pdf.PDFPenAction;
import com.xh.player.action.pdf.PDFRecoveryAction;
import com.xh.player.action.pdf.PDFRevokeAction;
import com.xh.player.action.pdf.PDFScrollAction;
import com.xh.player.action.pdf.PDFStrokesAction;
import com.xh.player.action.pdf.PDFZoomAction;
import com.xh.player.action.pdf.PdfPicDelAction;
import com.xh.player.action.pdf.PdfPicInsertAction;
import com.xh.player.action.ppt.PageCanvasMatrixAction;
import com.xh.player.action.ppt.PageChangeAction;
import com.xh.player.action.ppt.PageHandwritingLayerAction;
import com.xh.player.action.ppt.PowerPointAreaAction;
import com.xh.player.action.ppt.PowerPointClearCanvasAction;
import com.xh.player.action.ppt.PowerPointEffectAction;
import com.xh.player.action.ppt.PowerPointFullScreenAction;
import com.xh.player.action.ppt.PowerPointMediaAction;
import com.xh.player.action.ppt.PowerPointPenAction;
import com.xh.player.action.ppt.PowerPointRecoveryAction;
import com.xh.player.action.ppt.PowerPointRevokeAction;
import com.xh.player.action.ppt.PowerPointStrokeAction;
import com.xh.player.action.ppt.VideoDeleteAction;
import com.xh.player.action.ppt.VideoInsertAction;
import com.xh.player.action.ppt.VideoPauseAction;
import com.xh.player.action.ppt.VideoStartAction;
import com.xh.player.action.ppt.VideoVolumeAction;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An unpacked course (CWP): the folder holds COURSE_FILE, a JSON description of the course with
 * its sections, and each section's folder with its audio and resources. Each recorded action in
 * a section's "actions" names its class in "kind" and carries that class's fields.
 */
public class CwpEntity {
    private static final String TAG = "CwpEntity";
    public static final String COURSE_FILE = "cwp.json";

    /**
     * Maps each action class's simple name, such as "VideoStartAction", to the class; a "kind"
     * must match it exactly, including case.
     */
    private static final Map<String, Class<? extends BaseAction>> ACTION_KINDS = new HashMap<>();

    static {
        Class<?>[] kinds = {BasePenAction.class, BaseStrokeAction.class, BaseCanvasZoomAction.class,
                HandWritingLayerAction.class, PDFPenAction.class, PDFClearCanvasAction.class,
                PDFRevokeAction.class, PDFRecoveryAction.class, PDFAreaAction.class,
                PDFGeometricViewAction.class, PDFScrollAction.class, PDFZoomAction.class,
                PDFStrokesAction.class, PdfPicInsertAction.class, PdfPicDelAction.class,
                PageCanvasMatrixAction.class, PageChangeAction.class, PageHandwritingLayerAction.class,
                PowerPointPenAction.class, PowerPointClearCanvasAction.class, PowerPointAreaAction.class,
                PowerPointRevokeAction.class, PowerPointRecoveryAction.class,
                PowerPointEffectAction.class, PowerPointFullScreenAction.class,
                PowerPointMediaAction.class, PowerPointStrokeAction.class, VideoInsertAction.class,
                VideoDeleteAction.class, VideoPauseAction.class, VideoStartAction.class,
                VideoVolumeAction.class};
        for (Class<?> kind : kinds) {
            // asSubclass throws while the class initialises if an entry is not a BaseAction; if
            // two entries shared a simple name, the later one would replace the earlier.
            ACTION_KINDS.put(kind.getSimpleName(), kind.asSubclass(BaseAction.class));
        }
    }

    /**
     * Told when the course cannot be read.
     */
    public interface CwpEntityInitError {
        void onError();
    }

    private final String cwpPath;
    private final CwpEntityInitError initErrorCallBack;
    private final Gson gson = new Gson();
    /**
     * Sections in the order of the JSON array, rebuilt from scratch by initCourse.
     */
    private final List<BaseSectionEntity> sections = new ArrayList<>();
    private boolean initError;
    private String name;
    private String courseWareType;
    private int handWritingType;
    private int courseCanvasWidth;
    private int courseCanvasHeight;
    private int courseFullHeight;

    public CwpEntity(String cwpPath, CwpEntityInitError initErrorCallBack) {
        this.cwpPath = cwpPath;
        this.initErrorCallBack = initErrorCallBack;
    }

    public void initCourse() {
        // Clearing first keeps a second call from appending to the sections of the first.
        sections.clear();
        try {
            String json = new String(Files.readAllBytes(new File(cwpPath, COURSE_FILE).toPath()), StandardCharsets.UTF_8);
            JsonObject course = JsonParser.parseString(json).getAsJsonObject();
            name = getString(course, "name");
            courseWareType = getString(course, "courseWareType");
            // Missing or null fields read as 0 or null through the helpers; a value of the wrong
            // JSON type throws and fails the whole load.
            handWritingType = getInt(course, "handWritingType");
            courseCanvasWidth = getInt(course, "courseCanvasWidth");
            courseCanvasHeight = getInt(course, "courseCanvasHeight");
            courseFullHeight = getInt(course, "courseFullHeight");
            JsonArray sectionArray = course.getAsJsonArray("sections");
            if (sectionArray != null) {
                for (JsonElement element : sectionArray) {
                    // A failure in a later section leaves the sections read before it in the list.
                    sections.add(readSection(element.getAsJsonObject()));
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read the course at " + cwpPath, e);
            // initCourse sets the flag but does not clear it, so a later successful call still
            // reports the earlier failure unless setInitError(false) is called.
            setInitError(true);
            if (initErrorCallBack != null) {
                // The callback runs synchronously on the thread that called initCourse, after the
                // flag is set.
                initErrorCallBack.onError();
            }
        }
    }

    private BaseSectionEntity readSection(JsonObject object) {
        // Only the exact string "PDF" selects a PDF section; any other value, or a missing type,
        // gives a board section.
        Class<? extends BaseSectionEntity> type = "PDF".equals(getString(object, "type"))
                ? PDFSectionEntity.class : NewSectionEntity.class;
        // Gson fills the section's own fields from the same object; actions and cwpUnZipPath are
        // transient, so Gson leaves them alone and they are set below.
        BaseSectionEntity section = gson.fromJson(object, type);
        section.setCwpUnZipPath(cwpPath);
        List<BaseAction> actions = new ArrayList<>();
        JsonArray actionArray = object.getAsJsonArray("actions");
        if (actionArray != null) {
            for (JsonElement element : actionArray) {
                JsonObject action = element.getAsJsonObject();
                // A missing kind gives a null key, which the HashMap answers with null, so it
                // fails the same way as an unknown name.
                Class<? extends BaseAction> kind = ACTION_KINDS.get(getString(action, "kind"));
                if (kind == null) {
                    // Throwing here ends the whole course load through initCourse's catch, so the
                    // action is not skipped.
                    throw new IllegalArgumentException("unknown action kind " + action.get("kind"));
                }
                // Actions keep the order of the JSON array.
                actions.add(gson.fromJson(action, kind));
            }
        }
        section.setActions(actions);
        return section;
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // An object value makes getAsString throw, which initCourse catches as a load failure.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int getInt(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // A non-numeric string makes getAsInt throw NumberFormatException, which also fails the
        // load.
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    public boolean isInitError() {
        return initError;
    }

    public void setInitError(boolean initError) {
        this.initError = initError;
    }

    public boolean isEmpty() {
        return sections.isEmpty();
    }

    public BaseSectionEntity getSection(int index) {
        // Indices are 0-based over the loaded sections; an out-of-range index throws, so check
        // isEmpty first, for example after a failed load.
        return sections.get(index);
    }

    public String getName() {
        return name;
    }

    /**
     * PDF, PPT, IMAGE, IMAGES_ZIP or NONE.
     */
    public String getCourseWareType() {
        return courseWareType;
    }

    /**
     * 1 draws with the player's own pen view, 2 with the handwriting view, 3 with the PDF
     * handwriting view.
     */
    public int getHandWritingType() {
        return handWritingType;
    }

    public int getCourseCanvasWidth() {
        return courseCanvasWidth;
    }

    public int getCourseCanvasHeight() {
        return courseCanvasHeight;
    }

    public int getCourseFullHeight() {
        return courseFullHeight;
    }
}
