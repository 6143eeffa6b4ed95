package com.mn.idphoto.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK's callback screen: WeChat starts it with the result of a share request. It hands
 * the result to shareCallback (set by VipTaskActivity while it is open) and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static ShareCallback shareCallback;

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (shareCallback != null) {
            shareCallback.onShareResp(resp);
        }
        finish();
    }

    public interface ShareCallback {
        default void onShareResp(BaseResp resp) {
        }
    }
}
