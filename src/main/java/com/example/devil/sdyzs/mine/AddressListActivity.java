/*
 * Shows the member's saved addresses in a list, lets the user add or delete one, and, when opened
 * with SelectAdd set to 1, returns the tapped address to its caller. Every network call goes
 * through HttpUtil.callJson with the shared handler and a request code, and the replies come back
 * to getMessage. The list is loaded in onCreate and again in every onResume, so it is requested
 * twice when the screen first opens. The onResume load also picks up addresses added in
 * MyAddressActivity once this screen is back in front.
 */
package com.example.devil.sdyzs.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MemberListBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.category.ReservationActivity;
import com.example.devil.sdyzs.mine.sonpage.AddressListAdapter;
import com.example.devil.sdyzs.utils.AlertDialog;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 地址列表
 */
public class AddressListActivity extends BaseActivity {

    private ListView list_rv;
    private TextView add_address;
    private ImageView imageView;
    /**
     * Backing list handed to the adapter in onCreate; getMessage refills this same object with
     * clear and addAll before notifying the adapter, instead of assigning a new list.
     */
    private List<MemberListBean.MemberListsBean> memberList;
    private AddressListAdapter addressListAdapter;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();//获取链接配置类

    /**
     * IsFlagList values sent to the one memberAddress endpoint: "1" asks for the list, "3" asks it
     * to delete the given AddressID.
     */
    private final String ADDRESS_FLAG_LIST = "1";
    private final String ADDRESS_FLAG_LIST_DELETE = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // This is 0 when the extra is absent, so only a caller that passes SelectAdd = 1 turns the
        // rows into a picker.
        int setData = getIntent().getIntExtra("SelectAdd", 0);

        imageView = findViewById(R.id.img_re);
        list_rv = findViewById(R.id.list_rv);
        add_address = findViewById(R.id.add_address);
        memberList = new ArrayList<>();
        addressListAdapter = new AddressListAdapter(AddressListActivity.this, memberList);
        list_rv.setAdapter(addressListAdapter);
        setListener();
        update();
        // Without the picker flag no item click listener is set, so tapping a row has no effect on
        // this screen.
        if (setData == 1) {
            setData();
        }
    }

    /**
     * Installs the picker behaviour: a tap copies the row's contact, address and coordinates into
     * an Intent, sets result code 997 and closes the screen. Taps are ignored while memberList is
     * empty.
     */
    private void setData() {
        list_rv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (memberList != null && memberList.size() > 0) {
                    Intent intent = new Intent(AddressListActivity.this, ReservationActivity.class);
                    intent.putExtra("name", memberList.get(position).getConsigneeName());//姓名
                    intent.putExtra("phone", memberList.get(position).getConsigneePhoneNum());//电话
                    intent.putExtra("address", memberList.get(position).getMapAddress() + memberList.get(position).getConsigneeAddress());//门牌号加地址
                    intent.putExtra("latitude", memberList.get(position).getLatitude());
                    intent.putExtra("longitude", memberList.get(position).getLongitude());
                    setResult(997, intent);
                    finish();
                }
            }
        });
    }


    private void setListener() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens MyAddressActivity with address_flag 1; no result is awaited, because onResume
        // reloads the list when this screen returns to the foreground.
        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressListActivity.this, MyAddressActivity.class);
                intent.putExtra("address_flag", 1);
                startActivity(intent);
            }
        });

        // The adapter reports a row's delete action with its address ID; the delete request is
        // sent only after the user confirms in the dialog.
        addressListAdapter.setOnItemDeleteListener(new AddressListAdapter.OnItemDeleteListener() {
            @Override
            public void setDeleteListener(int position, final int addressID) {
                AlertDialog dialog = new AlertDialog(AddressListActivity.this).builder();
                dialog.setTitle("提示");
                dialog.setMsg("是否删除该地址?");
                dialog.setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 routes the reply to the delete branch of getMessage,
                        // which reloads the list on success.
                        new HttpUtil().callJson(handler, 1, AddressListActivity.this, globalConfig.memberAddress,
                                new TypeToken<Result<MemberListBean>>() {
                                }.getType(), "MemberID", memberID, "IsFlagList", ADDRESS_FLAG_LIST_DELETE, "AddressID", addressID + "", "AppType", GlobalConfig.AppType);
                    }
                });
                // Cancel adds no action of its own.
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.show();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        update();
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // msg.what matches the request code given to callJson: -1 is the list reply and 1 is the
        // delete reply. A null reply is ignored.
        if (msg.what == -1) {
            Result<MemberListBean> result = (Result<MemberListBean>) msg.obj;
            if (result != null && result.isResult()) {
                MemberListBean member = result.getData();
                // When the reply carries no list, the current rows stay on screen; an empty list
                // clears them.
                if (member != null && member.getMemberList() != null) {
                    memberList.clear();
                    memberList.addAll(member.getMemberList());
                    addressListAdapter.notifyDataSetChanged();
                }
            } else if (result != null) {
                Toast.makeText(AddressListActivity.this, result.getNotice(), Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == 1) {
            Result<MemberListBean> result = (Result<MemberListBean>) msg.obj;
            if (result != null && result.isResult()) {
                MemberListBean member = result.getData();
                // A successful reply with null data shows no toast and does not reload the list.
                if (member != null) {
                    Toast.makeText(AddressListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    update();
                }
            } else if (result != null) {
                Toast.makeText(AddressListActivity.this, result.getNotice(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the full address list for memberID with request code -1; the reply replaces the
     * contents of memberList in getMessage.
     */
    private void update() {
        new HttpUtil().callJson(handler, -1, this, globalConfig.memberAddress,
                new TypeToken<Result<MemberListBean>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "IsFlagList", ADDRESS_FLAG_LIST);

    }
}
