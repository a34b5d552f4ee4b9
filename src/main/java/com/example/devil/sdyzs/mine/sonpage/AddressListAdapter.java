/*
 * Binds a list of member address records into ListView rows and keeps each row's views in a holder
 * stored as the view's tag, so recycled rows skip the lookups. Each row shows the consignee name
 * and phone, the map address joined to the detailed address, and a default marker. The delete icon
 * passes the row position and address ID to a listener set through setOnItemDeleteListener. The
 * edit icon opens MyAddressActivity with the record as JSON. The constructor keeps the caller's
 * list reference rather than a copy.
 */
package com.example.devil.sdyzs.mine.sonpage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MemberListBean;
import com.example.devil.sdyzs.mine.MyAddressActivity;
import com.google.gson.Gson;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    private Context context;
    private List<MemberListBean.MemberListsBean> memberList;
    private OnItemDeleteListener onItemDeleteListener;
    public AddressListAdapter(Context context, List<MemberListBean.MemberListsBean> memberList){
        this.context = context;
        this.memberList = memberList;
    }
    @Override
    public int getCount() {
        // The size is read with no null check, so an adapter built with a null list throws as soon
        // as the ListView asks for the count.
        return memberList.size();
    }

    @Override
    public MemberListBean.MemberListsBean getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            // The item is inflated with a null parent, so the layout parameters on the item
            // layout's root are not resolved against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_address_list_item,null);
            holder.address_name = convertView.findViewById(R.id.address_name);
            holder.address_phone = convertView.findViewById(R.id.address_phone);
            holder.address_delete = convertView.findViewById(R.id.address_delete);
            holder.address_tv = convertView.findViewById(R.id.address_tv);
            holder.address_default = convertView.findViewById(R.id.address_default);
            holder.address_edit = convertView.findViewById(R.id.address_edit);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The record is final so the click handlers below capture this row's record. Both handlers
        // are replaced on every bind, so a recycled view never acts on an earlier row.
        final MemberListBean.MemberListsBean listsBean = getItem(position);
        holder.address_name.setText(listsBean.getConsigneeName());
        holder.address_phone.setText(listsBean.getConsigneePhoneNum());
        // The two strings are joined directly with no separator between them.
        holder.address_tv.setText(listsBean.getMapAddress() + listsBean.getConsigneeAddress());
        // Only an isDefault value of exactly 1 shows the marker. Both branches set the visibility,
        // so a recycled row loses a marker it showed before.
        if(listsBean.getIsDefault()==1){
            holder.address_default.setVisibility(View.VISIBLE);
        }else {
            holder.address_default.setVisibility(View.GONE);
        }
        holder.address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is registered are ignored.
                if(onItemDeleteListener==null)
                    return;
                onItemDeleteListener.setDeleteListener(position,listsBean.getAddressID());
            }
        });
        holder.address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyAddressActivity.class);
                // MyAddressActivity receives flag 2 and the whole record, serialized by Gson,
                // under the key address_details.
                intent.putExtra("address_flag",2);
                intent.putExtra("address_details",new Gson().toJson(listsBean));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
        this.onItemDeleteListener = onItemDeleteListener;
    }
    public interface OnItemDeleteListener{
        public void setDeleteListener(int position,int ID);
    }
    class ViewHolder{
        private TextView address_name;
        private TextView address_phone;
        private TextView address_tv;
        private ImageView address_delete;
        private ImageView address_default;
        private ImageView address_edit;
    }
}
