/*
 * Adapts an ApiCall of R into a T and reports its response type. The nested Factory returns an
 * adapter for a given type, annotations and RestClient, and its getRawType and
 * getParameterUpperBound helpers delegate to Types.
 */
package com.jaldavo.sdk.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface ResponseCallAdapter<R, T> {
    Type responseType();

    T adapt(ApiCall<R> call);

    abstract class Factory {
        protected static Class<?> getRawType(Type type) {
            return Types.getRawType(type);
        }

        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            return Types.getParameterUpperBound(index, type);
        }

        public abstract ResponseCallAdapter<?, ?> get(
                Type type, Annotation[] annotations, RestClient client);
    }
}
