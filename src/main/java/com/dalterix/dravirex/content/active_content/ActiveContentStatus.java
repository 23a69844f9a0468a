package com.dalterix.dravirex.content.active_content;

/**
 * State of an active-content card: imageLoadStatus 1 loading, 2 loaded, 3 failed (0 before the
 * loader reports), and whether the host asked for the entry animations. The setters return this,
 * so a changed status can be posted in one call.
 */
public class ActiveContentStatus {
    private int imageLoadStatus;
    private boolean playAnimation;

    public int getImageLoadStatus() {
        return imageLoadStatus;
    }

    public ActiveContentStatus setImageLoadStatus(int imageLoadStatus) {
        this.imageLoadStatus = imageLoadStatus;
        return this;
    }

    public boolean isPlayAnimation() {
        return playAnimation;
    }

    public ActiveContentStatus setPlayAnimation(boolean playAnimation) {
        this.playAnimation = playAnimation;
        return this;
    }
}
