/*
 * Sends an image file to a remote OCR or image-translation service on an RxJava I/O thread and
 * handles the reply on the Android main thread. The reply is either handed as JSON to a caller's
 * listener or turned into text that opens a result screen. scanText chooses a parser by its
 * integer type: layout-aware text, two labelled card layouts, or a key/value list. For some types
 * it falls back to a local recognizer when the service reports failure. scanTranslate retries once
 * and joins source and target lines. Every screen is started from the application context, so each
 * intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.mn.idphoto.model;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import aiapi.client.core.translate.ImageTranslator;
import aiapi.client.core.util.ApiUtil;

import app.ui.dialog.LoadingDialog;
import app.photo.OcrHelper;
import app.photo.ImageUtils;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.ui.activity.ScanResultActivity;
import com.mn.idphoto.ui.activity.UserCardActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods and no fields, so nothing carries over from one scan to the next.
 */
public class TencentAiParser {
    /**
     * Always opens the result screen for non-empty text; the joined string it returns is dropped.
     */
    public static void parseCommenText(JSONObject resultjson) {
        parseCommenText(resultjson, true);
    }

    /**
     * Without a listener, successful replies go to this class's own parsers and screens instead of
     * a caller.
     */
    public static void scanText(final String filePath, final LoadingDialog loadingDialog, final int type) {
        scanText(filePath, loadingDialog, type, null);
    }

