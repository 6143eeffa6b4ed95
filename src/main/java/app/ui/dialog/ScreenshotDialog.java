/*
 * Shows a preview of the saved picture file alongside HTML text from bhtml. On share, it renders
 * the screenshot view into a bitmap that ScreenshotTask handles on a new thread. Before capturing,
 * the text is swapped for html when that is not empty, so the shared image can carry different
 * text than the dialog first showed. Both close buttons only dismiss.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.photo.ImageUtils;

import com.mn.idphoto.R;

public class ScreenshotDialog extends AlertDialog {

    public ImageView preview;
    /**
     * bhtml is read once in onCreate, so it must be set before the dialog is shown, while html is
     * read at each share tap.
     */
    public String html = "", bhtml = "";

    public ScreenshotDialog(Context context) {
        super(context, R.style.Theme_Light_Selector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_screenshot, null);
        preview = view.findViewById(R.id.preview);

        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                ScreenshotDialog.this.dismiss();
            }
        });

        view.findViewById(R.id.ok1).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                ScreenshotDialog.this.dismiss();
            }
        });

        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(!"".equals(html)) {
                    ((TextView) findViewById(R.id.content)).setText(Html.fromHtml(html));
                }
                View screenshot = findViewById(R.id.screenshot);
                // The bitmap takes the view's current laid-out size, and createBitmap rejects a
                // zero width or height.
                final Bitmap bitmap = Bitmap.createBitmap(screenshot.getWidth(),
                    screenshot.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                screenshot.draw(canvas);
                // The capture itself runs on the UI thread inside this click; only the handling of
                // the bitmap moves to the new thread.
                Thread thread = new Thread(new ScreenshotTask(ScreenshotDialog.this, bitmap));
                thread.start();
            }
        });

        preview.setImageBitmap(ImageUtils.decodeFile(ImageUtils.getPicFile(getContext()).getAbsolutePath()));
        ((TextView) view.findViewById(R.id.content)).setText(Html.fromHtml(bhtml));
        setContentView(view);
    }
}
