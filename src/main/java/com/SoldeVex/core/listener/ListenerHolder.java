/*
 * Connects event sources to one registered handler per event kind. Code holding an instance
 * registers handlers through the setters, and any code can fire them through the static methods
 * without a reference. Firing runs the handler on the caller's thread, in the order of the calls.
 */
package com.SoldeVex.core.listener;

import com.SoldeVex.core.Callbacks;

/**
 * Static holder for the {@link Callbacks} listeners; setters store them,
 * the static fire methods invoke them when set.
 */
public class ListenerHolder {
    /**
     * The four slots are static while the setters are instance methods, so every ListenerHolder
     * instance shares them and the last setter call from any instance wins.
     */
    private static Callbacks.StopCallback stopCallback;
    private static Callbacks.StringCallback messageCallback;
    private static Callbacks.ActionCallback actionCallback;
    private static Callbacks.ReadyCallback readyCallback;

    /**
     * Passing null clears the slot, after which fireStop does nothing.
     */
    public void setStopCallback(Callbacks.StopCallback callback) {
        stopCallback = callback;
    }

    public void setMessageCallback(Callbacks.StringCallback callback) {
        messageCallback = callback;
    }

    public void setActionCallback(Callbacks.ActionCallback callback) {
        actionCallback = callback;
    }

    public void setReadyCallback(Callbacks.ReadyCallback callback) {
        readyCallback = callback;
    }

    /**
     * The null check makes firing before registration a silent no-op instead of a
     * NullPointerException.
     */
    public static void fireStop() {
        if (stopCallback != null) stopCallback.perform();
    }

    /**
     * The message is passed on unchanged; when no handler is set, it is dropped.
     */
    public static void fireMessage(String msg) {
        if (messageCallback != null) messageCallback.accept(msg);
    }

    public static void fireReady() {
        if (readyCallback != null) readyCallback.execute();
    }

    public static void fireAction() {
        if (actionCallback != null) actionCallback.call();
    }
}
