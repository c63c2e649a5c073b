// Stand-in for org.twitter4j:twitter4j-media-support (ImageUpload): there is no network, so an
// upload always fails with a TwitterException.
package twitter4j.media;

import java.io.InputStream;

import twitter4j.TwitterException;

public class ImageUpload {
    public String upload(String fileName, InputStream image, String message) throws TwitterException {
        throw new TwitterException("Image upload is not available");
    }
}
