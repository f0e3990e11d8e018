/*
 * Builds GET requests for the document-search screens. Each static method joins
 * IPConfig.getBaseUrl() with a fixed JSP path and query string, then passes it to NetworkUtil.get
 * with the caller's Callback, so results arrive only through that callback. The two list queries
 * pack their filters into one params value as name@@value pairs. One query joins the pairs with
 * commas and the other with slashes, and both page with start and maxRows. No state is kept
 * between calls.
 */
package com.sysafen.anywher.ui.query.model;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.main.bean.QuerySearchRange;
import com.sysafen.anywher.utils.EnCodeUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.Callback;

public class QueryModel {

    /**
     * searchType is always EDOCBASE. permissionId is appended without encoding, so it must already
     * be valid in a query string.
     */
    public static void querySearchRange(String permissionId,Callback callback) {
        String uri = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/querySearchRange.jsp";
        NetworkUtil.get(uri + "?searchType=EDOCBASE&permissionId=" + permissionId, null, callback);
    }

    public static void queryEdocList(String title, String searchRangeConditions, String procTypeId, String wordNumber,
                                     String doSeriNo, String drafterDateFrom, String drafterDateTo,
                                     QuerySearchRange rangeCorpo, int page,Callback callback) {
        // This is the offset for 20-row pages, with page counted from 1: page 3 gives start 40.
        String start = String.valueOf((page-1) * 20);
        String organId = "";
        // Without a range object the organ id stays empty, so any extra range term below ends in a
        // bare @@.
        if (ValidateUtil.isNotEmpty(rangeCorpo)) {
            organId = rangeCorpo.organId;
        }
        String searchRange = "";
        // Only these three range values add a second term naming the organ. Any other value,
        // including null, leaves searchRange empty.
        if ("DIVISION_READ_RANGE".equals(searchRangeConditions)) {
            searchRange=",csearchRangeCorpo@@"+organId;
        } else if ("SECTION_READ_RANGE".equals(searchRangeConditions)) {
            searchRange=",csearchRangeDept@@"+organId;
        } else if ("PEOPLE_READ_RANGE".equals(searchRangeConditions)) {
            searchRange=",csearchRangePeople@@"+organId;
        }
        // Only the subject goes through EnCodeUtils.encode. Every other filter value is inserted
        // exactly as passed.
        String uri = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryEdocList.jsp?params="+
                "searchRange@@" + searchRangeConditions +
                ",subject@@" + EnCodeUtils.encode(String.valueOf(title)) +
                ",procTypeId@@" + procTypeId +
                ",wordNumber@@" + wordNumber +
                ",doSeriNo@@" +doSeriNo+
                ",drafterDateFrom@@" + drafterDateFrom +
                ",drafterDateTo@@" + drafterDateTo +
                searchRange+
                "&start="+start+"&maxRows=20";

        // A search by subject fetches a larger page
        if (!ValidateUtil.isEmpty(title)) {
            // The params string is the same, but offset and size switch to 100-row pages: page 3
            // gives start 200 instead of 40.
            uri = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryEdocList.jsp?params="+
                    "searchRange@@" + searchRangeConditions +
                    ",subject@@" + EnCodeUtils.encode(String.valueOf(title)) +
                    ",procTypeId@@" + procTypeId +
                    ",wordNumber@@" + wordNumber +
                    ",doSeriNo@@" +doSeriNo+
                    ",drafterDateFrom@@" + drafterDateFrom +
                    ",drafterDateTo@@" + drafterDateTo +
                    searchRange+
                    "&start="+((page-1) * 100)+"&maxRows=100";
        }
        NetworkUtil.get(uri, null, callback);
    }


    public static void queryEdocSearchConditions(Callback callback) {
        String uri = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryEdocSearchConditions.jsp";
        NetworkUtil.get(uri, null, callback);
    }


    /**
     * Here the filters are slash-separated and end with a fixed /@@ term. There are no date or
     * range filters, and pages are always 20 rows.
     */
    public static void queryDayawanEdocList(String title,String searchRangeConditions, String procTypeId, String wordNumber, String doSeriNo,int page,Callback callback) {
        String start = String.valueOf((page-1) * 20);
        String uri = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryEdocNew.jsp?params="+
                "searchRange@@" + searchRangeConditions +
                "/procTypeId@@" + procTypeId +
                "/subject@@" + EnCodeUtils.encode(String.valueOf(title)) +
                "/wordNumber@@" + wordNumber +
                "/doSeriNo@@" +doSeriNo+
                "/@@"+
                "&start="+start+"&maxRows=20";


        NetworkUtil.get(uri, null, callback);
    }
}
