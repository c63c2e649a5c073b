// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: the segmented-media downloader base (g: the segments of a manifest; d: runs a load task).
package io.bidmachine.media3.exoplayer.offline;

import io.bidmachine.media3.datasource.a_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RunnableFuture;

public abstract class i_2<M> {
    private final Object mediaItem;
    private final io.bidmachine.media3.exoplayer.upstream.c_2.a_2<M> manifestParser;
    private final io.bidmachine.media3.datasource.cache.a_2.c_2 cacheDataSourceFactory;
    private final Executor executor;
    private final long maxSegmentStartTimeDiffUs;

    protected i_2(Object mediaItem, io.bidmachine.media3.exoplayer.upstream.c_2.a_2<M> manifestParser,
                  io.bidmachine.media3.datasource.cache.a_2.c_2 cacheDataSourceFactory, Executor executor,
                  long maxSegmentStartTimeDiffUs) {
        this.mediaItem = mediaItem;
        this.manifestParser = manifestParser;
        this.cacheDataSourceFactory = cacheDataSourceFactory;
        this.executor = executor;
        this.maxSegmentStartTimeDiffUs = maxSegmentStartTimeDiffUs;
    }

    protected abstract List<c_2> g(a_2 dataSource, M manifest, boolean removing)
            throws IOException, InterruptedException;

    /** Runs a load task and returns its result. */
    @SuppressWarnings("unchecked")
    protected <T> T d(Object task, boolean removing) throws IOException, InterruptedException {
        if (!(task instanceof RunnableFuture)) {
            return null;
        }
        RunnableFuture<T> future = (RunnableFuture<T>) task;
        future.run();
        try {
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            throw new IOException(cause);
        }
    }

    public static class c_2 {
        public final long startTimeUs;
        public final Object dataSpec;

        public c_2(long startTimeUs, Object dataSpec) {
            this.startTimeUs = startTimeUs;
            this.dataSpec = dataSpec;
        }
    }
}
