/*
 * Holds one HeldDependency, set in the constructor and returned by getDependency.
 */
package com.jaldavo.sdk.internal;

@SuppressWarnings("WeakerAccess")
public class ValueHolder {

    final HeldDependency dependency;

    public ValueHolder(HeldDependency dependency) {
        this.dependency = dependency;
    }

    public HeldDependency getDependency() {
        return dependency;
    }

}
