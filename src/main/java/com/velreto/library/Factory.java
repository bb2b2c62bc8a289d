package com.velreto.library;

/**
 * Create the debugger instance.
 */
public class Factory {
    public static IDebugger create(Debugger.MediaInfoCapture c) {
        return new Debugger(c);
    }
}
