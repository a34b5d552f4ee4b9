/*
 * Binds a list of notice entries to RecyclerView rows, each showing the entry's content and add
 * time. The list is stored by reference rather than copied, so the row count and contents follow
 * whatever the caller's list holds when the adapter is asked.
 */
package com.example.devil.sdyzs.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;
    private List<NewsBean.DataBean.NoticeListBean> newsBeans;

    public NewsAdapter(Context context, List<NewsBean.DataBean.NoticeListBean> newsBeans) {
        this.context = context;
        this.newsBeans = newsBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_news,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.news_content.setText(newsBeans.get(position).getContent());
        holder.news_time.setText(newsBeans.get(position).getAddTime());


    }

    @Override
    public int getItemCount() {
        return newsBeans.size();
    }

    /**
     * Caches the two text views, looked up once for each inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView news_content,news_time;
        public ViewHolder(View itemView) {
            super(itemView);
            news_content = itemView.findViewById(R.id.news_content);
            news_time = itemView.findViewById(R.id.news_time);

        }
    }
}
