/*
 * Base for social-network clients: subclasses supply authorization, session storage, friend lookup
 * and the actual posting, while this class wraps each public post or upload in runWithLogin. That
 * wrapper runs the work at once when the session is valid and otherwise stores it in runnableLogin
 * for onAuthorize to run after a successful login and saveSession. Friend lists are fetched on a
 * worker thread and handed back through handler to open a FriendsDialog, with progressDialog shown
 * around the work. Request results arrive through the IRequestListener callbacks, which post their
 * toasts through handler so they can be called from a worker thread.
 */
package com.zaldaren.utils.social;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zaldaren.mpuzzle.android.commonlibrary.R;
import com.zaldaren.utils.CollectionUtils;
import com.zaldaren.utils.ToastUtils;
import com.zaldaren.utils.social.ui.FriendsDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSocial implements IRequestListener, ISocial {
	private static final int ERROR_AUTHORIZATION = R.string.share_error_authorization;
	static final int ERROR_MESSAGE = R.string.share_error_message;
	static final int MESSAGE_SENT = R.string.share_sent;
	private static final int LOADING = R.string.share_loading;

	private String titleListFriend;

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds this object, and work posted from worker threads runs there.
	 */
	protected final Handler handler;

	private Activity parent;

	protected Bundle params;

	/**
	 * Action waiting for authorization; onAuthorize runs it once and resets it to null, so a later
	 * successful authorization does not repeat it.
	 */
	protected Runnable runnableLogin;

	ProgressDialog progressDialog;

	public AbstractSocial(final Activity parent) {
		this.parent = parent;

		progressDialog = prepareProgressDialog(parent);
		handler = new Handler();
	}

	private static ProgressDialog prepareProgressDialog(final Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(LOADING));
		progressDialog.setCancelable(true);
		return progressDialog;
	}

	final void showFriendsDialog(List friends, String message) {
		new FriendsDialog(getParent(), this, friends, message).show();
	}

	abstract protected void doUploadImage(InputStream inputStream, Uri uri, String message);

	public Activity getParent() {
		return parent;
	}

	public String getTitleListFriend() {
		return titleListFriend;
	}

	public void login() {
		login(null);
	}

	public void login(final Runnable actionAfterLogin) {
		authorize();
		this.runnableLogin = actionAfterLogin;
	}

	/**
	 * On failure only a toast is shown and runnableLogin keeps its value, so the next successful
	 * authorization still runs the pending action.
	 */
	public void onAuthorize(boolean isAuthorize) {
		if (!isAuthorize) {
			ToastUtils.SHORT.show(getParent().getApplicationContext(), ERROR_AUTHORIZATION);
		} else {
			saveSession();

			if (runnableLogin != null) {
				runnableLogin.run();
				runnableLogin = null;
			}
		}
	}

	@Override
	public void onError() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.SHORT.show(getParent().getApplicationContext(), ERROR_MESSAGE);
			}
		});
	}

	@Override
	public void onFailure() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.SHORT.show(getParent().getApplicationContext(), ERROR_MESSAGE);
			}
		});
	}

	@Override
	public void onSuccess() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.SHORT.show(getParent().getApplicationContext(), MESSAGE_SENT);
			}
		});
	}

	public boolean postRunnable(Runnable r) {
		return handler.post(r);
	}

	public void postText(final Friend friend, final String message) {
		runWithLogin(new Runnable() {
			@Override
			public void run() {
				sendToFriendWall(friend, message);
			}
		});
	}

	/**
	 * The new thread prepares a Looper for itself before sendToWall runs, then enters Looper.loop
	 * after the progress dialog is dismissed.
	 */
	public void postText(final String message) {
		runWithLogin(new Runnable() {
			@Override
			public void run() {
				progressDialog.show();
				new Thread() {
					@Override
					public void run() {
						Looper.prepare();

						sendToWall(message);

						progressDialog.dismiss();

						Looper.loop();
					}
				}.start();
			}
		});
	}

	public void postToFriends(final String message) {
		runWithLogin(new Runnable() {
			@Override
			public void run() {
				sendToFriendsWall(message);
			}
		});
	}

	public void postToMeAndFriends(final String message) {
		runWithLogin(new Runnable() {
			@Override
			public void run() {
				sendToList(message, true);
			}
		});
	}

	/**
	 * Runs r on the calling thread when isSessionValid is true; otherwise r becomes the action
	 * that onAuthorize runs after login.
	 */
	protected void runWithLogin(Runnable r) {
		if (isSessionValid()) {
			r.run();
		} else {
			login(r);
		}
	}

	abstract protected void sendToFriendWall(Friend friend, String message);

	/**
	 * getFriends runs off the calling thread; opening the dialog and dismissing the progress
	 * dialog happen on handler's thread. When CollectionUtils.notEmpty rejects the list, no dialog
	 * opens but the progress dialog is still dismissed.
	 */
	protected void sendToFriendsWall(final String message) {
		progressDialog.show();
		new Thread() {
			public void run() {
				final List friends = getFriends();

				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							if (CollectionUtils.notEmpty(friends)) {
								showFriendsDialog(friends, message);
							}

							progressDialog.dismiss();
						} catch (Throwable e) {
							//IGNORE any error here
						}
					}
				});
			};
		}.start();
	}

	/**
	 * The getMe result goes first when isIncludeMe is set, then the friends; a null friends result
	 * leaves only the user, e.g. a one-entry list with isIncludeMe true.
	 */
	protected void sendToList(final String message, final boolean isIncludeMe) {
		progressDialog.show();
		new Thread() {
			public void run() {
				final List list = new ArrayList();

				if (isIncludeMe) {
					list.add(getMe());
				}

				final List friends = getFriends();
				if (friends != null) {
					list.addAll(friends);
				}

				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							if (CollectionUtils.notEmpty(list)) {
								showFriendsDialog(list, message);
							}

							progressDialog.dismiss();
						} catch (Throwable e) {
							//IGNORE any error here
						}
					}
				});
			};
		}.start();
	}

	abstract protected void sendToWall(String message);

	public void setParams(Bundle params) {
		this.params = params;
	}

	/**
	 * progressDialog is rebuilt because it was created with the previous activity as its context.
	 */
	public void setParent(Activity parent) {
		this.parent = parent;
		this.progressDialog = prepareProgressDialog(parent);
	}

	public void setTitleListFriend(String title) {
		this.titleListFriend = title;
	}

	public void uploadImage(final InputStream inputStream, final Uri uri, final String message) {
		runWithLogin(new Runnable() {
			@Override
			public void run() {
				doUploadImage(inputStream, uri, message);
			}
		});
	}

	/**
	 * A null uri string becomes a null Uri instead of being parsed.
	 */
	public void uploadImage(final InputStream inputStream, final String uri, final String message) {
		uploadImage(inputStream, (uri != null) ? Uri.parse(uri) : null, message);
	}
}
