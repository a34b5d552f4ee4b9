/*
 * Shows pickup vouchers (entries with RTicketType 1) as checkable card_coupon_uses_item rows and
 * lets the user pick one; other entries keep their slot but have their card hidden. The choice
 * lives in map, keyed by adapter position, and in checkedPosition, which callers read through
 * getCheckedPosition. A user's check or uncheck also goes through saveInfo into the "cardInfo"
 * SharedPreferences. It then calls notifyDataSetChanged, so every visible row rebinds and shows
 * the single choice. Binding restores each checkbox from map with onBind set, which keeps restores
 * out of SharedPreferences.
 */
package com.example.devil.sdyzs.goods.sonpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class CardCouponUseTihuoItemAdapter extends RecyclerView.Adapter<CardCouponUseTihuoItemAdapter.CardCouponUseItemViewHolder> {
    private static final String TAG = "CardCouponUseTihuoItemA";

    // 记录选择状态
    private Map<Integer, Boolean> map = new HashMap<>();
    Context context = null;
    List<TicketBean.TraceStoryList> traceStoryListS = null;
    /**
     * True while bind restores the checkbox, so the listener skips saveInfo (no user's choice) and
     * notifyDataSetChanged, which RecyclerView rejects during a layout pass.
     */
    private boolean onBind;
    /**
     * -1 means no row is chosen.
     */
    private int checkedPosition = -1;

    public CardCouponUseTihuoItemAdapter(Context context, List<TicketBean.TraceStoryList> traceStoryListS) {
        this.context = context;
        this.traceStoryListS = traceStoryListS;
    }

    @Override
    public CardCouponUseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_coupon_uses_item, parent, false);
        return new CardCouponUseItemViewHolder(view);
    }

    /**
     * Returns -1 if nothing is checked, otherwise the position last checked, whether by the user
     * or by a restore during bind.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }
    @Override
    public void onBindViewHolder(CardCouponUseItemViewHolder holder, final int position) {
        final TicketBean.TraceStoryList traceStoryList = traceStoryListS.get(position);
        //加载图片
        if (traceStoryList.getRTicketType() == 1) {
            holder.cardView.setVisibility(View.VISIBLE);
            Picasso.with(context).load(InfoConfig.getImgNetworkPath(traceStoryList.getThumbnailPicFileID()))
                    .resize(DensityUtil.dp2px(250), DensityUtil.dp2px(250))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .error(R.drawable.default_icon).into(holder.thumbnailPicFileID_IV);
            holder.name_TV.setText(traceStoryList.getName());

            holder.classifyName_TV.setText("品类：" + traceStoryList.getClassifyName());
            holder.amountOfMoney_TV.setText("￥" + traceStoryList.getTicketPrice());

            SimpleDateFormat simpleDateFormat;
            simpleDateFormat = new SimpleDateFormat("有效期至：yyyy-MM-dd");
            Date cur = traceStoryList.getValidTime();
            holder.tv_time.setText(simpleDateFormat.format(cur).toString());
            // The listener is attached before the state is restored below, so restoring runs it
            // whenever the checked state changes; only a user's change is saved by saveInfo.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // Example: row 0 is checked and the user checks row 2. saveInfo(2, true)
                    // writes row 2's data, map becomes {2: true}, checkedPosition becomes 2, and
                    // notifyDataSetChanged rebinds. Row 0 is not in map, so it is set unchecked
                    // under onBind; its listener removes key 0, map still has one key, and
                    // checkedPosition stays 2.
                    if (!onBind) saveInfo(position, b);
                    if (b) {
                        // Clearing before the put keeps the choice single.
                        map.clear();
                        map.put(position, true);
                        checkedPosition = position;

                    } else {
                        map.remove(position);
                        // checkedPosition only resets once no row is left checked.
                        if (map.size() == 0) {
                            checkedPosition = -1;
                        }

                    }
                    if (onBind) {
                        return;
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
            //每次重新绑定viewholder时候，检查 map 里是否有
            // 是就说明当前position为选中态，否则为未选
            onBind = true;
            if (map != null && map.containsKey(position)) {

                holder.checkBox.setChecked(true);

            } else {

                holder.checkBox.setChecked(false);
            }
            // Reset only after the restore, so any later change counts as the user's.
            onBind = false;
            if (traceStoryList.getStatus() == 1) {

                // Expired coupons lose their checkbox, so they cannot be chosen, and their buttons
                // turn grey. A valid coupon gets the layout's state back, as its holder may have
                // shown an expired one.
                if (traceStoryList.getValidTime().before(new Date())) {
                    //如果时间过期
                    holder.checkBox.setVisibility(View.GONE);
                    //按钮颜色修改
                    holder.img_jia.setImageResource(R.drawable.plus_grey);
                    holder.img_jian.setImageResource(R.drawable.jian_grey);
                    holder.tv_suyuan.setBackgroundResource(R.drawable.shape_gray);
                    holder.state.setBackgroundResource(R.drawable.item_return_grey);

                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.img_jia.setImageResource(0);
                    holder.img_jian.setImageResource(0);
                    holder.tv_suyuan.setBackgroundResource(0);
                    holder.state.setBackgroundResource(0);
                }

            }
            // Set on each bind, so the click always uses the entry now bound to this holder.
            holder.tv_suyuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TraceabilityDetailActivity.class);
                    intent.putExtra("goodsID", traceStoryList.getGoodsID());
                    context.startActivity(intent);
                }
            });
        } else {
            // The hidden row keeps its position index, so positions in map and in "cardInfo" stay
            // aligned with the full list.
            holder.cardView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (traceStoryListS == null) {
            return 0;
        }

        return traceStoryListS.size();
    }

    /**
     * Replaces the list and rebinds every row. map and checkedPosition are kept, so a checked
     * index stays checked against whatever entry now sits at that position.
     */
    public void setList(List<TicketBean.TraceStoryList> ticketList) {
        this.traceStoryListS = ticketList;
        notifyDataSetChanged();
    }

    /**
     * On a check, stores the chosen entry's position, ticketID, goodsID, goodsName and image file
     * id in the private "cardInfo" preferences. On an uncheck, it overwrites them with blank
     * strings and -1, whichever row was unchecked. commit() writes synchronously before returning.
     */
    public void saveInfo(int position, boolean b) {
        TicketBean.TraceStoryList traceStoryList = traceStoryListS.get(position);
        Log.i(TAG, traceStoryList.toString());
        if (b) {
            if (traceStoryList != null) {
                SharedPreferences sp = context.getSharedPreferences("cardInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor ut = sp.edit();
                // position is stored as a String while the ids are longs, so readers must use
                // getString for it and getLong for the ids.
                ut.putString("position", String.valueOf(position));
                ut.putLong("ticketID", traceStoryList.getTicketID());
                Log.i(TAG, traceStoryList.getTicketID() + "");
                ut.putLong("goodsID", traceStoryList.getGoodsID());
                ut.putString("goodsName", traceStoryList.getGoodsName());
                ut.putString("imgPath", traceStoryList.getThumbnailPicFileID());
                ut.commit();
            }
        } else {
            SharedPreferences sp = context.getSharedPreferences("cardInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor ut = sp.edit();
            ut.putString("position", "");
            ut.putLong("ticketID", -1);
            ut.putLong("goodsID", -1);
            ut.putString("goodsName", "");
            ut.putString("imgPath", "");
            ut.commit();
        }
    }


    public class CardCouponUseItemViewHolder extends RecyclerView.ViewHolder {
        TextView amountOfMoney_TV = null;
        TextView name_TV = null;
        TextView limitCount_TV = null;
        TextView classifyName_TV = null;
        TextView tv_time, tv_suyuan;
        ImageView thumbnailPicFileID_IV = null;
        ImageView img_jian, img_jia;
        FrameLayout state;
        CardView cardView;
        CheckBox checkBox;


        public CardCouponUseItemViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            img_jian = itemView.findViewById(R.id.jian);
            img_jia = itemView.findViewById(R.id.jia);
            tv_suyuan = itemView.findViewById(R.id.suyuan);
            tv_time = itemView.findViewById(R.id.validTime);

            amountOfMoney_TV = itemView.findViewById(R.id.amountOfMoney);
            state = itemView.findViewById(R.id.state);
            checkBox = itemView.findViewById(R.id.check);


            thumbnailPicFileID_IV = itemView.findViewById(R.id.thumbnailPicFileID);
            name_TV = itemView.findViewById(R.id.name);
            limitCount_TV = itemView.findViewById(R.id.limitCount);
            classifyName_TV = itemView.findViewById(R.id.classifyName);
        }
    }


}
