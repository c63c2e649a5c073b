// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package kq;

import java.io.IOException;
import java.io.InputStream;

/** Opens the stream a texture reads its image from; the tree names it only by this short name. */
public interface b_2 {
    InputStream open() throws IOException;
}
