/*
 * Screen where the user types a code and taps help to check it against a string fetched over the
 * network. The fetch runs on an io thread through an RxJava Observable, and its result is handled
 * on the main thread. A match stores a preference dated seven days ahead and shows a dialog whose
 * listener is a GuideFinishCallback. A failed fetch or a mismatch shows a toast. All behaviour is
 * wired up in initListeners.
 */
package com.mn.idphoto.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import app.history.GuideFinishCallback;
import app.ui.dialog.MessageDialog;
import app.photo.ImageUtils;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import app.idphoto.util.AiDataUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuideUserActivity extends BaseActivity {
    @BindView(R.id.et_content)
    public EditText etContent;
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_user;
    }

    @Override
    public void initData() {
        setupStatusBar();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Sizes the placeholder status-bar view to CustomApplication.statusBarHeight, so its
        // height matches the value stored by the application.
        View statusBarView = findViewById(R.id.v_statusBar);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = CustomApplication.statusBarHeight;
        statusBarView.setLayoutParams(params);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first. With no network, the request is never built and
                // the same error toast appears.
                if (AiDataUtil.isNetworkConnected(GuideUserActivity.this)) {
                    Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            try {
                                // When shouldSkipRequest returns true, nothing is emitted, so
                                // onNext never runs and the tap produces no feedback.
                                if(!AiDataUtil.shouldSkipRequest(GuideUserActivity.this)) {
                                    String content = AiDataUtil.requestString("https://config.photo-service.example/config/idphoto/code");
                                    subscriber.onNext(content);
                                }

                            } catch (Exception e) {
                                // Any exception from the request becomes a null item rather than
                                // an error. onNext turns that item into the network-error toast,
                                // which is why onError can stay empty.
                                subscriber.onNext(null);
                                e.printStackTrace();
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(String s) {
                                    if (s == null) {
                                        ImageUtils.showToast("网络错误");
                                    } else if(etContent.getText().toString().equals(s)) {
                                        // The offset is 7 * 24 * 3600 * 1000 = 604,800,000 ms,
                                        // which still fits in an int before it is added to the
                                        // long time. A code accepted on day N therefore stores day
                                        // N + 7 as yyyyMMdd.
                                        ImageUtils.putStringPref("key_no_ad", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + (7 * 24 * 3600 * 1000))));
                                        MessageDialog messageDialog = new MessageDialog(GuideUserActivity.this, "恭喜您已获取彩蛋特权，无需看广告去水印～快去体验特权吧！");
                                        messageDialog.show();
                                        messageDialog.listener = new GuideFinishCallback(GuideUserActivity.this);
                                    } else {
                                        ImageUtils.showToast("请输入正确彩蛋编码");
                                    }
                                }
                            });
                } else {
                    ImageUtils.showToast("网络错误");
                }
            }
        });
    }

    @Override
    public void loadData() {

    }
}
