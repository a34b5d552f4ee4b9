/*
 * Shows a list of goods as goods_item rows with price, name, remark, a flag image for goods type 1
 * and a thumbnail. Tapping a row starts GoodsDetailActivity with that item's goodsID. Thumbnails
 * are fetched with Picasso while skipping its memory cache, so each bind goes past that cache
 * instead of using an earlier in-memory bitmap.
 */
package com.example.devil.sdyzs.category.sonpage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.CategoryBean;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectedCommodityAreasAdapter extends RecyclerView.Adapter<SelectedCommodityAreasAdapter.SelectedCommodityAreasViewHolder> {
    List<CategoryBean.ClassifyList.GoodsList> goodsListS;
    Context context;

    public SelectedCommodityAreasAdapter( Context context,List<CategoryBean.ClassifyList.GoodsList> goodsListS) {
        this.goodsListS = goodsListS;
        this.context = context;
    }

    @Override
    public SelectedCommodityAreasAdapter.SelectedCommodityAreasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_item, parent, false);
        return new SelectedCommodityAreasAdapter.SelectedCommodityAreasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedCommodityAreasAdapter.SelectedCommodityAreasViewHolder holder, int position) {
        // Guards against a null list; getItemCount already returns 0 then, so this return is a
        // second check.
        if (goodsListS == null){
            return;
        }
         // final so the click listener can read this item after the method returns.
         final CategoryBean.ClassifyList.GoodsList goodsList = goodsListS.get(position);
        // Uses the bean's pre-formatted price string, e.g. "￥" followed by whatever getPriceToStr
        // returns.
        holder.tv_price.setText("￥"+goodsList.getPriceToStr());
        holder.tv_name.setText(goodsList.getGoodsName());
        // Both a null and an empty remark show the placeholder "暂无相关介绍".
        if (goodsList.getRemark()==null||goodsList.getRemark().equals("")){
            holder.tv_remark.setText("暂无相关介绍");
        }else {
            holder.tv_remark.setText(goodsList.getRemark());
        }
        // Only goodsType 1 shows image_yd; every other type hides it with GONE, so a reused row
        // never keeps a previous row's flag.
        if (goodsList.getGoodsType()==1){
            holder.image_yd.setVisibility(View.VISIBLE);
        }else {
            holder.image_yd.setVisibility(View.GONE);
        }
        // NO_CACHE skips looking the image up in Picasso's memory cache and NO_STORE keeps the
        // result out of it; a failed load shows default_icon.
        Picasso.with(context)
                .load(InfoConfig.getImgNetworkPath(goodsList.getThumbnailPicFileID()))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .error(R.drawable.default_icon)
                .into(holder.img_good);
        // The listener is replaced on each bind so it always uses the goodsID of the row currently
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goodsID", goodsList.getGoodsID());
                    context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (goodsListS == null){
            return 0;
        }
        return goodsListS.size();
    }

    public class SelectedCommodityAreasViewHolder extends RecyclerView.ViewHolder {
        ImageView img_good,image_yd;
        TextView tv_name, tv_remark;
        TextView tv_price;
        public SelectedCommodityAreasViewHolder(View itemView) {
            super(itemView);
            img_good = itemView.findViewById(R.id.img_good);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_price = itemView.findViewById(R.id.tv_price);
            image_yd = itemView.findViewById(R.id.image_yd);
        }
    }
}
