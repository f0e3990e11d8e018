/*
 * Holds the seal-placement options as plain public fields with no logic of its own, so callers
 * read and write each value directly and nothing here checks the page range, keyword index or
 * percent.
 */
package com.mivabex.uiextensions.modules.seal;

/**
 * 盖章UI参数
 */
public class SealDataBasesByUI {
    public int sealsigntype;//签章类型
    public int endpage;
    public boolean matchword;
    public String key;//关键字
    public int startpage;//起始页
    public String oesname;//OES名称
    public int subrange;
    public int keyindex;//关键字索引位置
    public String passwd;//密码
    public String range;
    public boolean duplexprint;
    public int pagesealtype;//盖章
    public int pagesealdirection;//盖章方向
    public int pagesealcoordinates;//盖章
    public String sealid;
    public int firstpagepercent;
    public boolean matchcase;
}
