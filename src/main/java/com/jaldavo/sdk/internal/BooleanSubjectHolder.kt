/*
 * Gives callers access to a ClickSubject carrying Boolean values.
 */
package com.jaldavo.sdk.internal

interface BooleanSubjectHolder {
    val subject:ClickSubject<Boolean>
}
