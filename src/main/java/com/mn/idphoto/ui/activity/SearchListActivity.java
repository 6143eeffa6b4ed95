/*
 * Builds a tabbed browser of ID-photo sizes, with one tab per category in SizeTable.getTables(),
 * each backed by a SizeFragment whose list holds that category's entries. onCreate fills two
 * parallel arrays, titles and fragments, in the map's key-set order. The inner pager adapter then
 * serves them by position, so index i in both arrays names the same category. The header offers a
 * back button that calls finish and a search button that opens SizeSearchActivity. Analytics pause
 * and resume calls bracket the visible lifetime.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import app.history2.SizeListAdapter;
import app.photo.SizeTable;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.fragment.SizeFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 证件照
 */
public class SearchListActivity extends AppCompatActivity {

    /**
     * Tab captions, where titles[i] labels fragments[i]. Both arrays are sized from the same map,
     * so the pager's count and its titles stay aligned.
     */
    public String[] titles;
    public SizeFragment[] fragments;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heads_main);
        viewPager = (ViewPager) findViewById(R.id.heads_main_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        findViewById(R.id.activity_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchListActivity.this, SizeSearchActivity.class));
            }
        });
        titles = new String[SizeTable.getTables().size()];
        fragments = new SizeFragment[SizeTable.getTables().size()];
        int index = 0;
        for (String title : SizeTable.getTables().keySet()) {
            titles[index] = title;
            SizeFragment fragment = new SizeFragment();
            // fill the fragment's list with the sizes of this category once
            if (fragment.adapter == null) {
                fragment.items.clear();
                fragment.items.addAll(SizeTable.getTables().containsKey(title) ? SizeTable.getTables().get(title) : new ArrayList<SizeTable.Entry>());
                fragment.adapter = new SizeListAdapter(fragment.items);
            }
            // The adapter is attached here only when the fragment already exposes a list view.
            // When listView is null, the adapter is just left in fragment.adapter.
            ListView listView = fragment.listView;
            if (listView != null) {
                listView.setAdapter(fragment.adapter);
            }
            fragments[index] = fragment;
            index++;
        }
        SearchResultPagerAdapter searchResultPagerAdapter = new SearchResultPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(searchResultPagerAdapter);
        // setupWithViewPager runs after the pager has its adapter, so the tabs are built from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the system restores this screen from saved state, the splash screen is started on
        // top of it.
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Reads the outer arrays directly, so getCount equals the number of categories and each
     * position maps straight to titles and fragments.
     */
    public final class SearchResultPagerAdapter extends FragmentPagerAdapter {

        public SearchResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
