/*
 * Holds the app's map-receive permission name as a constant.
 */
package com.zenrevo.mavi;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.zenrevo.mavi.permission.MAPS_RECEIVE";
    }
}
