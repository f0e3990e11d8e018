/*
 * Contract for password encoding and decoding, in symmetric and asymmetric forms, plus a
 * public-key getter and a check of a plain password against an encoded one. Extending Serializable
 * lets implementations be serialized.
 */
package com.sysafen.anywher.utils;

import java.io.Serializable;

public interface IBspEncoder extends Serializable {

    // 解密
    public String decodeAsymPassword(String encodePassword);

    // 解密
    public String decodePassword(String encodePassword);

    // 加密
    public String encodeAsymPassword(String originalPassword);

    // 加密
    public String encodePassword(String originalPassword);

    // 服务器端加密
    public String encodePasswordSrvSide(String originalPassword);

    // 获取公钥
    public String getPublicKey();

    // 校验密码是否有效
    public boolean isPasswordValid(String originalPassword, String encodedPassword);

}
