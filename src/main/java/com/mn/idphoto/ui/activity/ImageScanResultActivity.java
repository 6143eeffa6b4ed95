/*
 * Shows a scan result's name, description and image, with a tap target that opens the result's
 * link in WebviewActivity. The data comes either from a serialized CalendarEntity whose data
 * string is JSON with name, desc, link and image keys, or from the separate key_name, key_desc,
 * key_link and key_image extras. The view fields are filled by
 * ImageScanResultActivity_ViewBinding. Saving creates an Observable from
 * SaveScanResultOnSubscribe, subscribes on the IO scheduler and delivers to SaveSuccessObserver on
 * the main thread.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import app.history.SaveSuccessObserver;
import app.history.SaveScanResultOnSubscribe;

import com.mn.idphoto.R;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageScanResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rl_baike)
    public RelativeLayout rlBaike;
    @BindView(R.id.iv_result)
    public ImageView ivResult;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    public CalendarEntity entity;
    public static final int emptyFlag = 0;



    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_scan_result;
    }

    /**
     * The entity path shows an already stored result, so save is hidden there; missing JSON keys
     * show as empty text, because optString returns an empty string.
     */
    @Override
    public void initData() {
        if (getIntent().hasExtra("key_entity")) {
            entity = (CalendarEntity) getIntent().getSerializableExtra("key_entity");
            String data = entity.getData();
            try {
                // If parsing fails, the text, image and link stay unset, but save is still hidden
                // below.
                final JSONObject json = new JSONObject(data);
                    tvName.setText(json.optString("name"));
                    tvDesc.setText(json.optString("desc"));
                // The listener captures the parsed json and reads link at tap time, so an absent
                // key passes an empty URL.
                rlBaike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String link = json.optString("link");
                        Intent intent = new Intent(ImageScanResultActivity.this,WebviewActivity.class);
                        intent.putExtra("key_url",link);
                        startActivity(intent);
                    }
                });
                Glide.with(this).load(json.optString("image"))
                        .into(ivResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ivSave.setVisibility(View.GONE);
        } else {
            // Each extra is applied only if present, and without key_link the tap target gets no
            // listener.
            if (getIntent().hasExtra("key_name"))
                tvName.setText(getIntent().getStringExtra("key_name"));
            if (getIntent().hasExtra("key_desc"))
                tvDesc.setText(getIntent().getStringExtra("key_desc"));
            if (getIntent().hasExtra("key_link")) {
                rlBaike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String link = getIntent().getStringExtra("key_link");
                        Intent intent = new Intent(ImageScanResultActivity.this, WebviewActivity.class);
                        intent.putExtra("key_url", link);
                        startActivity(intent);
                    }
                });
            }
            if (getIntent().hasExtra("key_image"))
                Glide.with(this).load(getIntent().getStringExtra("key_image"))
                        .into(ivResult);
        }
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Save is only reachable on the extras path, since the entity path hides ivSave.
            ivSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Observable.create(new SaveScanResultOnSubscribe(ImageScanResultActivity.this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SaveSuccessObserver(ImageScanResultActivity.this));
                }
            });
    }
}
