package app.model2;

/**
 * Wraps one Throwable, fixed at construction, so it can travel as a value.
 */
public class ExceptionHolder {
    private Throwable exception;

    public ExceptionHolder(Throwable exception) {
        this.exception = exception;
    }

    public Throwable  getException() {
        return exception;
    }
}
