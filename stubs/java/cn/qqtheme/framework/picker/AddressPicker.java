// Stand-in for cn.qqtheme.framework.picker.AddressPicker (AndroidPicker), not the real library.
// Instead of three wheels it shows a dialog with three single-choice lists (province, city, county)
// and 取消/确定 buttons; 确定 passes the chosen areas to the OnAddressPickListener (county is null
// when the county column is hidden or the city has no counties).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker {
    private final Activity activity;
    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnAddressPickListener onAddressPickListener;
    private ListView provinceList;
    private ListView cityList;
    private ListView countyList;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Preselects by name; an item matches when its name contains the given one ("北京" matches "北京市"). */
    public void setSelectedItem(String provinceName, String cityName, String countyName) {
        provinceIndex = indexOf(provinces, provinceName);
        cityIndex = indexOf(cities(), cityName);
        countyIndex = indexOf(counties(), countyName);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    public void show() {
        LinearLayout columns = new LinearLayout(activity);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) (240 * activity.getResources().getDisplayMetrics().density);
        provinceList = column(columns, height, hideProvince);
        cityList = column(columns, height, false);
        countyList = column(columns, height, hideCounty);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                countyIndex = 0;
                fill();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                countyIndex = 0;
                fill();
            }
        });
        countyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                countyIndex = position;
            }
        });
        fill();
        new AlertDialog.Builder(activity)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onAddressPickListener != null) {
                            onAddressPickListener.onAddressPicked(getSelectedProvince(),
                                    getSelectedCity(), getSelectedCounty());
                        }
                    }
                })
                .show();
    }

    private Province getSelectedProvince() {
        return provinces.get(provinceIndex);
    }

    private City getSelectedCity() {
        List<City> cities = cities();
        return cities.isEmpty() ? null : cities.get(cityIndex);
    }

    private County getSelectedCounty() {
        List<County> counties = counties();
        return hideCounty || counties.isEmpty() ? null : counties.get(countyIndex);
    }

    private List<City> cities() {
        return provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityIndex).getCounties();
    }

    private ListView column(LinearLayout columns, int height, boolean hidden) {
        ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setVisibility(hidden ? View.GONE : View.VISIBLE);
        columns.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        return list;
    }

    private void fill() {
        fill(provinceList, provinces, provinceIndex);
        fill(cityList, cities(), cityIndex);
        fill(countyList, counties(), countyIndex);
    }

    private void fill(ListView list, List<? extends Area> areas, int selected) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        if (selected < names.size()) {
            list.setItemChecked(selected, true);
            list.setSelection(selected);
        }
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (name != null && areas.get(i).getAreaName().contains(name)) {
                return i;
            }
        }
        return 0;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
