/*
 * Shows at most the first two TraceInfo.TracePDNAList entries in alock_chain_item rows. Each row
 * fills two text views from the entry's gatherer and acquisition-time values.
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

import java.util.List;

public class TraceabilityListAdapter extends RecyclerView.Adapter<TraceabilityListAdapter.TraceabilityListViewHolder> {
    private Context context;
    private List<TraceInfo.TracePDNAList> tracePDNAListS;

    public TraceabilityListAdapter(Context context, List<TraceInfo.TracePDNAList> tracePDNAListS) {
        this.context = context;
        this.tracePDNAListS = tracePDNAListS;
    }

    @Override
    public TraceabilityListAdapter.TraceabilityListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alock_chain_item, parent, false);
        return new TraceabilityListViewHolder(view);
    }

    /**
     * The entry at position is fetched twice, once per field; the index is always below two
     * because of getItemCount's cap.
     */
    @Override
    public void onBindViewHolder(TraceabilityListAdapter.TraceabilityListViewHolder holder, int position) {

        // The DNACollectTime view receives the gatherer value and the storagelocation view
        // receives the acquisition time.
        holder.DNACollectTime.setText(tracePDNAListS.get(position).getGatherer());
        holder.storagelocation.setText(tracePDNAListS.get(position).getAcquisitionTime());


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (tracePDNAListS == null) {
            return 0;
        }

        // More than two entries still give exactly 2 rows, e.g. four entries show indices 0 and 1
        // only.
        if (tracePDNAListS.size() > 2) {
            return 2;
        } else {
            return tracePDNAListS.size();
        }
    }

    public class TraceabilityListViewHolder extends RecyclerView.ViewHolder {
        TextView DNACollectTime;
        TextView storagelocation;

        public TraceabilityListViewHolder(View itemView) {
            super(itemView);
            DNACollectTime = itemView.findViewById(R.id.DNACollectTime);
            storagelocation = itemView.findViewById(R.id.storagelocation);

        }
    }
}
