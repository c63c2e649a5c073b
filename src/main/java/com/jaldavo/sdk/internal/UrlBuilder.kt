/*
 * A mutable URL builder. User, password, fragment and path segments are stored encoded, and their
 * plain properties decode them on each read. Query parameters are held in encodedQuery, and
 * parametersBuilder is a decoding view that is replaced whenever encodedQuery is assigned. build
 * and buildString first fill a missing host, protocol and port from a default origin that is
 * parsed once in the companion. toString formats the current fields without that step.
 */
package com.jaldavo.sdk.internal

import retrofit2.http.Url

class UrlBuilder constructor(
    protocol: UrlProtocol = UrlProtocol.HTTP,
    host: String = "",
    port: Int = 0,
    user: String? = null,
    password: String? = null,
    pathSegments: List<String> = emptyList(),
    parameters: Builder = Builder.EMPTY,
    fragment: String = "",
    trailingQuery: Boolean = false
) {

    var protocol = protocol

    var host = host

    var port = port

    var trailingQuery = trailingQuery

    /**
     * Only the encoded form is stored. The setter encodes the value and the getter decodes it, and
     * null stays null both ways.
     */
    var user: String?
        get() = encodedUser?.let { UrlCodec.decodePart(it) }
        set(value) {
            encodedUser = value?.let { UrlCodec.encodeParameter(it) }
        }

    val password: String?
        get() = encodedPassword?.let { UrlCodec.decodePart(it) }

    val fragment: String
        get() = UrlCodec.decodeQueryComponent(encodedFragment)

    /**
     * This initializer reads the constructor's user argument, not the user property.
     */
    var encodedUser = user?.let { UrlCodec.encodeParameter(it) }

    var encodedPassword = password?.let { UrlCodec.encodeParameter(it) }

    var encodedFragment: String = UrlCodec.encodeQueryComponent(fragment)

    val pathSegments: List<String>
        get() = encodedPathSegments.map { UrlCodec.decodePart(it) }

    var encodedPathSegments = pathSegments.map { UrlCodec.encodePathPart(it) }

    /**
     * Replace the existing query (if present) with a new one.
     *
     * Setting this property also resets [parametersBuilder]
     */
    var encodedQuery: BuilderContract = ParameterCopier.toParameterBuilder(parameters)
        set(value) {
            field = value
            // The decoding view is rebuilt so it reads the new query. A reference kept to the old
            // parametersBuilder would still read the replaced query.
            parametersBuilder = DecodingParametersBuilder(value)
        }

    /**
     * Parameters for this builder, backed by [encodedQuery].
     *
     * Warning: you can't store another reference to parametersBuilder, as this class can change it.
     */
    var parametersBuilder: BuilderContract = DecodingParametersBuilder(encodedQuery)
        /**
         * Only the encodedQuery setter can swap this, which keeps it tied to encodedQuery.
         */
        private set

    // Fills host, protocol and port from the default origin when no host is set
    private fun resolveDefaults() {
        with(Companion) {
            // Defaults apply only while the host is empty, and a "file" protocol is left without a
            // host. Protocol is replaced only while it is still HTTP, and port only while it is 0.
            // For example, an empty host with HTTP and port 8080 takes the default host and
            // protocol but keeps 8080.
            if (host.isEmpty()) {
                if (protocol.name == "file") {
                    return
                }
                host = defaultUrl.host
                if (protocol == UrlProtocol.HTTP) {
                    protocol = defaultUrl.protocol
                }
                if (port == 0) {
                    port = defaultUrl.port
                }
            }
        }
    }

    /**
     * The Url gets the decoded fields and the built query. buildString runs the default step again
     * before formatting, so the string matches the filled fields.
     */
    fun build() = resolveDefaults().run {
        Url(
            protocol,
            host,
            port,
            pathSegments,
            parametersBuilder.build(),
            fragment,
            user,
            password,
            trailingQuery,
            buildString()
        )
    }

    fun buildString() = resolveDefaults().run {
        UrlFormatting.appendTo(this@UrlBuilder, StringBuilder(256)).toString()
    }

    /**
     * This does not fill in defaults, so it never changes the builder and can show an empty host.
     */
    override fun toString(): String = UrlFormatting.appendTo(this, StringBuilder(256)).toString()

    companion object {
        // Parsed once when the companion loads and shared by every builder.
        private val defaultUrl =
            with(Companion) { Urls.parseUrl(UrlOrigin.origin(Companion)) }
    }
}
