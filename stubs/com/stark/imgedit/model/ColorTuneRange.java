package com.stark.imgedit.model;

/**
 * Stand-in for the image editor kit's colour tune ranges: each value's minimum and span, as
 * colortune.ColorTuneUtil reads them (brightness 0..2, saturation 0..2, contrast -1..1).
 */
public enum ColorTuneRange {
    BRIGHTNESS(0, 2), SATURATION(0, 2), CONTRAST(-1, 2);

    private final float min;
    private final float range;

    ColorTuneRange(float min, float range) {
        this.min = min;
        this.range = range;
    }

    public float getMin() {
        return min;
    }

    public float getRange() {
        return range;
    }
}
