package xg.com.xnoption.ui.custom;

/**
 * 默认搜索点击的
 * 当你输入搜索点击时的回调接口
 */
public interface IOnSearchClickListener {
    /**
     * 接口回调查询
     * @param key
     */
    void OnSearchClick(String key);

}
