/*
 * Shows the member entries of a CardDetailBean in a RecyclerView, one row per TicketJLB with the
 * member's name and head picture. The list is read from the bean when the adapter is built and can
 * be swapped later through setList, which also redraws every row. While the list is null the
 * adapter reports no rows.
 */
package com.example.devil.sdyzs.home.allcards;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardJLBAdapter extends RecyclerView.Adapter<CardJLBAdapter.CardJLBViewHolder> {

    private Context context;
    private List<CardDetailBean.TicketJLB> ticketJLBS;
    private CardDetailBean cardDetailBean;
    SimpleDateFormat sdf1;
    Date d1 = null;
    String time;
    Bitmap bitmap;

    /**
     * The bean's TicketJLB list is read once here, so if the bean later points at a different list
     * the adapter keeps showing the old one until setList is called.
     */
    public CardJLBAdapter(Context context, CardDetailBean cardDetailBean) {
        this.context = context;
        this.cardDetailBean = cardDetailBean;
        this.ticketJLBS = cardDetailBean.getTicketJLB();
    }

    @Override
    public CardJLBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_jl_item, parent, false);
        CardJLBViewHolder mh = new CardJLBViewHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(CardJLBViewHolder holder, int position) {
        // Binding only happens when there are rows, since getItemCount gives 0 for a null list;
        // this guard returns without touching the holder.
        if (ticketJLBS == null) {
            return;
        }

        holder.tv_name.setText(ticketJLBS.get(position).getMemberName());
        // A non-null, non-empty file id is turned into a network path and loaded, with the
        // userincard drawable shown if the load fails; a null or empty id goes straight to that
        // drawable.
        if (ticketJLBS.get(position).getHeadPicFileID() != null && !ticketJLBS.get(position).getHeadPicFileID().equals("")) {
            try {

                Picasso.with(context).load(InfoConfig.getImgNetworkPath(ticketJLBS.get(position).getHeadPicFileID())).error(R.drawable.userincard).into(holder.img_user);

            } catch (Exception e) {

                // If building the path or starting the load throws, the row still gets the default
                // picture instead of an unset image.
                Picasso.with(context).load(R.drawable.userincard).error(R.drawable.userincard).into(holder.img_user);
            }
        } else {
            Picasso.with(context).load(R.drawable.userincard).error(R.drawable.userincard).into(holder.img_user);

        }


    }

    @Override
    public int getItemCount() {
        if (ticketJLBS == null) return 0;
        return ticketJLBS.size();
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the view.
     */
    public void setList(List<CardDetailBean.TicketJLB> ticketJLBS) {
        this.ticketJLBS = ticketJLBS;
        notifyDataSetChanged();
    }

    public class CardJLBViewHolder extends RecyclerView.ViewHolder {

        public CardJLBViewHolder(View itemView) {
            super(itemView);
            tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            img_user = (ImageView) itemView.findViewById(R.id.img_user);
        }

        TextView tv_intro, tv_name;
        ImageView img_user;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
