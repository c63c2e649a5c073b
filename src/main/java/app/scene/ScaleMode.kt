/*
 * Three named scale modes; only the constants are declared here.
 */
package app.scene

enum class ScaleMode{
    AUTO,
    STATIC,
    EXPANDABLE,
}
