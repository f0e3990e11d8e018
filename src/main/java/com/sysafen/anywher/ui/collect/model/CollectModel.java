/*
 * Builds GET URLs for listing and deleting collected documents on IPConfig's base URL and sends
 * them through NetworkUtil; results come back only through the caller's callback.
 */
package com.sysafen.anywher.ui.collect.model;

import android.net.Uri;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.zhy.http.okhttp.callback.Callback;

public class CollectModel {

    public static void queryCollectList(String subject,int pageNum, Callback callback) {
        // pageNum counts from 1: page 3 gives start (3-1)*20 = 40, and page 0 would give -20.
        String start = String.valueOf((pageNum-1)*20);
        String params = "/edoc/jsp/gcloud/mobile/queryEdocCollectList.jsp?" + "start=" + start;

        // A non-empty subject switches to one 200-row search with the subject encoded by
        // Uri.encode; otherwise each page holds 20 rows.
        if(subject != null && !subject.equals("")){
            params = params + "&maxRows=200";
            params = params + "&subject=" + Uri.encode(subject);
        }else{
            params = params + "&maxRows="+"20";
        }
        NetworkUtil.get(IPConfig.getBaseUrl() + params, null, callback);
    }

    public static void delEdocCollect(String ids, Callback callback) {
        String path = "/edoc/jsp/gcloud/mobile/delEdocCollect.jsp?";
        // The ids string is placed into the query exactly as given.
        String paramStr = "ids=" + ids;
        NetworkUtil.get(IPConfig.getBaseUrl() + path + paramStr, null, callback);
    }

}
