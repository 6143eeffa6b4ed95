/*
 * Holds a market string and a list of goods parsed from a JSON object, where key "m" gives the
 * market and array "l" gives the entries; each entry fills a nested Goods with four strings from
 * keys t, d, p and l.
 */
package com.mn.idphoto.model.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 口罩信息
 */

public class KouZhaoBean {
    public String market = "";
    public ArrayList<Goods> goodsList = new ArrayList<>();

    /**
     * A null object leaves both fields unchanged, and entries are appended, so calling this twice
     * on one bean doubles up the list.
     */
    public void fromJSON(JSONObject obj) {
        if (obj != null) {
            market = obj.optString("m");
            JSONArray array = obj.optJSONArray("l");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Goods goods = new Goods();
                    // A non-object element yields null here, which Goods.fromJSON ignores, so a
                    // Goods with empty strings is still added.
                    goods.fromJSON(array.optJSONObject(i));
                    goodsList.add(goods);
                }
            }
        }
    }

    public static class Goods {
        public String t = "";
        public String d = "";
        public String p = "";
        public String l = "";

        public void fromJSON(JSONObject obj) {
            if (obj != null) {
                t = obj.optString("t");
                d = obj.optString("d");
                p = obj.optString("p");
                l = obj.optString("l");
            }
        }
    }
}
