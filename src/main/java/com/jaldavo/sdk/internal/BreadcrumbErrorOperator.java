package com.jaldavo.sdk.internal;

import com.rentania.utils.breadcrumbs.BreadcrumbException;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.Single;

/**
 * Upstream errors are rethrown as a CompositeException together with the breadcrumb made when a()
 * ran.
 */
public final class BreadcrumbErrorOperator<T> implements Nl4<T, T> {
   @Override
   public Gl4<T> a(Single<T> single) {
      // Captures the subscription site so that errors carry it as a breadcrumb
      BreadcrumbException breadcrumbException = new BreadcrumbException();
      return single.z(throwable -> {
        throw new CompositeException(throwable, breadcrumbException);
      });
   }
}
