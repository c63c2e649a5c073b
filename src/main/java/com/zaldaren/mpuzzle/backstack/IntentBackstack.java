/*
 * Keeps one ordered list of intent entries per task id. getBackstack creates and registers a stack
 * on the first request for an id and returns that same stack afterwards. Entries are appended at
 * the end, and getLast reads the most recent one.
 */
package com.zaldaren.mpuzzle.backstack;

import android.content.Intent;

import com.zaldaren.logging.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class IntentBackstack {
	
	/**
	 * Static registry shared by all callers; nothing in this class ever removes a stack from it.
	 */
	private static Map<Integer, IntentBackstack> sBackstacks = new HashMap<Integer, IntentBackstack>();

	private LinkedList<BackstackElement> mDeque = new LinkedList<BackstackElement>();
	private final int mTaskId;
	
	protected IntentBackstack(int taskId) {
		mTaskId = taskId;
	}

	public BackstackElement add(Intent i) {
		Logger.d("add to backstack %s", i);
		final BackstackElement element = new BackstackElement(i);
		mDeque.add(element);
		return element;
	}

	public void clear() {
		mDeque.clear();
	}

	public static IntentBackstack getBackstack(int taskId) {
		IntentBackstack backstack = sBackstacks.get(taskId);
		if (null == backstack) {
			backstack = new IntentBackstack(taskId);
			sBackstacks.put(taskId, backstack);
		}
		return backstack;
	}
	
	public BackstackElement getLast() {
		// Returns null on an empty stack instead of throwing as LinkedList.getLast would.
		return mDeque.isEmpty() ? null : mDeque.getLast();
	}
	
	public boolean remove(BackstackElement element) {
		Logger.d("remove from backtack");
		// Matches by equals, which BackstackElement does not override, so only the exact object
		// returned by add is removed. Returns false when that element is not present.
		return mDeque.remove(element);
	}
}
