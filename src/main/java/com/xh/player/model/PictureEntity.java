package com.xh.player.model;

/**
 * A background picture of a section, as a file (graphic, relative to the unpacked course) or as
 * Base64 data (image), placed at left/top.
 */
public class PictureEntity {
    private String graphic;
    private String image;
    private float left;
    private float top;

    public boolean hasGraphic() {
        return graphic != null && !graphic.isEmpty();
    }

    public String getGraphic() {
        return graphic;
    }

    public boolean hasImage() {
        return image != null && !image.isEmpty();
    }

    public String getImage() {
        return image;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }
}
