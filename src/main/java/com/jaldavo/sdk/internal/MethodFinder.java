/*
 * Collects reflected methods of a class that pass a ReflectionFilter, optionally including methods
 * from superclasses. Candidates come from the class's declared methods alone, or from the declared
 * and public methods of the class and a bounded number of superclasses, kept once each in
 * first-seen order. Each candidate then passes modifier, return type and parameter tests. The
 * first skip matches are dropped, and the rest are returned in order.
 */
package com.jaldavo.sdk.internal;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class MethodFinder {
    public static ArrayList findMethods(Class clazz, ReflectionFilter reflectionFilter) {
        int depthLimit;
        List methods;
        ArrayList result = new ArrayList();
        int skip = reflectionFilter.skip;
        boolean includeSuperclasses = reflectionFilter.includeSuperclasses;
        // Without superclasses, only clazz's own declared methods are examined, so a null clazz
        // throws NullPointerException. With superclasses, a null clazz yields an empty result.
        if (includeSuperclasses) {
            depthLimit = reflectionFilter.superclassDepth;
            Method[] empty = new Method[0];
            if (clazz != null) {
                Method[] declared = clazz.getDeclaredMethods();
                Method[] publicMethods = clazz.getMethods();
                String tag = ReflectionUtils.TAG;
                int declaredCount = declared.length;
                int publicCount = publicMethods.length;
                Method[] collected = new Method[declaredCount + publicCount];
                System.arraycopy(declared, 0, collected, 0, declaredCount);
                System.arraycopy(publicMethods, 0, collected, declaredCount, publicCount);
                if (!includeSuperclasses) {
                    // A public method the class declares stands in both lists; each is kept once.
                    methods = new ArrayList(new LinkedHashSet(Arrays.asList(collected)));
                } else {
                    Class superclass = clazz.getSuperclass();
                    int depth = 0;
                    // A superclassDepth of 0 adds no superclasses, and 2 adds the parent and
                    // grandparent. A negative limit is never reached, so the walk goes all the way
                    // up to Object.
                    while (superclass != null && depth != depthLimit) {
                        Method[] superDeclared = superclass.getDeclaredMethods();
                        int collectedCount = collected.length;
                        int superDeclaredCount = superDeclared.length;
                        Method[] merged = new Method[collectedCount + superDeclaredCount];
                        System.arraycopy(collected, 0, merged, 0, collectedCount);
                        System.arraycopy(superDeclared, 0, merged, collectedCount, superDeclaredCount);
                        Method[] superPublic = superclass.getMethods();
                        int superPublicCount = superPublic.length;
                        collected = new Method[merged.length + superPublicCount];
                        System.arraycopy(merged, 0, collected, 0, merged.length);
                        System.arraycopy(superPublic, 0, collected, merged.length, superPublicCount);
                        superclass = superclass.getSuperclass();
                        depth++;
                    }
                    // A method can stand in several of the lists; each is kept once, in first order.
                    methods = new ArrayList(new LinkedHashSet(Arrays.asList(collected)));
                }
            } else {
                methods = Arrays.asList(empty);
            }
        } else {
            methods = Arrays.asList(clazz.getDeclaredMethods());
        }
        Iterator it = methods.iterator();
        // remaining counts down the matches still to be discarded. With skip 1 and three matches,
        // only the second and third are returned.
        int remaining = skip;
        while (it.hasNext()) {
            Method method = (Method) it.next();
            boolean matches = false;
            // Every requiredModifiers bit must be set, and no excludedModifiers bit may be. For
            // example, PUBLIC|STATIC is 9, and a public static method gives 9 & 9 == 9, so it
            // passes.
            if ((method.getModifiers() & reflectionFilter.requiredModifiers) == reflectionFilter.requiredModifiers && (method.getModifiers() & reflectionFilter.excludedModifiers) == 0 && !reflectionFilter.excludedReturnTypes.contains(method.getReturnType())) {
                Class[] parameterTypes = method.getParameterTypes();
                int parameterCount = reflectionFilter.parameterCount;
                // A parameterCount of -1 accepts any number of parameters.
                if (parameterCount != -1 && parameterCount != parameterTypes.length) {
                    continue;
                } else {
                    List expectedTypes = reflectionFilter.parameterTypes;
                    // When parameterTypes is given, it must match the declared types exactly and
                    // in order. A mismatch sets method to null, which rejects it.
                    if (expectedTypes != null) {
                        if (expectedTypes.size() != parameterTypes.length) {
                            method = null;
                        } else {
                            for (int index = 0; index < reflectionFilter.parameterTypes.size(); index++) {
                                if (!((Class) reflectionFilter.parameterTypes.get(index)).equals(parameterTypes[index])) {
                                    method = null;
                                    break;
                                }
                            }
                        }
                        if (method == null) {
                            continue;
                        }
                    }
                    if (reflectionFilter.returnType != null) {
                        // exactReturnType demands the very same class. Otherwise any return type
                        // assignable to returnType passes, such as ArrayList for List.
                        if (reflectionFilter.exactReturnType) {
                            if (method.getReturnType().equals(reflectionFilter.returnType)) {
                                matches = true;
                            }
                        } else if (reflectionFilter.returnType.isAssignableFrom(method.getReturnType())) {
                            matches = true;
                        }
                    } else {
                        // With no returnType set, every return type is accepted.
                        matches = true;
                    }
                    if (matches) {
                        if (remaining != 0) {
                            remaining--;
                        } else {
                            result.add(method);
                        }
                    }
                }
            }
        }
        return result;
    }
}
