/*
 * Contract of a named feature that can be loaded and unloaded, each step returning a boolean.
 */
package com.mivabex.uiextensions;

public interface Module {
    String getName();

    boolean loadModule();

    boolean unloadModule();
}
