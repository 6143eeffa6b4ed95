/*
 * Sends an image file for face analysis on an io thread and, back on the main thread, shows a
 * dialog for the first face found. requestCode picks the output: a rescaled beauty score for
 * TYPE_FACE_SCORE, a gender probability for TYPE_SEX, and an adjusted age for any other code. The
 * loading dialog passed in is dismissed once the call errors or a response arrives, before any
 * result dialog opens.
 */
package com.mn.idphoto.model;

import android.content.Context;

import app.idphoto.common.network.api.RemoteSegmentApi;
import app.photo.ImageUtils;
import app.ui.dialog.ImageTextDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.ResultShareDialog;
import app.ui.dialog.ScreenshotDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaiduFaceParser {

    public static void scanFace(Context context, String filePath, LoadingDialog loadingDialog, int requestCode) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The request always uses TYPE_FACE_SCORE; requestCode only chooses how the
                // response is shown.
                subscriber.onNext(RemoteSegmentApi.request(filePath, AiDataParser.TYPE_FACE_SCORE));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only dismisses the loading dialog; no message is shown.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(String s) {
                        loadingDialog.dismiss();
                        if (s != null) {
                            try {
                                // Both dialogs are built up front because the no-face branches and
                                // the age branch share imageTextDialog.
                                ImageTextDialog imageTextDialog = new ImageTextDialog(context);
                                ScreenshotDialog screenshotDialog = new ScreenshotDialog(context);
                                JSONObject jsonObject = new JSONObject(s);
                                // A missing error_code reads as -1 and ends in the network error
                                // toast; 0 is success and a positive code means no face was found.
                                int error_code = jsonObject.optInt("error_code", -1);
                                if (error_code == 0) {
                                    JSONObject result = jsonObject.optJSONObject("result");
                                    if (result != null) {
                                        JSONArray face_list = result.optJSONArray("face_list");
                                        // With no faces listed, nothing at all is shown after the
                                        // loading dialog closes.
                                        if (face_list != null && face_list.length() > 0) {
                                            JSONObject face = face_list.optJSONObject(0);
                                            String ageString = face.optString("age");
                                            int score = face.optInt("beauty", 0);

                                            if (requestCode == AiDataParser.TYPE_FACE_SCORE) {
                                                // Maps the 0-100 beauty value into 60-100
                                                score = 60 + (score * 40 / 100);
                                                ResultShareDialog shareDialog = new ResultShareDialog(context);
                                                shareDialog.score = score + "";
                                                shareDialog.show();
                                            } else if (requestCode == AiDataParser.TYPE_SEX) {
                                                JSONObject genderObject = face.optJSONObject("gender");
                                                String type = genderObject.optString("type");
                                                // Shown as a percentage, e.g. 0.93 becomes 93.0%.
                                                // Any type other than male or female leaves
                                                // its text unset, but the dialog still opens.
                                                double probability = genderObject.optDouble("probability");
                                                if ("male".equals(type)) {
                                                    // The font size attribute takes 18 dp converted to
                                                    // pixels.
                                                    screenshotDialog.bhtml = "该用户男性概率为  <font color=\"#ff4c8e\" size='" + ImageUtils.dpToPx(18.0F) + "'>" + probability * 100.0 + "%</font> ";
                                                } else if ("female".equals(type)) {
                                                    screenshotDialog.bhtml = "该用户女性概率为  <font color=\"#ff4c8e\" size='" + ImageUtils.dpToPx(18.0F) + "'>" + probability * 100.0 + "%</font> ";
                                                }
                                                screenshotDialog.show();
                                            } else {
                                                try {
                                                    // A missing or non-integer age text makes parseInt
                                                    // throw, which shows the no-face message instead.
                                                    int age = Integer.parseInt(ageString);
                                                    // Ages over 30 drop by 2 and 21 to 30 by 1, e.g. 35
                                                    // gives 33, 25 gives 24, 20 stays 20.
                                                    if (age > 30) {
                                                        age = age - 2;
                                                    } else if (age > 20) {
                                                        age = age - 1;
                                                    }
                                                    ResultShareDialog shareDialog = new ResultShareDialog(context);
                                                    shareDialog.age = age + "";
                                                    shareDialog.show();
                                                } catch (Exception e) {
                                                    imageTextDialog.content = "未检测到脸部";
                                                    imageTextDialog.show();
                                                }
                                            }
                                        }
                                    }
                                } else if (jsonObject.optInt("error_code", -1) > 0) {
                                    imageTextDialog.content = "未检测到脸部";
                                    imageTextDialog.show();
                                } else {
                                    ImageUtils.showToast("网络错误");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ImageUtils.showToast("网络错误");
                            }
                        }
                    }
                });
    }

    private static final String[] tips = new String[]{
            "乐观豁达的心态",
            "健康的生活作息",
            "适当的运动",
            "合理的饮食安排",
            "热爱生活",
            "幸福的家庭生活",
            "学会穿搭衣服",
            "爱阅读爱思考",
    };
}
