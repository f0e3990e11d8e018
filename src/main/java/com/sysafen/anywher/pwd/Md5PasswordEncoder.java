package com.sysafen.anywher.pwd;

import com.sysafen.anywher.utils.MD5Util;
import com.sysafen.anywher.utils.PasswordEncoder;

/**
 * MD5 of the password merged with its salt as "password{salt}" (the password alone when there is
 * no salt). A hash cannot be decoded.
 */
public class Md5PasswordEncoder implements PasswordEncoder {

    @Override
    public String encodePassword(String rawPass, Object salt) {
        return MD5Util.getMD5(salt == null || "".equals(salt.toString()) ? rawPass : rawPass + "{" + salt + "}");
    }

    @Override
    public String decodePassword(String encPass, Object salt) {
        throw new UnsupportedOperationException("an MD5 hash cannot be decoded");
    }

    @Override
    public String getPublicKey() {
        return null;
    }

    @Override
    public boolean isPasswordValid(String encPass, String rawPass, Object salt) {
        return encodePassword(rawPass, salt).equals(encPass);
    }
}
