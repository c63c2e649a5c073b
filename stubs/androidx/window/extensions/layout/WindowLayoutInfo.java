// Stand-in for the OEM window extensions API (androidx.window.extensions.layout.WindowLayoutInfo):
// one report of an activity window's layout.
package androidx.window.extensions.layout;

public class WindowLayoutInfo {
}
