/*
 * Creates loaders producing LoadedPlaylist: one built from a given playlist and an optional second
 * playlist, and a default one that takes no arguments.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public interface PlaylistLoaderFactory {
    io.bidmachine.media3.exoplayer.upstream.c.a<LoadedPlaylist> createPlaylistLoader(io.bidmachine.media3.exoplayer.hls.playlist.d playlist, @Nullable io.bidmachine.media3.exoplayer.hls.playlist.c secondaryPlaylist);

    io.bidmachine.media3.exoplayer.upstream.c.a<LoadedPlaylist> createDefaultLoader();
}
