package com.jaldavo.sdk.internal;

public interface DaggerFactory<T> extends InstanceProvider<T> {
}
