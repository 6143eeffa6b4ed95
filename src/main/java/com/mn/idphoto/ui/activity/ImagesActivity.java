/*
 * Displays a set of scanned page images in a ViewPager and lets the user rotate, crop, delete,
 * filter, export, recognize or save them. loadFromIntent picks the source paths, either from the
 * "pics" array in a CalendarEntity's JSON data (scanType 10) or from a path list extra, and
 * ScanTask builds the Page list on a worker thread before ScanResultTask installs it on the UI
 * thread. The pages list and the ViewPager's current item are shared state: every edit acts on the
 * Page at the current item and then rebuilds the filter bar and refreshes the adapter. In entity
 * mode the pages are saved into the entity's JSON and the database. Otherwise the path list goes
 * back to the caller with result code 7.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.history.BatchRecognizeOnSubscribe;
import app.history.ImageRecognizeOnSubscribe;
import app.history.ImageSaveTask;
import app.history.ScanResultAction;
import app.history.TencentAiResultAction;
import app.photo.ImageUtils;
import app.ui.dialog.MessageConfirmDialog;
import app.ui.dialog.ExportDialog;
import app.ui.dialog.LoadingDialog;

import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.model.Constants;
import com.mn.idphoto.ui.activity.scan.PhoneScannerActivity;
import com.mn.idphoto.ui.adapter.ImagesAdapter;
import com.mn.idphoto.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImagesActivity extends BaseActivity {
	@BindView(R.id.viewpager)
	public ViewPager viewpager;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.tv_ocr_title)
	public TextView tvOCRTitle;
	@BindView(R.id.tv_delete)
	public TextView tvDelete;
	@BindView(R.id.ll_filter)
	public LinearLayout llFilter;
	@BindView(R.id.tv_modify)
	public TextView tvModify;
	@BindView(R.id.tv_rotate_left)
	public TextView tvRotateLeft;
    @BindView(R.id.tv_rotate_right)
	public TextView tvRotateRight;
	@BindView(R.id.tv_page_count)
	public TextView tvPageCount;
	@BindView(R.id.tv_export)
	public TextView tvExport;
	@BindView(R.id.tv_add)
	public TextView tvAdd;
	@BindView(R.id.tv_save)
	public TextView tvSave;
	@BindView(R.id.tv_scan)
	public TextView tvScan;


	/**
	 * One image in the set. path is the source image and destPath is its filtered output, formed
	 * as path plus filterIndex, so "/r/a.jpg" with filter 2 gives "/r/a.jpg2". filterIndex indexes
	 * filterNames and filterIcons.
	 */
	public class Page {
		public String destPath;
		public String path;
		public int filterIndex;
    public Page(){
		destPath = "";
		path = "";
		filterIndex = 0;
	}
	}

	/**
	 * Reset to 0 when a scan starts and shown in the progress message as
	 * scannedCount/pages.size().
	 */
	public int scannedCount;
	public ArrayList<Page> pages = new ArrayList<>();
	public ImagesAdapter adapter;

	public ArrayList<String> filterNames = new ArrayList<>();
	public ArrayList<Integer> filterIcons = new ArrayList<>();

	public String rootPath = "";
	public LoadingDialog progressDialog;

	/**
	 * Set when a scan starts, so further taps on tvScan are ignored while it stays true.
	 */
	public boolean isScanning;

	public String scanText;
	/**
	 * Read from the "scan_type" extra and 0 if absent. 10 selects entity mode, with a title, save
	 * and export instead of scan. 9 selects batch recognition.
	 */
	public int scanType;

	public String pageText;

	public CalendarEntity calendarEntity;

	public boolean hasChanged;
	public String title = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_images;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
	}

	@Override
	public void loadData() {
	}

	@Override
	public void initListeners() {
		tvTitle.getPaint().setAntiAlias(true);
		// Draws the title underlined; tapping it opens the rename dialog through
		// TitleEditListener.
		tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Must exist before loadFromIntent runs, because filtering and scanning show this dialog.
		progressDialog = new LoadingDialog(this);

        tvTitle.setOnClickListener(new TitleEditListener(this));

		tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveEntity();
				superFinish();
			}
		});

		tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In entity mode the current pages and title are written into the entity's JSON
				// before it is passed to the scanner with request code 8. Otherwise the paths go
				// back with result code 7.
				if (scanType == 10&&calendarEntity!=null) {
					try {
						JSONObject data = new JSONObject(calendarEntity.getData());
						JSONArray paths = new JSONArray();
						for (int i = 0; i < pages.size(); i++) {
							JSONObject path = new JSONObject();
							path.put("path", pages.get(i).path);
							path.put("destpath", pages.get(i).destPath);
							paths.put(path);
						}
						data.put("pics", paths);
						data.put("name",tvTitle.getText().toString());
						calendarEntity.setData(data.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Intent intent = new Intent(ImagesActivity.this, PhoneScannerActivity.class);
					intent.putExtra("outputFilePath", ImageUtils.getPicFile(ImagesActivity.this).getAbsolutePath());
					intent.putExtra("type_select", 8);
					intent.putExtra("key_entity", calendarEntity);
					startActivityForResult(intent, 8);
				} else {
					Intent intent = new Intent();
					ArrayList<String> pagePaths = new ArrayList<>();
					for (Page page : pages) {
						pagePaths.add(page.path);
					}
					intent.putStringArrayListExtra("key_multi_pics", pagePaths);
					setResult(7, intent);
					superFinish();
				}
			}
		});
		tvScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Constants.hasAction = true;
				// Only scanType 9 uses the batch recognition source with TencentAiResultAction;
				// other types go through image recognition with ScanResultAction.
				if (scanType == 9) {
					if (!isScanning) {
						scanText = "";
						isScanning = true;
						scannedCount = 0;
						progressDialog.show();
						progressDialog.locked=false;
						progressDialog.messageView.setText("已经扫描(" + scannedCount + "/" + pages.size() + ")张图片，请稍等～");
						// Recognition runs on the io scheduler, and its result is delivered to
						// TencentAiResultAction on the main thread.
						Observable.create(new BatchRecognizeOnSubscribe(ImagesActivity.this, scanType)).subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new TencentAiResultAction(ImagesActivity.this));
					}
				} else {
					if (!isScanning) {
						scanText = "";
						progressDialog.show();
						isScanning = true;
						scannedCount = 0;
						progressDialog.messageView.setText("已经扫描(" + scannedCount + "/" + pages.size() + ")张图片，请稍等～");
						Observable.create(new ImageRecognizeOnSubscribe(ImagesActivity.this)).subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new ScanResultAction(ImagesActivity.this));
					}
				}
			}
		});
		tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing to delete when the list is empty.
				if (pages.size() <= 0) {
					return;
				}
				pages.remove(viewpager.getCurrentItem());
				adapter.notifyDataSetChanged();
				// Deleting the last page returns an empty path list with result code 7.
				// superFinish skips the entity check in finish().
				if (pages.size() == 0) {
					Intent intent = new Intent();
					ArrayList<String> pagePaths = new ArrayList<>();
					for (Page page : pages) {
						pagePaths.add(page.path);
					}
					intent.putStringArrayListExtra("key_multi_pics", pagePaths);
					setResult(7, intent);
					superFinish();
				} else {
					// Refreshes the 1-based label and rebuilds the filter bar for whichever page
					// is now current.
					tvPageCount.setText((viewpager.getCurrentItem() + 1) + "/" + pages.size());
					buildFilterBar(pages.get(viewpager.getCurrentItem()).path);
				}
			}
		});
		tvExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Constants.hasAction = true;
				// Export uses the filtered destPath files, not the source paths, and preselects
				// the current page.
				ArrayList<String> destPaths = new ArrayList<>();
				for (Page page : pages) {
					destPaths.add(page.destPath);
				}
				ExportDialog dialog = new ExportDialog(ImagesActivity.this);
				dialog.selectedIndex = viewpager.getCurrentItem();
				dialog.fileName = tvTitle.getText().toString();
				dialog.imagePaths = destPaths;
				dialog.show();
			}
		});
		tvModify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImagesActivity.this, CutImageActivity.class);
				// Results come back through onActivityResult, which reacts only to result code
				// 2020, whatever the request code.
				intent.putExtra("key_image_path", pages.get(viewpager.getCurrentItem()).path);
				intent.putExtra("scan_root_name", rootPath);
				startActivityForResult(intent, 0);
			}
		});
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The label is 1-based, so position 0 of 3 pages shows "1/3". The filter bar is
				// rebuilt so its clicks act on the new page's path.
				tvPageCount.setText((position + 1) + "/" + pages.size());
				buildFilterBar(pages.get(position).path);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		tvRotateLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotateCurrentImage(true);
			}
		});
		tvRotateRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotateCurrentImage(false);
			}
		});

		// scanType must be set before loadFromIntent, which branches on it.
		if (getIntent().hasExtra("scan_type")) {
			scanType = getIntent().getIntExtra("scan_type", 0);
		}
		if (scanType == 10) {
			tvScan.setVisibility(View.GONE);
			tvExport.setVisibility(View.VISIBLE);
			tvSave.setVisibility(View.VISIBLE);
			tvOCRTitle.setVisibility(View.GONE);
			tvTitle.setVisibility(View.VISIBLE);

		} else {
			tvSave.setVisibility(View.GONE);
			tvTitle.setVisibility(View.GONE);
			tvOCRTitle.setVisibility(View.VISIBLE);
			tvScan.setVisibility(View.VISIBLE);
			tvExport.setVisibility(View.GONE);

		}
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The five names and five icons are matched by index to filterIndex. They must be filled
		// before loadFromIntent starts ScanTask, which searches indices up to filterNames.size().
		filterNames.add("原图");
		filterNames.add("增强");
		filterNames.add("扫描");
		filterNames.add("灰度");
		filterNames.add("反转");
		filterIcons.add(R.drawable.ic_origin);
		filterIcons.add(R.drawable.ic_best_one);
		filterIcons.add(R.drawable.ic_scan);
		filterIcons.add(R.drawable.ic_gray);
		filterIcons.add(R.drawable.ic_reverse);
		loadFromIntent(getIntent());
	}

    /**
     * Decodes the current page, rotates it a quarter turn about its centre, and writes the result
     * as a new JPEG in rootPath. It then replaces the Page at the same index, keeping its
     * filterIndex, and reruns the filter on the rotated file. If decoding returns null, nothing
     * changes.
     */
    public void rotateCurrentImage(boolean left) {
        Bitmap bm = BitmapFactory.decodeFile(pages.get(viewpager.getCurrentItem()).path);
        if (bm != null) {
            Matrix matrix = new Matrix();
            // Integer division, so an odd width such as 401 gives a centre of 200.
            float px = bm.getWidth() / 2;
            float py = bm.getHeight() / 2;
            matrix.postTranslate(-px, -py);

            if (left) {
                matrix.postRotate(- 90);
            } else {
                matrix.postRotate(90);
            }
            // Moves the rotated centre to the centre of the swapped canvas. A 400x300 source has
            // its centre at (200,150) and is shifted to (150,200), the centre of a 300x400 output.
            matrix.postTranslate(py, px);

            // Width and height are swapped, because a quarter turn exchanges them.
            Bitmap bitmap = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bm, matrix, null);
            // The decoded source is no longer needed once drawn; only the rotated copy is written
            // out.
            bm.recycle();

            int index=viewpager.getCurrentItem();
            FileOutputStream fos = null;
            try {
                // Names the file by the current time in milliseconds, so each rotation creates a
                // new file rather than overwriting the source.
                File f = new File(rootPath + "/" + System.currentTimeMillis() + ".jpg");

                fos = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                Page oldPage=pages.get(index);
                Page page=new Page();
                page.filterIndex=oldPage.filterIndex;
                page.path = f.getAbsolutePath();
                // The page gets its own filtered path and takes the old one's place before the
                // filter runs, since ImageSaveTask updates the page current when it runs.
                page.destPath = page.path + page.filterIndex;
                // Seeds destPath with the unfiltered rotated image before the filter runs.
                ImageUtils.copyFile(page.path, page.destPath);
                pages.remove(oldPage);
                pages.add(index,page);
                applyFilter(page.path);
            } catch (IOException exception) {
                exception.printStackTrace();
            }

            // Runs even after an IOException, so the pager and filter bar are refreshed in both
            // cases.
            adapter.notifyDataSetChanged();
            buildFilterBar(pages.get(index).path);
        }

    }

	/**
	 * Marks the current page's filterIndex in the bar, then loads a scaled copy of the image and
	 * runs ImageSaveTask on a new thread with that index. Callers must set filterIndex on the
	 * current page first, and the bar must already hold its items.
	 */
	public final void applyFilter(String path) {
		for (int j = 0; j < llFilter.getChildCount(); j++) {
			View activeMark = llFilter.getChildAt(j).findViewById(R.id.v_active);
			if (pages.get(viewpager.getCurrentItem()).filterIndex == j) {
				activeMark.setVisibility(View.VISIBLE);
			} else {
				activeMark.setVisibility(View.GONE);
			}
		}
		// ImageUtils.loadScaledBitmap is given the path and the bound 2000, and the bitmap it
		// returns is handed to ImageSaveTask.
		Bitmap src = ImageUtils.loadScaledBitmap(path, 2000);
		progressDialog.show();
		progressDialog.messageView.setText("正在处理图片，请稍等～");
		new Thread(new ImageSaveTask(this, src, pages.get(viewpager.getCurrentItem()).filterIndex)).start();
	}

	/**
	 * Replaces the bar with one inflated item per filter name. Each item's click stores its index
	 * on the current page and filters the path captured here. The bar must therefore be rebuilt
	 * whenever the current page or its path changes.
	 */
	public final void buildFilterBar(final String path) {
		// Old item bitmaps are recycled while the old views are still attached, before
		// removeAllViews drops them.
		recycleFilterBitmaps();
		llFilter.removeAllViews();
		for (int i = 0; i < filterNames.size(); i++) {
			// A final copy of the loop index for the click listener to capture.
			final int index = i;
			View item = LayoutInflater.from(this).inflate(R.layout.item_cut_filter, null);
			llFilter.addView(item);
			ImageView icon = item.findViewById(R.id.iv_bg);
			View activeMark = item.findViewById(R.id.v_active);
			TextView nameView = item.findViewById(R.id.tv_filter_name);
			nameView.setText(filterNames.get(index));
			activeMark.setVisibility(View.GONE);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pages.get(viewpager.getCurrentItem()).filterIndex = index;
					applyFilter(path);
				}
			});
			icon.setImageResource(filterIcons.get(index));
		}
		// Only the item whose index equals the current page's filterIndex is marked. A filterIndex
		// outside 0 to 4 leaves none marked.
		for (int j = 0; j < llFilter.getChildCount(); j++) {
			View activeMark = llFilter.getChildAt(j).findViewById(R.id.v_active);
			if (pages.get(viewpager.getCurrentItem()).filterIndex == j) {
				activeMark.setVisibility(View.VISIBLE);
			} else {
				activeMark.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Collects the page paths and the file names already in rootPath, then starts ScanTask to turn
	 * them into Pages. If no path list is found, no task starts and pages is left unchanged.
	 */
	public final void loadFromIntent(Intent intent) {
		ArrayList<String> ppaths = new ArrayList<>();
		// Used only as a set of file names in rootPath; the values are empty.
		HashMap<String, String> sets = new HashMap<String, String>();
		// Extras are read from getIntent(), which onNewIntent sets to the new intent. In the entity
		// branch rootPath is replaced by the JSON "root" value.
		rootPath = getIntent().getStringExtra("scan_root_name");
		calendarEntity = (CalendarEntity) intent.getSerializableExtra("key_entity");
		if (scanType == 10&&calendarEntity!=null) {
			try {
				// Reads "name" into the title, "root" into rootPath, and the "path" of each object
				// in "pics" as a page path.
				JSONObject data = new JSONObject(calendarEntity.getData());
				title=data.optString("name");
				tvTitle.setText(title);
				rootPath=data.optString("root");
				JSONArray pics = data.optJSONArray("pics");
				for (int i = 0; i < pics.length(); i++) {
					ppaths.add(pics.optJSONObject(i).optString("path"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			rootPath = getIntent().getStringExtra("scan_root_name");
			ppaths = getIntent().getStringArrayListExtra("key_multi_pics");
		}
		if (!TextUtils.isEmpty(rootPath)) {
			// The file names are listed once here, so ScanTask can look up filter outputs by name
			// without one directory check per candidate.
			File f = new File(rootPath);
			if (f.exists()) {
				String[] names = f.list();
				if (names != null) {
					for (String name : names) {
						sets.put(name, "");
					}
				}
			}
		}
		if (ppaths != null) {
			// Uses the current item, so with 4 paths and item 0 the label reads "1/4".
			tvPageCount.setText((viewpager.getCurrentItem() + 1) + "/" + ppaths.size());
			new Thread(new ScanTask(this, ppaths, sets)).start();
		}
	}

	/**
	 * Back presses and iv_back go through here. With an entity that has no database row yet, a
	 * dialog offers to save or discard, and both choices end through superFinish. With a stored
	 * entity, the data is saved again before closing. Without an entity, the page paths go back
	 * with result code 7.
	 */
	@Override
	public void finish() {
		if (calendarEntity != null) {
			// Checks whether the entity's id already has a row in the database.
			List<CalendarEntity> datas = OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "id", new String[]{"" + calendarEntity.getId()});
			if (datas == null || datas.size() == 0) {
				final MessageConfirmDialog dialog=new MessageConfirmDialog(this,"返回将导致文档丢失，您确定要丢弃吗？");
				dialog.show();
				// After show(), the cancel button is relabelled to discard and the confirm button
				// to save.
				dialog.cancelButton.setText("丢弃");
				dialog.confirmButton.setText("保存");
				dialog.listener = new MessageConfirmDialog.ConfirmListener() {
					@Override
					public void onConfirm() {
						dialog.dismiss();
						saveEntity();
						recycleFilterBitmaps();
						superFinish();
					}
					@Override
					public void onCancel() {
						dialog.dismiss();
						recycleFilterBitmaps();
						superFinish();

					}
				};
			} else {
				// saveEntity does nothing unless scanType is 10, so another scanType closes
				// without writing the entity.
				saveEntity();
				super.finish();
			}
		} else {
			Intent intent = new Intent();
			ArrayList<String> pagePaths = new ArrayList<>();
			for (Page page : pages) {
				pagePaths.add(page.path);
			}
			intent.putStringArrayListExtra("key_multi_pics", pagePaths);
			setResult(7, intent);
			super.finish();
		}
	}

	/**
	 * Calls Activity.finish directly, skipping the overridden finish and its save prompt and
	 * result.
	 */
	private void superFinish(){
		super.finish();
	}

	/**
	 * Rebuilds "pics" from every page's path and destPath and sets "name" from the title text.
	 * Other keys in the existing JSON are kept. An id of 0 or less is inserted and a positive id
	 * is updated. On a JSONException nothing is stored and no toast appears.
	 */
	public final void saveEntity() {
        if (scanType == 10&&calendarEntity!=null) {
            try {
                JSONObject data = new JSONObject(calendarEntity.getData());
                JSONArray paths = new JSONArray();
                for (int i = 0; i < pages.size(); i++) {
                    JSONObject path = new JSONObject();
                    path.put("path", pages.get(i).path);
                    path.put("destpath", pages.get(i).destPath);
                    paths.put(path);
                }
                data.put("pics", paths);
                data.put("name",tvTitle.getText().toString());
                calendarEntity.setData(data.toString());
                if(calendarEntity.getId()<=0) {
					OrmDBHelper.getInstance().insert(calendarEntity);
				}else{
					OrmDBHelper.getInstance().update(calendarEntity);
				}
				ImageUtils.showToast("记录已保存");
			} catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

	public final void recycleFilterBitmaps() {
		for (int i = 0; i < llFilter.getChildCount(); i++) {
			ImageView icon = llFilter.getChildAt(i).findViewById(R.id.iv_bg);
			// Only backgrounds are touched, cast to BitmapDrawable. The isRecycled check below
			// lets this run more than once over the same items.
			if (icon != null&&icon.getBackground()!=null) {
				BitmapDrawable background = (BitmapDrawable) icon.getBackground();
				if (!background.getBitmap().isRecycled()) {
					background.getBitmap().recycle();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2020 carries the edited image as a URI whose path replaces the current page.
		if (resultCode == 2020) {
			Uri uri = data.getData();
			if (!TextUtils.isEmpty(uri.getPath())) {
				int index = viewpager.getCurrentItem();
				// The new Page keeps the filterIndex, but its destPath stays empty as set by the
				// constructor.
				Page newpage = new Page();
				newpage.filterIndex = pages.get(index).filterIndex;
				newpage.path = uri.getPath();
				pages.remove(index);
				pages.add(index, newpage);

				// The bar is rebuilt first so its clicks use the new path and applyFilter has
				// items to mark.
				buildFilterBar(newpage.path);
				applyFilter(newpage.path);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// loadFromIntent reads the extras through getIntent().
		setIntent(intent);
		loadFromIntent(intent);
	}
}
