/*
 * Carries one record of picture IDs held as strings (dNAPicID and dNAPic2ID through dNAPic4ID), a
 * gatherer string and a long acquisitionTime. It has plain get/set pairs with no checks or
 * conversions.
 */
package com.example.devil.sdyzs.bean;

public class DNAPicList {

    private String dNAPicID;
    private String gatherer;
    /**
     * Stored as a raw long with no unit conversion. It reads 0 until set.
     */
    private long acquisitionTime;
    private String dNAPic4ID;
    private String dNAPic3ID;
    private String dNAPic2ID;

    /**
     * The accessor keeps the field's lowercase d, so callers must use getdNAPicID and setdNAPicID.
     * No getDNAPicID exists.
     */
    public String getdNAPicID() {
        return dNAPicID;
    }

    public void setdNAPicID(String dNAPicID) {
        this.dNAPicID = dNAPicID;
    }

    public String getGatherer() {
        return gatherer;
    }

    public void setGatherer(String gatherer) {
        this.gatherer = gatherer;
    }

    public String getdNAPic4ID() {
        return dNAPic4ID;
    }

    public void setdNAPic4ID(String dNAPic4ID) {
        this.dNAPic4ID = dNAPic4ID;
    }

    public String getdNAPic3ID() {
        return dNAPic3ID;
    }

    public void setdNAPic3ID(String dNAPic3ID) {
        this.dNAPic3ID = dNAPic3ID;
    }

    public String getdNAPic2ID() {
        return dNAPic2ID;
    }

    public void setdNAPic2ID(String dNAPic2ID) {
        this.dNAPic2ID = dNAPic2ID;
    }

    public long getAcquisitionTime() {
        return acquisitionTime;
    }

    public void setAcquisitionTime(long acquisitionTime) {
        this.acquisitionTime = acquisitionTime;
    }
}
