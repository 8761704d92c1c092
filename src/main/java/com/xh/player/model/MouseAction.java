package com.xh.player.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a recorded action did: pen moves on the canvas, pen moves on a PDF, and board events such
 * as inserting pictures or videos. There is one instance per kind, so kinds compare by identity;
 * a course names them by the recorder's event names.
 */
@JsonAdapter(MouseAction.Adapter.class)
public final class MouseAction {
    private static final Map<String, MouseAction> BY_NAME = new LinkedHashMap<>();

    public static final MouseAction LBUTTONDOWN = new MouseAction("LBUTTONDOWN");
    public static final MouseAction MOUSEMOVE = new MouseAction("MOUSEMOVE");
    public static final MouseAction LBUTTONUP = new MouseAction("LBUTTONUP");
    public static final MouseAction PDF_PEN_DOWN = new MouseAction("PDF_PEN_DOWN");
    public static final MouseAction PDF_PEN_MOVE = new MouseAction("PDF_PEN_MOVE");
    public static final MouseAction PDF_PEN_UP = new MouseAction("PDF_PEN_UP");
    public static final MouseAction CLEAR_CANVAS = new MouseAction("CLEAR_CANVAS");
    public static final MouseAction PLAYING_STROKE_STATIC = new MouseAction("PLAYING_STROKE_STATIC");
    public static final MouseAction WM_CANVASBMPLOAD_STATIC = new MouseAction("WM_CANVASBMPLOAD_STATIC");
    public static final MouseAction WM_INSERT_STANDARDPICTURES_STATIC = new MouseAction("WM_INSERT_STANDARDPICTURES_STATIC");
    public static final MouseAction WM_INSERT_STANDARDVIDEO = new MouseAction("WM_INSERT_STANDARDVIDEO");
    public static final MouseAction WM_DESKTOP_INSERT_MEDIA = new MouseAction("WM_DESKTOP_INSERT_MEDIA");
    public static final MouseAction WM_DESKTOP_DEL_MEDIA = new MouseAction("WM_DESKTOP_DEL_MEDIA");

    private final String name;

    private MouseAction(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public static boolean equalsAction(MouseAction action, MouseAction other) {
        return action != null && action == other;
    }

    /**
     * The kind of that name, or null for a name no kind has.
     */
    public static MouseAction valueOf(String name) {
        return BY_NAME.get(name);
    }

    @Override
    public String toString() {
        return name;
    }

    static class Adapter extends TypeAdapter<MouseAction> {
        @Override
        public void write(JsonWriter out, MouseAction value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.name);
            }
        }

        @Override
        public MouseAction read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return valueOf(in.nextString());
        }
    }
}
