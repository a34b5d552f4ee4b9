/*
 * Shows AMap points of interest in a list, one row per PoiItem. Each row shows the title and,
 * underneath, the area name joined to the snippet. Rows reuse inflated views through a ViewHolder
 * kept in each view's tag. The adapter also holds a selected position that callers set and read
 * back.
 */
package com.example.devil.sdyzs.groupbuying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.example.devil.sdyzs.R;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> poiItems;
    /**
     * Selected row position; it stays 0 until setPosition is called.
     */
    private int index;

    public PoiListAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        return poiItems.size();
    }

    @Override
    public PoiItem getItem(int i) {
        return poiItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PoiListAdapter.ViewHolder viewHolder;
        final PoiItem item = getItem(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_location_item, null);
            viewHolder.poi_address = view.findViewById(R.id.poi_address);
            viewHolder.poi_sbu_address = view.findViewById(R.id.poi_sbu_address);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PoiListAdapter.ViewHolder) view.getTag();
        }
        viewHolder.poi_address.setText(item.getTitle());
        // The two strings are concatenated with no separator between them.
        viewHolder.poi_sbu_address.setText(item.getAdName() + item.getSnippet());
        return view;
    }

    class ViewHolder {
        TextView poi_address;
        TextView poi_sbu_address;
    }

    /**
     * Stores the selection and calls notifyDataSetChanged so the attached list redraws its rows.
     */
    public void setPosition(int position) {
        this.index = position;
        //通知更新数据
        this.notifyDataSetChanged();
    }

    public int getPosition() {
        return index;
    }
}
