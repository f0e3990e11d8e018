/*
 * Plain holder for four identity strings, each null until set, with one setter per field plus set
 * to fill all four at once.
 */
package com.mivabex.sdk.common;

public class IdentityProperties {
    private String corporation = null;
    private String email = null;
    private String loginName = null;
    private String name = null;

    public String getCorporation() {
        return this.corporation;
    }

    public String getEmail() {
        return this.email;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Replaces every field, so a null argument clears that field rather than keeping its earlier
     * value.
     */
    public void set(String corporation, String email, String loginName, String name) {
        this.corporation = corporation;
        this.email = email;
        this.loginName = loginName;
        this.name = name;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
