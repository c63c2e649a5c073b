// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

/** Opens the stream a texture reads its image from. */
public interface IInputStreamOpener {
    InputStream open() throws IOException;
}
