package dash.download;

import Sk.v_2;

import Vk.E_2;
import Vk.T_2;

import Yk.g_2;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableMap;

import dl.e_2;
import dl.f_2;

import el.j_2;

import io.bidmachine.media3.exoplayer.offline.DownloadException;
import io.bidmachine.media3.exoplayer.offline.i_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Collects the segments of a DASH manifest to download. For each representation it adds the init
 * segment, then the index segment, then each media segment.
 */
public final class DashDownloader extends i_2<el.c_2> {
  private final dl.b_2 baseUrlSelector;

  public DashDownloader(v_2 mediaItem,
      io.bidmachine.media3.datasource.cache.a_2.c_2 cacheDataSourceFactory) {
    // Runnable::run executes the work on the calling thread.
    this(mediaItem, cacheDataSourceFactory, Runnable::run);
  }

  public DashDownloader(v_2 mediaItem,
      io.bidmachine.media3.datasource.cache.a_2.c_2 cacheDataSourceFactory, Executor executor) {
    // The default maxSegmentStartTimeDiffUs is 20000 µs, which is 20 ms.
    this(
        mediaItem,
        new el.d_2(),
        cacheDataSourceFactory,
        executor,
        20000L);
  }

  @Deprecated
  public DashDownloader(
      v_2 mediaItem,
      io.bidmachine.media3.exoplayer.upstream.c_2.a_2<el.c_2> manifestParser,
      io.bidmachine.media3.datasource.cache.a_2.c_2 cacheDataSourceFactory,
      Executor executor) {
    this(mediaItem, manifestParser, cacheDataSourceFactory, executor, 20000L);
  }

  public DashDownloader(
      v_2 mediaItem,
      io.bidmachine.media3.exoplayer.upstream.c_2.a_2<el.c_2> manifestParser,
      io.bidmachine.media3.datasource.cache.a_2.c_2 cacheDataSourceFactory,
      Executor executor,
      long maxSegmentStartTimeDiffUs) {
    super(mediaItem,
        manifestParser,
        cacheDataSourceFactory,
        executor,
        maxSegmentStartTimeDiffUs);
    baseUrlSelector = new dl.b_2();
  }

  /**
   * Adds segments to {@code out} for the given adaptation set.
   *
   * @param dataSource The DataSource to read the media.
   * @param adaptationSet The adaptation set to add segments for.
   * @param periodStartUs The period start time, in microseconds.
   * @param periodDurationUs The period duration, in microseconds.
   * @param allowIndexLoadErrors Whether errors loading the index should be ignored.
   * @param out A list to which segments should be added.
   */
  private void addSegments(
      io.bidmachine.media3.datasource.a_2 dataSource,
      el.a_2 adaptationSet,
      long periodStartUs,
      long periodDurationUs,
      boolean allowIndexLoadErrors,
      ArrayList<i_2.c_2> out)
      throws IOException, InterruptedException {
    for (int i = 0; i < adaptationSet.c.size(); i++) {
      j_2 representation = adaptationSet.c.get(i);
      e_2 index;
      try {
        index = getSegmentIndex(dataSource, adaptationSet.b, representation, allowIndexLoadErrors);
        // DownloadException extends IOException, so a null index is caught below and skipped when
        // allowIndexLoadErrors is true.
        if (index == null) {
          throw new DownloadException("Missing segment index");
        }
      } catch (IOException e) {
        if (allowIndexLoadErrors) {
          // Loading failed, but load errors are allowed.
          continue;
        } else {
          throw e;
        }
      }
      long segmentCount = index.getSegmentCount(periodDurationUs);
      // This is thrown outside the try, so an unbounded index fails the download even when index
      // errors are allowed.
      if (segmentCount == -1L) {
        throw new DownloadException("Unbounded segment index");
      }
      String baseUrl = T_2.castNonNull(baseUrlSelector.selectBaseUrl(representation.c)).a;
      // Add a segment for the init data, if it exists.
      el.i_2 initializationUri = representation.getInitializationUri();
      if (initializationUri != null) {
        out.add(buildSegment(representation, baseUrl, periodStartUs, initializationUri));
      }
      // Add a segment for the index data, if it exists.
      el.i_2 indexUri = representation.getIndexUri();
      if (indexUri != null) {
        out.add(buildSegment(representation, baseUrl, periodStartUs, indexUri));
      }
      // Add the segments for the main data.
      long firstSegmentNum = index.getFirstSegmentNum();
      // With first 5 and count 3 the segments are 5 to 7. A count of 0 adds no media segments, but
      // the init and index segments are still added.
      long lastSegmentNum = firstSegmentNum + segmentCount - 1;
      for (long j = firstSegmentNum; j <= lastSegmentNum; j++) {
        out.add(
            buildSegment(
                representation,
                baseUrl,
                periodStartUs + index.getTimeUs(j),
                index.getSegmentUrl(j)));
      }
    }
  }

  private i_2.c_2 buildSegment(
      j_2 representation, String baseUrl, long startTimeUs, el.i_2 uri) {
    // Every request starts at position 0 with an empty ImmutableMap.
    g_2 dataSpec =
        f_2.buildDataSpec(representation, baseUrl, uri, 0,
            ImmutableMap.of());
    return new i_2.c_2(startTimeUs, dataSpec);
  }

  /**
   * Returns a {@link e_2} for the given representation, loading it from its chunk index if
   * needed.
   *
   * @param dataSource The DataSource to read the media.
   * @param trackType The type of the adaptation set the representation belongs to.
   * @param representation The representation.
   * @return The index, or null if the chunk index could not be loaded.
   */
  @Nullable
  private e_2 getSegmentIndex(
      io.bidmachine.media3.datasource.a_2 dataSource,
      int trackType,
      j_2 representation,
      boolean allowIncompleteIndex)
      throws IOException, InterruptedException {
    // An index carried in the manifest is used directly, without loading anything.
    e_2 index = representation.getIndex();
    if (index != null) {
      return index;
    }
    wl.g_2 seekMap =
        d(new E_2<wl.g_2, IOException>() {
          @Override
          protected wl.g_2 c() throws IOException {
            return f_2.loadChunkIndex(dataSource, trackType, representation);
          }
        }, allowIncompleteIndex);
    // A null seek map gives null, which the caller turns into a "Missing segment index" failure.
    return seekMap == null ? null : new dl.g_2(seekMap, representation.d);
  }

  @Override
  protected List<i_2.c_2> g(io.bidmachine.media3.datasource.a_2 dataSource, el.c_2 manifest,
      boolean allowIncompleteList) throws IOException, InterruptedException {
    ArrayList<i_2.c_2> result = new ArrayList<>();
    // Periods and adaptation sets are walked in order, so the result keeps the manifest order.
    for (int periodIndex = 0; periodIndex < manifest.getPeriodCount(); periodIndex++) {
      el.g_2 period = manifest.getPeriod(periodIndex);
      // The period start is in milliseconds, so 1500 ms becomes 1,500,000 µs.
      long periodStartUs = T_2.msToUs(period.b);
      long periodDurationUs = manifest.getPeriodDurationUs(periodIndex);
      List<el.a_2> adaptationSets = period.c;
      for (int adaptationIndex = 0; adaptationIndex < adaptationSets.size(); adaptationIndex++) {
        el.a_2 adaptationSet = adaptationSets.get(adaptationIndex);
        // allowIncompleteList becomes allowIndexLoadErrors, so representations whose index fails
        // to load are skipped instead of failing the whole list.
        addSegments(
            dataSource,
            adaptationSet,
            periodStartUs,
            periodDurationUs,
            allowIncompleteList,
            result);
      }
    }
    return result;
  }
}
