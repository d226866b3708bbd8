/*
 * Immutable data for one intro page: an int image value, a title, a subtitle and a fullScreenImage
 * flag, all set once by the constructor and read back through getters.
 */
package com.privevik.models;

public class IntroPageModel {
    private final int image;
    private final String title,subTitle;
    private final boolean fullScreenImage;

    public IntroPageModel(int image, String title, String subTitle, boolean fullScreenImage) {
        this.image = image;
        this.title = title;
        this.subTitle = subTitle;
        this.fullScreenImage = fullScreenImage;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isFullScreenImage() {
        return fullScreenImage;
    }
}
