/*
 * Serializable record of one pack download, covering what the server answered, where to fetch and
 * store the pack, and how far the download has got. The name, id, URL, version, answer, directory
 * and method are fixed at construction. Progress, product, type and the public stopped flag change
 * while the package is handled. DownloadManager sets the product and the DAILY type, and reads the
 * answer and URL to choose between downloading and purchasing.
 */
package com.rentania.mpuzzle.android.market.downloader;

import com.rentania.mpuzzle.android.entities.Product;

import java.io.Serializable;

public class DownloadPackage implements Serializable
{
    /**
     * This is null until setProduct is called, and Java serialization of the package also writes
     * this field, so Product must be serializable.
     */
    private Product mProduct = null;
    private String mItemId = null;
    private String mDirectory = null;
    /**
     * Starts at 0, and DownloadManager reports it as the item's progress.
     */
    private int mProgress = 0;
    public boolean stopped = false;
    private String mName;
    private String mUrl;
    private String mVersion;
    private String mServerAnswer;
    private String mMethod;
    private DownloadPackageType mType;

    /**
     * Every package starts as REGULAR, and DownloadManager switches packages of daily products to
     * DAILY.
     */
    public DownloadPackage(String name, String itemId,
                           String url, String version,
                           String serverAnswer, String directory, String method)
    {
        mName = name;
        mUrl = url;
        mVersion = version;
        mServerAnswer = serverAnswer;
        mDirectory = directory;
        mItemId = itemId;
        mMethod = method;
        mType = DownloadPackageType.REGULAR;
    }

    public String getName()
    {
        return mName;
    }

    public String getServerAnswer()
    {
        return mServerAnswer;
    }

    public String getServerUrl()
    {
        return mUrl;
    }

    public String getMethod()
    {
        return mMethod;
    }

    public String getServerVersion()
    {
        return mVersion;
    }

    public String getItemId()
    {
        return mItemId;
    }

    public String getDirectory()
    {
        return mDirectory;
    }

    public int getProgress()
    {
        return mProgress;
    }

    public void setProgress(int progress)
    {
        mProgress = progress;
    }

    public void setProduct(Product product)
    {
        mProduct = product;
    }

    public Product getProduct()
    {
        return mProduct;
    }

    public DownloadPackageType getType()
    {
        return mType;
    }

    public void setType(DownloadPackageType type)
    {
        mType = type;
    }
}
