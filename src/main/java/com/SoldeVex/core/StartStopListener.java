/*
 * Declares a paired start and stop method, neither taking arguments nor returning results.
 */
package com.SoldeVex.core;

public interface StartStopListener {
    public void start();
    
    public void stop();
}
