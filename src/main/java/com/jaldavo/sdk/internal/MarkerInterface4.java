/*
 * Interface without methods, usable only as a type marker.
 */
package com.jaldavo.sdk.internal;

public interface MarkerInterface4 {/**/}
