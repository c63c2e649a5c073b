/*
 * Declares an empty final class; it holds no state and defines no methods.
 */
package com.evtavio.sdk.services.exceptionhandler;

public final class ExceptionReporterStub {}
