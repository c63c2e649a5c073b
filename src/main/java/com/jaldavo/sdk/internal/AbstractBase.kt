package com.jaldavo.sdk.internal

internal abstract class AbstractBase
