/*
 * Holds one int, fragment_welcome, which the static initializer sets when the class is first used.
 */
package app.welcome2;

public final class WelcomeLayouts
{
    public static int fragment_welcome;
    
    static {
        WelcomeLayouts.fragment_welcome = 2131624249;
    }
}
