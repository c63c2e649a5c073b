package app.model2;

/**
 * Marker type with no fields or behaviour; only its type matters.
 */
public class EmptyNotice {
}
