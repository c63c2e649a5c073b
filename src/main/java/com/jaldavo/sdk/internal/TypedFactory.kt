/*
 * Describes TypedConfig to a type registry: version 2, a descriptor built by DescriptorFactory,
 * and TypedConfig's class.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass

class TypedFactory : TypeFactory<TypedConfig> {

    override fun getVersion(): Int {
        return 2
    }

    override fun getDescriptor(): ContextualRegistry.Descriptor {
        return DescriptorFactory.create()
    }

    override fun type(): KClass<TypedConfig> {
        return TypedConfig::class
    }
}
