/*
 * Fills each card_coupon_item row from one TicketBean.TraceStoryList entry: name, "￥" price,
 * thumbnail, category and a validity date, all read again on every bind. Tapping the suyuan view
 * opens TraceabilityDetailActivity with the entry's goodsID. The row's checkbox is always hidden,
 * and a status of 4 turns the price grey. A status-1 entry whose validTime has passed gets grey
 * plus and minus icons, grey backgrounds and a suyuan view that no longer takes clicks.
 */
package com.example.devil.sdyzs.goods.sonpage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TicketBean;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardCouponItemAdapter extends RecyclerView.Adapter<CardCouponItemAdapter.CardCouponUseItemViewHolder> {
    private static final String TAG = "CardCouponItemAdapter";
    Context context = null;
    /**
     * Shared with the caller and read by position; null is allowed and shows as an empty list.
     */
    List<TicketBean.TraceStoryList> traceStoryListS = null;

    public CardCouponItemAdapter(Context context, List<TicketBean.TraceStoryList> traceStoryListS) {
        this.context = context;
        this.traceStoryListS = traceStoryListS;
    }

    @Override
    public CardCouponUseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_coupon_item, parent, false);


        return new CardCouponUseItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardCouponUseItemViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so get() stays inside the list.
        final TicketBean.TraceStoryList traceStoryList = traceStoryListS.get(position);
        //加载图片
        holder.name_TV.setText(traceStoryList.getName());
        holder.amountOfMoney_TV.setText("￥" + traceStoryList.getTicketPrice());
        // The image is scaled to 250dp square in pixels and skips Picasso's memory cache for both
        // reading and storing; if the load fails, default_icon is shown.
        Picasso.with(context).load(InfoConfig.getImgNetworkPath(traceStoryList.getThumbnailPicFileID()))
                .resize(DensityUtil.dp2px(250), DensityUtil.dp2px(250))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .error(R.drawable.default_icon).into(holder.thumbnailPicFileID_IV);
        holder.name_TV.setText(traceStoryList.getName());
        holder.classifyName_TV.setText(traceStoryList.getClassifyName());
        SimpleDateFormat simpleDateFormat;
        // Only ASCII letters are pattern letters, so the Chinese prefix and full-width colon are
        // printed as they are, before the date. getValidTime must not be null, because format and
        // the later before() both dereference it.
        simpleDateFormat = new SimpleDateFormat("有效期至：yyyy-MM-dd");
        Date cur = traceStoryList.getValidTime();
        holder.tv_time.setText(simpleDateFormat.format(cur).toString());
        // Setting a click listener makes the view clickable again, so a reused holder starts out
        // clickable on each bind until the expiry check below turns clicks off.
        holder.tv_suyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TraceabilityDetailActivity.class);
                intent.putExtra("goodsID", traceStoryList.getGoodsID());
                context.startActivity(intent);
            }
        });
        // Rows in this list are never selectable, whatever the layout shows.
        holder.checkBox.setVisibility(View.GONE);
if(traceStoryList.getStatus()==4){
    holder.amountOfMoney_TV.setTextColor(context.getResources().getColor(R.color.gray2));
}
         // Expiry is judged against the device clock at bind time, so a row only changes its look
         // when it is bound again.
         if (traceStoryList.getStatus() == 1) {

                 if (traceStoryList.getValidTime().before(new Date())) {
                     //如果时间过期

                     //按钮颜色修改
                     holder.img_jia.setImageResource(R.drawable.plus_grey);
                     holder.img_jian.setImageResource(R.drawable.jian_grey);
                     // This runs after the listener was set, so clicks really stay off for this
                     // bind.
                     holder.tv_suyuan.setClickable(false);
                     holder.tv_suyuan.setBackgroundResource(R.drawable.shape_gray);
                     holder.state.setBackgroundResource(R.drawable.item_return_grey);

                }

            }



    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (traceStoryListS == null) {
            return 0;
        }

        return traceStoryListS.size();
    }


    public class CardCouponUseItemViewHolder extends RecyclerView.ViewHolder {
        TextView amountOfMoney_TV = null;
        TextView name_TV = null;
        TextView limitCount_TV = null;
        TextView classifyName_TV = null;
        TextView tv_time, tv_suyuan;
        ImageView thumbnailPicFileID_IV = null;
        ImageView img_jian,img_jia;
        FrameLayout state;
        CheckBox checkBox;

        public CardCouponUseItemViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.validTime);
            checkBox = itemView.findViewById(R.id.check);
            state = itemView.findViewById(R.id.state);
            tv_suyuan = itemView.findViewById(R.id.suyuan);
            img_jia = itemView.findViewById(R.id.jia);
            img_jian = itemView.findViewById(R.id.jian);
            amountOfMoney_TV = itemView.findViewById(R.id.amountOfMoney);
            thumbnailPicFileID_IV = itemView.findViewById(R.id.thumbnailPicFileID);
            name_TV = itemView.findViewById(R.id.name);
            limitCount_TV = itemView.findViewById(R.id.limitCount);
            classifyName_TV = itemView.findViewById(R.id.classifyName);
        }
    }
}
