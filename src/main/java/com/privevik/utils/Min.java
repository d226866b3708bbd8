package com.privevik.utils;

/**
 * Turns a scroll offset into an alpha value: the offset itself, capped at 255 (fully opaque).
 */
public class Min {

    private static final int MAX_ALPHA = 255;

    private Min() {
    }

    public static int Minimum(int value) {
        return Math.min(value, MAX_ALPHA);
    }
}
