/*
 * Carries a friends list for a ticket; getFriends and getData return the same stored list, so
 * callers may use either accessor and get the same result.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import java.util.ArrayList;

public class FriendsEvent extends BaseEvent {


	private ArrayList<SoUserFriend> friends;

	public FriendsEvent(RequestTicket ticket, ArrayList<SoUserFriend> friends) {
		super (ticket);

		this.friends = friends;
	}

	public ArrayList<SoUserFriend> getFriends() {
		return this.friends;
	}




	/*
	 * BaseEvent
	 */

	@Override
	public ArrayList<SoUserFriend> getData() {

		return this.friends;
	}

}
