/*
 * Glide decoder that passes a File through unchanged, wrapped as a FileFetcher resource.
 */
package app.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(@NonNull File source, int width, int height, @NonNull Options options) {
        return new FileFetcher(source);
    }

    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        // Accepts every file whatever the options, and decode ignores the requested width and
        // height.
        return true;
    }
}
