/*
 * Builds a PuzzleState either from a stats operation or from one product, image and difficulty,
 * and formats the first image as an underscore-joined server string.
 */
package com.rentania.mpuzzle.android.statistic;

import com.rentania.mpuzzle.android.user.stats.StatsOperation;

import java.util.List;

public class ServerPuzzleState extends PuzzleState
{
    public ServerPuzzleState(StatsOperation operation)
    {
        mProductId = operation.getProductId();

        List<StatsOperation.StatsImageOperation> images = operation.getImages();
        // Without an image list, mImages stays null; otherwise each image operation becomes one
        // ImageState at the same index.
        if ( images != null )
        {
            mImages = new ImageState[images.size()];
            for ( int i = 0; i < images.size(); i++ )
            {
                StatsOperation.StatsImageOperation image_operation = images.get(i);
                ImageState picture = new ImageState(image_operation.getImageId(), image_operation.getDifficulty());

                mImages[i] = picture;
            }
        }
    }
    
    public ServerPuzzleState( String product_id, String image_id, int diff )
    {
        mProductId = product_id;

        mImages = new ImageState[1];
        mImages[0] = new ImageState();
        mImages[0].mPictureId = image_id;
        mImages[0].mDifficulties = new Integer[1];
        mImages[0].mDifficulties[0] = diff;
    }
    
    /**
     * Reads only the first image and its first difficulty, with a literal "0" between them; for
     * example product p, image i and difficulty 3 give p_i_0_3.
     */
    public String toServerString()
    {
        return mProductId + "_" + mImages[0].mPictureId + "_" + "0" + "_" + mImages[0].mDifficulties[0];
    }
}
