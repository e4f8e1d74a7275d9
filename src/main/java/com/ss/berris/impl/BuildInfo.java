/*
 * Holds a static switch that is read through isTestVersion; tests that set it must reset it to
 * false afterwards.
 */
package com.ss.berris.impl;

public class BuildInfo {
    /**
     * True only in a test build of the app: in-app purchases are then consumed, so they can be bought again.
     */
    public static boolean testVersion = false;

    public static boolean isTestVersion() {
        return testVersion;
    }
}
