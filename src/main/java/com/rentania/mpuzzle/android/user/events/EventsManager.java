/*
 * Keeps a map from event key to listener and passes app start and pause notifications to the
 * listener stored under the Facebook community key, handing over the manager itself so that the
 * listener can unregister. BaseEventListener turns each notification into a finish check followed
 * by a removal check.
 */
package com.rentania.mpuzzle.android.user.events;

import java.util.ArrayList;
import java.util.HashMap;

public class EventsManager {
	public static final String EVENT_FACEBOOK_COMMUNITY_URL_MOVED = "on_facebook_community_moved";

	public static int EVENT_APP_ID_START = 0;
	public static int EVENT_APP_ID_PAUSED = 1;

	public interface EventListenerInterface {
		public abstract boolean isEventFinished(int evendId); 
		public abstract void eventFinished();
		public abstract void eventTryFinishing(EventsManager manager, int eventId);
		public abstract boolean isEventNeedToBeRemoved(int eventId);
	}
	
	/**
	 * Registering a second listener under the same key replaces the first one.
	 */
	public HashMap<String, EventListenerInterface> mListeners;

	public EventsManager() {
		mListeners = new HashMap<String, EventsManager.EventListenerInterface>();
	}

	public void startEvent(String event, EventListenerInterface eventListener){
		mListeners.put(event, eventListener);
	}

	public void stopEvent(EventListenerInterface event){
		// Removes only the first entry whose listener equals the argument.
		mListeners.values().remove(event);
	}

	public void appStarted(){
		// Iterates over a copy of the keys because a listener may call stopEvent during the loop,
		// and that would change the live key set while it is being iterated.
		for(String event : new ArrayList<String>(mListeners.keySet())){
			if(event == EVENT_FACEBOOK_COMMUNITY_URL_MOVED){
				EventListenerInterface eventListener = mListeners.get(event);
				if(eventListener != null){
					eventListener.eventTryFinishing(this, EVENT_APP_ID_START);
				}
			}
		}
	}

	public void appPaused(){
		for(String event : new ArrayList<String>(mListeners.keySet())){
			if(event == EVENT_FACEBOOK_COMMUNITY_URL_MOVED){
				EventListenerInterface eventListener = mListeners.get(event);
				if(eventListener != null){
					eventListener.eventTryFinishing(this, EVENT_APP_ID_PAUSED);
				}
			}
		}
	}
	
	static abstract class BaseEventListener implements EventsManager.EventListenerInterface {

		@Override
		public void eventTryFinishing(EventsManager manager, int eventId) {
			if(isEventFinished(eventId)){
				eventFinished();
			}
			if(isEventNeedToBeRemoved(eventId)){
				manager.stopEvent(this);
			}
		}
	}
}
