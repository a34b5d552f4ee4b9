/*
 * Binds offline orders into RecyclerView cards. Each card shows the order time, the status, an
 * optional daily first-order discount line, the total, and a horizontal strip of item images. The
 * images come from a nested RecyclerView backed by a new ImageAdapter built on each bind. A hint
 * appears when there are four or more images. Tapping the card's frame passes the whole record to
 * a listener set through setOnClickListener.
 */
package com.example.devil.sdyzs.mine.sonpage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.OffLineOrderBean;

import java.util.List;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.OfflineAdapterViewHolder> {
    private Context context;
    private List<OffLineOrderBean.DeliveryList> deliveryList;
    private OnClickListener onClickListener;
    public OfflineAdapter(Context context, List<OffLineOrderBean.DeliveryList> deliveryList){
        this.context = context;
        this.deliveryList = deliveryList;
    }
    @Override
    public OfflineAdapterViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_offline_order_item,parent,false);
        return new OfflineAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfflineAdapterViewHolder holder, int position) {
          final OffLineOrderBean.DeliveryList list = deliveryList.get(position);
          holder.offline_time.setText(list.getOrderTime());
          // Only statuses 1 and 2 set a text. Any other value leaves the text the recycled card
          // showed before.
          if(list.getStatus()==1){
              holder.offline_status.setText("已完成");
          }else if(list.getStatus()==2){
              holder.offline_status.setText("未完成");
          }
          // A first-order flag of 0 hides the discount line, and any other value shows it.
          if(list.getFirstOrderFlag()==0){
                holder.offline_num.setVisibility(View.GONE);
          }else{
              holder.offline_num.setVisibility(View.VISIBLE);
          }
          // The text is built even when the line is hidden. Dividing by 100.0 is done in floating
          // point, so an actual amount of 1250 shows as 12.5, while the total is shown as stored.
          holder.offline_num.setText("已享受每日首单优惠"+list.getDiscountRate()+"折，实付款"+list.getActualTotalAmount()/100.0+"元");
          holder.offline_price.setText("￥"+list.getTotalAmount());
          // A new ImageAdapter and layout manager are made on each bind, so a recycled card's
          // strip always shows this order's images.
          ImageAdapter imageAdapter = new ImageAdapter(context,list.getBIZOrderdetailBOs());
          holder.offline_rv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
          holder.offline_rv.setAdapter(imageAdapter);
          // Fewer than 4 images hides the hint and 4 or more shows it. A null image list throws
          // here.
          if(list.getBIZOrderdetailBOs().size()<4)
              holder.offline_text.setVisibility(View.GONE);
         else
              holder.offline_text.setVisibility(View.VISIBLE);
          holder.offline_rl.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Taps made before a listener is registered are ignored.
                if(onClickListener==null)
                    return;
                onClickListener.setOnClick(list);
              }
          });
    }

    @Override
    public int getItemCount() {
         // A null list counts as zero items.
         if(deliveryList==null)
             return 0;
         return deliveryList.size();
    }


   public class OfflineAdapterViewHolder extends RecyclerView.ViewHolder{

       private TextView offline_time;
       private TextView offline_status;
       private TextView offline_num;
       private TextView offline_price;
       private TextView offline_text;
       private RecyclerView offline_rv;
       private FrameLayout offline_rl;
        public OfflineAdapterViewHolder(View itemView) {
            super(itemView);
            offline_rv = itemView.findViewById(R.id.offline_rv);
            offline_time = itemView.findViewById(R.id.offline_time);
            offline_status = itemView.findViewById(R.id.offline_status);
            offline_num = itemView.findViewById(R.id.offline_num);
            offline_price = itemView.findViewById(R.id.offline_price);
            offline_text = itemView.findViewById(R.id.offline_text);
            offline_rl = itemView.findViewById(R.id.offline_rl);
        }
    }
   public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
   }

   /**
    * Receives the full record of the tapped card.
    */
   public interface OnClickListener{
        public void setOnClick(OffLineOrderBean.DeliveryList list);
   }
}
