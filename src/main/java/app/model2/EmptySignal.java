package app.model2;

/**
 * Data-free marker class; instances say something only through their type.
 */
public class EmptySignal {
}
