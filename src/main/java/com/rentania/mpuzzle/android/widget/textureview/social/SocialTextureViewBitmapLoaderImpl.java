/*
 * Loads the images of the cached best-week feed puzzles with Picasso and publishes them through
 * LiveData. Each successful load adds its bitmap to one shared list and posts that same list, so
 * observers see it grow one image at a time. Failed loads are ignored. subscribe uses
 * observeForever, so observers stay registered regardless of any lifecycle.
 */
package com.rentania.mpuzzle.android.widget.textureview.social;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.rentania.mpuzzle.android.api.SoDataHolder;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.CacheType;
import com.rentania.mpuzzle.android.social.objects.PuzzlePathsKt;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.widget.textureview.TextureDrawerBitmapLoader;
import com.rentania.utils.ResUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class SocialTextureViewBitmapLoaderImpl implements TextureDrawerBitmapLoader {

    private MutableLiveData<ArrayList<Bitmap>> mData = new MutableLiveData<>();
    /**
     * The same instance is posted on every load, so each observer keeps a reference to one growing
     * list.
     */
    private ArrayList<Bitmap> mBitmaps = new ArrayList<>();

    @Override
    public void subscribe(Observer<ArrayList<Bitmap>> observer) {
        mData.observeForever(observer);
    }

    @Override
    public void loadBitmaps() {
        List<SoPuzzle> soPuzzles = SoDataHolder.getCachedFeedPuzzles(CacheType.BEST_WEEK);
        for (SoPuzzle puzzle: soPuzzles) {
            Picasso.get()
                    .load(PuzzlePathsKt.getImage(puzzle))
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            mBitmaps.add(bitmap);
                            // postValue can be called from any thread and hands the value to
                            // observers on the main thread.
                            mData.postValue(mBitmaps);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        }
    }
}
