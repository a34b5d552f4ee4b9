/*
 * Lists one page of recorded videos for a goods ID in a grid and reports a tapped video's address
 * to the host activity. newInstance stores the page number and goods ID as arguments.
 * onCreateViewLazy reads them, binds a PageAdapter to a list it keeps, and requests that page; the
 * reply reaches getMessage through the handler and refills the same list. The host must implement
 * OnFragmentInteractionListener, which onAttach checks, and onDetach drops the listener.
 */
package com.example.devil.sdyzs.traceability;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.VideoListBean;
import com.example.devil.sdyzs.traceability.sonpage.PageAdapter;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class PageFragment extends LazyFragment{

    private OnFragmentInteractionListener mListener;

    private List<VideoListBean.DataBean.RecordVideoListBean> recordVideoListBeans;
    private PageAdapter pageAdapter;
    private GridView gridView;
    private Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getMessage(msg);
        }
    };
    public PageFragment() {
        // Required empty public constructor
    }
    /**
     * num is stored under the key "type" and read back as the page number, so callers pass 1-based
     * pages.
     */
    public static Fragment newInstance(int num,int ID){
        PageFragment fg=new PageFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("type",num);
        bundle.putInt("goodsID",ID);
        fg.setArguments(bundle);
        return fg;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_page);
        // Arguments come from newInstance; the defaults of 0 apply only if a key is absent.
        int pageNum=getArguments().getInt("type",0);
        int goodsID=getArguments().getInt("goodsID",0);
        gridView= (GridView) findViewById(R.id.page_grid);
        recordVideoListBeans=new ArrayList<>();
        // The adapter holds this list instance, so getMessage must change its contents rather than
        // assign a new list.
        pageAdapter=new PageAdapter(getActivity(),recordVideoListBeans);
        gridView.setAdapter(pageAdapter);
        setListener();

        String[] params={"MemberID","","PageNum",pageNum+"","LoginKey","LOGIN_KEY_PLACEHOLDER","AppType", GlobalConfig.AppType,"GoodsID",goodsID+""};
        new HttpUtil().callJson(handler,1,getActivity(), GlobalConfig.getGlobalConfig().getRecordVideoList, VideoListBean.class,params);
    }

    private void setListener()
    {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the same list the adapter displays, so the address matches the tapped
                // cell.
                String address=recordVideoListBeans.get(i).getVideoAddress();
                if(mListener != null) {
                    // The listener is null after onDetach, so a click at that point only updates
                    // the adapter.
                    mListener.onFragmentInteraction(address);
                }
                // Passes the selected index to the adapter after the host has been given the
                // address.
                pageAdapter.setPosition(i);
            }
        });
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails at attach time when the host lacks the interface, so clicks never need to
            // check the host's type.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void getMessage(Message msg){
        if(msg.what==1)
        {
            VideoListBean info= (VideoListBean) msg.obj;
            if(info!=null&&info.getResult().equals("true"))
            {
                VideoListBean.DataBean data=info.getData();
                if(data!=null)
                {
                    // This local shadows the field, hence the PageFragment.this qualifier below. A
                    // missing or empty list keeps whatever is already shown.
                    List<VideoListBean.DataBean.RecordVideoListBean> recordVideoListBeans=data.getRecordVideoList();
                    if(recordVideoListBeans!=null&&recordVideoListBeans.size()>0)
                    {
                        PageFragment.this.recordVideoListBeans.clear();
                        PageFragment.this.recordVideoListBeans.addAll(recordVideoListBeans);
                        pageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
