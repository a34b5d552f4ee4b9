/*
 * Loads province, city and county data from the city.json asset on a background thread, then opens
 * an address picker on the UI thread. onPreExecute shows a progress dialog, doInBackground records
 * up to three strings passed to execute as the initial selection and parses the JSON with Gson,
 * and onPostExecute closes the dialog and either shows the picker or reports failure through the
 * callback. The hide flags and the callback must be set before execute, because they are read only
 * when the picker is built.
 */
package com.example.devil.sdyzs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.example.devil.sdyzs.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * 省市区选择：后台读取 assets/city.json 中的省市区数据，读完后显示地址选择器。
 * execute(省, 市, 区) 的参数是选择器初始选中的项。
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private Activity activity;
    private ProgressDialog dialog;
    private Callback callback;
    /**
     * Empty strings unless execute receives one to three arguments; whatever they hold is passed
     * to setSelectedItem as the initial selection.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // Indeterminate and cancelable; the dialog is kept in a field so onPostExecute can close
        // it.
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Arguments are positional: one sets the province, two add the city, three add the county,
        // and any other count keeps the empty defaults.
        if (params != null) {
            switch (params.length) {
                case 1:
                    selectedProvince = params[0];
                    break;
                case 2:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    break;
                case 3:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    selectedCounty = params[2];
                    break;
                default:
                    break;
            }
        }
        ArrayList<Province> data = new ArrayList<>();
        // Any open or parse error is logged and swallowed, which leaves data empty so
        // onPostExecute takes the failure branch; Gson returns null for an empty stream, hence the
        // null check.
        try {
            Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8");
            List<Province> provinces = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
            reader.close();
            if (provinces != null) {
                data.addAll(provinces);
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // An empty list, whether from a missing, unreadable or empty asset, goes to
        // onAddressInitFailed instead of opening an empty picker.
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideProvince(hideProvince);
            picker.setHideCounty(hideCounty);
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            // The same callback serves as the pick listener and the failure hook, since Callback
            // extends the picker's listener.
            picker.setOnAddressPickListener(callback);
            picker.show();
        } else {
            callback.onAddressInitFailed();
        }
    }

    public interface Callback extends AddressPicker.OnAddressPickListener {

        void onAddressInitFailed();

    }
}
