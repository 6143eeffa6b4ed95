/*
 * Offers three ways out of a feedback prompt. The first composes an email prefilled with the
 * device model, Android release and this app's version name. The second opens the app's store
 * listing, and the third cancels. Each button handler does its work and then dismisses the dialog,
 * and a touch outside does not close it. Activities are started through the Context given to the
 * constructor, not through the dialog's own context.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;

public class FeedbackDialog extends AlertDialog {
    public FeedbackListener listener;
    /**
     * Kept from the constructor and used by both button handlers to start the email chooser and
     * the store activity.
     */
    public Context context;

    public interface FeedbackListener {
    }

    public FeedbackDialog(Context context) {
        super(context, R.style.Theme_Light_Selector);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.btn_mail).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The rfc822 MIME type set below limits the chooser to apps that handle email
                // messages.
                Intent data = new Intent(Intent.ACTION_SEND);

                StringBuilder info = new StringBuilder();
                info.append("系统型号：" + Build.MODEL + "\n");
                info.append("系统版本：" + Build.VERSION.RELEASE + "\n");
                PackageInfo packageInfo;
                try {
                    // If the package lookup throws NameNotFoundException, packageInfo becomes null
                    // and the version line is still written, just empty.
                    packageInfo = CustomApplication.getInstance().getPackageManager()
                            .getPackageInfo(CustomApplication.getInstance().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    packageInfo = null;
                }
                // Both a missing PackageInfo and a null versionName end as an empty string, so the
                // body never contains the text "null" that string concatenation would otherwise
                // produce.
                String versionName = packageInfo != null ? packageInfo.versionName : null;
                if (versionName == null) {
                    versionName = "";
                }
                info.append("软件版本：" + versionName);
                data.setType("message/rfc822");
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"}); // set address for contact
                data.putExtra(Intent.EXTRA_SUBJECT, "软件反馈");
                data.putExtra(Intent.EXTRA_TEXT, new String(info));
                context.startActivity(Intent.createChooser(data, "请选择发送邮件的应用"));
                FeedbackDialog.this.dismiss();
            }
        });

        findViewById(R.id.btn_market).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Failures to start the store activity, such as no installed app handling market
                // URIs, are only printed, and the dialog closes either way.
                try {
                    Uri uri = Uri.parse("market://details?id=com.mn.idphoto");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FeedbackDialog.this.dismiss();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackDialog.this.dismiss();
            }
        });

    }

}
