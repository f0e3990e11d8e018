/*
 * Declares password encoding, decoding and validation against a salt, plus public-key access.
 */
package com.sysafen.anywher.utils;

public interface PasswordEncoder {

    String encodePassword(String rawPass, Object salt);

    String decodePassword(String encPass, Object salt);

    String getPublicKey();

    boolean isPasswordValid(String encPass, String rawPass, Object salt);

}
