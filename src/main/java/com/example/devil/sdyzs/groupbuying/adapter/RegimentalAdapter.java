/*
 * Lists group-buy commanders so the user can choose one. Each row shows a rounded avatar, the
 * name, the address and the straight-line distance from the user's location. It also shows either
 * a select button or, for the commander whose ID was passed in as current, a selected image.
 * Choosing a commander opens a confirmation dialog; on confirm, the choice is saved as JSON in
 * shared preferences and the hosting Activity finishes with result code 413. The user's location
 * arrives later through setMyPoint, which redraws the list so distances appear; until then every
 * distance is an empty string.
 */
package com.example.devil.sdyzs.groupbuying.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.RegimentalBean;
import com.example.devil.sdyzs.groupbuying.bean.CommanderBean;
import com.example.devil.sdyzs.groupbuying.ui.GroupBuyingFragment;
import com.example.devil.sdyzs.groupbuying.view.CoustomDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RegimentalAdapter extends BaseAdapter {

    private Context context;
    /**
     * The user's position, used for distance calculation; it is null until setMyPoint is called.
     */
    private DPoint myPoint;
    private List<CommanderBean.CommanderListBean> commanderListBeans;
    /**
     * ID of the commander already chosen. The matching row hides its select button and shows the
     * selected image instead.
     */
    private int commanderID;

    public RegimentalAdapter(Context context, ArrayList<CommanderBean.CommanderListBean> commanderListBeans, int commanderID) {
        this.context = context;
        this.commanderListBeans = commanderListBeans;
        this.commanderID = commanderID;
    }

    @Override
    public int getCount() {
        return commanderListBeans.size();
    }

    @Override
    public CommanderBean.CommanderListBean getItem(int i) {
        return commanderListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final CommanderBean.CommanderListBean commanderListBean = getItem(i);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_group_regiment_item, null);
            viewHolder.item_image = view.findViewById(R.id.regiment_item_image);
            viewHolder.item_name = view.findViewById(R.id.regiment_item_name);
            viewHolder.item_address = view.findViewById(R.id.regiment_item_address);
            viewHolder.item_distance = view.findViewById(R.id.regiment_item_distance);
            viewHolder.item_select = view.findViewById(R.id.regiment_item_select);
            viewHolder.item_select_image = view.findViewById(R.id.regiment_item_select_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // An empty network path means there is no avatar, so the default icon is loaded with the
        // same rounded-corner transform used for real avatars.
        if (InfoConfig.getImgNetworkPath(commanderListBean.getPicFace()).equals("")) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
            Glide.with(context).load(R.drawable.default_icon).apply(requestOptions).into(viewHolder.item_image);
        } else {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
            Glide.with(context).load(InfoConfig.getImgNetworkPath(commanderListBean.getPicFace())).apply(requestOptions).into(viewHolder.item_image);
        }
        viewHolder.item_name.setText(commanderListBean.getName());
        viewHolder.item_address.setText(commanderListBean.getAddress());
        // Both visibilities are set in each branch because a recycled row keeps the state of the
        // row last bound to it.
        if (commanderID == commanderListBean.getCommanderID()) {
            viewHolder.item_select.setVisibility(View.GONE);
            viewHolder.item_select_image.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_select.setVisibility(View.VISIBLE);
            viewHolder.item_select_image.setVisibility(View.GONE);
        }
        final String distance = getDistance(commanderListBean);
        viewHolder.item_distance.setText(distance);
        viewHolder.item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputed at click time so the dialog uses the location current when the button
                // is pressed, not the one from when the row was bound.
                final String distance = getDistance(commanderListBean);
                final CoustomDialog coustomDialog = new CoustomDialog(context);
                coustomDialog.setContent("您选择的团长距离您" + distance);
                coustomDialog.setContentSbj("是否确定选择");
                coustomDialog.setOnSureListener(new CoustomDialog.OnSureListener() {
                    @Override
                    public void setSureListener() {
                        //用户点击按钮
                        SharedPreferences.Editor editor = context.getSharedPreferences("Regimental", Context.MODE_PRIVATE).edit();
                        RegimentalBean regimentalBean = new RegimentalBean();
                        regimentalBean.setCommanderName(commanderListBean.getCommanderName());
                        regimentalBean.setLatitude(commanderListBean.getLatitude());
                        regimentalBean.setLongitude(commanderListBean.getLongitude());
                        regimentalBean.setPicFace(commanderListBean.getPicFace());
                        regimentalBean.setCommanderID(commanderListBean.getCommanderID());
                        regimentalBean.setAddress(commanderListBean.getAddress());
                        regimentalBean.setPhoneNum(commanderListBean.getPhoneNum());
                        Gson gson = new Gson();
                        String bean = gson.toJson(regimentalBean);
                        editor.putString("regimentalBean", bean);
                        editor.apply();
                        // The context is cast to Activity, so this adapter must be created with an
                        // Activity context. That Activity returns result code 413 with this intent
                        // and then closes.
                        Intent intent = new Intent(context, GroupBuyingFragment.class);
                        ((Activity) context).setResult(413, intent);
                        ((Activity) context).setIntent(intent);
                        ((Activity) context).finish();
                    }
                });
                coustomDialog.show();
            }
        });

        return view;
    }

    /**
     * Returns an empty string when no location is known. Otherwise it gives the straight-line
     * distance in whole metres: below 1000 it is shown in metres, and from 1000 up in whole
     * kilometres by integer division. So 999 gives 999m and 1500 gives 1km.
     */
    private String getDistance(CommanderBean.CommanderListBean item) {
        DPoint dPoint = new DPoint();
        dPoint.setLatitude(item.getLatitude());
        dPoint.setLongitude(item.getLongitude());
        String distance = "";
        if (myPoint != null) {
            int distances = (int) CoordinateConverter.calculateLineDistance(myPoint, dPoint);
            if (distances >= 1000) {
                distance = distances / 1000 + "km";
            } else {
                distance = distances + "m";
            }
        }
        return distance;
    }

    /**
     * Replaces the user's location and redraws every row so its distance text is recomputed.
     */
    public void setMyPoint(DPoint dPoint) {
        this.myPoint = dPoint;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView item_image;
        TextView item_name;
        TextView item_address;
        TextView item_distance;
        TextView item_select;
        ImageView item_select_image;
    }
}
