/*
 * Shows current video entries, each a String array, as RecyclerView cards built from the
 * video_itemnow layout, with the whole of element 0 as the card text. The card whose position
 * equals thisPosition is drawn filled with white text, and the others are drawn with the solid
 * drawable and colored text. Taps and long presses are passed with the bound position to the
 * OnItemClickListener, if one was set before binding. setThisPosition and getthisPosition set and
 * read the selection.
 */
package com.example.devil.sdyzs.traceability.sonpage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.devil.sdyzs.R;

import java.util.List;

public class VideoNowAdapter extends RecyclerView.Adapter<VideoNowAdapter.CardViewHolder> {
    public interface OnItemClickListener {
        void onClick(int position);
        void onLongClick(int position);
    }
    private OnItemClickListener onRecyclerViewItemClickListener;//创建Item接口

    private Context context;

    private List<String[]> vedioInfoS;
    /**
     * Selected index; it is 0 until setThisPosition is called, so the first card starts out
     * selected.
     */
    private int thisPosition;

    public VideoNowAdapter(Context context, List<String[]> vedioInfoS) {
        this.context = context;
        this.vedioInfoS = vedioInfoS;
    }
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_itemnow, parent, false);
        VideoNowAdapter.CardViewHolder myViewHolder = new VideoNowAdapter.CardViewHolder(view);
        return myViewHolder;
    }
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener){//为Item设置监听的方法
        this.onRecyclerViewItemClickListener=onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        String[] videoInfo = vedioInfoS.get(position);
        // Marks the holder as not recyclable, so RecyclerView keeps it out of its reuse pool.
        holder.setIsRecyclable(false);
        // Each array needs at least one element, or the index throws
        // ArrayIndexOutOfBoundsException; the text is shown unshortened.
        holder.tv_name.setText(videoInfo[0]);
        // Both branches set background and text color, so each card is drawn in exactly one of the
        // two states. With thisPosition 1, card 1 is filled while cards 0 and 2 use the solid
        // drawable.
        if(position==getthisPosition()){
            holder.tv_name.setBackgroundResource(R.drawable.fill);
            holder.tv_name.setTextColor(Color.WHITE);
        }else{
            holder.tv_name.setBackgroundResource(R.drawable.solid);
            holder.tv_name.setTextColor(Color.rgb(255,68,7));
        }
        // Handlers are attached only if the listener was set before this bind; cards bound earlier
        // stay without them.
        if(onRecyclerViewItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onRecyclerViewItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (vedioInfoS == null) {
            return 0;
        }
        return vedioInfoS.size();
    }

    public int getthisPosition(){
        return this.thisPosition;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        public CardViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.name);
        }
    }

    /**
     * 设置选中 item 的方法
     */
    public void setThisPosition(int position) {
        // Stores the index only; call notifyDataSetChanged or another notify method afterward so
        // the cards repaint.
        this.thisPosition = position;
    }
    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an entry's id changes when entries before it are
        // inserted or removed.
        return position;
    }
}
