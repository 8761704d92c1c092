package com.xh.player.audio;

/**
 * Makes the course audio player of the chosen type.
 */
public class PlayerManagerFactory {

    public enum Type {
        /**
         * The system media player.
         */
        MEDIA_PLAYER
    }

    private Type type = Type.MEDIA_PLAYER;

    public Type getType() {
        return type;
    }

    /**
     * A null type keeps the system media player.
     */
    public void setType(Type type) {
        this.type = type == null ? Type.MEDIA_PLAYER : type;
    }

    public IPlayerManager create() {
        switch (type) {
            case MEDIA_PLAYER:
            default:
                return new MediaPlayerManager();
        }
    }
}
