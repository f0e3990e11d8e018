/*
 * Collects app-wide constants (numeric result codes, string keys, image folder paths, row counts,
 * timeout values) and one helper that turns a scheme-relative address into an http one.
 */
package com.sysafen.anywher.utils;

public final class Constants {

    public final static int CODE_SUCCESS = 200;
    public final static int CODE_SYSTEM_ERROR = 500;
    public final static int CODE_PARAMETER_EMPTY = 400;
    public final static int CODE_ROUTE_ERROR = 404;
    public static String IS_REMEMBER_PW = "is_remember_pw";
    public static String KEY_LGOIN_RESULT = "key_login_result";
    public static String KEY_CONTACTS="key_contacts";
    public static String KEY_USER_NAME = "key_user_name";
    public static String KEY_PASSWORD = "key_password";
    public static String KEY_SSTOKEN = "key_sstoken";
    public static String KEY_USER_INFO = "key_user_info";
    public static String KEY_IS_USE_WPS = "key_is_use_wps";
    public static String KEY_MENU="key_menu";
    public static final String EBEN_IMAGE_PATH = "/sdcard/AppFiles/com.sysafen.anywher.ebenimage/";
    public static final String MOBILE_IMAGE_PATH = "/sdcard/AppFiles/com.sysafen.anywher.mobileimage/";
    public static final String JSON_STATUS="status";
    public static final String WPS_APK_URL = "/software/wps_offic.apk";
    public static final String STORE_FILE_NAME = "test";
    public static final String DOC_EXCHANGE_ID = "DOC_EXCHANGE_ID";

    public static final String EDIT_MODE = "edit";//编辑模式
    public static final String READ_MODE = "read";  // 只读模式
    /**
     * Not final, so any assignment is seen by every reader of this field; it holds 0 until
     * something sets it.
     */
    public static int DOC_ID = 0;   //记录当前查看或编辑的公文id

    public final static int DEFAULT_ROWS_SIZE = 15;
    public final static int SEARCH_ROWS_SIZE = 999;
    public static final int HTTP_TIMEOUT_SECONDS = 12;   // 超时请求时间
    public final static long TIME_OUT = 50 * 1000;   // 超时时间
    public final static long UP_FILE_TIME_OUT = 50 * 1000;
    /**
     * 150 * 1000 gives 150000, three times TIME_OUT and UP_FILE_TIME_OUT.
     */
    public final static long DOWN_TIME_OUT = 150 * 1000;

    public static String makeUserLogo(String hightRes){
        return "http:"+hightRes;
    }
}
