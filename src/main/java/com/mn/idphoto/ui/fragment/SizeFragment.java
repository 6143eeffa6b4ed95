/*
 * Shows a list of SizeTable entries in a ListView, using an adapter built from the items field.
 */
package com.mn.idphoto.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.history2.SizeListAdapter;
import app.photo.SizeTable;

import com.mn.idphoto.R;

import java.util.ArrayList;

public class SizeFragment extends Fragment {
    public ListView listView;
    public SizeListAdapter adapter;
    public ArrayList<SizeTable.Entry> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_size, null);
        this.listView = (ListView)view.findViewById(R.id.listView);
        // The adapter is made once and kept, so a rebuilt view gets the same adapter and items
        // rather than a new empty one.
        if (this.adapter == null) {
            this.adapter = new SizeListAdapter(this.items);
        }

        this.listView.setAdapter(this.adapter);
        return view;
    }

    {
        // The instance initializer runs at construction, so items is non-null before any
        // onCreateView.
        this.items = new ArrayList();
    }
}
