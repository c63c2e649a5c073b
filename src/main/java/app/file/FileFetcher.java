/*
 * Wraps a File in a Glide SimpleResource for FileResourceDecoder to return.
 */
package app.file;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileFetcher extends SimpleResource<File> {

    public FileFetcher(File source) {
        super(source);
    }

}
