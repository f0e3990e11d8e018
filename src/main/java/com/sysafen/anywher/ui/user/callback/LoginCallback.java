/*
 * Receives a login outcome: onSuccess gets the parsed value, onError a message.
 */
package com.sysafen.anywher.ui.user.callback;

public abstract class LoginCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(String message);
}
