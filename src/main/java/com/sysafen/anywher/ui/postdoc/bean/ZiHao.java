/*
 * Holds one record as public fields: the counts and positions are boxed Integers and everything
 * else is a String. Five keys are declared twice, once all upper case and once with a lower-case
 * first letter, so END_FIX and eND_FIX are separate fields with separate values, and nothing here
 * copies one into the other. toString prints the lower-first set plus cATEGORY_ID, but none of the
 * five all-upper-case fields.
 */
package com.sysafen.anywher.ui.postdoc.bean;

public class ZiHao {

    /**
     * iNCREASE_DEGREE : 1
     * pRE_FIX :
     * eND_FIX :
     * nUM_DATE :
     * sER_NUMBER_RULE : 1
     * nUM_VALUE :
     * pROCESS_TYPE_NAME :
     * pOST_FIX :
     * sER_NUMBER_TYPE :
     * bEGIN_VALUE : 0
     * yEAR : 0
     * iNCREASE_TYPE : 1
     * iS_LONG : 否
     * isFilter : 否
     * nUMBER_LENGTH : 3
     * sER_NUMBER_CODE : WH-DOC
     * sEQ : 0
     * pROCESS_TYPE_ID :
     */
    public String END_FIX;
    public String NUM_DATE;
    public String NUM_VALUE;
    public String SER_NUMBER_CODE;
    public String SER_NUMBER_NAME;
    public String cATEGORY_ID;
    /**
     * Boxed Integer fields stay null, not 0, when never set, so unbox them only after a null
     * check.
     */
    public Integer iNCREASE_DEGREE;
    public String pRE_FIX;
    public String eND_FIX;
    public String nUM_DATE;
    public Integer sER_NUMBER_RULE;
    public String nUM_VALUE;
    public String pROCESS_TYPE_NAME;
    public String pOST_FIX;
    public String sER_NUMBER_TYPE;
    public Integer bEGIN_VALUE;
    public Integer yEAR;
    /**
     * Unlike iNCREASE_DEGREE this is a String, so the sample value 1 must be compared as text.
     */
    public String iNCREASE_TYPE;
    public String iS_LONG;
    public String isFilter;
    public Integer nUMBER_LENGTH;
    public String sER_NUMBER_CODE;
    public Integer sEQ;
    public String sER_NUMBER_NAME;
    public String pROCESS_TYPE_ID;

    @Override
    public String toString() {
        return "ZiHao{" +
                "cATEGORY_ID='" + cATEGORY_ID + '\'' +
                ", iNCREASE_DEGREE=" + iNCREASE_DEGREE +
                ", pRE_FIX='" + pRE_FIX + '\'' +
                ", eND_FIX='" + eND_FIX + '\'' +
                ", nUM_DATE='" + nUM_DATE + '\'' +
                ", sER_NUMBER_RULE=" + sER_NUMBER_RULE +
                ", nUM_VALUE='" + nUM_VALUE + '\'' +
                ", pROCESS_TYPE_NAME='" + pROCESS_TYPE_NAME + '\'' +
                ", pOST_FIX='" + pOST_FIX + '\'' +
                ", sER_NUMBER_TYPE='" + sER_NUMBER_TYPE + '\'' +
                ", bEGIN_VALUE=" + bEGIN_VALUE +
                ", yEAR=" + yEAR +
                ", iNCREASE_TYPE='" + iNCREASE_TYPE + '\'' +
                ", iS_LONG='" + iS_LONG + '\'' +
                ", isFilter='" + isFilter + '\'' +
                ", nUMBER_LENGTH=" + nUMBER_LENGTH +
                ", sER_NUMBER_CODE='" + sER_NUMBER_CODE + '\'' +
                ", sEQ=" + sEQ +
                ", sER_NUMBER_NAME='" + sER_NUMBER_NAME + '\'' +
                ", pROCESS_TYPE_ID='" + pROCESS_TYPE_ID + '\'' +
                '}';
    }
}
