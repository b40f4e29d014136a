/*
 * Response holder for a bank-card list: result carries BankInfo entries, each a serializable card
 * record that can sit in a multi-type BaseQuickAdapter list. All accessors store and return values
 * unchanged, with no checks.
 */
package xg.com.xnoption.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Description：银行卡
 */
public class BankListInfo extends BaseInfo {
    /**
     * Stays null until setResult is called, so callers should check it before iterating.
     */
    private List<BankInfo> result;

    public List<BankInfo> getResult() {
        return result;
    }

    public void setResult(List<BankInfo> result) {
        this.result = result;
    }

    /**
     *  单个银行卡信息
     */
    public static class BankInfo implements Serializable, MultiItemEntity {

        /**
         * auto_no 绑定银行卡表序号
         * bank_card 银行卡号
         * bank_idnum 银行代码
         * bank_name 银行名称
         * bank_logo logo图标url
         * note 银行说明
         * bank_background_color 背景颜色
         * feilv 手续费
         * band_third_agreeid 三方协议号
         */
        private String auto_no;
        private String bank_card;
        private String bank_idnum;
        private String bank_name;
        private String bank_logo;
        private String note;
        private String bank_background_color;
        /**
         * Unlike the string fields, feilv is a float, so it reads 0.0 when never set rather than
         * null.
         */
        private float feilv;
        private String band_third_agreeid;
        public float getFeilv() {
            return feilv;
        }

        public void setFeilv(float feilv) {
            this.feilv = feilv;
        }

        public String getBand_third_agreeid() {
            return band_third_agreeid;
        }

        public void setBand_third_agreeid(String band_third_agreeid) {
            this.band_third_agreeid = band_third_agreeid;
        }

        public String getBank_background_color() {
            return bank_background_color;
        }

        public void setBank_background_color(String bank_background_color) {
            this.bank_background_color = bank_background_color;
        }

        // 选择提现时手动添加的 银行卡
        private boolean isAdd;

        public String getBank_card() {
            return bank_card;
        }

        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }

        /**
         * isAdd defaults to false and changes only through setAdd; it marks cards added by hand
         * rather than cards that came in result.
         */
        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public String getAuto_no() {
            return auto_no;
        }

        public void setAuto_no(String auto_no) {
            this.auto_no = auto_no;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_idnum() {
            return bank_idnum;
        }

        public void setBank_idnum(String bank_idnum) {
            this.bank_idnum = bank_idnum;
        }

        public String getBank_logo() {
            return bank_logo;
        }

        public void setBank_logo(String bank_logo) {
            this.bank_logo = bank_logo;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }


        /**
         * Every card returns view type 0, so an adapter that switches on item type renders all
         * cards with the same layout.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

}
