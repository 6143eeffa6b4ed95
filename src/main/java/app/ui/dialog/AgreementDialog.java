/*
 * Shows a consent prompt that the back key and outside touches cannot close, so the user must tap
 * one of its two buttons. The message carries two tappable spans, each opening a web page through
 * LinkSpan. The owner sets listener before the dialog is shown. The button handlers cast it to
 * Spash.AgreementHandler and use its activity: refusing finishes that activity, while agreeing
 * stores a preference, runs post-consent setup, starts MainActivity and then finishes it.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.MainActivity;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.activity.Spash;

import app.photo.ImageUtils;

public class AgreementDialog extends AlertDialog {

    /**
     * Must be set before a button is tapped and must be a Spash.AgreementHandler, because both
     * handlers cast it. When it is null, either button only closes the dialog.
     */
    public AgreementListener listener;


    /**
     * Declares no methods and serves only as the type of listener.
     */
    public interface AgreementListener {
    }

    public AgreementDialog(Context context) {
        super(context, R.style.backgroundDim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_agreement);
        setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes both its key-down and key-up events, so back
        // cannot cancel the dialog. Other keys keep their default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });


        SpannableStringBuilder builder = new SpannableStringBuilder("您可以查看《用户协议》《隐私协议》\n如您同意，请点击“同意”开始接受我们的服务。");
        // Offsets count characters of the literal: 5 to 11 covers the first bracketed title with
        // its brackets (indices 5 to 10), and 11 to 17 covers the second (11 to 16). Any edit to
        // the text must move these offsets with it.
        builder.setSpan(new LinkSpan("https://legal.example/photoUserpro.html"),5, 11,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new LinkSpan("https://legal.example/photoSecret.html"),11, 17,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView contentView = findViewById(R.id.messageView);
        contentView.setLinksClickable(true);
        // LinkMovementMethod passes taps on to the ClickableSpans; without it the spans are drawn
        // but never fire.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(builder);

        findViewById(R.id.disagreeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener's activity is finished, so its
                // window is gone before that activity goes away.
                dismiss();
                AgreementListener listener = AgreementDialog.this.listener;
                if (listener != null) {
                    ((Spash.AgreementHandler) listener).activity.finish();
                }
            }
        });

        findViewById(R.id.agreeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                AgreementListener listener = AgreementDialog.this.listener;
                if (listener != null) {
                    Spash.AgreementHandler handler = (Spash.AgreementHandler) listener;
                    // Remember the consent, then continue to the main screen
                    ImageUtils.putStringPref("key_user_pro", "1");
                    CustomApplication.getInstance().initAfterConsent();
                    Intent intent = new Intent(handler.activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    handler.activity.startActivity(intent);
                    // Finishing the host activity takes it off the back stack, so pressing back in
                    // MainActivity does not return to this prompt.
                    handler.activity.finish();
                }
            }
        });
    }

    /**
     * An inner, non-static class, so onClick can use the enclosing dialog's getContext() to start
     * the viewer.
     */
    public class LinkSpan extends ClickableSpan {
        public String url;
        public LinkSpan(String url) {
            this.url = url;
        }
        @Override
        public void onClick(@NonNull View widget) {
            // Clears the tap highlight so the span text is not tinted after a click.
            if(widget instanceof TextView) {
                ((TextView)widget).setHighlightColor(Color.TRANSPARENT);
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            try {

                // ACTION_VIEW on a web URI. If no app can handle it, startActivity throws; the
                // catch only logs this and the dialog stays open.
                getContext().startActivity(intent);
            }catch(Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the default link underline and replaces the link color with a fixed one.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#62aeff"));
        }
    }
}
