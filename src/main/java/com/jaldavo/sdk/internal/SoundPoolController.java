/*
 * Plays sounds through one SoundPool, loading a raw resource on its first request and playing it
 * from the loadedSounds cache after that. onResult either plays a known sample at once or starts a
 * load and queues the request; the load-complete callback then plays every queued request for that
 * sample, or drops them if loading failed. A paused flag, set by onFinished and cleared by
 * onStarted, stops new playback and file loads while the pool is auto-paused. The pending list is
 * guarded by its own lock.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.media.SoundPool;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SoundPoolController implements DownloadListener {
   private Context context;
   private SoundPool soundPool;
   private ConcurrentHashMap<Integer, Integer> loadedSounds = new ConcurrentHashMap<>();
   /**
    * Requests waiting for their sample to finish loading; it is accessed only while synchronized
    * on the list itself.
    */
   private final List<SoundRequest> pendingRequests = new ArrayList<>();
   private boolean paused;

   SoundPoolController(@NonNull Context context) {
      this.context = context;
      // At most 15 simultaneous streams, stream type 3 (AudioManager.STREAM_MUSIC) and source
      // quality 0.
      this.soundPool = new SoundPool(15, 3, 0);
      this.soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> SoundPoolController.this.onLoadComplete(pool, sampleId, status));
   }

   /**
    * The sample id is cached at once, before loading completes, so later onResult calls for the
    * same resource go straight to play instead of loading again.
    */
   private void addRequest(int resId, boolean loop, StreamListener2 listener, Integer id) {
      this.loadedSounds.put(resId, id);
      synchronized(this.pendingRequests) {
         this.pendingRequests.add(new SoundRequest(id, loop, listener));
      }
   }

   private void removeRequests(int id) {
      synchronized(this.pendingRequests) {
         Iterator<SoundRequest> iterator = this.pendingRequests.iterator();

         while(true) {
            SoundRequest request;
            do {
               if (!iterator.hasNext()) {
                  return;
               }

               request = iterator.next();
            } while(request.getSampleId() != id);

            iterator.remove();
         }
      }
   }

   private void onLoadComplete(SoundPool pool, int sampleId, int status) {
      // SoundPool reports status 0 on success; any other value is handled as a failure.
      if (status == 0) {
         this.onLoadSucceeded(sampleId);
      } else {
         this.onLoadFailed(sampleId);
      }

   }

   private void onLoadFailed(int sampleId) {
      this.removeRequests(sampleId);
   }

   private void onLoadSucceeded(int sampleId) {
      this.playRequests(sampleId);
   }

   private void play(int id, boolean loop, StreamListener2 listener) {
      if (!this.paused) {
         // SoundPool takes a loop count of -1 as loop forever and 0 as play once.
         int loopCount = loop ? -1 : 0;
         // Full volume on both channels, priority 0 and normal rate 1.0; the stream id goes to the
         // listener, so the caller can pass it back later to pause, resume or stop that stream.
         int streamId = this.soundPool.play(id, 1.0F, 1.0F, 0, loopCount, 1.0F);
         if (listener != null) {
            listener.onStreamReady(streamId);
         }
      }

   }

   // Plays the requests that were waiting for this sample to load.
   private void playRequests(int sampleId) {
      synchronized(this.pendingRequests) {
         Iterator<SoundRequest> iterator = this.pendingRequests.iterator();

         while(iterator.hasNext()) {
            SoundRequest request = iterator.next();
            if (request.getSampleId() == sampleId) {
               // play runs while the lock is held; when paused it returns without playing, but the
               // request is still removed.
               this.play(request.getSampleId(), request.isLoop(), request.getListener());
               iterator.remove();
            }
         }

      }
   }

   @Override
   public void onFileSaved(File file) {
      if (file != null && !this.paused) {
         int id = this.soundPool.load(file.getPath(), 1);
         // A saved file is stored under a random key rather than a resource id, so a later
         // onResult will not normally find it, and each save loads a new sample.
         Random rnd = new Random(System.currentTimeMillis());
         this.addRequest(rnd.nextInt(), false, null, id);
      }

   }

   @Override
   public void onResult(int path, boolean loop, StreamListener2 listener) {
      if (this.context != null) {
         Integer id = this.loadedSounds.get(path);
         if (id != null) {
            this.play(id, loop, listener);
         } else {
            id = this.soundPool.load(this.context, path, 1);
            this.addRequest(path, loop, listener, id);
         }

      }
   }

   /**
    * onProgress, onFailed and onRetried each act on a single stream id, while onStarted and
    * onFinished act on the whole pool.
    */
   @Override
   public void onProgress(int stream) {
      this.soundPool.pause(stream);
   }

   @Override
   public void onStarted() {
      this.paused = false;
      this.soundPool.autoResume();
   }

   @Override
   public void onFailed(int stream) {
      this.soundPool.stop(stream);
   }

   @Override
   public void onFinished() {
      this.paused = true;
      this.soundPool.autoPause();
   }

   @Override
   public void onRetried(int stream) {
      this.soundPool.resume(stream);
   }
}
