package com.xh.player.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A section recorded on the board: background pictures and, for slide courses, the slides.
 */
public class NewSectionEntity extends BaseSectionEntity {
    private List<PictureEntity> pictures = new ArrayList<>();
    private PowerPointEntity powerPoint;

    public List<PictureEntity> getPictures() {
        return pictures == null ? new ArrayList<PictureEntity>() : pictures;
    }

    public PowerPointEntity getPowerPointEntity() {
        return powerPoint;
    }
}
