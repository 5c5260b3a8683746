/*
 * Joins the words of a speech dictation JSON result into plain text, taking the first candidate of
 * each word in order.
 */
package com.galvovex.product.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞听写结果（{"ws":[{"cw":[{"w":"词"}]}]}）拼成文字
 */
public class SpeechResultFormatter {

    public static String format(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // For example, {"ws":[{"cw":[{"w":"hello"}]},{"cw":[{"w":" world"}]}]} gives "hello
            // world"; no separator is added between words.
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 每个词取第一个候选
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // Malformed JSON stops the loop but keeps the words already joined; if the third entry
            // lacks "cw", the first two words are returned.
            e.printStackTrace();
        }
        return text.toString();
    }
}
