/*
 * Binds order cards in a RecyclerView, each showing goods name, thumbnail, order number, count,
 * expected production date, factory and category, and wires three click actions per card. Tapping
 * the card opens the order detail screen, and the traceability label opens the goods' trace page.
 * The tail-payment label either starts a payment or shows a "still in production" dialog,
 * depending on whether the order's end time had passed when the card was bound. The payment path
 * first calls the OnItemClickListener set through setOnItemClickListener and does nothing if none
 * is set.
 */
package com.example.devil.sdyzs.mine.sonpage;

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
import com.example.devil.sdyzs.bean.OrderBean;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.mine.OrderDetailActivity;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;
import com.example.devil.sdyzs.utils.AlertDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 块级订单条目布局
 */
public class ReservationOrderItemAdapter extends RecyclerView.Adapter<ReservationOrderItemAdapter.CardOrderItemViewHolder> {
    //上下文对象
    Context context = null;
    /**
     * Backing list read by onBindViewHolder and getItemCount; getItemCount treats null as empty.
     */
    List<OrderBean.OrderList> orderLists = null;

    public ReservationOrderItemAdapter(Context context, List<OrderBean.OrderList> orderLists) {
        this.context = context;
        this.orderLists = orderLists;
    }

    @Override
    public CardOrderItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating against the parent with attachToRoot false keeps the card's layout params and
        // lets the RecyclerView attach it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_order_item, parent, false);//引入布局文件
        CardOrderItemViewHolder viewHolder = new CardOrderItemViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CardOrderItemViewHolder cardOrderItemViewHolder, final int position) {
        // position and orderList are final so the click listeners created below can capture the
        // row as it was when bound.
        final OrderBean.OrderList orderList = orderLists.get(position);
        cardOrderItemViewHolder.name_TV.setText(orderList.getRGoodsName());
        // The thumbnail is scaled to a 250dp square and is neither read from nor stored in
        // Picasso's memory cache.
        Picasso.with(context)
                .load(InfoConfig.getImgNetworkPath(orderList.getThumbnailPicFileID()))
                .resize(DensityUtil.dp2px(250),DensityUtil.dp2px(250))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//缓存模式
                .error(R.drawable.default_icon)//异常图片
                .into(cardOrderItemViewHolder.ticketPic_IV);

        String orderIdText = orderList.getOrderID() +"";
        cardOrderItemViewHolder.goodsCount_TV.setText(orderList.getGoodsCount() +"");
        cardOrderItemViewHolder.ticketID_TV.setText("订单编号：" + orderIdText);

        if (orderList.getEndTime() != null) {
            // SimpleDateFormat treats only ASCII letters as pattern symbols, so the Chinese label
            // and colon are copied literally and only yyyy-MM-dd is replaced by the date.
            DateFormat dateFormat = new SimpleDateFormat("预计产出: yyyy-MM-dd");
            cardOrderItemViewHolder.endTime_TV.setText(dateFormat.format(orderList.getEndTime()).toString());
        } else {
            cardOrderItemViewHolder.endTime_TV.setText("暂无生产时间");
        }
        cardOrderItemViewHolder.RGoodsName_TV.setText("生产区域: " + orderList.getFactoryName());
        cardOrderItemViewHolder.classifyName_TV.setText("品类: " + orderList.getClassifyName());
        // The logistics label is hidden on every card this adapter binds.
        cardOrderItemViewHolder.logistics_TV.setVisibility(View.GONE);

        cardOrderItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderID", orderList.getOrderID());
                // The end time is sent as epoch milliseconds only when present, so orders without
                // one reach the detail screen with no "endtime" extra.
                if (orderList.getEndTime() != null) {
                    intent.putExtra("endtime", orderList.getEndTime().getTime());
                }
                context.startActivity(intent);
            }
        });

        //查看溯源
        cardOrderItemViewHolder.traceability_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TraceabilityDetailActivity.class);
                intent.putExtra("goodsID", orderList.getGoodsID());
                intent.putExtra("orderID",  Long.valueOf(orderList.getOrderID()));
                context.startActivity(intent);
            }
        });

        //订单尾款未支付
        final long time;
        if (orderList.getEndTime() != null) {
            // Remaining milliseconds until the end time, computed once at bind time. A negative
            // value means the end time has passed; an end time one hour ago gives about
            // -3,600,000. The click handler reuses this snapshot instead of re-reading the clock.
            time = orderList.getEndTime().getTime() - System.currentTimeMillis();
            if (time < 0) {
                // A red background marks the tail payment as payable; grey means production is
                // still running.
                cardOrderItemViewHolder.payend_TV.setBackgroundResource(R.drawable.shape_red);
            } else {
                cardOrderItemViewHolder.payend_TV.setBackgroundResource(R.drawable.shape_gary2);
            }
            cardOrderItemViewHolder.payend_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (time < 0) {
                        // The listener is notified before the payment screen opens; with no
                        // registered listener the click ends here and no payment screen starts.
                        if (onItemClickListener != null) {
                            onItemClickListener.setItemListener(position, orderList.getOrderID());
                        } else {
                            return;
                        }
                        PayBean payBean = new PayBean();
                        payBean.setActualFee(orderList.getTailPay());
                        payBean.setGoodsID(orderList.getGoodsID());
                        payBean.setGoodsName(orderList.getName());
                        // Pay type 12 is the value for which CustomPayUtil.generateOrderRequest
                        // posts a "TailPay" event and returns without submitting an order. The
                        // tail amount is used as the actual fee.
                        payBean.setPayType(12);
                        // The PayBean is handed to the payment screen as JSON in the "extData"
                        // extra.
                        Intent intent = new Intent(context, PaymentMethodActivity.class);
                        Gson gson = new Gson();
                        String extData = gson.toJson(payBean);
                        intent.putExtra("extData", extData);
                        context.startActivity(intent);
                    }else {
                    //自定义弹出框
                    AlertDialog alertDialog = new AlertDialog(context).builder();
                    alertDialog.setTitle("提示");
                    alertDialog.setMsg("该商品正在生产哦！");
                    alertDialog.show();
                    }
                }
            });
        } else {
            // Without an end time the order counts as still in production, so this label only ever
            // shows the notice dialog.
            cardOrderItemViewHolder.payend_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   //自定义弹出框
                    AlertDialog alertDialog = new AlertDialog(context).builder();
                    alertDialog.setTitle("提示");
                    alertDialog.setMsg("该商品正在生产哦！");
                    alertDialog.show();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (orderLists == null) {
            return 0;
        }
        return orderLists.size();
    }

    /**
     * Holds each card's child views, found once when the card is created, so binding does not
     * search the view hierarchy again.
     */
    public class CardOrderItemViewHolder extends RecyclerView.ViewHolder {
        TextView name_TV = null;
        TextView ticketID_TV = null;
        TextView endTime_TV = null;
        TextView RGoodsName_TV = null;
        TextView classifyName_TV = null;
        TextView traceability_TV = null;
        TextView logistics_TV = null;
        TextView goodsCount_TV = null;
        TextView payend_TV = null;
        ImageView ticketPic_IV = null;

        public CardOrderItemViewHolder(View v) {
            super(v);
            name_TV = v.findViewById(R.id.name);
            ticketPic_IV = v.findViewById(R.id.ticketPic);
            ticketID_TV = v.findViewById(R.id.ticketID);
            endTime_TV = v.findViewById(R.id.endTime);
            RGoodsName_TV = v.findViewById(R.id.RGoodsName);
            classifyName_TV = v.findViewById(R.id.classifyName);
            goodsCount_TV = v.findViewById(R.id.goodsCount);
            traceability_TV = v.findViewById(R.id.traceability);
            payend_TV = v.findViewById(R.id.payend);
            logistics_TV = v.findViewById(R.id.logiticsincard);

        }
    }
    //点击事件接口
    public interface OnItemClickListener{
        /**
         * Called with the bound position and order ID when an overdue tail-payment label is
         * tapped.
         */
        void setItemListener(int position, long orderId);
    }
    private OnItemClickListener onItemClickListener;
    /**
     * The field is read at click time, so a listener set or replaced after binding still takes
     * effect.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.onItemClickListener = mOnItemClickListener ;
    }


}
