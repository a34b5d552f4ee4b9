/*
 * Adapts a CategoryBean's classify list into card rows for a ListView-style widget, reusing row
 * views through a ViewHolder kept in each view's tag. Each row shows a name, a header image, a
 * combined coupon count and a description, and tapping the card opens CategoryDetailActivity for
 * that category's goodsClassifyID. The bean's list is read once in the constructor, so later
 * changes to the bean's list reference are not seen.
 */
package com.example.devil.sdyzs.category.sonpage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.CategoryBean;
import com.example.devil.sdyzs.category.CategoryDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryCardListAdapter extends BaseAdapter {

    private Context context;
    CategoryBean categoryBean;
    List<CategoryBean.ClassifyList> classifyList;

    /**
     * categoryBean must be non-null because its list is read immediately; a null list inside it is
     * allowed and counts as zero rows.
     */
    public CategoryCardListAdapter(Context context, CategoryBean categoryBean){
        this.categoryBean = categoryBean;
        this.context = context;
        classifyList = categoryBean.getClassifyList();
    }


    @Override
    public int getCount() {
        if (classifyList == null){
            return 0;
        }
        return classifyList.size();
    }

    @Override
    public CategoryBean.ClassifyList getItem(int position) {
        return classifyList.get(position);
    }

    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CategoryBean.ClassifyList classifyList = getItem(position);
        ViewHolder ViewHolder = null;
        // A new row view is inflated and its child views cached in a ViewHolder tag; a reused view
        // skips the lookups and takes the cached holder back from its tag.
        if (convertView == null){
            ViewHolder = new ViewHolder();
            // Inflating with a null parent means the item layout's root layout parameters are not
            // applied from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.category_card_list_item,null);
            ViewHolder.headPicFileID = (ImageView) convertView.findViewById(R.id.headPicFileID);
            ViewHolder.coupon = (TextView) convertView.findViewById(R.id.coupon);
            ViewHolder.classifyName = (TextView) convertView.findViewById(R.id.classifyName);
            ViewHolder.description = (TextView) convertView.findViewById(R.id.description);
            ViewHolder.cardView = (CardView) convertView.findViewById(R.id.cardView);
            convertView.setTag(ViewHolder);
        }else {
            ViewHolder = (ViewHolder) convertView.getTag();
        }
        // Only rows with a non-null name have their fields set; otherwise the view keeps whatever
        // a reused view showed before.
        if (classifyList.getClassifyName() != null){
            ViewHolder.classifyName.setText(classifyList.getClassifyName());
            Picasso.with(context).load(InfoConfig.getImgNetworkPath(classifyList.getHeadPicFileID())).error(R.drawable.default_icon).into( ViewHolder.headPicFileID);
            // The shown count is coupon plus delivery, e.g. 3 and 2 give "拥有5张卡券".
            ViewHolder.coupon.setText("拥有"+ (classifyList.getCoupon()+classifyList.getDelivery()) +"张卡券");
            ViewHolder.description.setText(classifyList.getDescription());
        }

        // A fresh listener is set on each call so a reused card opens the category of the row it
        // now shows.
        ViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CategoryDetailActivity.class);
                intent.putExtra("goodsClassifyID",classifyList.getGoodsClassifyID());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ViewHolder{
        ImageView headPicFileID;
        TextView coupon;
        TextView classifyName;
        TextView description;
        CardView cardView;

    }
}
