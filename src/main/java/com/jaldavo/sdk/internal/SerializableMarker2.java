/*
 * Empty interface that only extends Serializable, so anything implementing it becomes
 * serializable.
 */
package com.jaldavo.sdk.internal;

import java.io.Serializable;

public interface SerializableMarker2 extends Serializable {
}
