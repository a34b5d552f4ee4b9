/*
 * Fills a list view with one row per order-detail item, showing its picture, name, total price and
 * a quantity or weight line. getCount and getItem read the list passed to the constructor. getView
 * recycles rows through a ViewHolder stored in each row's tag, so a row's child views are looked
 * up only once, when the row is first inflated.
 */
package com.example.devil.sdyzs.mine.sonpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.BIZOrderdetailBOs;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<BIZOrderdetailBOs> items;

    public OrderDetailsAdapter(Context context, List<BIZOrderdetailBOs> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }
    @Override
    public BIZOrderdetailBOs getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        BIZOrderdetailBOs item = getItem(position);
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are cached in a new holder; otherwise the holder saved by setTag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_detail_item, null);
            holder.details_image = (ImageView) convertView.findViewById(R.id.details_image);
            holder.details_name = (TextView) convertView.findViewById(R.id.details_name);
            holder.details_price = (TextView) convertView.findViewById(R.id.details_price);
            holder.details_unit = (TextView) convertView.findViewById(R.id.details_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image loads asynchronously from the network path built from the picture file ID, and
        // the default icon is shown if loading fails.
        Picasso.with(context)
                .load(InfoConfig.getImgNetworkPath(item.getPicFileID()))
                .error(R.drawable.default_icon)
                .into(holder.details_image);

        holder.details_name.setText(item.getrGoodsName());
        holder.details_price.setText("￥" + item.getTotalFee() + "");
        // Weight with unit is the default text. It is replaced below when the valuation is 1
        // (count, e.g. a count of 3 gives "数量：3") or 2 (grams, e.g. a weight of 500 gives
        // "重量：500(g)").
        holder.details_unit.setText(item.getSingleWeight()+"("+item.getrUnit()+")");
        if (item.getValuation() == 1) {
            holder.details_unit.setText("数量：" + item.getTotalCount());
        } else if (item.getValuation() == 2) {
            holder.details_unit.setText("重量：" + item.getSingleWeight()+"(g)");
        }
        return convertView;
    }
    class ViewHolder {
        ImageView details_image;
        TextView details_name;
        TextView details_price;
        TextView details_unit;
    }

}
