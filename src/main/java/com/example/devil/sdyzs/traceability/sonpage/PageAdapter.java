/*
 * Lists recorded video entries in a ListView by their begin time and highlights one selected row.
 * The selection lives in the index field: setPosition stores it and calls notifyDataSetChanged,
 * which makes the ListView redraw its rows through getView. getView gives the selected row the
 * orange background and every other row the white one.
 */
package com.example.devil.sdyzs.traceability.sonpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.VideoListBean;

import java.util.List;

public class PageAdapter extends BaseAdapter{
    private Context context;
    private List<VideoListBean.DataBean.RecordVideoListBean> list;
    /**
     * Selected row; the start value -1 matches no position, so no row is highlighted until
     * setPosition is called.
     */
    private int index = -1;
    public PageAdapter(Context context, List<VideoListBean.DataBean.RecordVideoListBean> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VideoListBean.DataBean.RecordVideoListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_page_item, null);
            viewHolder.content = (TextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.content.setText(list.get(position).getBeginTime());

        // Both branches set a background, so a reused row that was highlighted before turns white
        // again. After setPosition(2), row 2 is orange and all others are white.
        if (index == position){
            viewHolder.content.setBackgroundResource(R.drawable.shape_line_orange);

        }
        else {
            viewHolder.content.setBackgroundResource(R.drawable.shape_line_white);

        }

        return convertView;
    }
    public  void setPosition(int position){
        index = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView content;
    }
}
