/*
 * Keeps one process-wide list of open activities so that a flow can close several at once.
 * Activities add and remove themselves as they are created and destroyed, and the two pop methods
 * finish the selected entries. Both iterate over a copy, so a removal during the loop cannot break
 * the iteration.
 */
package xg.com.xnoption.ui.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xg.com.xnoption.ui.activity.InquiryActivity;
import xg.com.xnoption.ui.activity.InquiryListActivity;
import xg.com.xnoption.ui.activity.MainActivity;

/**
 * Activity 栈管理, BaseActivity 创建时入栈, 销毁时出栈
 */
public class ActivityManage {
    /**
     * Created on first use by getScreenManager.
     */
    private static ActivityManage instance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManage getScreenManager() {
        if (instance == null) {
            instance = new ActivityManage();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity that is not listed is ignored.
        mActivities.remove(activity);
    }

    /**
     * 登录失效: 关闭首页以外的页面, 打开登录页
     */
    public void poploginActivity(Context ctx) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
        // finish only schedules destruction, so the finished activities are still listed when the
        // login page opens with the caller's context.
        UIHelper.showLoginPage(ctx);
    }

    /**
     * 认购完成: 关闭询价流程的页面 (当前页自己 finish)
     */
    public void popRengouAct(Activity current) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity != current && (activity instanceof InquiryActivity || activity instanceof InquiryListActivity)) {
                activity.finish();
            }
        }
    }
}
