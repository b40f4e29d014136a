/*
 * Lifecycle for a custom shadow: build it for a View, then show, hide or remove it.
 */
package xg.com.xnoption.ui.cslibrary.base;

import android.view.View;

/**
 * 说明:控制自定义阴影的显示/绘制/隐藏/销毁操作接口
 */
public interface ShadowHandler {

    void makeShadow(View view);

    void showShadow();

    void hideShadow();

    void removeShadow();
}
