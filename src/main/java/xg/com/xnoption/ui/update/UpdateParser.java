/*
 * Parses update-check JSON with Gson and returns its result. It throws an UpdateError, with the
 * server's message when there is one, if the reply is empty, not "success", or has no result.
 */
package xg.com.xnoption.ui.update;

import com.google.gson.Gson;

/**
 * @Description: 把 appupdate/check 的返回解析为 UpdateInfo
 */
public class UpdateParser implements IUpdateParser {

    @Override
    public CheckUpdateInfo.UpdateInfo parse(String response) throws Exception {
        CheckUpdateInfo info = new Gson().fromJson(response, CheckUpdateInfo.class);
        if (info == null || !"success".equals(info.getStatus()) || info.getResult() == null) {
            throw new UpdateError(info == null || info.getMessage() == null ? "检查更新失败" : info.getMessage());
        }
        return info.getResult();
    }
}
