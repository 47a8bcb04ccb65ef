/*
 * Declares a single no-argument callback method with no result.
 */
package com.SoldeVex.core;

public interface VoidCallback {
    public void trigger();
}
