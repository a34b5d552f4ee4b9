/*
 * Shows blockchain status in a screen. onCreate builds the views and the node list, then requests
 * blockchain data with tag 1. getMessage takes the reply under that tag and writes the contract
 * count, block height and node count into three text views, then refills the node list the adapter
 * shows. A failed reply that has a body shows its notice as a toast.
 */
package com.example.devil.sdyzs.traceability;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.BCNodeListBean;
import com.example.devil.sdyzs.bean.BlockChainData;
import com.example.devil.sdyzs.bean.BlockchainBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.traceability.sonpage.ConsoleAdapter;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 区块链
 */
public class BlockchainConsoleActivity extends BaseActivity {
    private GlobalConfig globalConfig=GlobalConfig.getGlobalConfig();
    //ListView
    private ListView listview;
    private ConsoleAdapter consoleAdapter;
    /**
     * Backing list owned by consoleAdapter; getMessage only changes its contents and never
     * reassigns it, so the adapter keeps seeing the same object.
     */
    private List<BCNodeListBean> bcNodeList;
    private TextView console_height,console_dot,console_num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blockchain_detail);
        initView();
        HttpUtil httpUtil = new HttpUtil();
        // The trailing arguments alternate parameter names and values; tag 1 is what getMessage
        // matches on.
        httpUtil.callJson(handler, 1, this, globalConfig.getBlockChain, new TypeToken<Result<BlockchainBean>>() {}.getType(), "AppType" ,GlobalConfig.AppType);
    }

    @Override
    protected void initView() {
        super.initView();
        console_height=findViewById(R.id.console_height);
        console_dot=findViewById(R.id.console_dot);
        console_num=findViewById(R.id.console_num);
        //listview
        listview= (ListView) findViewById(R.id.listview);
        bcNodeList = new ArrayList<BCNodeListBean>();
        consoleAdapter = new ConsoleAdapter(BlockchainConsoleActivity.this, bcNodeList);
        listview.setAdapter(consoleAdapter);

    }

    @Override
    protected void getMessage(Message msg) {
        if (msg.what==1){
            Result<BlockchainBean> map = (Result<BlockchainBean>) msg.obj;
            if (map != null && map.isResult()) {
                BlockchainBean data =  map.getData();
             if (data!=null){
                 BlockChainData chainData=data.getBlockChainData();
                 // Concatenating with "" hands setText a String, so a number is shown as text
                 // rather than being taken as a resource id.
                 console_num.setText(""+chainData.getContractDY());
                 console_height.setText(""+chainData.getBlockNumber());
                 // With no node list the method stops here, after height and contract count are
                 // written, so the node count and the list keep their earlier values.
                 if (chainData.getBCNodeList()==null){
                     return;
                 }
                 console_dot.setText(""+chainData.getBCNodeList().size());
                 // Clear and addAll instead of a new list, because the adapter holds this exact
                 // list; notifyDataSetChanged then redraws the rows.
                 bcNodeList.clear();
                 bcNodeList.addAll(chainData.getBCNodeList());
                 consoleAdapter.notifyDataSetChanged();

             }
            } else if (map != null) {
                Toast.makeText(BlockchainConsoleActivity.this, map.getNotice(), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
