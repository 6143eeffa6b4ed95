/*
 * Offers a claim button that marks the user as an egg user in stored preferences, then drives the
 * owning VipTaskActivity to refresh and play an animation. The activity is reached through
 * callback, which must be a DialogCallback whose clickListener holds it. The close button only
 * dismisses.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.photo.ImageUtils;
import app.history.VipEggAnimTask;
import com.mn.idphoto.R;

import com.mn.idphoto.ui.activity.VipTaskActivity;
import com.mn.idphoto.ui.activity.DialogCallback;

public class VipClaimDialog extends AlertDialog {
    /**
     * When null, the claim button only closes the dialog.
     */
    public ClaimCallback callback;

    public VipClaimDialog(Context context) {
        super(context, R.style.MyCustomDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_claim);
        findViewById(R.id.btn_claim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the claim is processed, so any follow-up dialog opens
                // over the activity.
                dismiss();
                if (callback != null) {
                    // callback must be a DialogCallback, otherwise this cast throws.
                    DialogCallback claimCallback = (DialogCallback) callback;
                    // A stored value of "1" means the reward was already claimed; the default ""
                    // counts as not claimed.
                    if ("1".equals(ImageUtils.getStringPref("key_vip_status", ""))) {
                        // Users who already claimed get a message dialog, and no preferences
                        // change.
                        new MessageConfirmDialog(claimCallback.clickListener.activity, "您已经是彩蛋用户，无需再次领取！").show();
                    } else {
                        // All three flags are written before refreshTaskStatus is called.
                        ImageUtils.putStringPref("key_vip_status", "1");
                        ImageUtils.putStringPref("key_friends", "1");
                        ImageUtils.putStringPref("key_moments", "1");
                        ImageUtils.showToast("分享任务已自动完成！");
                        VipTaskActivity activity = claimCallback.clickListener.activity;
                        activity.refreshTaskStatus();
                        // The view is made visible before the task is posted, so the animation
                        // runs on a visible view.
                        activity.rlEggAnim.setVisibility(View.VISIBLE);
                        // post queues the task on the UI thread, so it runs after the current
                        // click handling finishes.
                        activity.rlEggAnim.post(new VipEggAnimTask(activity));
                    }
                }
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Marker interface with no methods; the claim handler casts implementations to DialogCallback.
     */
    public interface ClaimCallback {}
}
