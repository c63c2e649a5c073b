/*
 * Describes the picture state of one product: a product id plus an array of images, each with an
 * id and an array of difficulty values, mapped by Gson to the product_id, images, id and
 * difficulties keys. The fields are protected, and a subclass in this package fills them directly;
 * the getters return the stored arrays themselves.
 */
package com.rentania.mpuzzle.android.statistic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class PuzzleState implements Serializable
{
    @SerializedName("product_id")
    protected String mProductId;

    @SerializedName("images")
    protected ImageState[] mImages;

    public class ImageState implements Serializable
    {
        @SerializedName("id")
        protected String mPictureId;

        @SerializedName("difficulties")
        protected Integer[] mDifficulties;

        public ImageState()
        {
        }

        /**
         * Copies the list into a new array of exactly its size; a null list throws here.
         */
        public ImageState(String picture_id, List<Integer> difficulties)
        {
            mPictureId = picture_id;

            mDifficulties = new Integer[difficulties.size()];
            difficulties.toArray(mDifficulties);
        }

        public String getPictureId()
        {
            return mPictureId;
        }

        public Integer[] getDifficulties()
        {
            return mDifficulties;
        }

        @Override
        public String toString()
        {
            return " Picture id" + mPictureId
                   + " difficulties " + Arrays.toString(mDifficulties);
        }
    }

    public String getProductId()
    {
        return mProductId;
    }

    public ImageState[] getImages()
    {
        return mImages;
    }
}
