/*
 * Fills a RecyclerView with one image per order detail record. Each image is loaded by Picasso
 * from the network path InfoConfig builds from the record's picture file ID, and the default icon
 * is used if loading fails.
 */
package com.example.devil.sdyzs.mine.sonpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.BIZOrderdetailBOs;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageAdapterViewHolder> {

    private Context context;
    private List<BIZOrderdetailBOs> bizOrderdetailBOs;
    public ImageAdapter(Context context, List<BIZOrderdetailBOs> bizOrderdetailBOs){
        this.context = context;
        this.bizOrderdetailBOs = bizOrderdetailBOs;
    }

    @Override
    public ImageAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_offline_order_image_item,parent,false);
        return new ImageAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageAdapterViewHolder holder, int position) {
        // No resize or memory policy is set, so Picasso's default memory caching applies here.
        Picasso.with(context).load(InfoConfig.getImgNetworkPath(bizOrderdetailBOs.get(position).getPicFileID()))
                .error(R.drawable.default_icon)
                .into(holder.offline_image);

    }

    @Override
    public int getItemCount() {
        // The list is not checked for null, so a null list throws when the RecyclerView asks for
        // the count. OfflineAdapter passes its list straight in.
        return bizOrderdetailBOs.size();
    }

    public class ImageAdapterViewHolder extends RecyclerView.ViewHolder{
        private ImageView offline_image;
        public ImageAdapterViewHolder(View itemView) {
            super(itemView);
            offline_image = itemView.findViewById(R.id.offline_image);
        }
    }
}
