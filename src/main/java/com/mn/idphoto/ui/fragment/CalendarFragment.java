/*
 * Shows a calendar, and for the chosen day the counts of text, image and document records and that
 * day's memo; it opens the matching detail screens. Picking a day sets selectedDateline, clears
 * selectedEntity and calls initListener. initListener queries the database on an IO thread and
 * fills the counts and memo on the main thread. onResume runs the same query, so the counts are
 * current again whenever the fragment resumes. The click handlers pass selectedDateline on, and
 * the memo handler sends the found record entity instead when there is one. initListener also runs
 * CalendarQueryOnSubscribe with CalendarDatesSubscriber, both given this fragment.
 */
package com.mn.idphoto.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.history.loader.CalendarDatesSubscriber;
import app.history.loader.CalendarQueryOnSubscribe;
import butterknife.BindView;

import com.necer.listener.OnCalendarChangedListener;

import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.ui.activity.MemoActivity;
import com.mn.idphoto.ui.activity.OneDayDocumentHistory;
import com.mn.idphoto.ui.activity.OneDayImageHistory;
import com.mn.idphoto.ui.activity.OneDayTextHistory;
import com.mn.idphoto.ui.base.BaseFragment;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui9Calendar;

import java.util.List;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 记录和日历
 */
public class CalendarFragment extends BaseFragment {
    /**
     * These fields are filled by CalendarFragment_ViewBinding and are null before binding and
     * after unbind.
     */
    @BindView(R.id.mui_calendar)
    public Miui9Calendar muiCalendar;
    @BindView(R.id.rl_memo)
    public RelativeLayout rlMemo;
    @BindView(R.id.rl_document)
    public RelativeLayout rlDocumentHistory;
    @BindView(R.id.rl_text_history)
    public RelativeLayout rlTextHistory;
    @BindView(R.id.rl_image_history)
    public RelativeLayout rlImageHistory;
    @BindView(R.id.tv_image_history)
    public TextView tvImageCount;
    @BindView(R.id.tv_text_history)
    public TextView tvTextCount;
    @BindView(R.id.tv_memo)
    public TextView tvMemo;
    @BindView(R.id.tv_doc_count)
    public TextView tvDocCount;

    /**
     * 选中后缓存的日期，跳转备忘录等透传
     */
    public int selectedDateline;
    /**
     * Set only in initListener's onNext to the day's EVENT_RECORD entity; if the query returns
     * several, the last one in the list wins.
     */
    public CalendarEntity selectedEntity;
    /**
     * Called on every day change without a null check, so it must be set before the user picks a
     * day.
     */
    public CalendarCallback calendarCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // localDate.toString("yyyyMMdd") gives eight digits, year then month then day. The string
        // is parsed as one int, which is used both as the query key and as the intent extra.
        muiCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // The chosen day as a yyyyMMdd dateline; its entity is looked up again, so a day
                // without a memo does not keep the previous day's.
                selectedDateline = Integer.parseInt(localDate.toString("yyyyMMdd"));
                selectedEntity = null;
                initListener();
                calendarCallback.onCalendarChange(year, month, selectedDateline);
            }
        });

        rlMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent memoActivity = new Intent(getActivity(), MemoActivity.class);
                // A day with a memo hands MemoActivity the whole entity; a day without one hands
                // it only the dateline.
                if(null != selectedEntity){
                    memoActivity.putExtra("key_entity", selectedEntity);
                }else{
                    memoActivity.putExtra("key_dateline", selectedDateline);
                }
                startActivity(memoActivity);
            }
        });

        rlTextHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent oneDayTextHistory = new Intent(getActivity(), OneDayTextHistory.class);
               oneDayTextHistory.putExtra("key_dateline", selectedDateline);
                startActivity(oneDayTextHistory);
            }
        });

        rlImageHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent oneDayImageHistory = new Intent(getActivity(), OneDayImageHistory.class);
                oneDayImageHistory.putExtra("key_dateline", selectedDateline);
                startActivity(oneDayImageHistory);
            }
        });

        rlDocumentHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent oneDayDocumentHistory = new Intent(getActivity(), OneDayDocumentHistory.class);
                oneDayDocumentHistory.putExtra("key_dateline", selectedDateline);
                startActivity(oneDayDocumentHistory);
            }
        });
    }

    @Override
    public void initListener() {
        // 0 is the field's starting value and no yyyyMMdd number is 0, so before any day is picked
        // the per-day query is skipped and only the calendar query below runs.
        if(selectedDateline != 0){
            //查询显示，统计条数和备忘录
            Observable.create(new Observable.OnSubscribe<List<CalendarEntity>>() {
                @Override
                public void call(Subscriber<? super List<CalendarEntity>> subscriber) {
                    // The dateline goes into the where clause as a string. The query emits one
                    // list and never calls onCompleted.
                    subscriber.onNext(OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "dateline", new String[]{selectedDateline + ""}));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CalendarEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<CalendarEntity> calendarEntities) {
                    // A null result leaves all four labels with their earlier text.
                    if(null != calendarEntities){
                        int textCount = 0;
                        int imageCount = 0;
                        int documentCount = 0;
                        for(int i=0; i<calendarEntities.size(); i++){
                            CalendarEntity entity = calendarEntities.get(i);
                            // Records of any other type are not counted.
                            if(entity.getType() == EventType.EVENT_SCAN){
                                textCount++;
                            }else if(entity.getType() == EventType.EVENT_IMAGE_SCAN){
                                imageCount++;
                            }else if(entity.getType() == EventType.EVENT_RECORD){
                                selectedEntity = entity;
                            }else if(entity.getType() == EventType.EVENT_DOC_SCAN){
                                documentCount++;
                            }
                        }
                        // A zero count clears the label rather than showing 0, and the same goes
                        // for the image and document labels below.
                        if(textCount > 0){
                            tvTextCount.setText("当天有" + textCount + "条记录");
                        }else{
                            tvTextCount.setText("");
                        }
                        if(imageCount > 0){
                            tvImageCount.setText("当天有" + imageCount + "条记录");
                        }else{
                            tvImageCount.setText("");
                        }
                        if(documentCount > 0){
                            tvDocCount.setText("当天有" + documentCount + "条记录");
                        }else{
                            tvDocCount.setText("");
                        }

                        // The memo text is the "memo" field of the record's JSON data, and
                        // optString gives an empty string if that field is absent. If the data
                        // does not parse, the exception is printed and the memo label keeps its
                        // earlier text.
                        if(null != selectedEntity){
                            try {
                                JSONObject jsonObject = new JSONObject(selectedEntity.getData());
                                tvMemo.setText(jsonObject.optString("memo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            tvMemo.setText("");
                        }
                    }
                }
            });
        }
        // Runs whether or not a day is selected, each time initListener is called.
        Observable.create(new CalendarQueryOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CalendarDatesSubscriber(this));
    }

    /**
     * Told of each day the calendar selects: its year, month and yyyyMMdd dateline.
     */
    public interface CalendarCallback{
        void onCalendarChange(int year, int month, int dateline);
    }

    /**
     * Running the query here refreshes the counts and memo on every resume, such as coming back
     * from a detail or memo screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        initListener();
    }
}
