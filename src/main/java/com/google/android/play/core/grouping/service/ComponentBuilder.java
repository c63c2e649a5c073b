/*
 * Collects the Context needed to build an ApiComponent and refuses to build without one.
 */
package com.google.android.play.core.grouping.service;

import android.content.Context;

final class ComponentBuilder implements ApiComponentBuilder {

  private Context context;

  public final ComponentBuilder setContext(Context context) {
    // Dereferences the argument so that a null context fails here with a NullPointerException.
    context.getClass();
    this.context = context;
    return this;
  }

  @Override
  public final ApiComponent build() {
    if (context == null) {
      throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }
    return new ApiComponent(context);
  }
}
