/*
 * Builds the cache header string and a form map without null values for requests.
 */
package com.jingling.common.network;

import java.util.Map;
import java.util.TreeMap;

/**
 * Header and form data shared by the request builders.
 */
public class QdRequestUtil {

    public static String makeHeader(boolean cache, boolean refresh) {
        // Example: makeHeader(true, false) gives cache=true;refresh=false.
        return "cache=" + cache + ";refresh=" + refresh;
    }

    /**
     * Retrofit's @FieldMap refuses null values, so null entries are left out.
     */
    public static Map<String, String> makePostData(TreeMap<String, String> params) {
        // A new TreeMap keeps the keys sorted, so form fields come out in key order, and the
        // caller's map is left unchanged.
        TreeMap<String, String> postData = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                postData.put(entry.getKey(), entry.getValue());
            }
        }
        return postData;
    }
}
