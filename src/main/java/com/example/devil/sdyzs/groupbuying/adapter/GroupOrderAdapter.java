/*
 * Binds group-buy orders to RecyclerView cards and wires three click targets on each card. A card
 * shows the goods name, a Picasso thumbnail, the goods count, the order number and the production
 * area. The pay button is shown only for orders whose status is 2. Tapping it opens the payment
 * screen with a JSON-encoded PayBean and order extras. Tapping the card opens the order detail
 * screen, and tapping the traceability text opens the traceability screen for the goods and the
 * order.
 */
package com.example.devil.sdyzs.groupbuying.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.GroupOrderBean;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.groupbuying.ui.GroupOrderDetailActivity;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GroupOrderAdapter extends RecyclerView.Adapter<GroupOrderAdapter.GroupOrderViewHolder> {

    Context context;
    List<GroupOrderBean.OrderListBean> orderLists;

    public GroupOrderAdapter(Context context, List<GroupOrderBean.OrderListBean> orderLists) {
        this.context = context;
        this.orderLists = orderLists;
    }

    @Override
    public GroupOrderAdapter.GroupOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false gives the card the parent's
        // layout params without attaching it; RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_card_order_item, parent, false);
        return new GroupOrderAdapter.GroupOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupOrderAdapter.GroupOrderViewHolder holder, int position) {
        // Final so the click listeners below capture this binding's order. Rebinding a recycled
        // holder replaces all three listeners, so a click always acts on the order last bound to
        // that holder.
        final GroupOrderBean.OrderListBean orderListBean = orderLists.get(position);
        holder.name_TV.setText(orderListBean.getGoodsName());
        // An empty network path means the order has no thumbnail, so the default icon is loaded
        // directly. Otherwise the default icon serves only as the error image if loading fails.
        if (InfoConfig.getImgNetworkPath(orderListBean.getThumbnailPicFileID()).equals("")) {
            Picasso.with(context).load(R.drawable.default_icon).error(R.drawable.default_icon).into(holder.ticketPic_IV);
        } else {
            Picasso.with(context).load(InfoConfig.getImgNetworkPath(orderListBean.getThumbnailPicFileID()))
                    .error(R.drawable.default_icon).into(holder.ticketPic_IV);
        }
        // Appending an empty string turns the count into text; an int passed straight to setText
        // would be treated as a string resource ID.
        holder.goodsCount_TV.setText(orderListBean.getGoodsCount() + "");

        holder.ticketID_TV.setText("订单编号：" + orderListBean.getOrderID());
        holder.RGoodsName_TV.setText("生产区域: " + orderListBean.getFactoryName());

        // Visibility is set in both branches because a recycled holder keeps whatever the previous
        // order left.
        if (orderListBean.getStatus() == 2) {
            holder.pay_money.setVisibility(View.VISIBLE);
        } else {
            holder.pay_money.setVisibility(View.GONE);
        }
        holder.pay_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 立即支付
                Intent intent = new Intent(context, PaymentMethodActivity.class);
                PayBean pay = new PayBean();
                pay.setGoodsID(orderListBean.getGoodsID());
                // The fee comes from the first order detail, so the order's detail list must hold
                // at least one entry or this click throws.
                pay.setActualFee(orderListBean.getOrderDetailList().get(0).getTotalFee());
                Gson gson = new Gson();
                String extData = gson.toJson(pay);
                intent.putExtra("isGroupBuy", 2);
                // The payment screen receives the order ID as an int extra, the detail screen
                // receives it unconverted, and the traceability screen receives it as a Long. Each
                // screen must read the extra with the matching type.
                intent.putExtra("orderID", (int) orderListBean.getOrderID());
                intent.putExtra("outTradeNo", orderListBean.getOutTradeNo());
                intent.putExtra("extData", extData);
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 详情页
                Intent intent = new Intent(context, GroupOrderDetailActivity.class);
                intent.putExtra("orderID", orderListBean.getOrderID());
                context.startActivity(intent);

            }
        });

        holder.traceability_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TraceabilityDetailActivity.class);
                intent.putExtra("goodsID", orderListBean.getGoodsID());
                intent.putExtra("orderID", Long.valueOf(orderListBean.getOrderID()));

                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (orderLists == null) {
            return 0;
        } else {
            return orderLists.size();
        }
    }

    public class GroupOrderViewHolder extends RecyclerView.ViewHolder {
        TextView name_TV = null;
        TextView pay_money = null;
        TextView ticketID_TV = null;
        TextView endTime_TV = null;
        TextView RGoodsName_TV = null;
        TextView traceability_TV = null;
        TextView goodsCount_TV = null;
        ImageView ticketPic_IV = null;
        ImageView card_status;

        public GroupOrderViewHolder(View itemView) {
            super(itemView);
            name_TV = itemView.findViewById(R.id.name);
            ticketPic_IV = itemView.findViewById(R.id.ticketPic);
            ticketID_TV = itemView.findViewById(R.id.ticketID);
            endTime_TV = itemView.findViewById(R.id.endTime);
            RGoodsName_TV = itemView.findViewById(R.id.RGoodsName);
            goodsCount_TV = itemView.findViewById(R.id.goodsCount);
            traceability_TV = itemView.findViewById(R.id.traceability);
            card_status = itemView.findViewById(R.id.card_status);
            pay_money = itemView.findViewById(R.id.pay_money);
        }
    }
}
