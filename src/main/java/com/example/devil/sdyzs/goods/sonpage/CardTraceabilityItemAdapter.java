/*
 * Shows a list of pickup tickets in rows with a trimmed name, an image, a six-digit zero-padded
 * number, an expected output date, a production area and a category. onBindViewHolder fills each
 * row from the TraceItemBean entry at its position. Tapping any row opens
 * TraceabilityDetailActivity with that entry's goodsID. The view holder looks up the row's views
 * once per inflated layout.
 */
package com.example.devil.sdyzs.goods.sonpage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TraceItemBean;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class CardTraceabilityItemAdapter
        extends RecyclerView.Adapter<CardTraceabilityItemAdapter.CardTraceabilityItemViewHolder>
{
    private static final String TAG = "CardTraceabilityItemAda";
    Context context = null;
    List<TraceItemBean.TraceStoryList> traceStoryListS = null;

    public CardTraceabilityItemAdapter(Context context , List<TraceItemBean.TraceStoryList> traceStoryListS )
    {
        this.context = context;
        this.traceStoryListS = traceStoryListS;
        // The list must not be null here, since toString() is called on it.
        Log.i(TAG, traceStoryListS.toString());
    }

    @Override
    public CardTraceabilityItemAdapter.CardTraceabilityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tracealility_item, parent, false);
        CardTraceabilityItemAdapter.CardTraceabilityItemViewHolder vh = new CardTraceabilityItemAdapter.CardTraceabilityItemViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(CardTraceabilityItemAdapter.CardTraceabilityItemViewHolder holder, int position)
    {
        // The entry is captured as final so the row's click listener opens the goods this row was
        // bound to.
        final TraceItemBean.TraceStoryList traceStoryList = traceStoryListS.get(position);
        //卡券名称
        if (traceStoryList.getTicketName() != null&&traceStoryList.getTicketName().length()>0)
        {
            // The first five characters of the name (the 【提货券】 prefix) are dropped. A name
            // shorter than five characters is shown whole.
            holder.ticketName_TV.setText(traceStoryList.getTicketName().substring(traceStoryList.getTicketName().length()<5?0:5,traceStoryList.getTicketName().length()));
        }
        //卡券图片
        Picasso.with(context).load(InfoConfig.getImgNetworkPath(traceStoryList.getTicketPic()))
                .error(R.drawable.default_icon)
                .into(holder.ticketPic_IV);
        //卡券编号
        String id = "" + traceStoryList.getTicketID();
        // Ids of six digits or fewer are padded on the left with zeros, e.g. 123 becomes "000" +
        // "123" = "000123". A six-digit id takes an empty prefix and is unchanged, and longer ids
        // are shown as they are.
        if (id.length() <= 6)
        {
            id = new String("000000").substring(0, 6 - id.length()) + id;
        }
        holder.ticketID_TV.setText("卡券编号："+id);
        //结束时间，预计产出
        SimpleDateFormat sdf = new SimpleDateFormat("预计产出: yyyy-MM-dd");

        holder.endTime_TV.setText(sdf.format(traceStoryList.getEndTime()).toString());
        //生产区域
        holder.areaName_TV.setText("生产区域: " + traceStoryList.getAreaName());
        //品类
        holder.classifyName_TV.setText("品类: " + traceStoryList.getClassifyName());
        // The listener is replaced on every bind, so a recycled row opens the goods of its current
        // entry.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(context, TraceabilityDetailActivity.class);
                intent.putExtra("goodsID",traceStoryList.getGoodsID());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        Log.e("||A||",traceStoryListS.size()+"");
        if (traceStoryListS == null)
        {
            return 0;
        } else
        {
            return traceStoryListS.size();
        }
    }

    /**
     * Each field caches one view from card_tracealility_item, found once when the holder is
     * created.
     */
    public class CardTraceabilityItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView ticketName_TV = null;
        TextView ticketID_TV = null;
        TextView endTime_TV = null;
        TextView areaName_TV = null;
        TextView classifyName_TV = null;
        ImageView ticketPic_IV = null;

        public CardTraceabilityItemViewHolder(View itemView)
        {
            super(itemView);
            ticketName_TV = (TextView) itemView.findViewById(R.id.ticketName);
            ticketPic_IV = (ImageView) itemView.findViewById(R.id.ticketPic);
            ticketID_TV = (TextView) itemView.findViewById(R.id.ticketID);
            endTime_TV = (TextView) itemView.findViewById(R.id.endTime);
            areaName_TV = (TextView) itemView.findViewById(R.id.areaName);
            classifyName_TV = (TextView) itemView.findViewById(R.id.classifyName);
        }
    }
}
