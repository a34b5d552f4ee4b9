/*
 * Loads the full classification list each time the view is created and shows it as cards in a
 * grid. onCreateView inflates the layout and calls initView, which finds the GridView and posts
 * the request through HttpUtil. getMessage then receives the Result and builds a fresh
 * CategoryCardListAdapter over the whole CategoryBean. A failed reply shows its notice as a toast;
 * a null reply is ignored.
 */
package com.example.devil.sdyzs.category;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.CategoryBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.category.sonpage.CategoryCardListAdapter;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CategoryFragment extends BaseFragment {
    GridView rv_CategoryCardList;
    CategoryCardListAdapter categoryCardListAdapter;


    View view;
    List<CategoryBean.ClassifyList> classifyList;

    CategoryBean categoryBean;

    GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_category, null);
        // initView reads from view, so view must be inflated before this call.
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        rv_CategoryCardList = (GridView) view.findViewById(R.id.category_card_list);

        // GoodsClassifyID is sent as "0" here, unlike the detail screen, which sends the ID of one
        // chosen classification.
        new HttpUtil().callJson(handler, getActivity(), globalConfig.getClassifyList, new TypeToken<Result<CategoryBean>>() {
        }.getType(), "MemberID", memberID, "GoodsClassifyID", "0", "AppType", GlobalConfig.AppType);
    }

    @Override
    protected void getMessage(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null && result.isResult()) {
            categoryBean = (CategoryBean) result.getData();
            // classifyList is cleared first, so a successful reply without data leaves it null
            // rather than holding the previous list.
            classifyList = null;
            if (categoryBean != null) {
                classifyList = categoryBean.getClassifyList();
                // The adapter is rebuilt from the whole bean on every successful reply instead of
                // being updated in place.
                categoryCardListAdapter = new CategoryCardListAdapter(getActivity(), categoryBean);
                rv_CategoryCardList.setAdapter(categoryCardListAdapter);
                categoryCardListAdapter.notifyDataSetChanged();
            }
        } else if (result != null) {
            Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT).show();
        }
    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
