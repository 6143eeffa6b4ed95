/*
 * Splash screen that either shows the user agreement or moves on to MainActivity. If the
 * "key_user_pro" preference is empty, it may fetch ad settings in the background and then shows an
 * AgreementDialog. Otherwise it waits half a second on a new thread, starts MainActivity and
 * closes itself. onCreate closes an instance that is not its task's root or was only brought to
 * the front. Exit transitions on finish and pause are turned off with zero animation resources.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.ui.dialog.AgreementDialog;
import app.photo.ImageUtils;

import com.mn.idphoto.MainActivity;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import app.idphoto.util.AiDataUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Spash extends BaseActivity {

    @Override
    public void finish() {
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void initData() {
        // An empty "key_user_pro", which is also the default when unset, takes the agreement path.
        if (ImageUtils.getStringPref("key_user_pro", "").equals("")) {
            // Remote ad settings are fetched only while "ad_show" is still 0, its default.
            if (ImageUtils.getIntPref("ad_show", 0) == 0) {
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            // The fetch is skipped when isRestricted returns true. The first
                            // response is parsed without an empty check, so an empty or
                            // non-numeric value makes parseInt throw. The catch absorbs that, and
                            // the two rate requests are then skipped. Each rate preference is
                            // written only when its response is non-empty.
                            if (!AiDataUtil.isRestricted(com.mn.idphoto.ui.activity.Spash.this)) {
                                ImageUtils.putIntPref("ad_show", Integer.parseInt(AiDataUtil.httpGet("https://www.config.example/config/idphoto/adnew")));
                                String s = AiDataUtil.httpGet("https://www.config.example/config/idphoto/csjspashrate");
                                if (!TextUtils.isEmpty(s)) {
                                    ImageUtils.putIntPref("key_ad_csjrate", Integer.parseInt(s));
                                }
                                String csjvideo = AiDataUtil.httpGet("https://www.config.example/config/idphoto/csjvideorate");
                                if (!TextUtils.isEmpty(csjvideo)) {
                                    ImageUtils.putIntPref("key_video_csjrate", Integer.parseInt(csjvideo));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    // The source never emits, so these callbacks receive nothing. Subscribing just
                    // starts the fetch, which runs alongside the dialog rather than before it.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
            }
            final AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.show();
            // This listener's exit is empty, so a call to exit leaves this screen as it is.
            agreementDialog.listener = new AgreementHandler() {
                @Override
                public void exit() {
                }
            };
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Holds the splash for 500 ms before MainActivity is started.
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(Spash.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Spash.this.finish();
                }
            }).start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it closes at once and skips the flag
        // check below.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // Also closes when the launch only brought an existing task to the front.
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spash;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
    }

    /**
     * The agreement dialog's listener: through it the dialog leaves or closes this screen.
     */
    public class AgreementHandler implements AgreementDialog.AgreementListener {
        /**
         * Same object as Spash.this, exposed as a public final field of the handler.
         */
        public final Spash activity = Spash.this;

        public void exit() {
        }
    }
}
