/*
 * RecyclerView adapter over the goods list from a HomeBean, showing each item's price, name,
 * remark and a Picasso-loaded thumbnail. Tapping an item's goods_RV layout opens
 * GoodsDetailActivity with the item's id as the int extra "goodsID". setList swaps in a new list
 * and redraws every row.
 */
package com.example.devil.sdyzs.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.HomeBean;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

    private List<HomeBean.GoodsList> goodsLists;
    private Context context;
    private HomeBean homeBean;
    Date d1 = null;
    String time;
    SimpleDateFormat sdf1;

    public GoodsAdapter(Context context, HomeBean homeBean) {
        this.context = context;
        this.homeBean = homeBean;
        // The list is read once here; a later setList replaces it.
        goodsLists = homeBean.getGoodsList();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.goods_item, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so a bind normally does not reach this check
        // with a null list.
        if (goodsLists == null)
            return;
        final HomeBean.GoodsList goodsList = goodsLists.get(position);

        //初始化数据
        holder.tv_price.setText("￥" + goodsList.getPriceToStr());

        holder.tv_name.setText(goodsList.getGoodsName());

        holder.tv_remark.setText(goodsList.getRemark());

        // Picasso loads the image off the main thread and falls back to default_icon if loading
        // fails. Each bind issues a new request into the same ImageView, which replaces any
        // pending request for it.
        Picasso.with(context).load(InfoConfig.getImgNetworkPath(goodsList.getThumbnailPicFileID())).error(R.drawable.default_icon).into(holder.img_good);

        holder.goods_RV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // parseInt throws NumberFormatException unless the id string is a plain integer,
                // e.g. "12" gives 12 but "" fails.
                intent.putExtra("goodsID", Integer.parseInt(goodsList.getGoodsID()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (goodsLists == null)
            return 0;
        else
            return goodsLists.size();
    }

    /**
     * notifyDataSetChanged rebinds all rows because no per-item change is reported; passing null
     * leaves the list empty.
     */
    public void setList(List<HomeBean.GoodsList> goodsLists) {
        this.goodsLists = goodsLists;
        notifyDataSetChanged();
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name = null;
        TextView tv_remark = null;
        TextView tv_price = null;
        ImageView img_good = null;
        LinearLayout goods_RV = null;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            img_good = (ImageView) itemView.findViewById(R.id.img_good);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            goods_RV = (LinearLayout) itemView.findViewById(R.id.goods_RV);
        }
    }
}
