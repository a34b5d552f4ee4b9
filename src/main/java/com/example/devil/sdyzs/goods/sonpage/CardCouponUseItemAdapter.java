/*
 * Binds TicketBean.TraceStoryList entries to card_coupon_use_item rows, each with a thumbnail,
 * price, voucher-type label, goods name, validity date and an action button. The button's text and
 * background follow the entry's status and validTime. Only a status-1 entry that has not yet
 * expired reacts to the button, by starting GoodsUseActivity with the entry's ticketID and
 * goodsID. A nested ImageView subclass drops its image when it leaves the window.
 */
package com.example.devil.sdyzs.goods.sonpage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TicketBean;
import com.example.devil.sdyzs.goods.GoodsUseActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardCouponUseItemAdapter extends RecyclerView.Adapter<CardCouponUseItemAdapter.CardCouponUseItemViewHolder> {
    private static final String TAG = "CardCouponUseItemAdapte";
    private boolean onBind;
    long ticketID;
    private int checkedPosition = -1;
    private Map<Integer, Boolean> map = new HashMap<>();
    int goodsID = 0;
    Context context = null;
    List<TicketBean.TraceStoryList> traceStoryListS = null;

    public CardCouponUseItemAdapter(Context context, List<TicketBean.TraceStoryList> traceStoryListS) {
        this.context = context;
        this.traceStoryListS = traceStoryListS;
    }

    @Override
    public CardCouponUseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_coupon_use_item, parent, false);
        return new CardCouponUseItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardCouponUseItemViewHolder holder, final int position) {
        final TicketBean.TraceStoryList traceStoryList = traceStoryListS.get(position);
        //加载图片
        Picasso.with(context).load(InfoConfig.getImgNetworkPath(traceStoryList.getThumbnailPicFileID()))
                .resize(DensityUtil.dp2px(250), DensityUtil.dp2px(250))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .error(R.drawable.default_icon).into(holder.card_image);
        // Appending "" hands setText a String, so the price is shown as text.
        holder.card_price.setText(traceStoryList.getTicketPrice() + "");
        // Either type field can decide the label, and value 1 is tested first: an entry with
        // TickteType 2 and RTicketType 1 is labelled 提货券 (pickup voucher). An entry with neither 1
        // nor 2 keeps whatever label the reused holder already had.
        if (traceStoryList.getTickteType() == 1 || traceStoryList.getRTicketType() == 1) {
            holder.card_type.setText("【提货券】");

        } else if (traceStoryList.getTickteType() == 2 || traceStoryList.getRTicketType() == 2) {
            holder.card_type.setText("【优惠券】");

        }

        // Status 1 starts as a red 去使用 (use) button and status 4 as a grey 已使用 (used) one. In both
        // cases, a validTime earlier than now replaces the text with 已过期 (expired). Any other
        // status leaves the button as it was.
        if (traceStoryList.getStatus() == 1) {

            holder.card_use.setText("去使用");
            holder.card_use.setBackgroundResource(R.drawable.shape_red);

            if (traceStoryList.getValidTime().getTime() < System.currentTimeMillis()) {
                //如果过期
                holder.card_use.setText("已过期");
                holder.card_use.setBackgroundResource(R.drawable.shape_gray);

            }
        } else if (traceStoryList.getStatus() == 4) {
            holder.card_use.setText("已使用");
            holder.card_use.setBackgroundResource(R.drawable.shape_gray);
            if (traceStoryList.getValidTime().getTime() < System.currentTimeMillis()) {
                //如果过期
                holder.card_use.setText("已过期");
                holder.card_use.setBackgroundResource(R.drawable.shape_gray);

            }

        }
        SimpleDateFormat simpleDateFormat;
        // The Chinese prefix is printed literally before the date; validTime must be non-null
        // here, as in the expiry checks above.
        simpleDateFormat = new SimpleDateFormat("有效期至：yyyy-MM-dd");
        Date cur = traceStoryList.getValidTime();
        holder.card_time.setText(simpleDateFormat.format(cur).toString());
        holder.card_name.setText(traceStoryList.getGoodsName());
        holder.card_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs again at click time against the current clock, so a coupon that
                // expired after binding does not open the use screen. A validTime equal to now
                // still counts as valid.
                if (traceStoryList.getStatus() == 1 && traceStoryList.getValidTime().getTime() >= System.currentTimeMillis()) {
                    Intent intent = new Intent(context, GoodsUseActivity.class);
                    intent.putExtra("ticketID", traceStoryList.getTicketID());
                    intent.putExtra("goodsID", traceStoryList.getGoodsID());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (traceStoryListS == null) {
            return 0;
        }

        return traceStoryListS.size();
    }


    public class CardCouponUseItemViewHolder extends RecyclerView.ViewHolder {
        ImageView card_image, card_status;
        TextView card_price, card_type, card_name, card_time, card_use;

        public CardCouponUseItemViewHolder(View itemView) {
            super(itemView);
            //这里面传入的view就是子项里布局的最外层元素，加载啥子项布局都无所谓，只要在这个view里找就🈶
            //然后就从这view里找嘛，拿内部控件就OK了
            card_image = itemView.findViewById(R.id.card_image);
            card_status = itemView.findViewById(R.id.card_status);
            card_price = itemView.findViewById(R.id.card_price);
            card_type = itemView.findViewById(R.id.card_type);
            card_name = itemView.findViewById(R.id.card_name);
            card_time = itemView.findViewById(R.id.card_time);
            card_use = itemView.findViewById(R.id.card_use);
        }


    }


    /**
     * When detached, the view drops its reference to the current image; nothing sets it back on
     * reattach.
     */
    public class RecyclerImageView extends AppCompatImageView {
        public RecyclerImageView(final Context context) {
            super(context);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            setImageDrawable(null);
        }
    }

}
