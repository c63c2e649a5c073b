/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package app.media.caps;

public final class MediaCapabilitiesStub {
}
