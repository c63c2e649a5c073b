package com.jaldavo.sdk.internal;

public final class GdprLayoutIds {
    public static int fragment_gdpr = 2131624211;
}
