/*
 * Four display states: Image, Playing, Loading and Paused.
 */
package com.jaldavo.sdk.internal;

public enum DisplayState
{
    Image,

	Playing,

	Loading,

	Paused
}
