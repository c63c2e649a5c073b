/*
 * Keeps one ordered list of BackstackElements for each task id, found or created through
 * getBackstack and held in a static map that this class never removes from. add appends an element
 * wrapping the Intent and returns it, so the caller can later pass that same element to remove.
 */
package com.rentania.mpuzzle.backstack;

import android.content.Intent;

import com.rentania.logging.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class IntentBackstack {
    private static Map<Integer, IntentBackstack> sBackstacks = new HashMap<Integer, IntentBackstack>();
    private final int mTaskId;
    private LinkedList<BackstackElement> mDeque = new LinkedList<BackstackElement>();

    protected IntentBackstack(int taskId) {
        mTaskId = taskId;
    }

    public BackstackElement add(final Intent intent) {
        Logger.d("add to backstack %s", intent);
        BackstackElement element = new BackstackElement(intent);
        mDeque.add(element);

        return element;
    }

    public boolean remove(final BackstackElement element) {
        Logger.d("remove from backtack");
        return mDeque.remove(element);
    }

    public BackstackElement getLast() {
        // Returns null instead of throwing when the list is empty.
        return mDeque.isEmpty() ? null : mDeque.getLast();
    }

    public void clear() {
        mDeque.clear();
    }

    public static IntentBackstack getBackstack(int taskId) {
        IntentBackstack bs = sBackstacks.get(taskId);
        if (bs == null) {
            bs = new IntentBackstack(taskId);
            sBackstacks.put(taskId, bs);
        }

        return bs;
    }
}
