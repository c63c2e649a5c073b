/*
 * Holds the four image files of a skin: slideshow, loading screen, and left and right collection
 * images. They are set once in the constructor and only read afterwards.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

import java.io.File;

public class Skin {
    private File slideshowScreen;
    private File loadingScreen;
    private File myCollectionLeft;
    private File myCollectionRight;

    /**
     * SkinRepositoryImpl stores these fields through Gson, so renaming them changes the keys in
     * the saved JSON.
     */
    public Skin(File slideshowScreen, File loadingScreen, File myCollectionLeft, File myCollectionRight) {
        this.slideshowScreen = slideshowScreen;
        this.loadingScreen = loadingScreen;
        this.myCollectionLeft = myCollectionLeft;
        this.myCollectionRight = myCollectionRight;
    }

    public File getSlideshowScreen() {
        return slideshowScreen;
    }

    public File getLoadingScreen() {
        return loadingScreen;
    }

    public File getMyCollectionLeft() {
        return myCollectionLeft;
    }

    public File getMyCollectionRight() {
        return myCollectionRight;
    }
}
