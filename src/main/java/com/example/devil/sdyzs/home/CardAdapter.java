/*
 * RecyclerView adapter that shows tickets as cards with an expiry date, a price, a cleaned-up name
 * and a one-character type badge. Tapping any card starts MainActivity in a new, cleared task with
 * "id" set to 1. The static helpers normalize text: stringFilter is applied to names, and ToDBC
 * turns full-width characters into half-width ones.
 */
package com.example.devil.sdyzs.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.GetHomeBean;
import com.example.devil.sdyzs.utils.Gadget;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    private List<GetHomeBean.TicketsList> ticketsListS;
    private Context context;
    Date d1 = null;
    String time;
    SimpleDateFormat sdf1;

    public CardAdapter(Context context, List<GetHomeBean.TicketsList> goodsLists) {
        this.context = context;
        this.ticketsListS = goodsLists;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Rows whose type is neither 1 nor 2 leave the badge untouched, so a reused holder would
        // keep an earlier row's badge text or background; marking holders non-recyclable prevents
        // that reuse.
        holder.setIsRecyclable(false);
        final GetHomeBean.TicketsList ticketsList = ticketsListS.get(position);

        // The Chinese label sits in the pattern as literal text, so the output is the label
        // followed by year-month-day. getValidTime must give a Date or a Number, or format throws.
        @SuppressLint("SimpleDateFormat") DateFormat format = new SimpleDateFormat("有效期至: yyyy-MM-dd");
        holder.tv_time.setText(format.format(ticketsList.getValidTime()));

        holder.tv_price.setText("￥" + ticketsList.getTicketPrice());

        holder.tv_name.setText(stringFilter(ticketsList.getName()));

        // Type 1 keeps the layout's default badge background; type 2 also swaps in home_sale.
        if (ticketsList.getTickteType() == 1) {
            holder.tv_style.setText("提");
        }
        if (ticketsList.getTickteType() == 2) {
            holder.tv_style.setText("优");
            holder.tv_style.setBackgroundResource(R.drawable.home_sale);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK lets the activity start from a non-Activity context, and CLEAR_TASK
                // alongside it clears the existing task, so MainActivity becomes the only activity
                // in it.
                Intent monitorIntent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                monitorIntent.putExtra("id", 1);
                context.startActivity(monitorIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (ticketsListS == null)
            return 0;
        else
            return ticketsListS.size();
    }

    /**
     * Ids are just positions, so an item's id changes when it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        TextView tv_goodsname;
        TextView tv_style;
        TextView tv_price;
        TextView tv_name;
        TextView tv_time;

        public CardViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_style = (TextView) itemView.findViewById(R.id.tv_style);
        }
    }

    /**
     * 12288 (U+3000, the ideographic space) becomes an ASCII space, and 65281 to 65374 (U+FF01 to
     * U+FF5E) shift down by 65248 to 33 to 126, e.g. full-width 'Ａ' 65313 becomes 'A' 65. Other
     * characters pass through.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public static String stringFilter(String str) {
        String resultStr = "";
        // When Gadget.isNotNull rejects the input, the empty string is returned.
        if (Gadget.isNotNull(str)) {
            String change = "";
            // replaceAll takes a regex, but these characters have no regex meaning, so they are
            // replaced literally: full-width brackets, the exclamation mark and the colon become
            // ASCII.
            change = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
            String regEx = "[『』]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(change);
            // Removes 『 and 』 entirely, then trims, e.g. "『新品』【热卖】" gives "新品[热卖]".
            resultStr = m.replaceAll("").trim();
        }

        return resultStr;
    }
}
