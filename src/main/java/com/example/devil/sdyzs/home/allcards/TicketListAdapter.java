/*
 * Shows coupons as cards and works out a claim state for each one, which sets the state button's
 * text and colour. onBindViewHolder fills a card and calls getStatus, which styles the card and
 * returns a code: 1 use, 2 used, 3 claimable, 4 none left. Tapping the card opens
 * CardDetailActivity. Tapping the state button recomputes the code and passes it, with the row
 * index and the coupon, to the listener given to setOnItemClickListener.
 */
package com.example.devil.sdyzs.home.allcards;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TicketListAdapter extends RecyclerView.Adapter<TicketListAdapter.TicketListViewHolder> {

    private Context context;
    private List<TicketListBean.AllTicket> allTickets;
    private TicketListBean ticketListBean;
    SimpleDateFormat sdf1;
    Date d1 = null;
    String time;
    /**
     * Holds the last code computed by getStatus and is shared by all rows; getStatus writes it and
     * then returns it.
     */
    private int status=0;
    /**
     * Null until setOnItemClickListener is called, and state-button taps are ignored until then.
     */
    private TicketListAdapter.OnItemClickListener mOnItemClickListener;

    public TicketListAdapter(Context context, List<TicketListBean.AllTicket> allTickets) {
        this.context = context;
        this.allTickets = allTickets;
    }

    @Override
    public TicketListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_tickte_item, parent, false);
        TicketListViewHolder mh = new TicketListViewHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(TicketListViewHolder ticketListViewHolder, final int i) {
        // With a null list getItemCount is 0, so this guard only returns before the holder is
        // filled.
        if (allTickets == null) {
            return;
        }

        // Holders are not reused, so the looks set only in some states cannot carry over to
        // another row.
        ticketListViewHolder.setIsRecyclable(false);
        final TicketListBean.AllTicket allTicket =allTickets.get(i);

        // Styling by state is applied first. The grey remaining-count colour set there for used-up
        // coupons is not reset by the lines below.
        getStatus(ticketListViewHolder,allTicket);

        // Joins name, amount and unit with no spaces, so goods "Rice" with num 5 and unit "kg"
        // gives "Rice5kg".
        ticketListViewHolder.tv_name.setText(allTickets.get(i).getGoodsName() + allTickets.get(i).getGoodsNum() + allTickets.get(i).getUnit());
        ticketListViewHolder.tv_goodsname.setText(allTickets.get(i).getClassifyName());
        ticketListViewHolder.tv_limitcount.setText("每人限领" + allTickets.get(i).getLimitCount() + "张");
        ticketListViewHolder.tv_remaincount.setText(allTickets.get(i).getRemainCount() + "张");

        // Ticket type 1 is labelled as a pickup coupon with the state_goods background. Any other
        // type gets only the discount-coupon text and keeps the layout's background.
        if (allTickets.get(i).getTickteType() == 1) {
            ticketListViewHolder.tv_type.setText("提货券");
            ticketListViewHolder.tv_type.setBackgroundResource(R.drawable.state_goods);
        } else {
            ticketListViewHolder.tv_type.setText("优惠券");
        }
        // The image is decoded at 250dp square and is neither read from nor kept in Picasso's
        // memory cache, so each bind loads it again; default_icon shows if the load fails.
        Picasso.with(context).load(InfoConfig.getImgNetworkPath(allTickets.get(i).getThumbnailPicFileID())).resize(DensityUtil.dp2px(250), DensityUtil.dp2px(250))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).error(R.drawable.default_icon).into(ticketListViewHolder.img_good);
        ticketListViewHolder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //卡包详情界面
                Intent intent = new Intent(context, CardDetailActivity.class);
                // The detail screen gets the coupon's type, id and flag under the keys "type",
                // "ticketid" and "ticketFlag".
                intent.putExtra("type",allTicket.getTickteType());
                intent.putExtra("ticketid",allTicket.getTicketID());
                intent.putExtra("ticketFlag",allTicket.getTicketFlag());

                context.startActivity(intent);


            }
        });

        ticketListViewHolder.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) return;
                 // The code is recomputed at tap time because the field holds the result for
                 // whichever row was styled last; this call also re-applies this row's styling. i
                 // is the position captured when the row was bound.
                 status = getStatus(ticketListViewHolder, allTicket);
                mOnItemClickListener.onItemButtonClick(i, status, allTicket);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (allTickets == null) return 0;
        return allTickets.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class TicketListViewHolder extends RecyclerView.ViewHolder{

        public TicketListViewHolder(View itemView) {
            super(itemView);
            tv_limitcount = (TextView) itemView.findViewById(R.id.tv_limitcount);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_goodsname = (TextView) itemView.findViewById(R.id.tv_goodsname);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_ifget = (TextView) itemView.findViewById(R.id.tv_ifget);
            tv_remaincount = (TextView) itemView.findViewById(R.id.tv_remaincount);
            img_good = (ImageView) itemView.findViewById(R.id.img_good);
            cardview = (CardView) itemView.findViewById(R.id.ticket_cardview);
        }

        TextView tv_limitcount, tv_name, tv_goodsname, tv_state, tv_type,tv_ifget,tv_remaincount;
        ImageView img_good;
        CardView cardview;
    }

    /**
     * Replaces the whole list and redraws every row; null shows nothing.
     */
    public void setList(List<TicketListBean.AllTicket> allTickets) {
        this.allTickets = allTickets;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TicketListAdapter.OnItemClickListener mOnItemClickListener) {

        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        //index为点击位置
        void onItemButtonClick(int index, int status, TicketListBean.AllTicket allTicket);
    }

    /**
     * Flag "有" gives 1 ("去使用") when isFlag() is true and 2 ("已使用", grey button) when it is false,
     * whatever the remaining count. Flag "无" gives 3 ("领取") while the count is above 0, and 4
     * ("已抢光", grey) at 0 or below. A null flag throws NullPointerException. Any other flag string
     * changes no views and returns the value already in the status field.
     */
    public int getStatus(TicketListViewHolder ticketListViewHolder,TicketListBean.AllTicket allTicket){
        //可领取
        if (allTicket.getRemainCount()>0) {
            if (allTicket.getTicketFlag().equals("有")) {
                if (allTicket.isFlag()) {
                    //去使用
                    ticketListViewHolder.tv_state.setText("去使用");
                    ticketListViewHolder.tv_ifget.setText("已领");
                    ticketListViewHolder.tv_ifget.setVisibility(View.VISIBLE);
                    status = 1;
                } else {
                    status = 2;
                    //已使用
                    ticketListViewHolder.tv_state.setText("已使用");
                    ticketListViewHolder.tv_ifget.setText("已领");
                    ticketListViewHolder.tv_state.setBackgroundResource(R.drawable.shape_gray);

                    ticketListViewHolder.tv_ifget.setVisibility(View.VISIBLE);
                }
            }else if (allTicket.getTicketFlag().equals("无")){
                status=3;
                //领取
                ticketListViewHolder.tv_state.setText("领取");
            }
        }
        //不可领取
        else if (allTicket.getRemainCount()<=0){
            if (allTicket.getTicketFlag().equals("有")) {
                if (allTicket.isFlag()) {
                    //去使用
                    ticketListViewHolder.tv_state.setText("去使用");
                    ticketListViewHolder.tv_ifget.setText("已领");
                    ticketListViewHolder.tv_ifget.setVisibility(View.VISIBLE);
                    ticketListViewHolder.tv_ifget.setVisibility(View.VISIBLE);
                    status = 1;
                } else {
                    status = 2;
                    //已使用
                    ticketListViewHolder.tv_state.setText("已使用");
                    ticketListViewHolder.tv_ifget.setText("已领");
                    ticketListViewHolder.tv_state.setBackgroundResource(R.drawable.shape_gray);

                    ticketListViewHolder.tv_ifget.setVisibility(View.VISIBLE);
                }
            }else if (allTicket.getTicketFlag().equals("无")){
                status=4;
                ticketListViewHolder.tv_state.setText("已抢光");
                ticketListViewHolder.tv_ifget.setVisibility(View.VISIBLE);
                ticketListViewHolder.tv_state.setBackgroundResource(R.drawable.shape_gray);
            }
            // When none remain, the remaining-count text is greyed whatever the flag.
            ticketListViewHolder.tv_remaincount.setTextColor(Color.parseColor("#9b9796"));
        }
        return status;
    }
}
