/*
 * Runtime exception the builders throw when required configuration is missing or empty.
 */
package com.evrito.maxapplovin.builder

class MediationConfigurationException(message: String) : RuntimeException(message)
