/*
 * Binds an order's delivery records into ListView rows, each showing the description and the add
 * time as they are, with no formatting. Each row's views are kept in a holder stored as the view's
 * tag. The last position also gets the truck image.
 */
package com.example.devil.sdyzs.mine.sonpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.OrderDetailBean;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailBean.DeliveryList> deliveryLists;
    public LogisticsAdapter(Context context,List<OrderDetailBean.DeliveryList> deliveryLists){
        this.context = context;
        this.deliveryLists = deliveryLists;
    }
    @Override
    public int getCount() {
        // Size is read with no null check, so a null list throws when the ListView asks for the
        // count.
        return deliveryLists.size();
    }

    @Override
    public OrderDetailBean.DeliveryList getItem(int position) {
        return deliveryLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.logistics_detail_item, null);
            viewHolder.info =  convertView.findViewById(R.id.loginfo);
            viewHolder.time = convertView.findViewById(R.id.logtime);
            viewHolder.imageView = convertView.findViewById(R.id.imagelogisstics);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDetailBean.DeliveryList temp = getItem(position);
        viewHolder.info.setText(temp.getDescription());
        // The add time is shown in full through toString. A null addTime throws here.
        viewHolder.time.setText(temp.getAddTime().toString());

        // Only the last position sets the icon to logcar1. No other branch sets it, so other rows
        // keep the layout's image or the image of the view they reuse.
        if(position == deliveryLists.size()-1)
            viewHolder.imageView.setImageResource(R.drawable.logcar1);
        return convertView;
    }
    class ViewHolder{
        private TextView info;
        private TextView time;
        private ImageView imageView;
    }
}
