package com.android.internal.util;

/**
 * Stand-in for the platform's hidden Predicate interface, which Fresco 0.9.0's memory caches take
 * and which newer Android versions (as Robolectric's SDK 35) no longer ship.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
