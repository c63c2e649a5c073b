/*
 * Sends the notification request through Retrofit with a Gson converter, so the body is parsed
 * into NotificationResponse. The absolute url passed through @Url replaces the base url, and each
 * map entry becomes a query parameter.
 */
package com.rentania.utils.notifications.notification;

import com.rentania.utils.notifications.NotificationResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class NotificationService {

	private static Retrofit RETROFIT = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://notifications.example/").build();

	/**
	 * Returns a Call that has not run yet; the caller must run it with execute or enqueue.
	 */
	public static synchronized Call<NotificationResponse> getNotification(HashMap<String, Object> command) {

		INotificationService service = RETROFIT.create(INotificationService.class);

		return service.getNotification("https://notifications.example/api/messages/", command);
	}

	private interface INotificationService {

		@GET
		Call<NotificationResponse> getNotification(@Url String url, @QueryMap Map<String, Object> args);
	}
}
