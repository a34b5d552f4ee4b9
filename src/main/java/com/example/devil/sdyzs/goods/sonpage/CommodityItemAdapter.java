/*
 * A RecyclerView adapter whose getItemCount always reports zero, so a list using it shows no rows,
 * and whose CommodityItem holder only wraps the given item view.
 */
package com.example.devil.sdyzs.goods.sonpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public  class CommodityItemAdapter extends RecyclerView.Adapter<CommodityItemAdapter.CommodityItem>{
    Context context=null;


    @Override
    public CommodityItemAdapter.CommodityItem onCreateViewHolder(ViewGroup parent, int viewType) {





        return null;
    }

    @Override
    public void onBindViewHolder(CommodityItemAdapter.CommodityItem holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }



    public class  CommodityItem extends RecyclerView.ViewHolder{

        public CommodityItem(View itemView) {
            super(itemView);
        }
    }

}
