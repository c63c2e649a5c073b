/*
 * Immutable pair of a flag's name and its on/off state. The constructor takes enabled first and
 * name second.
 */
package app.util.flags;

public final class NamedFlag {
    public final String name;
    public final boolean enabled;

    public NamedFlag(boolean enabled, String name) {
        this.name = name;
        this.enabled = enabled;
    }
}
