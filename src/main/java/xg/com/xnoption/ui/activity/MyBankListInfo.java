/*
 * Response holding the user's bank cards in result. The list screen treats a null or empty result
 * as no cards.
 */
package xg.com.xnoption.ui.activity;

import java.util.List;

import xg.com.xnoption.ui.bean.BankListInfo;
import xg.com.xnoption.ui.bean.BaseInfo;

public class MyBankListInfo extends BaseInfo {

    /**
     * 我的银行卡
     */
    private List<BankListInfo.BankInfo> result;

    public List<BankListInfo.BankInfo> getResult() {
        return result;
    }

    public void setResult(List<BankListInfo.BankInfo> result) {
        this.result = result;
    }
}
