/*
 * Open subclass of BaseSettings that adds no members, so it and its subclasses inherit
 * BaseSettings behaviour unchanged.
 */
package com.jaldavo.sdk.internal

internal open class DefaultSettings : BaseSettings() {

}
