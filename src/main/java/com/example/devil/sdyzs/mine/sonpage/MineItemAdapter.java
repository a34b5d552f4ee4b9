/*
 * Builds the rows of a menu list from MineItemBean entries, each with an icon resource and a
 * title. Views are kept in a tag-stored holder so recycled rows skip the lookups. The divider line
 * is hidden on the last row only.
 */
package com.example.devil.sdyzs.mine.sonpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MineItemBean;

import java.util.List;

public class MineItemAdapter extends BaseAdapter {

    private Context context;
    private List<MineItemBean> mineItemBeans;
    public MineItemAdapter(Context context, List<MineItemBean> mineItemBeans){
        this.context = context;
        this.mineItemBeans = mineItemBeans;
    }

    @Override
    public int getCount() {
        // Size is read with no null check, so a null list throws when the ListView asks for the
        // count.
        return mineItemBeans.size();
    }

    @Override
    public MineItemBean getItem(int position) {
        return mineItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineItemBean mineItemBean = getItem(position);
        ViewHolder viewHolder = null;
        if(convertView==null){
            viewHolder = new ViewHolder();
            // The item is inflated with a null parent, so the root's layout parameters are not
            // resolved against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_mine_item,null);
            viewHolder.image = convertView.findViewById(R.id.mine_item_image);
            viewHolder.title = convertView.findViewById(R.id.mine_item_title);
            viewHolder.line = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.image.setImageResource(mineItemBean.getImageId());
        viewHolder.title.setText(mineItemBean.getTitle());
        // For example, with 5 items, position 4 hides the divider and positions 0 to 3 show it.
        // Both branches set the visibility, so recycled rows are reset.
        if(position==getCount()-1){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }



        return convertView;
    }
    class ViewHolder{

        ImageView image;
        TextView title;
        View line;
    }
}
