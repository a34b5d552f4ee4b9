/*
 * Shows the delivery steps of an order as RecyclerView cards, each with a description and a date.
 * For each card, onBindViewHolder logs the record. It fills the card only when the record has an
 * add time, and reduces that time to year-month-day. A null list gives an empty view instead of an
 * error.
 */
package com.example.devil.sdyzs.mine.sonpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.OrderDetailBean;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.List;

public class CardDelivryItemAdapter extends RecyclerView.Adapter<CardDelivryItemAdapter.CardDelivryItemViewHolder> {

    public class CardDelivryItemViewHolder extends RecyclerView.ViewHolder {

        TextView description_TV = null;
        TextView addTime_TV = null;
        public CardDelivryItemViewHolder(View view) {
            super(view);
            description_TV = view.findViewById(R.id.description);
            addTime_TV = view.findViewById(R.id.addTime);
        }
    }
    private static final String TAG =  "CardDelivryItemAdapter";


    Context context = null;
    List<OrderDetailBean.DeliveryList> deliveryListS = null;

    public CardDelivryItemAdapter(Context context, List<OrderDetailBean.DeliveryList> deliveryListS)
    {
        this.context = context;
        this.deliveryListS = deliveryListS;
    }
    @Override
    public CardDelivryItemAdapter.CardDelivryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_delivery_item, parent, false);
        CardDelivryItemAdapter.CardDelivryItemViewHolder holder = new CardDelivryItemAdapter.CardDelivryItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CardDelivryItemViewHolder holder, int position) {
        // 绑定数据
        final OrderDetailBean.DeliveryList deliveryList = deliveryListS.get(position);
        Log.i(TAG,deliveryList.toString());
        // When addTime is null neither text is set, so a recycled card keeps the texts of the row
        // it last showed.
        if(deliveryList.getAddTime()!=null){
            // Parsing with a ParsePosition reads only the leading yyyy-MM-dd part and ignores any
            // time that follows it, so formatting it again keeps just the date. A string that does
            // not start with this pattern parses to null, and formatting null throws.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            holder.addTime_TV.setText((dateFormat.format(dateFormat.parse(deliveryList.getAddTime(), new ParsePosition(0)))).toString());
            holder.description_TV.setText(deliveryList.getDescription());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (deliveryListS==null)
            return 0;
        return deliveryListS.size();
    }
}
