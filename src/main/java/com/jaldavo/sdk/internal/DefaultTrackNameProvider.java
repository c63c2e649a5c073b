package com.jaldavo.sdk.internal;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;
import androidx.media3.common.util.Assertions;

/** Provides default implementation of the track names. */
public class DefaultTrackNameProvider implements TrackNameProvider {

  private final Resources resources;

  public DefaultTrackNameProvider(Resources resources) {
    this.resources = Assertions.checkNotNull(resources);
  }

  /**
   * Returns a string describing the supplied {@link io.bidmachine.media3.common.a}. Video tracks
   * are described by role, resolution and bitrate, audio tracks by label, channel layout and
   * bitrate, and other tracks by their label. If nothing can be derived, a generic "unknown" name
   * is returned, including the language when it is set.
   *
   * @param format {@link io.bidmachine.media3.common.a} to extract the string from.
   * @return A string describing the {@link io.bidmachine.media3.common.a}.
   */
  @Override
  public String getTrackName(io.bidmachine.media3.common.a format) {
    String trackName;
    int trackType = getTrackType(format);
    if (trackType == 2) { // video
      trackName = joinNonEmpty(getRoleLabel(format), getResolutionLabel(format), getBitrateLabel(format));
    } else if (trackType == 1) { // audio
      trackName = joinNonEmpty(getLabel(format), getChannelDescription(format), getBitrateLabel(format));
    } else {
      trackName = getLabel(format);
    }
    if (trackName.length() == 0) {
      String language = format.d;
      if (language == null || language.trim().isEmpty()) {
        return resources.getString(StringRes.exo_track_unknown);
      } else {
        trackName = resources.getString(StringRes.exo_track_unknown_name, language);
      }
    }
    return trackName;
  }

  /** Returns 2 for video, 1 for audio and -1 if the type can't be determined. */
  private static int getTrackType(io.bidmachine.media3.common.a format) {
    int trackType = MimeTypeHelper.getTrackType(format.o);
    if (trackType != -1) {
      return trackType;
    }
    if (MimeTypeHelper.getVideoMediaMimeType(format.k) != null) {
      return 2;
    }
    if (MimeTypeHelper.getAudioMediaMimeType(format.k) != null) {
      return 1;
    }
    if (format.v != -1 || format.w != -1) {
      return 2;
    }
    if (format.E != -1 || format.F != -1) {
      return 1;
    }
    return -1;
  }

  private String getLabel(io.bidmachine.media3.common.a format) {
    String languageAndRole = joinNonEmpty(getLanguageName(format), getRoleLabel(format));
    return TextUtils.isEmpty(languageAndRole) ? getFallbackLabel(format) : languageAndRole;
  }

  private String getLanguageName(io.bidmachine.media3.common.a format) {
    String language = format.d;
    if (TextUtils.isEmpty(language) || "und".equals(language)) {
      return "";
    }
    Locale languageLocale = Locale.forLanguageTag(language);
    Locale displayLocale = StringUtils2.getDefaultDisplayLocale();
    String languageName = languageLocale.getDisplayName(displayLocale);
    if (TextUtils.isEmpty(languageName)) {
      return "";
    }
    try {
      int firstCodePointLen = languageName.offsetByCodePoints(0, 1);
      languageName = languageName.substring(0, firstCodePointLen).toUpperCase(displayLocale)
          + languageName.substring(firstCodePointLen);
    } catch (IndexOutOfBoundsException e) {
      // Language name has length 0. An empty string is a better result than a crash.
    }
    return languageName;
  }

  private String getRoleLabel(io.bidmachine.media3.common.a format) {
    String roleLabel = "";
    if ((format.f & 2) != 0) {
      roleLabel = resources.getString(StringRes.exo_track_role_alternate);
    }
    if ((format.f & 4) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(StringRes.exo_track_role_supplementary));
    }
    if ((format.f & 8) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(StringRes.exo_track_role_commentary));
    }
    if ((format.f & 0x440) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(StringRes.exo_track_role_closed_captions));
    }
    return roleLabel;
  }

  private String getResolutionLabel(io.bidmachine.media3.common.a format) {
    int width = format.v;
    int height = format.w;
    return width == -1 || height == -1
        ? ""
        : resources.getString(StringRes.exo_track_resolution, width, height);
  }

  private String getChannelDescription(io.bidmachine.media3.common.a format) {
    int channelCount = format.E;
    if (channelCount == -1 || channelCount < 1) {
      return "";
    }
    switch (channelCount) {
      case 1:
        return resources.getString(StringRes.exo_track_mono);
      case 2:
        return resources.getString(StringRes.exo_track_stereo);
      case 6:
      case 7:
        return resources.getString(StringRes.exo_track_surround_5_point_1);
      case 8:
        return resources.getString(StringRes.exo_track_surround_7_point_1);
      default:
        return resources.getString(StringRes.exo_track_surround);
    }
  }

  private String getBitrateLabel(io.bidmachine.media3.common.a format) {
    int bitrate = format.j;
    return bitrate == -1
        ? ""
        : resources.getString(StringRes.exo_track_bitrate, bitrate / 1000000f);
  }

  private String getFallbackLabel(io.bidmachine.media3.common.a format) {
    return TextUtils.isEmpty(format.b_3) ? "" : format.b_3;
  }

  /**
   * Joins the items with the item list format, skipping empty strings.
   *
   * @param items The items to join.
   * @return The joined string.
   */
  private String joinNonEmpty(String... items) {
    String itemList = "";
    for (String item : items) {
      if (item.length() > 0) {
        if (TextUtils.isEmpty(itemList)) {
          itemList = item;
        } else {
          itemList = resources.getString(StringRes.exo_item_list, itemList, item);
        }
      }
    }
    return itemList;
  }
}
