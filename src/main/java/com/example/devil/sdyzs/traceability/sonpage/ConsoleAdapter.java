/*
 * Feeds a ListView with node records, one row per BCNodeListBean: getView fills a new or reused
 * row with the record's add time, node name and a status badge. The row's three text views are
 * cached in a ViewHolder stored as the row's tag, so findViewById runs only when a row is first
 * inflated. The list given to the constructor is kept as a reference and read on every call.
 */
package com.example.devil.sdyzs.traceability.sonpage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.BCNodeListBean;

import java.util.List;

public class ConsoleAdapter extends BaseAdapter{
    private Context context;
    /**
     * May be null; getCount then reports zero rows, so the list shows nothing.
     */
    private List<BCNodeListBean> bcNodeList;
    public ConsoleAdapter(Context context, List<BCNodeListBean> bcNodeList) {
        this.context = context;
        this.bcNodeList = bcNodeList;
    }

    @Override
    public int getCount() {
        if (bcNodeList == null) {
            return 0;
        }
        return bcNodeList.size();
    }

    @Override
    public BCNodeListBean getItem(int position) {
        return bcNodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsoleAdapter.ViewHolder viewHolder;
        BCNodeListBean bcNodeListBean=bcNodeList.get(position);
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views are looked up once and cached in the tag; a reused row gets its holder back from
        // the tag instead.
        if (convertView == null) {
            viewHolder = new ConsoleAdapter.ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.activity_console_item, null);
            viewHolder.console_time = (TextView) convertView.findViewById(R.id.console_time);
            viewHolder.console_address = (TextView) convertView.findViewById(R.id.console_address);
            viewHolder.console_status = (TextView) convertView.findViewById(R.id.console_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConsoleAdapter.ViewHolder) convertView.getTag();
        }

       viewHolder.console_time.setText(bcNodeListBean.getAddTime());
        viewHolder.console_address.setText(bcNodeListBean.getNodeName());
        // Status 1 gets the synced label in orange text on the shape_yuan badge; status 4 gets the
        // unsynced label in light gray text on the shape_yuan_gray badge.
        if(bcNodeListBean.getStatus()==1){
            viewHolder.console_status.setText("已同步");
            viewHolder.console_status.setTextColor(Color.parseColor("#FE784E"));
            viewHolder.console_status.setBackgroundResource(R.drawable.shape_yuan);
        }else if(bcNodeListBean.getStatus()==4){
            viewHolder.console_status.setText("未同步");
            viewHolder.console_status.setTextColor(Color.parseColor("#f2f2f2"));
            viewHolder.console_status.setBackgroundResource(R.drawable.shape_yuan_gray);
        }

        return convertView;
    }
    class ViewHolder {
        TextView console_time;
        TextView console_address;
        TextView console_status;
    }
}
