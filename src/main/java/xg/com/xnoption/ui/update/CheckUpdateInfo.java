/*
 * Holds the reply of an update check. Status and message come from BaseInfo, and result carries
 * the latest published version as a nested UpdateInfo. UpdateParser fills it from JSON, and
 * UpdateManager reads the version code, name, changelog and download URL from it.
 */
package xg.com.xnoption.ui.update;

import xg.com.xnoption.ui.bean.BaseInfo;

/**
 * Description：版本更新检查（appupdate/check）的返回，result 为最新版本信息。
 * 带 setter，Gson 与 fastjson（FastJsonSdk）都能解析
 */
public class CheckUpdateInfo extends BaseInfo {

    /**
     * Null when the reply has no version, which UpdateParser treats as a failed check.
     */
    private UpdateInfo result;

    public UpdateInfo getResult() {
        return result;
    }

    public void setResult(UpdateInfo result) {
        this.result = result;
    }

    /**
     * version_code 与本地 versionCode 比较，大于时有更新；url 为 apk 下载地址
     */
    public static class UpdateInfo {

        /**
         * The underscored names match the JSON keys, because Gson maps keys to fields by name
         * here.
         */
        private int version_code;
        private String version_name;
        private String update_content;
        private String url;

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getUpdate_content() {
            return update_content;
        }

        public void setUpdate_content(String update_content) {
            this.update_content = update_content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
