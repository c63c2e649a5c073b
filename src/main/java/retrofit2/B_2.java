/*
 * Checks a service method's generic return type before building its handler. y_2.b runs first. A
 * return type that contains a type variable or wildcard, or is void, is rejected with the error
 * E_2.n returns. Otherwise m_2.f supplies the result.
 */
package retrofit2;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

abstract class B_2<T> {
  static <T> B_2<T> b(A_2 retrofit, Class<?> service, Method method) {
    y_2 requestFactory = y_2.b(retrofit, service, method);

    Type returnType = method.getGenericReturnType();
    if (E_2.j(returnType)) {
      throw E_2.n(method,
          "Method return type must not include a type variable or wildcard: %s", returnType);
    }
    // Only primitive void is compared here, so a boxed Void return type passes this check.
    if (returnType == void.class) {
      throw E_2.n(method, "Service methods cannot return void.");
    }

    return m_2.f(retrofit, method, requestFactory);
  }

  abstract T a(Object instance, Object[] args);
}
