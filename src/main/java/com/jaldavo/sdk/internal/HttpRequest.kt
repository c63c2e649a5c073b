package com.jaldavo.sdk.internal

import java.net.URL
import kotlin.reflect.KClass
import kotlin.reflect.cast
import okhttp3.HttpUrl
import okhttp3.RequestBody
import okhttp3.CacheControl
import okhttp3.Headers

/**
 * **HTTP** request.
 *
 * **HTTP** Request send data from client and its request method instructs server what to do with that data.
 * The process of receiving and responding to a request is called the *request-response cycle*.
 *
 */
class HttpRequest {

  /**
   * Filled on the first read of cacheControl and reused after that. There is no lock, so
   * concurrent first reads may each parse the headers.
   */
  private var cachedCacheControl: CacheControl? = null

  /** Requested **HTTP** URL. */
  val url: HttpUrl

  /** **HTTP** method like "POST", "GET", "PATCH" etc. */
  val method: String

  /** Request headers, which contain additional pieces of information about the request. */
  val headers: Headers

  /** Request body, which is data sent to a server. */
  val body: RequestBody?

  val cacheUrl: HttpUrl?

  /** Tags attached to this request, keyed by their type. */
  val tags: Map<KClass<*>, Any>

  /**
   * @param url The requested URL, must not be null.
   * @param method The method, or a single NUL character to use "POST" when [body] is set and
   * "GET" otherwise.
   */
  constructor(
    url: HttpUrl,
    headers: Headers = Headers.empty(),
    method: String = "\u0000",
    body: RequestBody? = null
  ) : this(builderFor(url, headers, method, body))

  internal constructor(builder: Builder) {
    // A builder without a URL cannot be built. The method needs no check here because it defaults
    // to "GET".
    this.url = builder.url ?: throw IllegalStateException("url == null")
    this.method = builder.method
    this.headers = builder.headers.build()
    this.body = builder.body
    this.cacheUrl = builder.cacheUrl
    // Copied, so later tag changes on the builder never reach a built request.
    this.tags = builder.tags.toMap()
  }

  val isHttps: Boolean
    get() = url.isHttps()

  /**
   * Returns the cache control directives for this request. This is never null, even if this
   * request contains no `Cache-Control` header.
   */
  val cacheControl: CacheControl
    get() {
      // Read into a local so the null check and the return see the same value.
      var result = cachedCacheControl
      if (result == null) {
        result = CacheControl.parse(headers)
        cachedCacheControl = result
      }
      return result
    }

  /**
   * Returns the first header with the specified `name`, or null if the request has no header with
   * that name.
   */
  fun header(name: String): String? = headers.get(name)

  /** Returns the header values with the specified `name`. */
  fun values(name: String): List<String> = headers.values(name)

  /** Returns a builder based on this request. */
  internal fun newBuilder(): Builder = Builder(this)

  /**
   * Returns the tag attached with `type` as a key, or null if no tag is attached with that type.
   */
  fun <T : Any> tag(type: Class<out T>): T? = tagOf(type.kotlin)

  /**
   * Returns the tag attached with [type] as a key.
   */
  fun <T : Any> tagOf(type: KClass<out T>): T? = type.java.cast(tags[type])

  /**
   * The headers section is left out when there are none. Tags are printed through the map's own
   * toString.
   */
  override fun toString(): String = buildString(32) {
    append("Request{method=")
    append(method)
    append(", url=")
    append(url)
    if (headers.size != 0) {
      append(", headers=[")
      headers.forEachIndexed { index, (name, value) ->
        if (index > 0) {
          append(", ")
        }
        append(name)
        append(':')
        // Values of sensitive headers are shown as two block characters, so they don't end up in
        // logs.
        append(if (HeaderRedactor.isSensitiveHeader(name)) "\u2588\u2588" else value)
      }
      append(']')
    }
    if (tags.isNotEmpty()) {
      append(", tags=")
      append(tags)
    }
    append('}')
  }

  internal open class Builder() {

    internal var url: HttpUrl? = null
    internal var method: String = "GET"
    internal var headers: Headers.Builder = Headers.Builder()
    internal var body: RequestBody? = null
    internal var cacheUrl: HttpUrl? = null
    internal var tags = mutableMapOf<KClass<*>, Any>()

    /**
     * Headers and tags get fresh mutable copies, so editing this builder leaves the source request
     * unchanged.
     */
    internal constructor(request: HttpRequest) : this() {
      this.url = request.url
      this.method = request.method
      this.body = request.body
      this.cacheUrl = request.cacheUrl

      this.headers = request.headers.newBuilder()
      this.tags = request.tags.toMutableMap()
    }

