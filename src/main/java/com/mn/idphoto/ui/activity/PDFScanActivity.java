/*
 * Shows a PDF whose path arrives in the "path" intent extra, one page per ViewPager item, and
 * exports the shown page as a JPEG that is then offered through a share chooser. initData reads
 * the path and calls openPdf, which opens a read-only descriptor and a PdfRenderer; the adapter
 * then uses that renderer to draw pages on demand into 1080-pixel-wide bitmaps. Rendered bitmaps
 * are cached in pageBitmaps by page index and the page listener keeps currentPage. The export
 * handler combines the two and writes the bitmap through saveBitmapToFile, which reports its file
 * through savedPath. onDestroy closes the renderer and then its descriptor.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.photo.ImageUtils;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class PDFScanActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_page_num)
    public TextView tvPageNum;
    @BindView(R.id.vp_pdf)
    public ViewPager vpPdf;
    @BindView(R.id.tv_export)
    public TextView tvExport;
    /**
     * 当前指向PDF文件路径
     */
    public String filePath = "";

    /**
     * 保存PDF页面图片
     */
    public HashMap<String,Bitmap> pageBitmaps = new HashMap<>();

    /**
     * 保存的文件路径
     */
    public String savedPath = "";

    @BindView(R.id.tv_tip)
    public TextView tvTip;

    /**
     * Zero-based index of the page on screen, changed only by onPageSelected; its string form is
     * the pageBitmaps key the export handler looks up.
     */
    public int currentPage = 0;

    /**
     * Both are set by openPdf and closed in onDestroy, renderer first, since the renderer reads
     * the PDF through the descriptor.
     */
    public PdfRenderer pdfRenderer;
    public ParcelFileDescriptor pdfDescriptor;

    public LayoutInflater inflater;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_scan;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        filePath = getIntent().getStringExtra("path");
        inflater = LayoutInflater.from(this);

        vpPdf = findViewById(R.id.vp_pdf);
        // A missing or unreadable file makes ParcelFileDescriptor.open throw; the exception is
        // only printed here and the pager is left without an adapter.
        try {
            openPdf();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        findViewById(R.id.iv_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter drops bitmaps in destroyItem, so a page the pager no longer holds
                // has no entry and the tap does nothing.
                if(!pageBitmaps.containsKey(""+currentPage)){
                    return;
                }

                saveBitmapToFile(pageBitmaps.get(""+currentPage));
                // A failed write leaves savedPath empty: nothing to show or share.
                if ("".equals(savedPath)) {
                    ImageUtils.showToast("导出失败");
                    return;
                }

                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("图片已保存到："+savedPath);
                // Slides the tip from 50dp below its place up into position over 300 ms.
                TranslateAnimation animation = new TranslateAnimation(0,0, ImageUtils.dpToPx(50),0);
                animation.setDuration(300);
                tvTip.setAnimation(animation);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.putExtra(Intent.EXTRA_STREAM, savedPath);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CustomApplication.getInstance(), "com.mn.idphoto.fileprovider", new File(savedPath)));
                } else {
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
                }
                sendIntent.setType("image/*");
                // The chooser is started from the application context rather than an activity,
                // which requires FLAG_ACTIVITY_NEW_TASK.
                Intent shareIntent = Intent.createChooser(sendIntent, "");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CustomApplication.getInstance().startActivity(shareIntent);
            }
        });
    }

    /**
     * Sets the title to the file name, opens the PDF and wires the pager. Any failure while
     * building the renderer is caught and leaves pdfRenderer null, and in that case a toast is
     * shown and the screen closes.
     */
    public final void openPdf() throws IOException {
        File file = new File(filePath);
        tvTitle.setText(file.getName());

        pdfDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        if (pdfDescriptor != null) {
            try {
                pdfRenderer = new PdfRenderer(pdfDescriptor);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        if (pdfRenderer == null) {
            ImageUtils.showToast("文件解析错误");
            finish();
            return;
        }

        PdfPageAdapter pdfPageAdapter = new PdfPageAdapter();
        vpPdf.setAdapter(pdfPageAdapter);
        vpPdf.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is one-based: position 2 in a 5-page file shows "3/5".
                tvPageNum.setText((position+1)+"/"+pdfRenderer.getPageCount());
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shows the first page's label before any page change has been reported.
        tvPageNum.setText("1/"+pdfRenderer.getPageCount());
    }

    @Override
    public void onDestroy() {
        try {
            if (null != pdfRenderer) {
                pdfRenderer.close();
            }
            if (null != pdfDescriptor) {
                pdfDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void loadData() {

    }

    public class PdfPageAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            try {
                return pdfRenderer.getPageCount();
            }catch(Exception e){
                e.printStackTrace();
            }

            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = inflater.inflate(R.layout.layout_pdf_page,null);
            ImageView ivPage = pageView.findViewById(R.id.iv_page);

            // A position at or beyond the page count returns the blank page view without rendering
            // it or adding it to the container.
            if(getCount() <= position){
                return pageView;
            }

            // PdfRenderer allows only one open page at a time, so page.close below must run before
            // the next instantiateItem opens another page.
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            // 按 1080 宽度等比缩放渲染页面
            Bitmap bitmap = Bitmap.createBitmap(1080, (page.getHeight() * 1080 *1 )/ page.getWidth(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB_8888 bitmap is fully transparent and render draws only the page content,
            // so the white fill gives the page an opaque background that also carries over into
            // the JPEG export.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // The target rectangle covers the whole bitmap, keeping the page's aspect ratio: a
            // 612×792 page gives 792×1080/612 = 1397 rows after integer division.
            page.render(bitmap,new Rect(0,0,1080,(page.getHeight() * 1080)/ page.getWidth()),null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            ivPage.setImageBitmap(bitmap);

            // Entries are keyed by position as a string and replaced when a page is rendered
            // again. destroyItem removes them, so only the pages the pager holds are kept.
            pageBitmaps.put(""+position,bitmap);

            page.close();

            // The page view is both added to the container and returned as the item key, which
            // isViewFromObject matches by identity.
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Dropping the cached bitmap keeps pageBitmaps limited to the pages the pager still
            // holds.
            container.removeView((View) object);
            pageBitmaps.remove(""+position);
        }
    }

    /**
     * 保存位图到本地
     */
    public void saveBitmapToFile(Bitmap bitmap) {
        // Exports go to saomiao/share/pic under the external storage root, which is created
        // together with its parent folders when missing.
        File dir = new File(Environment.getExternalStorageDirectory() + "/saomiao/share/pic");
        if(!dir.exists()){
            dir.mkdirs();
        }

        try {
            // Each export gets a new file named after the current time in milliseconds, so
            // repeated exports of one page do not overwrite each other.
            File file = new File(dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");

            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            // Written at quality 100, the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            // savedPath is read by the export handler for the tip text and the share intent; a
            // failed write empties it.
            savedPath = file.getAbsolutePath();

            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            savedPath = "";
        }
    }
}
