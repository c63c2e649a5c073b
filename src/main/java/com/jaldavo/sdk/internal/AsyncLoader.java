/*
 * Texture that also reports load progress as current and total lengths; its nested LoadObserver
 * receives the loader and data spec on completion or failure.
 */
package com.jaldavo.sdk.internal;

import org.andengine.opengl.texture.ITexture;

public interface AsyncLoader<T extends ProgressCallback> extends ITexture {
    void reportProgress(T loadData, int currentLength, int totalLength) throws IllegalArgumentException;

    interface LoadObserver<T extends ProgressCallback> extends ItemCallback {
        void onLoadFailed(AsyncLoader<T> loader, T dataSpec, Throwable error);

        void onLoadCompleted(AsyncLoader<T> loader, T dataSpec);
    }
}
