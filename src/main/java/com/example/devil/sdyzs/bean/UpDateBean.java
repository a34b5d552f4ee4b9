/*
 * Models an update-check response: AppInfoBean describes a released app build and SystemInfoBean
 * carries two int flags. The outer class only stores the two objects, and both inner classes are
 * non-static, so creating either one needs an UpDateBean instance. No comparison against an
 * installed version happens here; values such as ForceFlag and CurrentVersionCode are plain data
 * for callers to interpret.
 */
package com.example.devil.sdyzs.bean;

public class UpDateBean {

    private AppInfoBean AppInfo;
    private SystemInfoBean SystemInfo;

    public AppInfoBean getAppInfo() {
        return AppInfo;
    }

    public void setAppInfo(AppInfoBean AppInfo) {
        this.AppInfo = AppInfo;
    }

    public SystemInfoBean getSystemInfo() {
        return SystemInfo;
    }

    public void setSystemInfo(SystemInfoBean SystemInfo) {
        this.SystemInfo = SystemInfo;
    }

    public class AppInfoBean {

        private int AUID;
        private int SystemID;
        private int AppType;
        /**
         * The version is held twice: as an int code and as a String name; only the code can be
         * compared numerically without parsing.
         */
        private int CurrentVersionCode;
        private String CurrentVersionName;
        private String DownloadURL;
        private String UpdateContent;

        /**
         * ReleaseTime and AddTime are plain text and are never parsed into dates here.
         */
        private String ReleaseTime;
        private String Title;
        /**
         * Stored as a bare int with no range check, so the meaning of each value is left to
         * callers.
         */
        private int ForceFlag;
        /**
         * Kept as text, so the unit and format are whatever the source supplied.
         */
        private String ApkSize;
        private String AddTime;
        /**
         * An int status with no validation, defaulting to 0 until set.
         */
        private int Status;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getApkSize() {
            return ApkSize;
        }

        public void setApkSize(String apkSize) {
            ApkSize = apkSize;
        }

        public int getForceFlag() {
            return ForceFlag;
        }

        public void setForceFlag(int forceFlag) {
            ForceFlag = forceFlag;
        }

        public int getSystemID() {
            return SystemID;
        }

        public void setSystemID(int systemID) {
            SystemID = systemID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getCurrentVersionName() {
            return CurrentVersionName;
        }

        public void setCurrentVersionName(String currentVersionName) {
            CurrentVersionName = currentVersionName;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public int getAUID() {
            return AUID;
        }

        public void setAUID(int AUID) {
            this.AUID = AUID;
        }

        public String getReleaseTime() {
            return ReleaseTime;
        }

        public void setReleaseTime(String ReleaseTime) {
            this.ReleaseTime = ReleaseTime;
        }

        public int getCurrentVersionCode() {
            return CurrentVersionCode;
        }

        public void setCurrentVersionCode(int CurrentVersionCode) {
            this.CurrentVersionCode = CurrentVersionCode;
        }



         public String getUpdateContent() {
            return UpdateContent;
        }

        public void setUpdateContent(String UpdateContent) {
            this.UpdateContent = UpdateContent;
        }

        public int getAppType() {
            return AppType;
        }

        public void setAppType(int AppType) {
            this.AppType = AppType;
        }

        public String getDownloadURL() {
            return DownloadURL;
        }

        public void setDownloadURL(String DownloadURL) {
            this.DownloadURL = DownloadURL;
        }
    }

    public class SystemInfoBean {
        /**
         * Both flags are ints that default to 0 until set and are not checked against any range.
         */
        private int GrouponFlag;

        private int FreezerFlag;

        public int getGrouponFlag() {
            return GrouponFlag;
        }

        public void setGrouponFlag(int grouponFlag) {
            GrouponFlag = grouponFlag;
        }

        public int getFreezerFlag() {
            return FreezerFlag;
        }

        public void setFreezerFlag(int FreezerFlag) {
            this.FreezerFlag = FreezerFlag;
        }
    }
}
