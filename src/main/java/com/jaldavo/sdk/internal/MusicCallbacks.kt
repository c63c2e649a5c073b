/*
 * Marker interface that inherits Counter and adds no members of its own.
 */
package com.jaldavo.sdk.internal

interface MusicCallbacks : Counter
