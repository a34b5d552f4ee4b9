/*
 * Binds a list of orders into RecyclerView cards. Each card shows the name, a thumbnail, the order
 * number, the goods count, the expected output date, the factory and the category. On each bind
 * the time left is computed as the end time minus the current time. A negative value means the
 * order is due, and that colours the tail-payment button and decides what a click on it does.
 * Orders with status 12 show that button in place of the logistics link. The other clicks open the
 * order detail, logistics and traceability screens, keyed by the order and goods IDs.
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
import com.example.devil.sdyzs.mine.LogisticsActivity;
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

public class CardOrderItemAdapter extends RecyclerView.Adapter<CardOrderItemAdapter.CardOrderItemViewHolder> {
    Context context = null;
    List<OrderBean.OrderList> orderLists = null;
    /**
     * Scratch value for the row being bound. Every bind overwrites it before reading it, so it
     * only ever holds the result of the latest bind.
     */
    private long time;
    private OnItemClickListener onItemClickListener;
    public CardOrderItemAdapter(Context context, List<OrderBean.OrderList> orderLists)
    {
        this.context = context;
        this.orderLists = orderLists;
    }
    @Override
    public CardOrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_order_item, parent, false);
        CardOrderItemViewHolder holder = new CardOrderItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CardOrderItemViewHolder holder, final int position) {
         final OrderBean.OrderList orderList = orderLists.get(position);
         holder.name_TV.setText(orderList.getRGoodsName());
         // The image is resized to 250dp square in pixels. NO_CACHE and NO_STORE make Picasso
         // neither read from nor write to its memory cache, so each bind fetches the image again.
         // On error the default icon is shown.
         Picasso.with(context).load(InfoConfig.getImgNetworkPath(orderList.getThumbnailPicFileID()))
                 .resize(DensityUtil.dp2px(250),DensityUtil.dp2px(250))
                 .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                 .error(R.drawable.default_icon)
                 .into(holder.ticketPic_IV);
         // Appending an empty string turns the numeric order ID into text.
         String orderID = orderList.getOrderID() + "";
         holder.goodsCount_TV.setText(orderList.getGoodsCount() + "");
         holder.ticketID_TV.setText("订单编号：" + orderID);
         DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
         // With no end time, time becomes minus the current millis, which is always negative. For
         // example, a current time of 1000 ms gives -1000, so an order not yet produced counts as
         // due.
         if(orderList.getEndTime()==null){
             holder.endTime_TV.setText("暂未生产");
             time = 0 - System.currentTimeMillis();
         }else{
             // The end time is a Date, and only its year-month-day is shown. Suppose the end time
             // is 5000 ms later than now: time is 5000, so the card is not due.
             holder.endTime_TV.setText("预计产出: " + (dateFormat.format(orderList.getEndTime())).toString());
             time = orderList.getEndTime().getTime() - System.currentTimeMillis();
         }
         // remaining time of this item, kept for its click handler
         final long itemTime = time;
         holder.RGoodsName_TV.setText("生产区域: "+orderList.getFactoryName());
         holder.classifyName_TV.setText("品类: "+orderList.getClassifyName());

         // Status 12 shows the payment button and hides the logistics link. Any other status does
         // the reverse, and both branches set both views so recycled cards are reset.
         if(orderList.getStatus()==12){
             holder.payend.setText("尾款");
             holder.logistics_TV.setVisibility(View.GONE);
             holder.payend.setVisibility(View.VISIBLE);
         }else{
             holder.logistics_TV.setVisibility(View.VISIBLE);
             holder.payend.setVisibility(View.GONE);
         }
         holder.itemView.setOnClickListener(new View.OnClickListener(){

             @Override
             public void onClick(View v) {
                 Intent intent_detail = new Intent(context, OrderDetailActivity.class);
                 intent_detail.putExtra("orderID", orderList.getOrderID());
                 // With no end time the extra is the int 0. Otherwise it is the end time in millis
                 // as a long.
                 if (orderList.getEndTime() == null) {
                     intent_detail.putExtra("endtime", 0);
                 } else {
                     intent_detail.putExtra("endtime", orderList.getEndTime().getTime());
                 }
                 context.startActivity(intent_detail);

             }
         });
        holder.logistics_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_detail = new Intent(context,LogisticsActivity.class);
                intent_detail.putExtra("orderID", orderList.getOrderID());
                // The conditional expression widens 0 to long, so this extra is always a long.
                intent_detail.putExtra("endtime",orderList.getEndTime() == null ? 0 : orderList.getEndTime().getTime());
                context.startActivity(intent_detail);
            }
        });
         holder.traceability_TV.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(context, TraceabilityDetailActivity.class);
                 intent.putExtra("goodsID", orderList.getGoodsID());
                 // The order ID is passed as a boxed Long extra.
                 intent.putExtra("orderID",Long.valueOf(orderList.getOrderID()));
                 context.startActivity(intent);
             }
         });

        // Reads the field just set in this bind. A due order gets the red background, and any
        // other order gets the grey one.
        if(time<0){
            holder.payend.setBackgroundResource(R.drawable.shape_red);
        }else{
            holder.payend.setBackgroundResource(R.drawable.shape_gary2);
        }
        holder.payend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemTime was fixed at bind time, so whether the order is due is judged at bind
                // and not at click. A card that passes its end time while on screen keeps the
                // not-due behaviour until it is bound again.
                if(itemTime<0){
                    // Without a registered listener a due click does nothing at all, so the
                    // payment screen does not open. Otherwise the listener is told the position
                    // and order ID before the payment screen starts.
                    if(onItemClickListener==null)
                        return;
                    onItemClickListener.setItemListener(position,orderList.getOrderID());
                    // The payment screen gets a PayBean as JSON under extData, carrying the tail
                    // payment as the fee, the goods ID and name, and pay type 12.
                    PayBean bean = new PayBean();
                    bean.setActualFee(orderList.getTailPay());
                    bean.setGoodsID(orderList.getGoodsID());
                    bean.setGoodsName(orderList.getName());
                    bean.setPayType(12);
                    Intent intent = new Intent(context, PaymentMethodActivity.class);
                    intent.putExtra("extData",new Gson().toJson(bean));
                    context.startActivity(intent);
                }else{
                    // An order that is not yet due only gets a dialog saying the goods are still
                    // being produced.
                    AlertDialog alertDialog = new AlertDialog(context).builder();
                    alertDialog.setTitle("提示");
                    alertDialog.setMsg("该商品正在生产哦！");
                    alertDialog.show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (orderLists==null)
            return 0;
        else
            return orderLists.size();
    }
    public class CardOrderItemViewHolder extends RecyclerView.ViewHolder {

        TextView name_TV = null;
        TextView traceability_TV = null;
        TextView endTime_TV = null;
        TextView RGoodsName_TV = null;
        TextView classifyName_TV = null;
        TextView payend = null;
        TextView ticketID_TV = null;

        ImageView ticketPic_IV = null;
        TextView goodsCount_TV = null;
        TextView logistics_TV = null;


        public CardOrderItemViewHolder(View view)
        {
            super(view);
            name_TV = (TextView) view.findViewById(R.id.name);
            ticketPic_IV = (ImageView) view.findViewById(R.id.ticketPic);
            ticketID_TV = (TextView) view.findViewById(R.id.ticketID);
            endTime_TV = (TextView) view.findViewById(R.id.endTime);
            RGoodsName_TV = (TextView) view.findViewById(R.id.RGoodsName);
            classifyName_TV = (TextView) view.findViewById(R.id.classifyName);
            goodsCount_TV = (TextView) view.findViewById(R.id.goodsCount);
            traceability_TV = (TextView) view.findViewById(R.id.traceability);
            payend= (TextView) view.findViewById(R.id.payend);
            // The generic findViewById infers TextView here, so no cast is needed.
            logistics_TV = view.findViewById(R.id.logiticsincard);

        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Receives the position and order ID of a due order whose payment button was clicked.
     */
    public interface OnItemClickListener{
        public void setItemListener(int position,long order_id);
    }
}
