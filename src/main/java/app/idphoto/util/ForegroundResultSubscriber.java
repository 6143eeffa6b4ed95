/*
 * Receives the string reply of a segmentation call and routes it. The loading dialog is dismissed
 * first, on a reply and on an error. A non-empty "foreground" field is handed over through a
 * static field, and then one of two screens opens: the background-change screen or the
 * photo-making screen, chosen by the flag given at construction.
 */
package app.idphoto.util;

import android.content.Intent;

import app.photo.ImageUtils;
import app.ui.dialog.LoadingDialog;

import com.mn.idphoto.MainActivity;
import com.mn.idphoto.ui.activity.ImageChangebgActivity;
import com.mn.idphoto.ui.activity.MakePhotoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ForegroundResultSubscriber extends Subscriber{

    public final MainActivity activity;
    public final LoadingDialog dialog;
    /**
     * Selects which screen onNext opens; true opens ImageChangebgActivity, false opens
     * MakePhotoActivity.
     */
    public final boolean changeBg;

    public ForegroundResultSubscriber(MainActivity activity, LoadingDialog dialog, boolean isChangeBg) {
        this.activity = activity;
        this.dialog = dialog;
        this.changeBg = isChangeBg;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
    }

    @Override
    public void onNext(Object reply) {
        // Replies must be Strings: the cast runs before the dismiss below.
        String result=(String)reply;
        dialog.dismiss();
        if(result!=null){
            try {
                JSONObject jsonObject=new JSONObject(result);
                // optString yields "" for a missing key, so a reply without "foreground" falls to
                // the no-face toast.
                if(!jsonObject.optString("foreground").equals("")){
                    if(changeBg){
                        Intent intent=new Intent(activity, ImageChangebgActivity.class);
                        // The static field is set before startActivity so the new screen can read
                        // it when it starts.
                        ImageChangebgActivity.imagePath=jsonObject.optString("foreground");
                        activity.startActivity(intent);
                    }else{
                        Intent intent=new Intent(activity, MakePhotoActivity.class);
                        MakePhotoActivity.photoData=jsonObject.optString("foreground");
                        activity.startActivity(intent);
                    }
                }else{
                    ImageUtils.showToast("未检测到头像");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ImageUtils.showToast("网络错误");
            }
        }else{
            ImageUtils.showToast("网络错误");
        }
    }
}
