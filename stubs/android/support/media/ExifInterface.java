// Stand-in for com.android.support:exifinterface (ExifInterface), with which Picasso 2.71828 reads
// the orientation of a picture it loads from a file: a build with Jetifier gives Picasso androidx's
// ExifInterface, which the build serves, so this is that class under the support library's name.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
