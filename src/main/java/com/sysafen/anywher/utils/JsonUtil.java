/*
 * Parses a task response and, when "success" is true, looks up "data" and its "formLayout" array
 * and "formAcl" object. Missing keys or bad JSON raise JSONException, which is caught and printed;
 * nothing is returned.
 */
package com.sysafen.anywher.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static void parseNewTask(String json) {
        try {

            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("success")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");

                dataObject.getJSONArray("formLayout");
                dataObject.getJSONObject("formAcl");

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
