/*
 * An empty checked exception carrying only what Exception itself provides.
 */
package com.rentania.utils.sharing;

public class InstagramNotInstalledException extends Exception {
}
