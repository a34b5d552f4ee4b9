// Stand-in for cn.qqtheme.framework.entity.Province (AndroidPicker), not the real library.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
