/*
 * Lists dated entries, each a Date key paired with a string map, as a timeline of rows that all
 * show the same thumbnail, imgPath. Each row's timestamp is formatted from its entry's key.
 * Tapping a row opens GrowthSilhouetteDetailsActivity with the row's index and the adapter's
 * goodsID, so that screen must interpret the index against the same ordering as the list passed in
 * here.
 */
package com.example.devil.sdyzs.category.sonpage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.traceability.GrowthSilhouetteDetailsActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CardSilhouetteItemAdapter extends RecyclerView.Adapter<CardSilhouetteItemAdapter.CardSilhouetteItemViewHolder> {
    /**
     * Rows follow this list's order; the row index sent on click refers to a position in this
     * list.
     */
    List<Map.Entry<Date, Map<String, String>>> mapS;
    Context context;
    /**
     * One image path is shared by all rows, not taken from each entry.
     */
    String imgPath = null;
    int goodsID = 0;
    private static final String TAG = "CardSilhouetteItemAdapt";

    public CardSilhouetteItemAdapter(Context context, List<Map.Entry<Date, Map<String, String>>> mapS, String imgPath, int goodsID) {
        this.context = context;
        this.mapS = mapS;
        this.imgPath = imgPath;
        this.goodsID = goodsID;
    }


    @Override
    public CardSilhouetteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_silhouette_item, parent, false);
        return new CardSilhouetteItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardSilhouetteItemViewHolder holder, final int position) {

        // The entry's map value is read here but no field of it is shown in the row.
        Map.Entry<Date, Map<String, String>> map = mapS.get(position);

        Map<String, String> stringStringMap = map.getValue();

        // The pattern puts spaces around the colons, e.g. a key at 2:05:09 PM renders as "14 : 05
        // : 09" after the date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH : mm : ss");
        // getTime() passes epoch milliseconds, which DateFormat.format(Object) accepts as a
        // Number.
        String dataString = simpleDateFormat.format(map.getKey().getTime());
        holder.time_TV.setText("时间：" + "\t" + dataString);

        // Only the last row hides the connector line; every other row sets it visible explicitly
        // because holders are reused and may carry a previous GONE state.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // A failed load of the shared image falls back to default_icon.
        Picasso.with(context)
                .load(InfoConfig.getImgNetworkPath(imgPath))
                .error(R.drawable.default_icon)
                .into(holder.thumbnailPicFileID_IV);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GrowthSilhouetteDetailsActivity.class);
                // position is captured when the row is bound, so the extra is the index at bind
                // time, not after later list changes.
                intent.putExtra("i", position);
                Log.i(TAG, "i\t" + "[" + position + "]" + "---->");
                Log.i(TAG, "goodsID\t" + "[" + goodsID + "]" + "---->");
                intent.putExtra("goodsID", goodsID);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; the count is the full list size with no cap.
        if (mapS != null) {
            return mapS.size();
        } else {
            return 0;
        }
    }


    public class CardSilhouetteItemViewHolder extends RecyclerView.ViewHolder {
        TextView text_TV = null;
        TextView time_TV = null;
        ImageView thumbnailPicFileID_IV = null;
        ImageView line;

        public CardSilhouetteItemViewHolder(View itemView) {
            super(itemView);
            text_TV = itemView.findViewById(R.id.text);
            time_TV = itemView.findViewById(R.id.time);
            thumbnailPicFileID_IV = itemView.findViewById(R.id.thumbnailPicFileID);
            line = itemView.findViewById(R.id.line);
        }
    }
}
