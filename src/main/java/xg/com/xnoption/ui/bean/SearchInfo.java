/*
 * Wraps a search response whose result is a list of SearchDetailed rows, null until set.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

public class SearchInfo extends BaseInfo {

    private List<SearchDetailed> result;

    public List<SearchDetailed> getResult() {
        return result;
    }

    public void setResult(List<SearchDetailed> result) {
        this.result = result;
    }

}
