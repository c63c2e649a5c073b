/*
 * Callbacks reporting how a social-network request ended: error, failure or success.
 */
package com.zaldaren.utils.social;

public interface IRequestListener {
	void onError();

	void onFailure();

	void onSuccess();
}
