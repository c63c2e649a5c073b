/*
 * Declares the A/B test registered under the key "TimeToLoadABTest".
 */
package com.jaldavo.sdk.internal

internal class TimeToLoadAbTest : AbTest("TimeToLoadABTest")
