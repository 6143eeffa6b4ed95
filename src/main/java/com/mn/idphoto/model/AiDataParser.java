/*
 * Turns recognition responses held in org.json objects into display text and opens the result
 * screen with it. parseDefault rebuilds line and paragraph breaks from word boxes, the
 * keyed-object methods flatten words_result into key:value lines, and the ID card methods read
 * fixed fields from a flat object. No state is shared; a caller parses first, then passes the
 * string and a type code to toResult.
 */
package com.mn.idphoto.model;

import android.content.Intent;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.ui.activity.ScanResultActivity;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiDataParser {
    /**
     * Integer type codes for the recognition kinds; toResult sends one as the key_type extra, and
     * the face flow compares its request code with TYPE_FACE_SCORE and TYPE_SEX.
     */
    public static final int TYPE_COMMEN = 0;
    public static final int TYPE_COMMEN_TEXT = 1;
    public static final int TYPE_COMMEN_TEXT_BASIC = 2;
    public static final int TYPE_ID_FRONT = 3;
    public static final int TYPE_ID_BACK = 4;
    public static final int TYPE_LICENSE_PLATE = 5;
    public static final int TYPE_BANK_CARD = 6;
    public static final int TYPE_DRIVING_LICENSE = 7;
    public static final int TYPE_DRIVING_BOOK = 8;
    public static final int TYPE_HAND_WRITING = 9;
    public static final int TYPE_TO_PDF = 10;
    public static final int TYPE_CETS = 11;
    public static final int TYPE_CETS_SINGLE = 1001;
    public static final int TYPE_CETS_DOUBLE = 1002;
    public static final int TYPE_TRANSLATE = 3001;

    public static final int TYPE_GENERAL = 200;//通用物体识别
    public static final int TYPE_FACE_SCORE = 201;//人脸打分
    public static final int TYPE_AGE = 202;//年龄测试
    public static final int TYPE_SEX = 203;//性别识别
    public static final int TYPE_IMAGE_CROP = 204;//智能抠图

    public static final int TYPE_WORDS = 2001;
    public static final int TYPE_DOC = 2002;//文档识别

    public static final int IMAGE_TYPE_DISH = 100;//菜品识别
    public static final int IMAGE_TYPE_CARD = 101;
    public static final int IMAGE_TYPE_ANIMAL = 103;//动物识别
    public static final int IMAGE_TYPE_PLANT = 104;//植物识别
    public static final int IMAGE_TYPE_INGREDIENT = 105;//食材识别
    public static final int IMAGE_TYPE_LANDMARK = 106;//地标识别
    public static final int IMAGE_TYPE_REDWINE = 107;//红酒识别
    public static final int IMAGE_TYPE_CURRENCY = 108;//货币识别
    public static final int IMAGE_TYPE_USER_CARD = 109;//名片识别

    // Joins the recognized words, rebuilding line breaks from their locations
    public static String parseDefault(JSONObject result) {
        StringBuilder sb = new StringBuilder();
        if (result.has("words_result")) {
            JSONArray words_result = result.optJSONArray("words_result");
            // The previous entry's left, top and width; starting at -1 sends the first entry down
            // the line-start path below.
            int line_start = -1;
            int line_top = -1;
            int line_width = -1;
            if (words_result != null) {
                // max_width serves as the full text width for the wrap tests; min_left starts high
                // so any real left edge replaces it.
                int max_width = 0;
                int min_left = 100000;

                for (int m = 0; m < words_result.length(); m++) {
                    JSONObject entry = words_result.optJSONObject(m);
                    JSONObject location = entry.optJSONObject("location");
                    if (location != null) {
                        int width = location.optInt("width");
                        int left = location.optInt("left");

                        if (max_width < width) {
                            max_width = width;
                        }

                        if (min_left > left) {
                            min_left = left;
                        }
                    }
                }


                for (int i = 0; i < words_result.length(); i++) {
                    JSONObject entry = words_result.optJSONObject(i);
                    if (entry == null) continue;
                    JSONObject location = entry.optJSONObject("location");
                    int current_start = 0;
                    int current_top = 0;
                    int current_width = 0;
                    int current_height = 0;
                    if (location != null) {
                        current_start = location.optInt("left");
                        current_top = location.optInt("top");
                        current_width = location.optInt("width");
                        current_height = location.optInt("height");
                    }
                    String word = entry.optString("words");
                    int width_word = 0;

                    if (word.length() > 0) {
                        // Average character width, e.g. a 300-wide box holding 10 characters gives
                        // 30; an empty word leaves 0.
                        width_word = current_width / word.length();
                    }

                    // Needs a positive previous left and top; otherwise, as for the first entry or
                    // one after an entry with no location, the word is written followed by a
                    // newline.
                    if (line_start > 0 && line_top > 0) {
                        if (location != null) {
                            // Same line when the previous top lies within half the current height,
                            // e.g. tops 100 and 108 with height 20 allow 98 to 118, so a space
                            // joins them.
                            if (line_top >= current_top - current_height / 2 && line_top <= current_top + current_height / 2) {
                                sb.append(" ");
                            } else {
                                // A previous line exactly max_width wide followed by a word off
                                // the left margin joins with no break; otherwise the test below
                                // decides.
                                if (max_width != line_width || current_start <= min_left) {
                                    // No newline when both lines come within two characters of
                                    // max_width, or the previous does and the current falls short
                                    // by more than three; e.g. max 600, width_word 30, previous
                                    // 590, current 300: 650 > 600 and 390 < 600, so the words join
                                    // directly as one paragraph.
                                    if (!((line_width + width_word * 2 >= max_width && current_width + width_word * 2 >= max_width)
                                            || (line_width + width_word * 2 > max_width && current_width + width_word * 3 < max_width))) {
                                        sb.append("\n");
                                    }
                                }
                            }
                        } else {
                            sb.append("\n");
                        }
                        sb.append(word);
                    } else {
                        sb.append(word);
                        sb.append("\n");
                    }
                    // Saved even with no location, as zeros, so the next entry takes the
                    // line-start path.
                    line_start = current_start;
                    line_top = current_top;
                    line_width = current_width;
                }
            }
        }
        return sb.toString();
    }

    /**
     * One key:words line per entry, reading each value's nested words field in key iteration
     * order; null input or a missing words_result yields an empty string.
     */
    public static String parseCommen(JSONObject result) {
        StringBuilder sb = new StringBuilder();
        if (result != null) {
            if (result.has("words_result")) {
                JSONObject words_result = result.optJSONObject("words_result");
                Iterator<String> keys = words_result.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject value = words_result.optJSONObject(key);
                    sb.append(key).append(":").append(value.optString("words")).append("\n");
                }
            }
        }
        return sb.toString();
    }

    public static String parseIDFront(JSONObject param) {
        StringBuilder sb = new StringBuilder();
        if (param != null) {
            // Six lines in fixed order; a missing field yields an empty line through optString,
            // keeping each field's position.
            sb.append(param.optString("name")).append("\n");
            sb.append(param.optString("gender")).append("\n");
            sb.append(param.optString("ethnic")).append("\n");
            sb.append(param.optString("birthday")).append("\n");
            sb.append(param.optString("idNumber")).append("\n");
            sb.append(param.optString("address")).append("\n");
        }
        return sb.toString();
    }

    public static String parseIDBack(JSONObject param) {
        StringBuilder sb = new StringBuilder();
        if (param != null) {
            sb.append(param.optString("signDate")).append("\n");
            // expiryDate is written only when present, giving two or three lines.
            if (param.has("expiryDate")) {
                sb.append(param.optString("expiryDate")).append("\n");
            }
            sb.append(param.optString("issueAuthority")).append("\n");
        }
        return sb.toString();
    }

    public static String parseDriveNum(JSONObject result) {
        StringBuilder sb = new StringBuilder();
        if (result != null) {
            if (result.has("words_result")) {
                JSONObject words_result = result.optJSONObject("words_result");
                Iterator<String> keys = words_result.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keeps only color and number, read as plain strings rather than a nested
                    // words field as in parseCommen.
                    if (key.equals("color") || key.equals("number")) {
                        sb.append(key).append(":").append(words_result.optString(key)).append("\n");
                    }
                }
            }
        }
        return sb.toString();
    }

    public static void toResult(int type, String content) {
        // Null content opens nothing. The launch uses the application object rather than an
        // activity, which is why FLAG_ACTIVITY_NEW_TASK is set.
        if (content != null) {
            Intent intent = new Intent(CustomApplication.getInstance(), ScanResultActivity.class);
            intent.putExtra("key_type", type);
            intent.putExtra("key_content", content);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CustomApplication.getInstance().startActivity(intent);
        }
    }
}
