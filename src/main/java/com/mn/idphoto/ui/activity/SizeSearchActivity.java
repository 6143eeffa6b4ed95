/*
 * Searches every ID-photo size by name. A set of hot-search tags is shown first. Tapping a tag or
 * pressing the keyboard's search action runs search. search hides the tags and keyboard, scans all
 * categories of SizeTable.getTables() for labels containing the typed text, and swaps the matches
 * into the list adapter.
 */
package com.mn.idphoto.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.history2.SizeListAdapter;
import app.photo.SizeTable;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.customview.FlowSearchLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 证件照搜索界面
 */
public class SizeSearchActivity extends Activity {
    public FlowSearchLayout tagLayout;
    /**
     * Shown as tags; tapping one copies its text into the search box before searching.
     */
    public final String[] hotTags = new String[]{"一寸", "二寸", "计算机等级考试", "司法考试", "小二寸", "身份证", "社保", "教师资格证", "驾驶证", "学籍照片", "简历", "小一寸", "法律职业资格考试", "公务员", "二级建造师", "签证", "特岗", "五寸", "大一寸"};
    public EditText searchEdit;
    public ListView resultList;
    public SizeListAdapter resultAdapter;
    public TextView emptyView;
    /**
     * The adapter's initial backing list. search replaces adapter.sizes with a new list, so
     * searches never update this one.
     */
    public ArrayList<SizeTable.Entry> results = new ArrayList();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.tagLayout = (FlowSearchLayout) findViewById(R.id.search_tags);
        this.searchEdit = (EditText) findViewById(R.id.search_edit);
        this.emptyView = (TextView) findViewById(R.id.search_result_empty);
        this.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so default handling continues. Only
                // IME_ACTION_SEARCH runs a search and consumes the event.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                search(SizeSearchActivity.this);
                return true;
            }
        });
        this.resultList = (ListView) findViewById(R.id.search_result_list);
        this.resultAdapter = new SizeListAdapter(SizeSearchActivity.this.results);
        this.resultList.setAdapter(SizeSearchActivity.this.resultAdapter);
        this.tagLayout.setData(hotTags);
        this.tagLayout.setOnTagClickListener(new FlowSearchLayout.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                searchEdit.setText(tag);
                search(SizeSearchActivity.this);
            }
        });
        findViewById(R.id.activity_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The tag layout is hidden on every search, and nothing in this class shows it again. The
     * result list is made visible even when it ends up empty.
     */
    public static void search(SizeSearchActivity sizeSearchActivity) {
        sizeSearchActivity.hideKeyboard(sizeSearchActivity.searchEdit);
        sizeSearchActivity.resultList.setVisibility(View.VISIBLE);
        // The empty view shows only when no size matches (below).
        sizeSearchActivity.emptyView.setVisibility(View.GONE);
        sizeSearchActivity.tagLayout.setVisibility(View.GONE);
        String keyword = sizeSearchActivity.searchEdit.getText().toString();
        // collect every size whose name contains the keyword
        ArrayList<SizeTable.Entry> matches = new ArrayList<>();
        // Categories are scanned in key-set order, each list in its own order. String.contains is
        // case-sensitive, and an empty keyword matches every entry. An entry listed in two
        // categories is added twice. For example, keyword "ab" matches labels "abc" and "xab" but
        // not "AB".
        for (String title : SizeTable.getTables().keySet()) {
            for (SizeTable.Entry entry : SizeTable.getTables().get(title)) {
                if (entry.label.contains(keyword)) {
                    matches.add(entry);
                }
            }
        }
        if (matches.isEmpty()) sizeSearchActivity.emptyView.setVisibility(View.VISIBLE);
        SizeListAdapter adapter = sizeSearchActivity.resultAdapter;
        // The adapter's list is replaced rather than cleared, then notifyDataSetChanged redraws
        // the rows.
        adapter.sizes = matches;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Hides the soft keyboard for the window holding v, getting the input service from v's own
     * context.
     */
    public void hideKeyboard(View v) {
        ((InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
