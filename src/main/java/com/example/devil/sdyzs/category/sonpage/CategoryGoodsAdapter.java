/*
 * Binds TicketsBean records into card_item rows showing price, name, date and a one-character type
 * badge. It also offers a standalone helper that normalises some full-width Chinese punctuation in
 * a string.
 */
package com.example.devil.sdyzs.category.sonpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TicketsBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CategoryGoodsAdapter extends RecyclerView.Adapter<CategoryGoodsAdapter.CategoryGoodsViewHolder> {
    public List<TicketsBean> ticketsList;
    public Context context;
    public CategoryGoodsAdapter(Context context, List<TicketsBean> ticketsList) {
        this.context = context;
        this.ticketsList = ticketsList;

    }

    @Override
    public CategoryGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        return new CategoryGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryGoodsViewHolder holder, int position) {
        // Marks this holder as not recyclable, so RecyclerView will not put it back in its pool
        // for reuse by other rows.
        holder.setIsRecyclable(false);
        final TicketsBean bean = ticketsList.get(position);
        // The price is prefixed with a full-width yen sign, e.g. price 12.5 shows "￥12.5".
        holder.tv_price.setText("￥"+bean.getPrice());
        holder.tv_name.setText(bean.getName());
        holder.tv_time.setText(bean.getDate());

        // Type 1 sets the badge text "提".
        if (bean.getType()==1) {
            holder.tv_style.setText("提");
        }  holder.tv_style.setBackgroundResource(R.drawable.home_goods);
        // Type 2 then replaces the text with "优" and the background with home_sale; other types
        // keep any badge text already in the layout.
        if (bean.getType()==2) {
            holder.tv_style.setText("优");
            holder.tv_style.setBackgroundResource(R.drawable.home_sale);
        }

    }

    @Override
    public int getItemCount() {
        if (ticketsList == null) {
            return 0;
        }
        return ticketsList.size();
    }


    public class CategoryGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goodsname, tv_style, tv_price, tv_name, tv_time;
        public CategoryGoodsViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_style = itemView.findViewById(R.id.tv_style);
        }
    }

    /**
     * 将部分中文标点替换为英文标点，并去掉『』
     */
    public static String stringFilter(String str) {
        String regEx = "[『』]"; // 这里是要过滤掉的字符
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");// 替换中文标号
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

}
