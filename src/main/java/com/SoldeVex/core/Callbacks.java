/*
 * Groups four single-method callback interfaces that ListenerHolder stores and fires for stop,
 * message, action and ready events.
 */
package com.SoldeVex.core;

public abstract class Callbacks {
    public interface ReadyCallback { public void execute(); }
    public interface ActionCallback { public void call(); }
    public interface StopCallback { public void perform(); }
    public interface StringCallback { public void accept(String v); }
}
