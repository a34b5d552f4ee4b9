/*
 * Traceable tab page: each time its view is created it requests the trace story list for the
 * current member. It shows the entries in a vertical RecyclerView through
 * CardTraceabilityItemAdapter, or a no-data view when the list is empty. The request goes out from
 * initView, and its result comes back through getMessage.
 */
package com.example.devil.sdyzs.traceability;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TraceItemBean;
import com.example.devil.sdyzs.goods.sonpage.CardTraceabilityItemAdapter;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TraceabilityYesFragment extends BaseFragment {
    View view = null;
    RecyclerView traceStory_RV;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    private TextView no_data;

    public TraceabilityYesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_traceability_yes, container, false);
        // view must be assigned first, because initView looks up its widgets inside it. Since
        // initView also sends the request, each re-creation of the view fetches the list again.
        initView();
        return view;

    }

    @Override
    public void initView() {
        super.initView();
        traceStory_RV = view.findViewById(R.id.traceStory);
        no_data=view.findViewById(R.id.no_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        traceStory_RV.setLayoutManager(linearLayoutManager);

        // Tagged -1; the response arrives in getMessage as a Result<TraceItemBean>, the type
        // captured by the anonymous TypeToken.
        new HttpUtil().callJson(handler,-1,getActivity(),globalConfig.getTraceList, new TypeToken<Result<TraceItemBean>>() {
        }.getType(),"MemberID",memberID,"AppType",globalConfig.AppType);
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // msg.what is not checked, so every message reaching this handler is treated as a trace
        // list result.
        Result<TraceItemBean> result=(Result<TraceItemBean>)msg.obj;
        if(result!=null&&result.isResult()){
            TraceItemBean data=result.getData();
            // A successful result with null data leaves the views as they were.
            if(data!=null){
                if(data.getTraceStoryList()!=null&&data.getTraceStoryList().size()>0){
                    no_data.setVisibility(View.GONE);
                    // Each response copies the entries into a new list, and a new adapter replaces
                    // any earlier one.
                    List<TraceItemBean.TraceStoryList> temp = new ArrayList<>();
                    for (TraceItemBean.TraceStoryList traceStoryList : data.getTraceStoryList()) {
                        temp.add(traceStoryList);
                    }
                    CardTraceabilityItemAdapter cardTraceabilityItemAdapter = new CardTraceabilityItemAdapter(getActivity(), temp);
                    traceStory_RV.setAdapter(cardTraceabilityItemAdapter);
                }else{
                    no_data.setVisibility(View.VISIBLE);
                }
            }
        }else if(result!=null){
            // A failed result shows the server's notice; a null result is ignored.
            Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
