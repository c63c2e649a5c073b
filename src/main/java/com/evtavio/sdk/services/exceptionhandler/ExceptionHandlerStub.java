/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.evtavio.sdk.services.exceptionhandler;

public final class ExceptionHandlerStub {}
