/*
 * Carries a native error code, and its message comes from a table indexed by that code. Library
 * and ReflectionHelper throw it with codes returned by CommonJNI, or with e_errParameter for bad
 * arguments.
 */
package com.mivabex.sdk.common;

public class OFDException extends Exception {
    public static final int e_errCertificate = 5;
    public static final int e_errDeviceChanged = 16;
    public static final int e_errFile = 1;
    public static final int e_errFormat = 2;
    public static final int e_errHandler = 4;
    public static final int e_errInvalidLicense = 7;
    public static final int e_errLicenseExceed = 14;
    public static final int e_errLicenseExpired = 15;
    public static final int e_errLicenseVersion = 17;
    public static final int e_errNetwork = 13;
    public static final int e_errNotParsed = 12;
    public static final int e_errOutOfMemory = 10;
    public static final int e_errParameter = 8;
    public static final int e_errPassword = 3;
    public static final int e_errSecurityHandler = 11;
    public static final int e_errSuccess = 0;
    public static final int e_errUnSupported = 9;
    public static final int e_errUnknown = 6;
    private static final long serialVersionUID = 1;
    /**
     * Entry n is the text for code n, so this table and the constants above must stay in step; 18
     * entries cover codes 0 through 17, e.g. e_errParameter (8) reads "Invalid input parameters.".
     */
    private static final String[] errorMessages = new String[]{"No error.", "File error: not found or could not be opened.", "Format error: not a PDF or corrupted.", "Invalid password. Please input again.", "Handler error.", "This document is encrypted by digital certificate and current user doesn't have correct certificate.", "Unknown error.", "Invalid license.", "Invalid input parameters.", "Some types are unsupported.", "Out of memory error.", "Security handler error: PDF document is encrypted by some unsupported security handler.", "Not parsed error: content has not been parsed yet. Usually, this represents PDF page has not been parsed yet.", "Network error: failed to access license server.", "License error: exceeded number of authorized devices.", "License error: license has expired.", "License error: device hardware changed after authorization.", "License error: lincense version is lower than SDK version."};
    private int lastError = 0;

    public OFDException(int i) {
        this.lastError = i;
    }

    /**
     * The code must lie in 0 to 17 because it indexes the table directly; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getErrorMessage(int i) {
        return errorMessages[i];
    }

    public int getLastError() {
        return this.lastError;
    }

    @Override
    public String getMessage() {
        // Uses the same lookup as getErrorMessage, so the code given to the constructor must also
        // be in range when the message is read.
        return errorMessages[this.lastError];
    }
}
