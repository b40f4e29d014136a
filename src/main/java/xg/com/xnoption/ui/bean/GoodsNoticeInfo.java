/*
 * Response holder whose result list reuses the notice entries nested in HomeHeaderInfo; the list
 * is stored and returned as is, and is null until set.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：公告
 */
public class GoodsNoticeInfo extends BaseInfo {
    private List<HomeHeaderInfo.ResultEntity.NoticeEntity> result;

    public List<HomeHeaderInfo.ResultEntity.NoticeEntity> getResult() {
        return result;
    }

    public void setResult(List<HomeHeaderInfo.ResultEntity.NoticeEntity> result) {
        this.result = result;
    }

}
