/*
 * Builds a shareable result card made of a photo, a description line for either an age result or a
 * score result, and a random quote. The share button renders the card's root view to a bitmap and
 * hands it to ShareImageTask on a new thread. The save button renders it the same way and writes a
 * JPEG to the camera folder, falling back to saveBitmap. The snapshot bitmap decoded in onCreate
 * is recycled when the dialog is dismissed, and callers set age or score before showing it.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.photo.ImageUtils;
import com.mn.idphoto.R;

public class ResultShareDialog extends AlertDialog {

    /**
     * Pool for the random phrase inserted into the description; one is picked on each onCreate.
     */
    public static final String[] TAGS = {
            "乐观豁达的心态", "健康的生活作息", "适当的运动", "合理的饮食安排", "热爱生活", "幸福的家庭生活", "学会穿搭衣服", "爱阅读爱思考"
    };
    /**
     * Pool for the adjective appended after the phrase.
     */
    public static final String[] ADJECTIVES = {
            "耐思", "出众"
    };
    /**
     * Pool for the quote line; each creation of the dialog picks one.
     */
    public static final String[] QUOTES = {
            "亲爱的自己，你不必为了谁而改变，如果要成为更好的人，请为了自己。",
            "你想要的生活，就要自己去创造，汗水会比泪水更能打动人心！",
            "调整一个良好的生活态度，积极面对所有艰难险阻，推开阴霾，展现自己最精彩的人生！",
            "每一步勇敢的跨过沟壑，就会比之前的生活状态好一点，离目标就近一点。",
            "成功的人士，要么你是一个不可多得的天才，要么你有一种不可摧残的良好心态。",
            "我们此时经历的所有事情，不管是好的还是坏的，在人生的旅途中全部都是微不足道的小事。",
            "度过的那些不尽人意的日子，一切的艰辛都会转化为我们前进的动力，化悲伤为力量，成为我们内心最坚强的保护色",
            "愿你在自己存在的地方，成为一束光，照亮世界的一角。",
            "忍别人所不能忍的痛，吃别人所所不能吃的苦，是为了收获得不到的收获。",
            "如果你是强者，坎坷对于你，就像个吹火的鼓风机，只能是越吹火势越旺。",
            "只要还有得发挥，就不要放弃。因为事情不会真的结束，除非你放弃了努力。",
            "我们自己选择的路，即使跪着也要走完；因为一旦开始，便不能终止。",
            "每一个成功的人，都有一段沉默的努力时光，里面有艰辛的汗水，也有无数次失败时的泪水。"
    };

    /**
     * Kept so saveBitmap can send the media-scan broadcast.
     */
    public Context context;
    /**
     * Used only when age is empty.
     */
    public String score = "";
    /**
     * A non-empty age selects the age wording and an empty one selects the score wording. It must
     * not be null, since onCreate calls age.equals.
     */
    public String age = "";
    /**
     * Decoded from the card file in onCreate and recycled by the dismiss listener.
     */
    public Bitmap snapshot;

    public ResultShareDialog(Context context) {
        super(context, R.style.MyCustomDialogStyle);
        this.context = context;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. The view must already
     * be laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap captureView(View view) {
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        view.draw(c);
        return bm;
    }

    /**
     * Writes bm as a quality-100 JPEG to saomiao/export/pics under external storage, named picName
     * plus .jpg; for example, "1700000000000" becomes "1700000000000.jpg". On success it
     * broadcasts a media scan, shows a toast, dismisses the dialog and returns true. Any exception
     * is logged and false is returned.
     */
    public boolean saveBitmap(Bitmap bm, String picName) {
        File path = new File(Environment.getExternalStorageDirectory(), "saomiao/export/pics");
        if (!path.exists()) {
            // The result of mkdirs is ignored; if the folder still doesn't exist, opening the
            // stream below throws and false is returned.
            path.mkdirs();
        }

        picName = picName + ".jpg";

        File file = new File(path, picName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);

            ImageUtils.showToast("图片已保存");
            dismiss();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Makes sure the stream is closed on the exception paths too.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_result_share);
        ImageView photo = findViewById(R.id.photo);
        TextView tvDesc = findViewById(R.id.desc);
        TextView tvQuote = findViewById(R.id.quote);
        RelativeLayout root = findViewById(R.id.root);

        // clamp the random index in case Math.random() rounds up to the array length
        int rand = (int) (Math.random() * TAGS.length);
        // With 8 tags, Math.random() * 8 truncates to an index from 0 to 7.
        if (rand == TAGS.length) rand = TAGS.length - 1;
        String tag = TAGS[rand];

        rand = (int) (Math.random() * ADJECTIVES.length);
        if (rand == ADJECTIVES.length) rand = ADJECTIVES.length - 1;
        String adj = ADJECTIVES[rand];

        // Age takes priority, so when both age and score are set, only the age text is shown.
        if (!age.equals("")) {
            tvDesc.setText(Html.fromHtml(new StringBuilder()
                    .append("<font color='#62aeff'>#年龄测试# </font>")
                    .append("我的年龄测试结果为 <font color='#ff4c8e'>")
                    .append(age).append("</font> 岁，")
                    .append(tag).append("可以更").append(adj).append("哦～")
                    .toString()));
        } else {
            tvDesc.setText(Html.fromHtml(new StringBuilder()
                    .append("<font color='#62aeff'>#颜值测试# </font>")
                    .append("我的颜值评分为 <font color='#ff4c8e'>")
                    .append(score).append("</font> 分，")
                    .append(tag).append("可以更").append(adj).append("哦～")
                    .toString()));
        }

        // The same pick is made for the quote, here from 13 entries.
        rand = (int) (Math.random() * QUOTES.length);
        if (rand == QUOTES.length) rand = QUOTES.length - 1;
        tvQuote.setText(QUOTES[rand]);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is rendered on the UI thread; only the sharing work runs on the
                // background thread.
                final Bitmap bm = captureView(root);
                Thread thread = new Thread(new ShareImageTask(ResultShareDialog.this, bm));
                thread.start();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders the card the same way as share, then saves it synchronously on the UI
                // thread.
                Bitmap bitmap = captureView(root);
                Context mContext = root.getContext();
                long currentTime = System.currentTimeMillis();
                // The current time in milliseconds serves as the file name, so saves made in
                // different milliseconds get distinct files.
                String fileName = "" + currentTime;
                String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                boolean isSuccess = false;
                FileOutputStream out = null;
                File file = null;
                try {
                    file = new File(cameraPath, fileName + ".jpg");
                    out = new FileOutputStream(file);
                    // Uses quality 90 here, versus 100 in the saveBitmap fallback.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    isSuccess = true;
                } catch (Exception e) {
                    // the camera folder is not writable, save to the app's export folder instead
                    if (!saveBitmap(bitmap, fileName)) {
                        ImageUtils.showToast("保存失败");
                    }
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Only the camera-folder path reaches this step; the fallback handles its own
                // toast, broadcast and dismissal inside saveBitmap.
                if (isSuccess) {
                    // The media-scan broadcast makes the new file appear in gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    mContext.sendBroadcast(intent);
                    ImageUtils.showToast("图片已保存到相册");
                    dismiss();
                }
            }
        });

        // Glide loads the picture file with a center crop plus a filter preset and cross-fades it
        // into photo.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), ImageUtils.FilterPresets.presetLarge);
        Glide.with(photo.getContext())
                .load(ImageUtils.getPicFile(getContext()).getAbsolutePath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(photo);
        // Decoded synchronously and kept in snapshot so the dismiss listener can free it.
        snapshot = BitmapFactory.decodeFile(ImageUtils.getCardFile(getContext()).getAbsolutePath());
        photo.setImageBitmap(snapshot);

        // Recycling on dismiss frees the decoded bitmap's memory; the isRecycled check stops a
        // second dismiss from recycling it again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (snapshot != null && !snapshot.isRecycled()) {
                    snapshot.recycle();
                }
            }
        });
    }

}
