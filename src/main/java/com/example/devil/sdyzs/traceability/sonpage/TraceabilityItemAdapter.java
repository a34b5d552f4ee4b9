/*
 * Shows a short preview of trace data records in a RecyclerView: at most the first two records,
 * each as its add date and node name. onCreateViewHolder inflates the traceability_item layout
 * against the parent without attaching it, and the holder caches the two text views once.
 */
package com.example.devil.sdyzs.traceability.sonpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TraceInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class TraceabilityItemAdapter extends RecyclerView.Adapter<TraceabilityItemAdapter.TraceabilityItemViewHolder> {
    private static final String TAG = "TraceabilityItemAdapter";
    Context context;
    List<TraceInfo.BTDataList> btDataS;

    public TraceabilityItemAdapter(Context context, List<TraceInfo.BTDataList> btDataS) {
        this.context = context;
        this.btDataS = btDataS;
        // Logs the whole list when the adapter is built; the list must be non-null here, since
        // toString is called on it.
        Log.i(TAG, btDataS.toString());
    }
    @Override
    public TraceabilityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.traceability_item, parent,false);
        TraceabilityItemViewHolder myViewHolder = new TraceabilityItemViewHolder(view);
        return myViewHolder;
    }
    @Override
    public void onBindViewHolder(TraceabilityItemViewHolder holder, int position) {
        TraceInfo.BTDataList btData=btDataS.get(position);
        // A new SimpleDateFormat is made on each bind; its pattern keeps only year, month and day.
        // DateFormat.format accepts a Date or a Number of milliseconds.
        DateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");

        holder.addTime_TV.setText(d1.format(btData.getAddTime()).toString());

        holder.nodeName_TV.setText(btData.getNodeName());
    }

    @Override
    public int getItemCount() {
        // Caps the count at two: five records give 2, one record gives 1 and a null list gives 0,
        // so only positions 0 and 1 are bound.
        if (btDataS != null){
            if(btDataS.size()>2){
                return 2;
            }
            else{
                return btDataS.size();
            }
        }else {
            return 0;
        }
    }

    public class TraceabilityItemViewHolder extends RecyclerView.ViewHolder{
        TextView addTime_TV = null;
        TextView nodeName_TV = null;
        public TraceabilityItemViewHolder(View itemView) {
            super(itemView);
            addTime_TV = itemView.findViewById(R.id.addTime);
            nodeName_TV = itemView.findViewById(R.id.nodeName);
        }
    }
}
