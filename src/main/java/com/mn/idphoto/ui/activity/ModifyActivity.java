/*
 * Shows one or more pictures stacked in llPics above an editable text and returns that text to the
 * caller under key_modify_content. The path list comes from key_multi_pics or, failing that, the
 * default picture file. When key_modify_image is set, it is the file decoded for every slot. Each
 * picture is decoded on an IO thread and set on the main thread, where it gets its scaled size and
 * a LargePicClickListener carrying a ModifyPathInfo with its index. All setup happens in
 * initListeners.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.history.LargePicClickListener;
import app.photo.ImageUtils;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyActivity extends BaseActivity
{
	@BindView(R.id.iv_back)
	public ImageView ivBack;
	@BindView(R.id.tv_done)
	public TextView tvDone;

	@BindView(R.id.ll_pics)
	public LinearLayout llPics;

	@BindView(R.id.et_modify)
	public EditText etModify;
	/**
	 * Paths of the pictures shown; the index in a ModifyPathInfo points into this list.
	 */
	public ArrayList<String> imagePaths = new ArrayList<>();
	public String modifyImagePath;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_modify;
	}

	@Override
	public void initViews()
	{

	}

	@Override
	public void initListeners()
	{
		// A supplied list replaces the default outright. Without one, the list starts with the
		// default picture file, so the empty-list checks below matter only when an empty list was
		// passed.
		ArrayList<String> extraPaths = getIntent().getStringArrayListExtra("key_multi_pics");
		if (extraPaths != null)
		{
			this.imagePaths = extraPaths;
		} else
		{
			this.imagePaths.add(ImageUtils.getPicFile(this).getAbsolutePath());
		}
		ivBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ModifyActivity.this.finish();
			}
		});

		tvDone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.putExtra("key_modify_content", etModify.getText().toString());
				// The edited text goes back under the cancel code; the caller reads the text whatever
				// the code.
				setResult(RESULT_CANCELED, intent);
				ModifyActivity.this.finish();
			}
		});

		if (getIntent().hasExtra("key_modify_image"))
		{
			modifyImagePath = getIntent().getStringExtra("key_modify_image");
			if (imagePaths.size() == 0)
			{
				imagePaths.add(modifyImagePath);
			}
		}
		if (imagePaths.size() == 0)
		{
			imagePaths.add(ImageUtils.getPicFile(ModifyActivity.this).getAbsolutePath());
		}

		if (getIntent().hasExtra("key_modify_content"))
		{
			etModify.setText(getIntent().getStringExtra("key_modify_content"));
		}

		// Each path gets one image view, added at once in list order, so the layout order matches
		// the paths whatever order the decodes finish in.
		for (int i = 0; i < imagePaths.size(); i++)
		{
			final ImageView view = new ImageView(this);

			final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			final int index = i;
			Observable.create(new Observable.OnSubscribe<Bitmap>()
			{
				@Override
				public void call(Subscriber<? super Bitmap> subscriber)
				{
					// With a modify image set, every slot decodes that one file: three paths give
					// three copies of it, and tapping any slot still passes that slot's own index.
					subscriber.onNext(TextUtils.isEmpty(modifyImagePath) ? ImageUtils.decodeFile(imagePaths.get(index)) : ImageUtils.decodeFile(modifyImagePath));
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<Bitmap>()
					{
						@Override
						public void call(Bitmap bitmap)
						{
							// A null bitmap leaves the view blank at its default size, with no tap
							// handler.
							if (view != null && bitmap != null)
							{
								view.setImageBitmap(bitmap);
								view.setOnClickListener(new LargePicClickListener(new ModifyPathInfo(ModifyActivity.this, index)));
								if (CustomApplication.shortSide > 0)
								{
									layoutParams.width = CustomApplication.shortSide;
									// Fills the short side and keeps the picture's aspect: a
									// 600x800 bitmap on a 1080 short side becomes 1080x1440.
									layoutParams.height = bitmap.getHeight() * CustomApplication.shortSide / bitmap.getWidth();
									view.setLayoutParams(layoutParams);
								}
							}
						}
					});
			llPics.addView(view);
		}
	}

	@Override
	public void loadData()
	{

	}

	/** The picture a tap opens in LargePicActivity: this screen's list and the picture's index in it. */
	public static class ModifyPathInfo
	{
		public final ModifyActivity owner;
		public final int index;

		public ModifyPathInfo(ModifyActivity owner, int index)
		{
			this.owner = owner;
			this.index = index;
		}
	}

	@Override
	public void initData()
	{

	}
}
