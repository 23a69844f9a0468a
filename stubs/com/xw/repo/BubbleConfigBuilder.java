// Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar, not served by Maven Central): only the members this app calls.
package com.xw.repo;

/**
 * Settings for a BubbleSeekBar, from BubbleSeekBar.getConfigBuilder(); build() applies them.
 */
public class BubbleConfigBuilder {

    final BubbleSeekBar seekBar;
    float min;
    float max;
    int sectionCount;
    boolean showSectionText;
    boolean hideBubble;
    boolean seekBySection;
    boolean seekStepSection;
    boolean touchToSeek;

    BubbleConfigBuilder(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public BubbleConfigBuilder min(float min) {
        this.min = min;
        return this;
    }

    public BubbleConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public BubbleConfigBuilder sectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    /** Writes a label under every section mark (the mark's value, or the custom texts). */
    public BubbleConfigBuilder showSectionText() {
        this.showSectionText = true;
        return this;
    }

    /** No value bubble over the thumb (this stand-in never draws one). */
    public BubbleConfigBuilder hideBubble() {
        this.hideBubble = true;
        return this;
    }

    /** The progress settles on the nearest section mark when the finger lifts. */
    public BubbleConfigBuilder seekBySection() {
        this.seekBySection = true;
        return this;
    }

    /** With seekBySection: the thumb jumps from mark to mark while dragging too. */
    public BubbleConfigBuilder seekStepSection() {
        this.seekStepSection = true;
        return this;
    }

    /** A touch anywhere on the track moves the thumb there (otherwise only a drag from the thumb). */
    public BubbleConfigBuilder touchToSeek() {
        this.touchToSeek = true;
        return this;
    }

    public void build() {
        seekBar.config(this);
    }
}
