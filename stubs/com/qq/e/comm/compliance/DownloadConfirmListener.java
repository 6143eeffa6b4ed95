// Stand-in for the Tencent GDT ad SDK's DownloadConfirmListener (not served): asks before a download ad
// downloads. The stand-in never shows an ad, so it never asks.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
