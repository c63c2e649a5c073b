// Stand-in for org.twitter4j:twitter4j-media-support (ImageUploadFactory): makes the image
// uploader for an authorization.
package twitter4j.media;

import twitter4j.auth.Authorization;

public class ImageUploadFactory {
    public ImageUpload getInstance(Authorization authorization) {
        return new ImageUpload();
    }
}
