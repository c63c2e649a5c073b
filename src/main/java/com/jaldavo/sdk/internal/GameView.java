/*
 * Declares the callbacks a game view receives about a loaded source and its playback, errors,
 * playlist and list items. Each method returns nothing, so an implementation only reacts to the
 * call. Several come in matched pairs, such as onErrorOccurred and onErrorCleared or onItemAdded
 * and onItemRemoved, and onStateChanged carries playing and buffering together.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface GameView {

  /**
   * Delivers everything about a newly loaded source in one call; grouping is the only parameter
   * marked nullable.
   */
  void onSourceLoaded(Uri mediaItem, String sender, BackgroundsData firstArtwork, ShapeType receiver, TrayInfo timeBar, Cutout timer, boolean isFinished, boolean adProgress, ArtworkInfo largeArtwork, boolean isMuted, boolean frameViewVisible, boolean autoplay, MenuData icon, SpeedInfo speed, @Nullable GroupingConfig2 grouping, Callback11 repeatToggleModes2);
  void onFullscreenChanged(boolean fullscreen);

  void onScreenOn(boolean keepScreenOn);

  void onMediaInfoChanged(TrayInfo mediaInfo);

  void onPlaybackReset();

  void onPlaybackEnded();

  void onPrepared();

  void onStop();

  void onSeekStarted();

  void onStreamStalled();

  void onPlayingChanged(boolean isPlaying);

  void onLoadingStarted();

  void onPlayFinished();

  void onErrorOccurred(Card error);

  void onRetry();

  void onErrorCleared(Card error);

  void onBufferingChanged(boolean isBuffering);

  void onStateChanged(boolean isPlaying, boolean isBuffering);

  void onShuffleChanged(boolean shuffleModeEnabled);

  void onRepeatModeChanged(int repeatMode);

  void onPlaylistLoaded(Long box6Id, List<BelviBex2> plugins, BelviBexState config, int highestPluginPriority, int flow, boolean isQueue);

  void onIndexChanged(int index);

  void onMuteChanged(boolean muted);

  void onLoopChanged(boolean loopEnabled);

  void onPitchChanged(float pitch);

  void onSpeedChanged(float speed);

  void onVolumeChanged(float newVolume);

  void onArtworkChanged(Uri cover);

  void onBackPressed3();

  void onLockChanged(boolean locked);

  void onVisibilityChanged(boolean isVisible);

  void onItemRemoved(NorsaTia item);

  void onItemAdded(NorsaTia item);

  void onItemSelected(Card itemId, boolean selected);

  /**
   * Gives the inserted items together with the added and total counts.
   */
  void onItemsInserted(List<ProgressIcon> items, int addedCount, int totalCount);

  void onItemReplaced(int index, ProgressIcon item);
}