    /**
     * Builds the result for type 4 replies: two labelled lines from data.valid_date and
     * data.authority, packed as a JSON object string under key_content with key_type 4. optString
     * yields an empty string for absent keys, so a partial reply still opens the screen; a reply
     * without data opens nothing.
     */
    private static void parseIDBack(JSONObject result) {
        try {
            JSONObject data = result.optJSONObject("data");
            if (data != null) {
                Intent intent = new Intent(CustomApplication.getContext(), ScanResultActivity.class);
                JSONObject content = new JSONObject();
                content.put("signDate", "证件的有效期:" + data.optString("valid_date"));
                content.put("issueAuthority", "签发机关:" + data.optString("authority"));
                intent.putExtra("key_type", 4);
                intent.putExtra("key_content", content.toString());
                // NEW_TASK is needed because the activity is started from the application
                // context, not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CustomApplication.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 3 counterpart of parseIDBack: six labelled fields taken from address, id, birth, name,
     * nation and sex go into the content object, sent with key_type 3.
     */
    private static void parseIDFront(JSONObject result) {
        try {
            JSONObject data = result.optJSONObject("data");
            if (data != null) {
                Intent intent = new Intent(CustomApplication.getContext(), ScanResultActivity.class);
                JSONObject content = new JSONObject();
                intent.putExtra("key_type", 3);
                content.put("address", "住址:" + data.optString("address"));
                content.put("idNumber", "公民身份号码:" + data.optString("id"));
                content.put("birthday", "出生:" + data.optString("birth"));
                content.put("name", "姓名:" + data.optString("name"));
                content.put("ethnic", "民族:" + data.optString("nation"));
                content.put("gender", "性别:" + data.optString("sex"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_content", content.toString());
                CustomApplication.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns data.item_list into one line per entry, item then a full-width colon then itemstring,
     * and shows it with key_type 0 like plain text. Null entries are skipped; if every entry is
     * null the builder stays empty and nothing is shown.
     */
    private static void parseKeyValueType(JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        if (data != null && data.has("item_list")) {
            JSONArray itemList = data.optJSONArray("item_list");
            if (itemList != null && itemList.length() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < itemList.length(); i++) {
                    JSONObject item = itemList.optJSONObject(i);
                    if (item != null) {
                        sb.append(item.optString("item"));
                        sb.append("：");
                        sb.append(item.optString("itemstring"));
                        sb.append("\n");
                    }
                }
                if (sb.length() > 0) {
                    Intent intent = new Intent(CustomApplication.getContext(), ScanResultActivity.class);
                    intent.putExtra("key_type", 0);
                    intent.putExtra("key_content", sb.toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CustomApplication.getContext().startActivity(intent);
                }
            }
        }
    }

    public static void scanText(final String filePath, final LoadingDialog loadingDialog, final int type,final IGetJSON listener) {
        // The OCR request runs synchronously inside OnSubscribe; subscribeOn(io) keeps it off the
        // main thread, and observeOn brings the handler back so dialogs, toasts and startActivity
        // run on the UI thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(ApiUtil.requestOcr(filePath, type));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            public  void call(String response) {
                // The dialog is dismissed before any branch, so the fallback path has to show it
                // again.
                loadingDialog.dismiss();
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A missing ret reads as -1, so only an explicit 0 counts as success.
                        if (json.optInt("ret", -1) == 0) {
                            // A caller's listener takes over the whole success path; none of the
                            // built-in parsers run.
                            if (listener != null) {
                                listener.onResult(json, type);
                                return;
                            }
                            // On success, 0 and 9 go to layout-aware joining, 109 sends the raw
                            // JSON to UserCardActivity under key_result, 3 goes to parseIDFront, 4
                            // to parseIDBack and 5 to 8 to parseKeyValueType; any other type is
                            // ignored.
                            if (type == 0 || type == 9) {
                                parseCommenText(json);
                            } else if (type == 109) {
                                Intent intent = new Intent(CustomApplication.getContext(), UserCardActivity.class);
                                intent.putExtra("key_result", json.toString());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CustomApplication.getContext().startActivity(intent);
                                loadingDialog.dismiss();
                            } else if (type != 3) {
                                if (type != 4) {
                                    switch (type) {
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                            parseKeyValueType(json);
                                            return;
                                        default:
                                            return;
                                    }
                                } else {
                                    parseIDBack(json);
                                }
                            } else {
                                parseIDFront(json);
                            }
                        } else if (type == 109) {
                            loadingDialog.dismiss();
                            ImageUtils.showToast("网络异常");
                        } else {
                            // Types 3 to 8 are retried through OcrHelper; any other type reports
                            // onError and toasts the service's msg text.
                            switch (type) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    // Fall back to a second recognizer when the request failed
                                    loadingDialog.show();
                                    OcrHelper.recognizeImage(CustomApplication.getContext(), filePath, new OcrHelper.OcrCallback() {
                                        @Override
                                        public void onResult(final String text) {
                                            // the fallback answers on its worker thread; the
                                            // listener, like the remote path's, runs on the main one
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadingDialog.dismiss();
                                                    if (listener != null) {
                                                        // The listener sees type 1 here, not the requested
                                                        // type, with the fallback's reply (Baidu's words_result).
                                                        try {
                                                            listener.onResult(new JSONObject(text), 1);
                                                        } catch (Exception e) {
                                                            listener.onError();
                                                        }
                                                    }else {
                                                        // Without a listener the fallback text goes to
                                                        // AiDataParser with type 1.
                                                        AiDataParser.toResult(1,text);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    break;
                                default:
                                    if (listener != null) {
                                        listener.onError();
                                    }
                                    ImageUtils.showToast(json.optString("msg"));
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        if (listener != null) {
                            listener.onError();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null) {
                        listener.onError();
                    }
                    ImageUtils.showToast("网络异常");
                }
            }
        });
    }

    /**
     * Translates the text in an image; isDoc selects the "doc" or "word" mode string, while from
     * and to are passed to the translator unchanged.
     */
    public static void scanTranslate(final String filePath, final LoadingDialog loadingDialog, final boolean isDoc, final String from, final String to, final ITranslateImage listener) {
        Observable.create(new Observable.OnSubscribe<String>() {
            public void call(Subscriber<? super String> subscriber) {
                // A new translator is built on the I/O thread for each call, from two values
                // returned by ApiUtil.authCode.
                ImageTranslator translator = new ImageTranslator(ApiUtil.authCode("9C0C62313cb2f6080b1928def1a68296725181f3f57a46021bd7", "DECODE", 0), ApiUtil.authCode("A7391d6bbbd94b7ee3fbb248f6f12b5f5706bc62106875b9e9a63da5e20ca664", "DECODE", 0));
                String result = null;
                try {
                    // The current time in milliseconds, as a string, is passed as the second
                    // argument on every attempt.
                    String firstResult = translator.translate(filePath, System.currentTimeMillis() + "", isDoc ? "doc" : "word", from, to);
                    result = firstResult;
                    // Retry once when the first attempt returned nothing or failed
                    if (firstResult == null) {
                        result = translator.translate(filePath, System.currentTimeMillis() + "", isDoc ? "doc" : "word", from, to);
                    } else if (new JSONObject(result).optInt("ret", -1) != 0) {
                        result = translator.translate(filePath, System.currentTimeMillis() + "", isDoc ? "doc" : "word", from, to);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // onNext runs once per call, with null when both attempts returned null or the
                // first call threw.
                subscriber.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            public void call(String response) {
                JSONObject data;
                loadingDialog.dismiss();
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // The listener is called only when ret is 0 and data exists; any other
                        // reply ends with no toast and no onError.
                        if (json.optInt("ret", -1) == 0 && (data = json.optJSONObject("data")) != null) {
                            // getJSONArray throws JSONException when image_records is absent,
                            // which the catch below logs, so records is not null past this line.
                            JSONArray records = data.getJSONArray("image_records");
                            String sourceText = "";
                            String targetText = sourceText;
                            if (records != null) {
                                // Example: records holding source a and target b, then source c
                                // and target d, give "a\nc\n" and "b\nd\n"; an empty array passes
                                // two empty strings to the listener.
                                for (int i = 0; i < records.length(); i++) {
                                    JSONObject record = records.optJSONObject(i);
                                    sourceText = sourceText + record.optString("source_text");
                                    sourceText = sourceText + "\n";
                                    targetText = targetText + record.optString("target_text");
                                    targetText = targetText + "\n";
                                }
                                if (listener != null) {
                                    listener.onResult(sourceText, targetText);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ImageUtils.showToast("网络异常");
                }
            }
        });
    }

    /**
     * Rebuilds reading order from OCR items by comparing each item's first coordinate box with the
     * previous one: items on the same row are joined with a space, and a line break is chosen from
     * widths measured against the widest item. Returns an empty string when data or item_list is
     * absent or empty.
     */
    public static String parseCommenText(JSONObject result, boolean showResult) {
        JSONObject data = result.optJSONObject("data");
        if (data != null && data.has("item_list")) {
            JSONArray itemList = data.optJSONArray("item_list");
            if (itemList == null || itemList.length() <= 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            // minX starts far above any expected coordinate so the first x replaces it; items
            // without coordinates leave both minX and maxWidth unchanged.
            int minX = 100000;
            int maxWidth = 0;
            // First pass: find the widest line and the leftmost start
            for (int i = 0; i < itemList.length(); i++) {
                JSONArray coords = itemList.optJSONObject(i).optJSONArray("itemcoord");
                if (coords != null && coords.length() > 0) {
                    JSONObject coord = coords.optJSONObject(0);
                    if (coord != null) {
                        int width = coord.optInt("width");
                        int x = coord.optInt("x");
                        if (maxWidth < width) {
                            maxWidth = width;
                        }
                        if (minX > x) {
                            minX = x;
                        }
                    }
                }
            }
            // -1 marks that no item came before; the gap test below only runs once the previous
            // item had positive x and y, so text after an item at x or y 0 is appended with no
            // separator.
            int lastY = -1;
            int lastX = -1;
            int lastWidth = -1;
            // Second pass: join the items, deciding between a space and a line break
            for (int i = 0; i < itemList.length(); i++) {
                JSONObject item = itemList.optJSONObject(i);
                if (item != null) {
                    JSONArray coords = item.optJSONArray("itemcoord");
                    JSONObject coord;
                    int x;
                    int y;
                    int width;
                    int height;
                    // An item without a usable coordinate box counts as zero for position and
                    // size.
                    if (coords != null && coords.length() > 0 && (coord = coords.optJSONObject(0)) != null) {
                        x = coord.optInt("x");
                        y = coord.optInt("y");
                        width = coord.optInt("width");
                        height = coord.optInt("height");
                    } else {
                        height = 0;
                        y = 0;
                        x = 0;
                        width = 0;
                    }
                    String text = item.optString("itemstring");
                    // Integer estimate of one character's width: width 200 over "abcd" gives 50;
                    // empty text gives 0.
                    int charWidth = text.length() > 0 ? width / text.length() : 0;
                    if (lastX > 0 && lastY > 0) {
                        // An item whose coordinate list is missing, empty or holds no object
                        // always starts on a new line.
                        if (coords != null && coords.length() > 0) {
                            if (coords.optJSONObject(0) != null) {
                                int halfHeight = height / 2;
                                // Same row when the previous y lies within half this item's height
                                // of its y: with y 100 and height 20, any lastY from 90 to 110
                                // gets a space.
                                if (lastY >= y - halfHeight && lastY <= halfHeight + y) {
                                    sb.append(" ");
                                } else if (maxWidth != lastWidth || x <= minX) {
                                    int doubleCharWidth = charWidth * 2;
                                    int paddedLastWidth = lastWidth + doubleCharWidth;
                                    // Newline when the previous width plus two characters stays
                                    // below maxWidth, or, failing that, when this width plus two
                                    // characters is below maxWidth and plus three reaches it. With
                                    // maxWidth 400: lastWidth 100 and charWidth 30 give 160, so a
                                    // newline; lastWidth 380, width 340 and charWidth 34 give 448
                                    // and 408, so no break.
                                    if ((paddedLastWidth < maxWidth || width + doubleCharWidth < maxWidth) && (paddedLastWidth < maxWidth || charWidth * 3 + width >= maxWidth)) {
                                        sb.append("\n");
                                    }
                                }
                            } else {
                                sb.append("\n");
                            }
                        } else {
                            sb.append("\n");
                        }
                    }
                    sb.append(text);
                    lastY = y;
                    lastX = x;
                    lastWidth = width;
                }
            }
            // With showResult false the text is only returned, so callers can reuse the joining
            // without opening a screen.
            if (showResult && sb.length() > 0) {
                Intent intent = new Intent(CustomApplication.getContext(), ScanResultActivity.class);
                intent.putExtra("key_type", 0);
                intent.putExtra("key_content", sb.toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CustomApplication.getContext().startActivity(intent);
            }
            return sb.toString();
        }
        return "";
    }


    /**
     * onResult gets the requested type after a service success, or 1 with the fallback
     * recognizer's JSON; scanText calls onError for null replies, invalid JSON, a fallback reply
     * that fails to parse, and failures of types without a fallback.
     */
    public interface IGetJSON {
        public  void onError();

        public void onResult(JSONObject json, int type);
    }

    /**
     * scanTranslate calls onResult with the source and translated text of every record, each
     * joined line by line.
     */
    public interface ITranslateImage {
        public  void onError();
        void onResult(String sourceText, String targetText);
    }
}
