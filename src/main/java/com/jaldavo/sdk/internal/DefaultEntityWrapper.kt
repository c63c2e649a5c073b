/*
 * An empty-constructor subclass of BaseEntity that adds no members.
 */
package com.jaldavo.sdk.internal

class DefaultEntityWrapper(
) : BaseEntity()
