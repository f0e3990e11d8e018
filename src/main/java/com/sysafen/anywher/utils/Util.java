/*
 * Collects helpers used across screens: an installed-package check, extraction of img tags and
 * their src values from form text, conversion of query rows into document-list rows, urgency-code
 * labels, comma joining of ids and a local IP lookup. getImageUrl and getImageSrc are meant to be
 * chained: the joined tags from the first feed the second. Each helper returns an empty result
 * ("", an empty list) instead of null on missing input, except convertToDocumentItem, which reads
 * the response without a null check.
 */
package com.sysafen.anywher.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.query.bean.DocQueryItem;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    /**
     * PackageManager throws NameNotFoundException when the package is absent, which is mapped to
     * false.
     */
    public static boolean isPkgInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The &lt;img ...&gt; tags of a form text, joined; "" when it holds none.
     */
    public static String getImageUrl(String text) {
        StringBuilder builder = new StringBuilder();
        if (text != null) {
            // Matches case-insensitively up to the first >, so a tag such as <IMG src='a.png'/> is
            // kept whole and tags are joined with nothing between them.
            Matcher matcher = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE).matcher(text);
            while (matcher.find()) {
                builder.append(matcher.group());
            }
        }
        return builder.toString();
    }

    /**
     * The src values of the &lt;img src='...'&gt; tags in the text.
     */
    public static List<String> getImageSrc(String imgTags) {
        List<String> srcs = new ArrayList<>();
        if (imgTags != null) {
            // Only quoted values match; src = "a.png" gives a.png, while an unquoted src=a.png is
            // skipped.
            Matcher matcher = Pattern.compile("src\\s*=\\s*['\"]([^'\"]*)['\"]", Pattern.CASE_INSENSITIVE).matcher(imgTags);
            while (matcher.find()) {
                srcs.add(matcher.group(1));
            }
        }
        return srcs;
    }

    /**
     * Query rows as document-list rows, for the list adapter and the detail screen.
     */
    public static List<DocumentList> convertToDocumentItem(ApiResponseBase<List<DocQueryItem>> response) {
        List<DocumentList> list = new ArrayList<>();
        // result is preferred when it is non-empty; otherwise data is used, even if it is empty.
        List<DocQueryItem> items = ValidateUtil.isNotEmpty(response.result) ? response.result : response.data;
        if (items == null) {
            return list;
        }
        for (DocQueryItem item : items) {
            DocumentList doc = new DocumentList();
            doc.ID = item.ID;
            doc.SUBJECT = item.SUBJECT;
            doc.DRAFTER_ORGAN_NAME = item.DRAFTER_ORGAN_NAME;
            doc.PROC_DEF_UNIQUE_ID = item.PROC_DEF_UNIQUE_ID;
            doc.PROC_DEF_NAME = item.PROC_NAME;
            doc.ACT_DEF_NAME = item.ACT_NAME;
            doc.ACT_DEF_UNIQUE_ID = item.ACT_DEF_UNIQUE_ID;
            doc.PROCESS_ID = item.PROC_INSTANCE_ID;
            doc.PROC_CREATE_TIME = item.PROC_CREATE_TIME;
            doc.PROC_TYPE_ID = item.PROC_TYPE_ID;
            // PROC_TYPE_ID and PROCESS_TYPE both receive the query row's PROC_TYPE_ID.
            doc.PROCESS_TYPE = item.PROC_TYPE_ID;
            doc.ROWNUM_ = item.ROWNUM_;
            list.add(doc);
        }
        return list;
    }

    /**
     * Urgency code as its label: 4 特提, 3 特急, 2 加急, 0 and 1 平急.
     */
    public static String getInstantLevelType(String code) {
        // Comparing from the literal side makes a null code fall through to "" instead of
        // throwing; any unknown code also gives "".
        if ("4".equals(code)) {
            return "特提";
        } else if ("3".equals(code)) {
            return "特急";
        } else if ("2".equals(code)) {
            return "加急";
        } else if ("0".equals(code) || "1".equals(code)) {
            return "平急";
        }
        return "";
    }

    /**
     * The ids joined with commas.
     */
    public static String getUninIds(Set<String> ids) {
        // The order follows the set's own iteration order; a set {a, b} gives "a,b", and a null or
        // empty set gives "".
        StringBuilder builder = new StringBuilder();
        if (ids != null) {
            for (String id : ids) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(id);
            }
        }
        return builder.toString();
    }

    /**
     * The device's first non-loopback address, IPv4 or IPv6; "" if it has none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        boolean isIPv4 = address instanceof Inet4Address;
                        // useIPv4 true takes only Inet4Address entries, and false takes only IPv6
                        // ones; the first address that fits wins.
                        if (useIPv4 == isIPv4) {
                            String host = address.getHostAddress();
                            // Removes the zone suffix after '%' that IPv6 link-local addresses
                            // carry.
                            int zone = host.indexOf('%');
                            return zone < 0 ? host : host.substring(0, zone);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
