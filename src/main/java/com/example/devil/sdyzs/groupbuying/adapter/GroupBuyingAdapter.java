/*
 * Binds group-buy goods to list rows. Each row shows a rounded thumbnail loaded through Glide, the
 * goods name, the group-buy price and a status line. The status line shows sold-out text when
 * inventory is zero or below, and ended text when the group-buy time has passed. Otherwise it
 * shows a day, hour, minute and second countdown, computed once per bind. Rows reuse inflated
 * views through a ViewHolder kept in each view's tag.
 */
package com.example.devil.sdyzs.groupbuying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.bean.GroupBuyingBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GroupBuyingAdapter extends BaseAdapter {

    /**
     * Overwritten on every getView call, as is item, so both hold only the row currently being
     * bound and carry no per-row state.
     */
    private ViewHolder viewHolder;
    private Context context;
    private List<GroupBuyingBean.GoodsListBean> groupBuyingBeans;
    private GroupBuyingBean.GoodsListBean item;

    public GroupBuyingAdapter(Context context, ArrayList<GroupBuyingBean.GoodsListBean> groupBuyingBeans) {
        this.context = context;
        this.groupBuyingBeans = groupBuyingBeans;
    }

    @Override
    public int getCount() {
        return groupBuyingBeans.size();
    }

    @Override
    public GroupBuyingBean.GoodsListBean getItem(int i) {
        return groupBuyingBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        item = getItem(i);
        // A null view means there is no recycled row, so the layout is inflated and its child
        // views are looked up once and cached in the tag. Recycled rows read that cache back
        // instead.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_groupbuy_home_item, null);
            viewHolder.item_image = view.findViewById(R.id.item_image);
            viewHolder.item_name = view.findViewById(R.id.item_name);
            viewHolder.item_price = view.findViewById(R.id.item_price);
            viewHolder.item_time = view.findViewById(R.id.item_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        Glide.with(context).load(InfoConfig.getImgNetworkPath(item.getThumbnailPicFileID())).apply(options).into(viewHolder.item_image);
        viewHolder.item_name.setText(item.getGoodsName());
        String yuan = "\uFFE5";
        viewHolder.item_price.setText(yuan + item.getGroupBuyPrice());
        long distanceTime = 0;
        if (item.getInventoryCount() <= 0) {
            viewHolder.item_time.setText("商品已售罄");
            viewHolder.item_time.setTextColor(Color.GRAY);
        } else {
            // Starts at the current time, so if parsing fails the difference computed below is
            // zero or negative and the row shows the ended text.
            Date occupyTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                occupyTime = formatter.parse(item.getGroupBuyTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // remaining time until the group buy ends
            distanceTime = occupyTime.getTime() - System.currentTimeMillis();
            if (distanceTime <= 0) {
                viewHolder.item_time.setText("活动已结束");
                viewHolder.item_time.setTextColor(Color.GRAY);
            } else {
                // Splits the remaining milliseconds into fields. For example, 90061000 ms is 90061
                // s, which gives second 90061 % 60 = 1, minute 1501 % 60 = 1, hour 25 % 24 = 1 and
                // day 25 / 24 = 1. The text is a snapshot and does not tick until the row is bound
                // again.
                final long second = distanceTime / 1000 % 60;
                final long minute = distanceTime / 1000 / 60 % 60;
                final long hour = (distanceTime / 1000 / 3600) % 24;
                final long day = (distanceTime / 1000 / 3600) / 24;
                viewHolder.item_time.setText(day + "天" + hour + "时" + minute + "分" + second + "秒");
            }
        }
        return view;
    }

    class ViewHolder {
        ImageView item_image;
        TextView item_name;
        TextView item_price;
        TextView item_time;
    }
}
