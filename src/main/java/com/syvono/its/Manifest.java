/*
 * Holds the full name of the app's C2D_MESSAGE permission as a string constant.
 */
package com.syvono.its;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.syvono.its.permission.C2D_MESSAGE";
    }
}
