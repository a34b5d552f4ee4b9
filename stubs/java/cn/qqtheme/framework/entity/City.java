// Stand-in for cn.qqtheme.framework.entity.City (AndroidPicker), not the real library.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }
}
