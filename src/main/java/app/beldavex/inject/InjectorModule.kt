/*
 * Declares an empty class with no members or behavior.
 */
package app.beldavex.inject

class InjectorModule
