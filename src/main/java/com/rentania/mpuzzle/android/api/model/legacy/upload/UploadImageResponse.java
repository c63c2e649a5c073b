/*
 * Gson model of an image upload reply holding a list of uploaded picture records, each with id,
 * URL and description.
 */
package com.rentania.mpuzzle.android.api.model.legacy.upload;

import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadImageResponse extends XJOPResponse
{
    @SerializedName("pictures")
    private List<UploadedPictureInfo> pictures;

    public String getURL()
    {
        // Only the first picture's URL is returned. A missing or empty list gives null, and any
        // later entries are ignored.
        return (pictures == null || pictures.size() == 0) ? null : pictures.get(0).getURL();
    }

    public class UploadedPictureInfo
    {
        @SerializedName("id")
        private String mIdentifier;

        @SerializedName("url")
        private String mURL;

        @SerializedName("description")
        private String mDescription;

        public String getURL()
        {
            return mURL;
        }
    }
}
