/*
 * Writes puzzle saves either on the calling thread or on one background thread that the
 * constructor starts. Async requests are posted to that thread's Handler and run one at a time in
 * the order posted. Both paths end in PuzzleSaveUtils.savePuzzleSync.
 */
package com.rentania.mpuzzle.android.game.utils;

import android.os.Handler;
import android.os.HandlerThread;

import app.data.save.SaveData;

import java.io.File;

import timber.log.Timber;

public class PuzzleSaver {

  private HandlerThread saverThread;
  private Handler saverHandler;

  public PuzzleSaver() {
    saverThread = new HandlerThread("puzzle_saver");
    saverThread.start();

    saverHandler = new Handler(saverThread.getLooper());
  }

  private void savePuzzleInBackground(File preferredFile, SaveData content, app.pattern.Difficulty difficulty) {
    savePuzzleSync(preferredFile, content, difficulty);
  }

  public void savePuzzleAsync(final File preferredFile, final SaveData content, final app.pattern.Difficulty difficulty) {
    saverHandler.post(() -> savePuzzleInBackground(preferredFile, content, difficulty));
  }

  public void savePuzzleSync(File preferredFile, SaveData content, app.pattern.Difficulty difficulty) {
    Timber.d("savePuzzleSync");
    PuzzleSaveUtils.savePuzzleSync(preferredFile, content, difficulty);
  }

}