    /**
     * Sets the URL target of this request.
     */
    open fun setUrl(url: HttpUrl): Builder = apply { this.url = url }

    /**
     * Sets the URL target of this request. `ws:` and `wss:` URLs are mapped to `http:` and `https:`.
     */
    open fun setUrlString(url: String): Builder = setUrl(
      HttpUrl.get(
        canonicalUrl(
          url
        )
      )
    )

    private fun canonicalUrl(url: String): String = when {
      url.startsWith("ws:", ignoreCase = true) -> {
        "http:" + url.substring(3)
      }

      url.startsWith("wss:", ignoreCase = true) -> {
        "https:" + url.substring(4)
      }

      else -> url
    }

    /**
     * Sets the URL target of this request.
     */
    open fun setJavaUrl(url: URL): Builder = setUrl(HttpUrl.get(url.toString()))

    /**
     * Sets [cacheUrlOverride] as the cache URL of this request.
     */
    fun setCacheUrl(cacheUrlOverride: HttpUrl?): Builder = apply {
      this.cacheUrl = cacheUrlOverride
    }

    /**
     * Sets the header named [name] to [value]. If this request already has any headers
     * with that name, they are all replaced.
     */
    open fun setHeader(name: String, value: String): Builder = apply {
      headers.set(name, value)
    }

    /** Adds a header with [name] and [value]. Prefer this method for multiply-valued headers. */
    open fun addHeader(name: String, value: String): Builder = apply {
      headers.add(name, value)
    }

    /** Removes all headers on this builder and adds [headers]. */
    open fun setHeaders(headers: Headers): Builder = apply {
      // Replaces the whole header builder, so headers added earlier are dropped.
      this.headers = headers.newBuilder()
    }

    /**
     * Removes all headers named [name] on this builder.
     */
    open fun removeHeader(name: String): Builder = apply {
      headers.removeAll(name)
    }

    /**
     * Sets this request's `Cache-Control` header to [cacheControl]. If [cacheControl] doesn't
     * define any directives, this clears this request's cache-control headers.
     */
    open fun cacheControl(cacheControl: CacheControl): Builder {
      // An empty string means no directives, so the header is removed instead of being set to an
      // empty value.
      val value = cacheControl.toString()
      return when {
        value.isEmpty() -> removeHeader("Cache-Control")
        else -> setHeader("Cache-Control", value)
      }
    }

    open fun get(): Builder = setMethod("GET", null)

    open fun post(body: RequestBody): Builder = setMethod("POST", body)

    /**
     * Sets the method of this request to [method] and its body to [body]. [method] must not be
     * empty; a null [body] is rejected for methods that require one, and a non-null [body] for
     * methods that don't permit one.
     */
    open fun setMethod(method: String, body: RequestBody?): Builder {

      // All checks run before anything is assigned, so a rejected call leaves the method and body
      // unchanged.
      require(method.isNotEmpty()) { "method.isEmpty() == true" }

      body?.run {
        require(HttpMethod.permitsRequestBody(method))
        { "method $method must not have a request body." }
      }

      body ?: run {
        require(!HttpMethod.requiresRequestBody(method))
        { "method $method must have a request body." }
      }

      this.method = method
      this.body = body
      return this
    }

    /** Attaches [tag] to the request using [type] as a key; a null [tag] removes it. */
    open fun <T : Any> tagClass(type: Class<in T>, tag: T?): Builder = tag(type.kotlin as KClass<T>, tag)

    /**
     * Attaches [tag] for the type [T] to the request; a null [tag] removes it.
     */
    fun <T : Any> tag(type: KClass<T>, tag: T?): Builder = apply {
      // type.cast throws ClassCastException when the tag is not an instance of type. A null tag
      // removes any existing entry.
      tag?.let { tags[type] = type.cast(it) } ?: run { tags.remove(type) }
    }

    /** Creates a new request with the current configuration. */
    open fun build(): HttpRequest = HttpRequest(this)
  }

  companion object {
    private fun builderFor(
      url: HttpUrl,
      headers: Headers,
      method: String,
      body: RequestBody?
    ): Builder {
      var m = method
      // The single NUL default stands for "pick from the body", since no real method is spelled
      // that way.
      if (m == "\u0000") m = if (body != null) "POST" else "GET"

      // setMethod still validates the resolved pair, so an explicit "GET" with a body throws here.
      return Builder().setUrl(url)
        .setHeaders(headers)
        .setMethod(m, body)
    }
  }
}
