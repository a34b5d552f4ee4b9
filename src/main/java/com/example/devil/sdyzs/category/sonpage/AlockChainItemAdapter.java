/*
 * Displays at most the first two records of a TraceInfo.BTDataList list, one row per record, each
 * showing a "yyyy-MM-dd" date and a node name. The inflated traceability_item layout's addTime and
 * nodeName views are looked up once per holder and reused on each bind.
 */
package com.example.devil.sdyzs.category.sonpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TraceInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class AlockChainItemAdapter extends RecyclerView.Adapter<AlockChainItemAdapter.AlockChainItemViewHolder> {
    private Context context;
    private List<TraceInfo.BTDataList> btDataListListS;

    public AlockChainItemAdapter(Context context,List<TraceInfo.BTDataList> btDataListListS ){
        this.context = context;
        this.btDataListListS = btDataListListS;
    }
    @Override
    public AlockChainItemAdapter.AlockChainItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.traceability_item, parent, false);
        return new AlockChainItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlockChainItemAdapter.AlockChainItemViewHolder holder, int position) {
        final TraceInfo.BTDataList btDataList = btDataListListS.get(position);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Each bind creates a new SimpleDateFormat, so the formatter is never shared between
            // rows; the pattern keeps only the calendar date, with no time of day.
            holder.addTime.setText(format.format(btDataList.getAddTime()).toString());
            holder.nodeName.setText(btDataList.getNodeName());

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (btDataListListS == null){
            return 0;
        }

        // Caps the row count at two, e.g. five records give 2 rows, one record gives 1, so
        // onBindViewHolder only ever asks for index 0 or 1.
        if (btDataListListS.size() >2){
            return 2;
        }else {
            return btDataListListS.size();
        }
    }

    public class AlockChainItemViewHolder extends RecyclerView.ViewHolder {
        TextView addTime;
        TextView nodeName;
        public AlockChainItemViewHolder(View itemView) {
            super(itemView);
            addTime = itemView.findViewById(R.id.addTime);
            nodeName = itemView.findViewById(R.id.nodeName);

        }
    }
}
