/*
 * Central set of private build-time settings for the SDK: service endpoints, auth mode, package
 * name, build number, language, device type and two credential pairs. Only `scope` is visible
 * outside the file, giving other code a shared coroutine scope that runs on the Default
 * dispatcher.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import app.api.SecretStorage
import api2.ConsoleLogger

private val registry = ConsoleLogger()
/**
 * Built once at file initialization; work launched in it runs on `Dispatchers.Default`, the shared
 * pool for CPU-bound work.
 */
val scope: CoroutineScope = createScope(SupervisorJobs.create().plus(Dispatchers.Default))
private const val useSecureTransport = true
private val authMode = AuthMode.ANON
private val baseUrl = "https://testpls.studio.example/"
private val iwsUrl = "https://testiws.studio.example/"
private val c2sUrl = "https://testpss.studio.example/c2s"
private val pflsUrl = "https://testpfls.studio.example/"
private val apiUrl = "https://api-test.games.example"
private val iwsFallbackUrl = "https://testiws.studio.example/"
private val mjpUrl = "https://app.appdev02.games-dev.example/ "
private val mjpFallbackUrl = "https://app.appdev02.games-dev.example/ "
private val packageName = "com.example.app"
private val isTablet = false
private val buildNumber = 527
private val language = "ru"
/**
 * Derived from `isTablet` once at load, so with `isTablet = false` this is always "phone".
 */
private val deviceType = if (isTablet) "tablet" else "phone"
private val primaryCredentials = SecretStorage("YOUR_APP_ID", "YOUR_APP_SECRET")
private val secondaryCredentials = SecretStorage("YOUR_APP_ID", "YOUR_APP_SECRET")
