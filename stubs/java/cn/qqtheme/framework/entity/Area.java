// Stand-in for cn.qqtheme.framework.entity.Area (AndroidPicker), not the real library: an area with
// an id and a name, the base of Province, City and County.
package cn.qqtheme.framework.entity;

import java.io.Serializable;

public abstract class Area implements Serializable {
    private String areaId;
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return "areaId=" + areaId + ",areaName=" + areaName;
    }
}
