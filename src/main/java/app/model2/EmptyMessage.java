package app.model2;

/**
 * Marker type with no fields; an instance carries only its type.
 */
public class EmptyMessage {
}
