/*
 * Fills a ListView-style list with the lines of an order: picture, goods name, total price, and
 * either a count or a weight. Rows reuse convertView, and the looked-up child views are kept in a
 * ViewHolder stored as the view's tag.
 */
package com.example.devil.sdyzs.home.allcards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.OrderDetailListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    private List<OrderDetailListBean> listBean;
    private Context context;

    public ShoppingCartAdapter(Context context, List<OrderDetailListBean> listBean) {
        this.context = context;
        this.listBean = listBean;
    }

    /**
     * The list must not be null, because size() on null throws NullPointerException.
     */
    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public OrderDetailListBean getItem(int position) {
        return listBean.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final OrderDetailListBean orderDetailListBean = getItem(position);
        // The first use of a row inflates the layout and caches its four child views in the tag;
        // later uses read them back instead of calling findViewById again. Inflating with a null
        // parent means the root layout_ attributes of the item layout are not applied.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_shopping_detail_item, null);
            viewHolder.details_image = (ImageView) convertView.findViewById(R.id.details_image);
            viewHolder.details_name = (TextView) convertView.findViewById(R.id.details_name);
            viewHolder.details_price = (TextView) convertView.findViewById(R.id.details_price);
            viewHolder.details_unit = (TextView) convertView.findViewById(R.id.details_unit);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Picasso.with(context).load(InfoConfig.getImgNetworkPath(orderDetailListBean.getPicFileID())).error(R.drawable.default_icon).into(viewHolder.details_image);
        viewHolder.details_name.setText(orderDetailListBean.getGoodsName());
        // The price is the yuan sign followed by the total fee as it stands, with no formatting.
        viewHolder.details_price.setText("￥"+orderDetailListBean.getTotalFee());
        // Valuation 1 shows a count, so totalCount 3 gives "数量：3". Valuation 2 shows grams, so
        // weight 500 gives "重量：500(g)". Any other value leaves the label with the text it already
        // had.
        if (orderDetailListBean.getValuation() ==1){
            viewHolder.details_unit.setText("数量："+orderDetailListBean.getTotalCount());
        }else if (orderDetailListBean.getValuation()==2){
            viewHolder.details_unit.setText("重量："+orderDetailListBean.getWeight()+"(g)");
        }
        return convertView;
    }
    class ViewHolder{
        ImageView details_image;
        TextView details_name,details_price,details_unit;
    }

}
