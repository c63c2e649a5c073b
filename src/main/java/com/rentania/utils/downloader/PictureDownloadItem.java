/*
 * A download item for one picture, with its source URL and target path taken from the picture
 * info; postProcess passes that info to an optional callback and then marks the item succeeded.
 */
package com.rentania.utils.downloader;

import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;

public class PictureDownloadItem extends DownloadItem
{
  private PictureInfo mPictureInfo;
  private final PictureDownloader.LoadPictureCallback mLoadPictureCallback;

  public PictureDownloadItem(PictureInfo pictureInfo, PictureDownloader.LoadPictureCallback loadPictureCallback)
  {
    super(pictureInfo.getImageUrl(), pictureInfo.getPath());
    mPictureInfo = pictureInfo;
    mLoadPictureCallback = loadPictureCallback;
  }

  @Override
  public void postProcess()
  {
    if(mLoadPictureCallback != null)
    {
      mLoadPictureCallback.onLoad(mPictureInfo);
    }

    // This is set after the callback, so the state changes only if onLoad returns without
    // throwing.
    setState(DownloadItemState.SUCCEEDED);
  }
}
