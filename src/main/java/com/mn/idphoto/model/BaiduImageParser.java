/*
 * Sends an image with the given recognition type on an io thread, then on the main thread reads
 * the top entry of the result array. When that entry carries both an encyclopedia link and a
 * description, a detail activity opens with its image, name, description and link; otherwise a
 * dialog shows the name and may offer a search. Empty, missing or unparsable responses show a
 * failure toast, and the loading dialog is dismissed after every outcome.
 */
package com.mn.idphoto.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.idphoto.common.network.api.RemoteSegmentApi;
import app.photo.ImageUtils;
import app.ui.dialog.ImageTextDialog;
import app.ui.dialog.LoadingDialog;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.ui.activity.ImageScanResultActivity;
import com.mn.idphoto.ui.activity.WebviewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaiduImageParser {

    public static void scanImage(Context context, String filePath, LoadingDialog loadingDialog, int type) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(RemoteSegmentApi.request(filePath, type));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only dismisses the loading dialog; no toast is shown.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(String s) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                JSONArray result = jsonObject.optJSONArray("result");
                                if (result != null && result.length() > 0) {
                                    JSONObject topResult = result.optJSONObject(0);
                                    String name = topResult.optString("name");
                                    // Falls back to keyword when name is absent or empty, so
                                    // either response shape yields a label.
                                    if (TextUtils.isEmpty(name)) {
                                        name = topResult.optString("keyword");
                                    }

                                    String url = "";
                                    String imageUrl = "";
                                    String desc = "";

                                    JSONObject baike_info = topResult.optJSONObject("baike_info");
                                    if (baike_info != null) {
                                        url = baike_info.optString("baike_url");
                                        imageUrl = baike_info.optString("image_url");
                                        desc = baike_info.optString("description");
                                    }

                                    // Both the link and the description are needed for the detail
                                    // screen; imageUrl may still be empty there.
                                    if (url.equals("") || desc.equals("")) {
                                        ImageTextDialog imageTextDialog = new ImageTextDialog(context);
                                        // Only the exact name 非菜 is replaced by fuller wording;
                                        // any other name is shown as is.
                                        imageTextDialog.content = "识别结果：" + (name.equals("非菜") ? "非可识别菜品" : name);
                                        // Names starting with 非 get no search button, so only the
                                        // plain dialog opens.
                                        if (!name.startsWith("非")) {
                                            // A final copy is needed because name is reassigned
                                            // above, so the listener cannot capture it directly.
                                            final String resultName = name;
                                            imageTextDialog.confirmListener = new ImageTextDialog.OnConfirmListener() {
                                                @Override
                                                public void onClick() {
                                                    Intent intent2 = new Intent(CustomApplication.getInstance(), WebviewActivity.class);
                                                    // Uri.encode percent-escapes the name so spaces and
                                                    // non-ASCII text form a valid query value.
                                                    intent2.putExtra("key_url", new StringBuilder("https://baike.baidu.com/search/none?word=").append(Uri.encode(resultName)).toString());
                                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    CustomApplication.getInstance().startActivity(intent2);
                                                }
                                            };
                                            imageTextDialog.buttonText = "百科一下";
                                            imageTextDialog.show();
                                        } else {
                                            imageTextDialog.show();
                                        }
                                    } else {
                                        // The caller's context may not be an activity, so
                                        // FLAG_ACTIVITY_NEW_TASK is set.
                                        Intent intent = new Intent(context, ImageScanResultActivity.class);
                                        intent.putExtra("key_image", imageUrl);
                                        intent.putExtra("key_name", name);
                                        intent.putExtra("key_desc", desc);
                                        intent.putExtra("key_link", url);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    ImageUtils.showToast("识别失败");
                                }
                            } catch (Exception e) {
                                ImageUtils.showToast("识别失败");
                                e.printStackTrace();
                            }
                        } else {
                            ImageUtils.showToast("识别失败");
                        }
                        // Placed after every branch, including the catch, so the loading dialog
                        // closes whatever happened.
                        loadingDialog.dismiss();
                    }
                });

    }
}
