/*
 * One search hit that LitePal can persist, since it extends DataSupport, and that Java
 * serialization can write, since it is Serializable; its fields are read and written through plain
 * accessors.
 */
package xg.com.xnoption.ui.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class SearchDetailed extends DataSupport implements Serializable {

    private String stock_idnum;
    private String stock_name;
    private String web_detail_url ;
    /**
     * Defaults to false; the accessor names make the bean property addZixuan, while mappers that
     * work by field see isAddZixuan.
     */
    private boolean isAddZixuan;

    public String getWeb_detail_url() {
        return web_detail_url;
    }

    public void setWeb_detail_url(String web_detail_url) {
        this.web_detail_url = web_detail_url;
    }

    public String getStock_idnum() {
        return stock_idnum;
    }

    public void setStock_idnum(String stock_idnum) {
        this.stock_idnum = stock_idnum;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public boolean isAddZixuan() {
        return isAddZixuan;
    }

    public void setAddZixuan(boolean addZixuan) {
        isAddZixuan = addZixuan;
    }
}
