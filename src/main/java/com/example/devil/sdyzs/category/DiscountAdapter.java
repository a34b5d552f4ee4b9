/*
 * Lists the coupons that can be applied to one purchase and sets the chosen coupon as the hosting
 * Activity's result. Each row shows a thumbnail, a name and a deduction amount, taken from
 * BTicketPrice if it is set and from TicketPrice otherwise. The row's clickable area is shown only
 * when that amount is below the purchase price given to the constructor. A click sets result code
 * 742 with the amount and ticket ID as extras and finishes the Activity, so context must be an
 * Activity.
 */
package com.example.devil.sdyzs.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TicketListBYGIDBean;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {
    /**
     * The adapter keeps the caller's list reference, so the caller can refill that list and call
     * notifyDataSetChanged.
     */
    private List<TicketListBYGIDBean.DataBean.AvailableTicketListBean> discountBeans;
    private Context context;
    /**
     * This is the purchase price compared against each deduction. With 0, no positive deduction
     * passes the check, so every row hides its click area.
     */
    private double price;

    public DiscountAdapter(Context context, List<TicketListBYGIDBean.DataBean.AvailableTicketListBean> discountBeans, double price) {
        this.context = context;
        this.discountBeans = discountBeans;
        this.price = price;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_discount_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //Glide加载缩略图
        Glide.with(context)
                .load(InfoConfig.getImgNetworkPath(discountBeans.get(position).getThumbnailPicFileID()))
                .apply(RequestOptions.errorOf(R.drawable.default_icon))
                .into(holder.item_image);

        holder.item_title.setText(discountBeans.get(position).getName());

        String ticketPrice = discountBeans.get(position).getTicketPrice();
        String bTicketPrice = discountBeans.get(position).getBTicketPrice();
        // A price counts as set only if it is non-null, non-empty and not the exact string "0";
        // "0.0" counts as set. Example: price 50 and BTicketPrice "20" give 30 > 0, so the row is
        // clickable, while "50" gives 0 and hides it.
        if (bTicketPrice != null && !bTicketPrice.equals("") && !bTicketPrice.equals("0")) {
            holder.item_price.setText("抵扣额: ￥" + discountBeans.get(position).getBTicketPrice());
            // Double.parseDouble throws NumberFormatException if a set price is not numeric.
            if (price - Double.parseDouble(bTicketPrice) > 0) {
                holder.item_rl.setVisibility(View.VISIBLE);
            } else {
                holder.item_rl.setVisibility(View.GONE);
            }
        } else if (ticketPrice != null && !ticketPrice.equals("") && !ticketPrice.equals("0")) {
            holder.item_price.setText("抵扣额: ￥" + discountBeans.get(position).getTicketPrice());
            if (price - Double.parseDouble(ticketPrice) > 0) {
                holder.item_rl.setVisibility(View.VISIBLE);
            } else {
                holder.item_rl.setVisibility(View.GONE);
            }
        } else {
            // When neither price is set, the row shows a zero amount and can never be chosen.
            holder.item_price.setText("抵扣额: ￥0.0");
            holder.item_rl.setVisibility(View.GONE);
        }

        // position is fixed when the row is bound, so the click reads whatever item sits at that
        // index at click time.
        holder.item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String ticketPrice = discountBeans.get(position).getTicketPrice();
                String bTicketPrice = discountBeans.get(position).getBTicketPrice();
                // For the returned amount, BTicketPrice takes precedence, as in the row and for
                // the ID below, then TicketPrice, then "0.0".
                if (bTicketPrice != null && !bTicketPrice.equals("") && !bTicketPrice.equals("0")) {
                    intent.putExtra("discountPrice", discountBeans.get(position).getBTicketPrice());
                } else {
                    if (ticketPrice != null && !ticketPrice.equals("") && !ticketPrice.equals("0")) {
                        intent.putExtra("discountPrice", discountBeans.get(position).getTicketPrice());
                    } else {
                        intent.putExtra("discountPrice", "0.0");
                    }
                }
                // The ID is chosen independently of the amount above, using the same rules for
                // what counts as set. When both IDs are unset, the Intent carries no ticketId
                // extra.
                String bTicketID = discountBeans.get(position).getBTicketID();
                String ticketID = discountBeans.get(position).getTicketID();
                if (bTicketID != null && !bTicketID.equals("") && !bTicketID.equals("0")) {
                    intent.putExtra("ticketId", bTicketID);
                } else {
                    if (ticketID != null && !ticketID.equals("") && !ticketID.equals("0")) {
                        intent.putExtra("ticketId", ticketID);
                    }
                }
                ((Activity) context).setResult(742, intent);
                ((Activity) context).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is logged at error level on every call.
        Log.e("getItemCount: ", "" + discountBeans.size());
        return discountBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_image;
        private TextView item_title;
        private TextView item_price;
        private RelativeLayout item_rl;

        public ViewHolder(View itemView) {
            super(itemView);
            item_image = (ImageView) itemView.findViewById(R.id.item_image);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            item_price = (TextView) itemView.findViewById(R.id.item_price);
            item_rl = (RelativeLayout) itemView.findViewById(R.id.item_rl);
        }
    }
}
