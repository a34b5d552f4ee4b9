/*
 * Shows goods search results as rows of thumbnail, remark and goods name, and opens
 * GoodsDetailActivity for the tapped goods. The list is fixed when the adapter is built, and the
 * row count is zero whenever Gadget.isNotNull rejects it.
 */
package com.example.devil.sdyzs.home.allcards;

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
import com.example.devil.sdyzs.bean.SubmitSearchBean;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.example.devil.sdyzs.utils.Gadget;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsSearchItemAdapter extends RecyclerView.Adapter<GoodsSearchItemAdapter.GoodsSearchItemViewHolder> {
    List<SubmitSearchBean.GoodsSearchList> goodsSearchListS;
    Context context;

    /**
     * The stored context is used both for Picasso and to start the detail screen.
     */
    public GoodsSearchItemAdapter(Context applicationContext, List<SubmitSearchBean.GoodsSearchList> goodsSearchListS) {
        this.goodsSearchListS = goodsSearchListS;
        this.context = applicationContext;
    }

    @Override
    public GoodsSearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_search__item, parent, false);
        GoodsSearchItemViewHolder ShopHolder = new GoodsSearchItemViewHolder(view);
        return ShopHolder;
    }

    @Override
    public void onBindViewHolder(GoodsSearchItemViewHolder holder, final int position) {
        // The item is read once and captured as final, so the click listener below uses the goods
        // bound at this moment.
        final SubmitSearchBean.GoodsSearchList goodsSearchList = goodsSearchListS.get(position);

        // The thumbnail file id is mapped to a network path, and default_icon is shown when the
        // load fails.
        Picasso.with(context).load(InfoConfig.getImgNetworkPath(goodsSearchList.getThumbnailPicFileID())).error(R.drawable.default_icon).into(holder.headPicFileID);
        holder.remark.setText(goodsSearchList.getRemark());
        holder.goodsName.setText(goodsSearchList.getGoodsName());

        // Each bind replaces the previous listener, so a reused holder opens the goods it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The detail screen reads the goods id under the key "goodsID".
                intent.putExtra("goodsID", goodsSearchList.getGoodsID());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (Gadget.isNotNull(goodsSearchListS)) {
            return goodsSearchListS.size();
        } else {
            return 0;
        }
    }

    public class GoodsSearchItemViewHolder extends RecyclerView.ViewHolder {

        public GoodsSearchItemViewHolder(View itemView) {
            super(itemView);
            headPicFileID = itemView.findViewById(R.id.headPicFileID);
            remark = itemView.findViewById(R.id.remark);
            goodsName = itemView.findViewById(R.id.goodsName);
        }

        ImageView headPicFileID;
        TextView remark;
        TextView goodsName;

    }
}
