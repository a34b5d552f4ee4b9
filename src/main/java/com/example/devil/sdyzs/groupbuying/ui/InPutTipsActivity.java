package com.example.devil.sdyzs.groupbuying.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.example.devil.sdyzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模糊查询
 */
public class InPutTipsActivity extends Activity implements TextWatcher, Inputtips.InputtipsListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds the tip list that the list view shows, from the most recent successful callback. Item
     * clicks read coordinates from it by list position.
     */
    private List<Tip> backData;
    private AutoCompleteTextView mKeywordText;
    private ListView minputlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inputtip);

        minputlist = (ListView) findViewById(R.id.inputlist);

        TextView cancel = (TextView) findViewById(R.id.btn_cancel);

        mKeywordText = (AutoCompleteTextView) findViewById(R.id.input_edittext);

        mKeywordText.addTextChangedListener(this);

        cancel.setOnClickListener(this);

        minputlist.setOnItemClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change starts a new asynchronous query. Results arrive in onGetInputtips().
        String newText = s.toString().trim();
        //新建查询对象 第一个参数就是查找关键字也就是每次输入完以后查对应model的tip 然后通过adapter怼到列表上
        InputtipsQuery inputQuery = new InputtipsQuery(newText, null);
        inputQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }


    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {

        // 1000 is the AMap success code. The list is rebuilt from scratch each time, and any other
        // code is shown raw in a toast, keeping the rows shown and backData.
        if (rCode == 1000) {//每次搜索都用集合清空重新建 立适配器适配listview
            this.backData = tipList;
            List<Map<String, String>> listString = new ArrayList<Map<String, String>>();
            for (int i = 0; i < tipList.size(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("name", tipList.get(i).getName());
                map.put("address", tipList.get(i).getAddress());
                listString.add(map);
            }
            // The keys "name" and "address" map in order onto the two text views of item_layout.
            SimpleAdapter aAdapter = new SimpleAdapter(getApplicationContext(), listString, R.layout.item_layout, new String[]{"name", "address"}, new int[]{R.id.poi_field_id, R.id.poi_value_id});

            minputlist.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, String.valueOf(rCode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 取消检索
     * @param v
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Ignores clicks made before any tip list has arrived, and on a tip without a point (a
        // keyword or a bus line).
        if (backData != null && backData.size() > 0 && backData.get(position).getPoint() != null) {
            LatLonPoint latLonPoint = backData.get(position).getPoint();
            double latitude = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();
            Intent intent = new Intent();
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            // Result code 456, with "latitude" and "longitude" extras, is what the calling screen
            // receives.
            setResult(456, intent);
            finish();
        }
    }
}
