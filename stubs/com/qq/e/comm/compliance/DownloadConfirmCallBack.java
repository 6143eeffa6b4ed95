// Stand-in for the Tencent GDT ad SDK's DownloadConfirmCallBack (not served): the answer to a download prompt.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();
}
