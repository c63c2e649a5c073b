/*
 * A single shared downloader for pictures that allows three downloads at once.
 * startDownloadPicture first asks for an item by the picture's identifier. Only when none is found
 * does it make sure the picture's folder exists, then create and add a new item.
 */
package com.rentania.utils.downloader;

import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;

import java.io.File;

public class PictureDownloader extends Downloader
{
  public interface LoadPictureCallback
  {
    void onLoad(PictureInfo pictureInfo);
  }

  private static PictureDownloader instance;
  
  /**
   * Created on the first call and reused by every later call.
   */
  public static PictureDownloader getInstance()
  {
    if(instance == null)
    {
      instance = new PictureDownloader();
    }
    
    return instance;
  }
  
  @Override
  protected int getMaxConcurrentDownloads()
  {
    return 3;
  }
  
  public boolean startDownloadPicture(PictureInfo pictureInfo, LoadPictureCallback loadPictureCallback)
  {
    boolean added = false;

    // A non-null result means nothing is added, the given callback is not used, and false is
    // returned.
    PictureDownloadItem item = (PictureDownloadItem)dequeueItemWithID(pictureInfo.getIdentifier());

    if(item == null)
    {
      File dir = pictureInfo.getDir();
      if (!dir.exists())
      {
        // mkdir creates only the last folder level, so the parent folder must already exist.
        dir.mkdir();
      }

      item = new PictureDownloadItem(pictureInfo, loadPictureCallback);
      addDownloadItem(item);
      added = true;
    }

    return added;
  }
}
