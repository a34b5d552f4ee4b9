/*
 * Binds a list of trace events to RecyclerView rows, each showing the event's add time,
 * description, operator name and a picture loaded through Glide. onCreateViewHolder inflates the
 * block_chain_item layout, and ViewHolder looks up its five views once. onBindViewHolder then
 * fills those views for one position. The row count is the list size, and only the last row hides
 * its line image.
 */
package com.example.devil.sdyzs.traceability.sonpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TraceInfo;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    private Context context;
    private List<TraceInfo.TraceEventList> traceEventLists;

    public EventAdapter(Context context, List<TraceInfo.TraceEventList> traceEventLists) {
        this.context = context;
        this.traceEventLists = traceEventLists;
    }

    @Override
    public EventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.block_chain_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventAdapter.ViewHolder holder, int position) {
        TraceInfo.TraceEventList traceEventList = traceEventLists.get(position);
        // 给页面赋值
        if (traceEventList.getAddTime() != null && !traceEventList.getAddTime().equals("")) {
            holder.addTime.setText(traceEventLists.get(position).getAddTime());
        }
        if (traceEventList.getDescription() != null) {
            holder.nodeName.setText(traceEventList.getDescription());
        }
        if (traceEventList.getOperatorName() != null) {
            holder.opid.setText("操作人员： " + traceEventList.getOperatorName());
        }
        // Only the last position hides the line; every other row sets it visible again, because a
        // reused holder may still carry GONE from an earlier last row. With five events, position
        // 4 hides it and positions 0 to 3 show it.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // InfoConfig builds the picture URL from the event's picture file id; if loading fails,
        // Glide shows the defaulttrace drawable instead.
        Glide.with(context)
                .load(InfoConfig.getImgNetworkPath((traceEventList.getPicFileID())))
                .apply(RequestOptions.errorOf(R.drawable.defaulttrace))
                .into(holder.picid);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, since its size is read without a check.
        return traceEventLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView addTime;
        TextView nodeName;
        TextView opid;
        ImageView line;
        ImageView picid;

        public ViewHolder(View view) {
            super(view);
            addTime = view.findViewById(R.id.addTime);
            nodeName = view.findViewById(R.id.nodeName);
            opid = view.findViewById(R.id.opid);
            line = view.findViewById(R.id.line);
            picid = view.findViewById(R.id.picid);
        }
    }
}
