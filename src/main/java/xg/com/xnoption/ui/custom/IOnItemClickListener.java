package xg.com.xnoption.ui.custom;

/**
 * 默认搜索点击的
 * 当你输入搜索点击时的回调接口
 */
public interface IOnItemClickListener {
    /**
     * 接口回调查询
     * @param key
     */
    void onItemClick(String key);

    /**
     * 删除条目回调
     */
    void onItemDeleteClick(String key);

}
