/*
 * Declares an empty generic interface TypeToken2 with one type parameter.
 */
package com.jaldavo.sdk.internal

interface TypeToken2<T>
