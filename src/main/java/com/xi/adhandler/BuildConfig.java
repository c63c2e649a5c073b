package com.xi.adhandler;

final class BuildConfig {
    public static final String VERSION = "1.6.8.3";
}
