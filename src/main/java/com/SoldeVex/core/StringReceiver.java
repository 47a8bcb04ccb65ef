/*
 * Declares one method that takes a single String value.
 */
package com.SoldeVex.core;

public interface StringReceiver {
    public void receive(String v);
}
