/*
 * Chooses body converters by declared type, returning null for any type it has no converter for.
 * Request bodies assignable to GK3 pass through as they are. For responses, a TL3 body is either
 * handed over open and unread when MethodMarker2 is among the annotations or replaced by a
 * buffered copy, while Void and Unit results just close the body. Each converter is a stateless
 * singleton held in its INSTANCE field, so one object serves every call.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

final class BodyConverterFactory extends Converter2.Factory {

    @Override
    public Converter2<?, GK3> requestBodyConverter(Type type, Annotation[] annotations,
                                                   Annotation[] methodAnnotations, mM3 retrofit) {
        // Request bodies of a matching type are passed through unchanged
        if (GK3.class.isAssignableFrom(Types.getRawType(type))) {
            return RequestPassThroughConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter2<TL3, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                    mM3 retrofit) {
        // This is an exact comparison, so a subtype or parameterized form of TL3 does not match
        // and, unless it is Void or Unit, ends in null.
        if (type == TL3.class) {
            // With MethodMarker2 present the body is returned unread and unclosed, so closing it
            // falls to whoever receives it; without it the buffered converter reads and closes the
            // body.
            if (Types.hasAnnotation(annotations, MethodMarker2.class)) {
                return PassThroughBodyConverter.INSTANCE;
            }
            return BufferedBodyConverter.INSTANCE;
        }

        if (type == Void.class) {
            return VoidConverter.INSTANCE;
        }
        if (Types.isUnit(type)) {
            return UnitConverter.INSTANCE;
        }
        return null;
    }
    
    // ==================== Converters ====================
    
    static final class ToStringConverter implements Converter2<Object, String> {
        /**
         * convert relies on toString, so a null value throws NullPointerException.
         */
        static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            return value.toString();
        }
    }
    
    /** Returns the request body unchanged. */
    static final class RequestPassThroughConverter implements Converter2<GK3, GK3> {
        static final RequestPassThroughConverter INSTANCE = new RequestPassThroughConverter();

        @Override
        public GK3 convert(GK3 value) {
            return value;
        }
    }
    
    /** Returns the copy made by Types.buffer and closes the original body. */
    static final class BufferedBodyConverter implements Converter2<TL3, TL3> {
        static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();

        @Override
        public TL3 convert(TL3 value) throws IOException {
            try {
                // The finally block runs whether buffer returns or throws, so the original body is
                // closed in both cases and only the copy leaves this method.
                return Types.buffer(value);
            } finally {
                value.close();
            }
        }
    }
    
    /** Returns the body unchanged without closing it. */
    static final class PassThroughBodyConverter implements Converter2<TL3, TL3> {
        static final PassThroughBodyConverter INSTANCE = new PassThroughBodyConverter();

        @Override
        public TL3 convert(TL3 value) {
            return value;
        }
    }
    
    static final class UnitConverter implements Converter2<TL3, Unit> {
        static final UnitConverter INSTANCE = new UnitConverter();

        @Override
        public Unit convert(TL3 value) {
            // The body is closed without being read, since a Unit result carries no content.
            value.close();
            return Unit.INSTANCE;
        }
    }
    
    static final class VoidConverter implements Converter2<TL3, Void> {
        static final VoidConverter INSTANCE = new VoidConverter();

        @Override
        public Void convert(TL3 value) {
            // Same as UnitConverter except that it returns null, the only value a Void can hold.
            value.close();
            return null;
        }
    }
}
