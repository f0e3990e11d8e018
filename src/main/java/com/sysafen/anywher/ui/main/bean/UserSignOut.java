package com.sysafen.anywher.ui.main.bean;

/**
 * Reply of the logout; nothing of it is read.
 */
public class UserSignOut {
}
