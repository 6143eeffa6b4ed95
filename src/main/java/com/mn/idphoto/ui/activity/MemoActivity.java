/*
 * Edits the memo text for one calendar day. initData takes the day and the existing text from a
 * serialized CalendarEntity, or only the day from an int extra, and titles the page with the
 * formatted date. Saving runs MemoSaveOnSubscribe on an IO thread and delivers to MemoSaveObserver
 * on the main thread, and both are given this activity. Views are bound by
 * MemoActivity_ViewBinding.
 */
package com.mn.idphoto.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.idphoto.util.AiDataUtil;

import butterknife.BindView;

import app.history.MemoSaveObserver;
import app.history.MemoSaveOnSubscribe;

import com.mn.idphoto.R;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemoActivity extends BaseActivity
{
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.iv_back)
	public ImageView ivBack;
	@BindView(R.id.iv_save)
	public ImageView ivSave;
	@BindView(R.id.et_content)
	public EditText etContent;
	public CalendarEntity calendarEntity;
	/**
	 * Stays 0 when neither extra supplies a day.
	 */
	public long dateline;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_memo;
	}

	@Override
	public void initViews()
	{

	}

	@Override
	public void initListeners()
	{
		ivBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MemoActivity.this.finish();
			}
		});

		ivSave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only an empty field skips saving; text made of spaces is still saved.
				if (!etContent.getText().toString().equals(""))
				{
					Observable.create(new MemoSaveOnSubscribe(MemoActivity.this))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new MemoSaveObserver(MemoActivity.this));
				}
			}
		});
	}

	@Override
	public void loadData()
	{

	}

	@Override
	public void initData()
	{
		// An entity extra wins over key_dateline. The memo is the memo field of the entity's JSON
		// data, empty if absent, and bad JSON leaves the field blank but still sets the title.
		if (getIntent().hasExtra("key_entity"))
		{
			calendarEntity = (CalendarEntity) getIntent().getSerializableExtra("key_entity");
			if (calendarEntity != null)
			{
				dateline = calendarEntity.getDateline();
				try
				{
					JSONObject jsonObject = new JSONObject(calendarEntity.getData());
					etContent.setText(jsonObject.optString("memo"));
				} catch (JSONException e)
				{
					e.printStackTrace();
				}

				tvTitle.setText(AiDataUtil.formatDate(dateline, ""));
			}
		} else if (getIntent().hasExtra("key_dateline"))
		{
			// Read as an int; zero or a negative value leaves dateline and the title unset.
			int extraDateline = getIntent().getIntExtra("key_dateline", 0);
			if (extraDateline > 0)
			{
				dateline = extraDateline;
				tvTitle.setText(AiDataUtil.formatDate(dateline, ""));
			}
		}
	}
}
