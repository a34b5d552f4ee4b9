/*
 * Binds a list of coupons into rows showing a thumbnail, name, category, price and validity date,
 * each with a checkbox for choosing a single coupon. Selection lives in shared adapter state: map,
 * checkedPosition, ticketID and goodsID. A checkbox click overwrites that state with the clicked
 * row, then rebinds every row so the other checkboxes read the map and uncheck. Callers read
 * getCheckedPosition, and can call saveInfo to write the chosen coupon's fields into the
 * "cardInfo" SharedPreferences or reset them. setList swaps the backing list, and tapping a row's
 * traceability label opens TraceabilityDetailActivity with that row's goodsID.
 */
package com.example.devil.sdyzs.goods.sonpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TicketBean;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardCouponUsesItemAdapter extends RecyclerView.Adapter<CardCouponUsesItemAdapter.CardCouponUsesItemViewHolder>{
    private static final String TAG="CardCouponUseItemAdapte";
    /**
     * -1 means no row is selected; onBindViewHolder puts it back to -1 whenever the map is empty.
     */
    private int checkedPosition=-1;
    /**
     * Keyed by adapter position. It holds at most one entry after any click, because each click
     * clears it first. setList does not clear it, so a stored position carries over to a new list.
     */
    private Map<Integer,Boolean> map = new HashMap<>();

     /**
      * Holds the nonzero ticket id of the last clicked row; a click on a row whose ticket id is 0
      * leaves the earlier value in place.
      */
     long ticketID;
     int goodsID=0;

    Context context=null;
    List<TicketBean.TraceStoryList> traceStoryListS=null;
    public CardCouponUsesItemAdapter(Context context, List<TicketBean.TraceStoryList> traceStoryListS)
    {
        this.context=context;
        this.traceStoryListS=traceStoryListS;
        // The list must not be null here, since size() is called on it.
        Log.e("CardCouponUsesIte",traceStoryListS.size()+"");
    }
    @Override
    public CardCouponUsesItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_coupon_uses_item, parent, false);
        CardCouponUsesItemViewHolder vh = new CardCouponUsesItemViewHolder(v);
        return vh;
    }
    public int getCheckedPosition(){
         return checkedPosition;
    }
    private boolean onBind;
    @Override
    public void onBindViewHolder(CardCouponUsesItemViewHolder holder, final int position) {


        // The row's coupon is captured as final so both click listeners below use the coupon bound
        // at this time.
        final TicketBean.TraceStoryList traceStoryList=traceStoryListS.get(position);


        // Both memory policies skip Picasso's memory cache, so every bind loads the image again at
        // 250dp square, with default_icon shown on failure.
        Picasso.with(context)
                .load(InfoConfig.getImgNetworkPath(traceStoryList.getThumbnailPicFileID()))
                .resize(DensityUtil.dp2px(250),DensityUtil.dp2px(250))
                .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                .error(R.drawable.default_icon)
                .into(holder.thumbnailPicFileID_IV);

        holder.name_TV.setText(traceStoryList.getName());
        holder.classifyName_TV.setText("品类："+traceStoryList.getClassifyName());
        // The Chinese prefix holds no pattern letters, so SimpleDateFormat copies it literally
        // ahead of the date.
        SimpleDateFormat sdf = new SimpleDateFormat("有效期至："+"yyyy-MM-dd");
        // getTicketPrice falls back to the B price when the ticket has no price of its own.
        if(traceStoryList.getRTicketType()==1){
        holder.amountOfMoney_TV.setText("￥"+traceStoryList.getTicketPrice());
        }else {
            holder.amountOfMoney_TV.setText("￥"+traceStoryList.getTicketPrice());
        }
        holder.tv_time.setText(sdf.format(traceStoryList.getValidTime()).toString());


        // Every bind sets the checked state explicitly, because a recycled holder may still show
        // another row's state.
        if(map!=null&&map.containsKey(position)){

            holder.checkBox.setChecked(true);
        }else {

            holder.checkBox.setChecked(false);
        }


        // position is the one from this bind. Tapping a box that is already checked toggles it
        // off, but the listener re-adds the row and the rebind checks it again, so a tap never
        // clears the selection.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    map.clear();
                    map.put(position,true);
                    checkedPosition=position;
                    if(traceStoryList.getTicketID()!=0){
                       ticketID=traceStoryList.getTicketID();

                    }

                goodsID =traceStoryList.getGoodsID();


                // A full rebind is needed so the previously checked row reads the new map contents
                // and unchecks.
                notifyDataSetChanged();
            }
        });

        // Runs on every bind, so checkedPosition returns to -1 whenever no click has stored a row.
        if(map.size()==0){
            checkedPosition=-1;
        }

        // Status 1 with a validity date already past hides the checkbox and greys the row, so the
        // row cannot be selected. Any other row gets the layout's state back, as its holder may
        // have shown an expired one.
        if(traceStoryList.getStatus()==1&&traceStoryList.getValidTime().before(new Date())){
            holder.checkBox.setVisibility(View.GONE);
            holder.img_jia.setImageResource(R.drawable.plus_grey);
            holder.img_jian.setImageResource(R.drawable.jian_grey);
            holder.tv_suyuan.setBackgroundResource(R.drawable.shape_gray);
            holder.state.setBackgroundResource(R.drawable.item_return_grey);


        }else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Resource id 0 clears the grey images and backgrounds set for expired rows.
            holder.img_jia.setImageResource(0);
            holder.img_jian.setImageResource(0);
            holder.tv_suyuan.setBackgroundResource(0);
            holder.state.setBackgroundResource(0);
        }



        // Set on every row, expired ones included, so the traceability page stays reachable.
        holder.tv_suyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TraceabilityDetailActivity.class);
                intent.putExtra("goodsID", traceStoryList.getGoodsID());
                context.startActivity(intent);

            }
        });





    }


    @Override
    public int getItemCount()
    {

        // A null list shows no rows instead of failing.
        if (traceStoryListS == null)
        {
            return 0;
        } else
        {
            return traceStoryListS.size();
        }
    }
    /**
     * Caches the row's views once per inflated layout, so binds do not search the hierarchy again.
     */
    public class CardCouponUsesItemViewHolder extends RecyclerView.ViewHolder{
        TextView amountOfMoney_TV=null;          //金额
        TextView name_TV=null;                   //卡卷名称
        TextView limitCount_TV=null;             //限额总量
        TextView classifyName_TV=null;           //所属分类
        TextView tv_time;                        //时间
        TextView tv_suyuan;                      //溯源
        ImageView thumbnailPicFileID_IV=null;    //卡卷图片
        FrameLayout state;                       //状态背景
        ImageView img_jian, img_jia;             //用于判断卡卡是否可用
        CheckBox checkBox;                       //多选框

        public CardCouponUsesItemViewHolder(View itemView) {
            super(itemView);
            img_jian=(ImageView)itemView.findViewById(R.id.jian);
            img_jia=(ImageView)itemView.findViewById(R.id.jia);
            tv_suyuan=(TextView)itemView.findViewById(R.id.suyuan);
            tv_time =(TextView)itemView.findViewById(R.id.validTime);
            amountOfMoney_TV=(TextView) itemView.findViewById(R.id.amountOfMoney);
            state=(FrameLayout)itemView.findViewById(R.id.state);
            checkBox=(CheckBox)itemView.findViewById(R.id.check);
            thumbnailPicFileID_IV=(ImageView) itemView.findViewById(R.id.thumbnailPicFileID);
            name_TV=(TextView) itemView.findViewById(R.id.name);
            limitCount_TV=(TextView) itemView.findViewById(R.id.limitCount);
            classifyName_TV=(TextView) itemView.findViewById(R.id.classifyName);
        }
    }
    /**
     * Only the list reference is replaced; map, checkedPosition, ticketID and goodsID keep their
     * values across the swap.
     */
    public void setList( List<TicketBean.TraceStoryList> traceStoryListS) {
        this.traceStoryListS = traceStoryListS;

        this.notifyDataSetChanged();
    }
    /**
     * 储存选中卡卷信息到本地
     *
     */
    public void saveInfo(int position, boolean b) {

        TicketBean.TraceStoryList traceStoryList=traceStoryListS.get(position);
        Log.i(TAG,traceStoryList.toString());
        if (b) {
            //在选中的时候保存信息
            if (traceStoryList != null) {
                SharedPreferences preferences = context.getSharedPreferences("cardInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("position", String.valueOf(checkedPosition));
                // A zero ticket id leaves whatever ticketID the preferences already held.
                if(traceStoryList.getTicketID()!=0){
                    editor.putLong("ticketID", traceStoryList.getTicketID());
                }
                editor.putLong("goodsID", traceStoryList.getGoodsID());
                editor.putString("goodsName", traceStoryList.getGoodsName());
                editor.putString("imgPath", traceStoryList.getThumbnailPicFileID());
                editor.commit();
            }
        } else {
            //取消选中的时候清除信息
            SharedPreferences preferences = context.getSharedPreferences("cardInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Empty strings and -1 are the cleared markers written for every key.
            editor.putString("position", "");
            editor.putLong("ticketID", -1L);
            editor.putLong("goodsID", -1L);
            editor.putString("goodsName", "");
            editor.putString("imgPath", "");
            editor.commit();

        }
    }


}
