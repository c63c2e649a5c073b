package com.rentania.mpuzzle.android;

/**
 *	Исключение вызываемое если не удалось загрузить информацию о головоломке
 */

public class NoNorsaTiaException extends Exception {
	/**
	 * Carries no message or cause; the type alone signals the failure.
	 */
	public NoNorsaTiaException() {
	}
}
