package com.sysafen.anywher.ui.docexchange.bean;

/**
 * Paging and filter parameters for the post list. The defaults ask for start 0, limit 20, sorted
 * by DISPATCH_TIME, with isCancel "0".
 */
public class PostListParams {

    /**
     * limit : 20
     * start : 0
     * sort : DISPATCH_TIME
     * isCancel : 0
     * subject :
     * signState :
     * wordNumber : undefined
     * sendOrganName : undefined
     */

    //页数
    public int limit = 20;
    //开始
    public int start = 0;
    //排序方式
    public String sort = "DISPATCH_TIME";
    //是否为个人撤销件，0 否 1 是
    public String isCancel="0";
    //标题
    public String subject;
    //签收状态 0未签收  2已签收
    public String edocState;
    //收文文号
    public String wordNumber;
    //拟稿单位
    public String sendOrganName;

    /**
     * Kept as a String like isCancel, so it goes out as the text "1".
     */
    public String edocAttr = "1";

    @Override
    public String toString() {
        return "PostListParams{" +
                "limit=" + limit +
                ", start=" + start +
                ", sort='" + sort + '\'' +
                ", isCancel='" + isCancel + '\'' +
                ", subject='" + subject + '\'' +
                ", signState='" + edocState + '\'' +
                ", wordNumber='" + wordNumber + '\'' +
                ", sendOrganName='" + sendOrganName + '\'' +
                '}';
    }
}
