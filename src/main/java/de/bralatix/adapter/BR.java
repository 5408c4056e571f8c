/*
 * Maps each bindable property name to a fixed int id, from _all at 0 up to value at 8, so bindings
 * can look properties up by number.
 */
package de.bralatix.adapter;

public class BR {
    public static final int _all = 0;
    public static final int active = 1;
    public static final int alwaysVisible = 2;
    public static final int eventHandler = 3;
    public static final int hint = 4;
    public static final int missingDependencyViewModel = 5;
    public static final int model = 6;
    public static final int state = 7;
    public static final int value = 8;
}
