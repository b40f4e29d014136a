/*
 * Static helpers shared across the app: toasts, dp-to-pixel conversion, decimal and phone-number
 * formatting, input checks, app version lookup, network and foreground checks, and the standard
 * tab title, tab indicator and card shadow. init stores a context and the screen width in static
 * fields and must run before getContext or screenWidth are read. The other methods use the context
 * passed to them.
 */
package xg.com.xnoption.ui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.cslibrary.CrazyShadow;
import xg.com.xnoption.ui.cslibrary.base.CrazyShadowDirection;

/**
 * 通用工具
 */
public class CommonUtil {
    /** 配置的刷新间隔: 30 分钟 */
    private static final long CONFIG_REFRESH_INTERVAL = 30 * 60 * 1000L;

    /**
     * Set by init; getContext returns null before that.
     */
    private static Context mContext;
    /** 屏幕宽度(px) */
    public static int screenWidth;

    /**
     * 由 XgApplication 启动时调用
     */
    public static void init(Context context) {
        mContext = context;
        // Captured once, so later rotations do not change it.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    public static int dip2px(Context ctx, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 5 dp at density 2.75 is
        // 13.75 and gives 14 rather than 13.
        return (int) (dpValue * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 保留两位小数, 如 12 -> 12.00
     */
    public static String save2Decimal(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.125 gives 0.13 rather than
        // 0.12.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 最多两位小数, 去掉末尾的 0, 如 12.0 -> 12
     */
    public static String save2Decimal2(double value) {
        // The pattern 0.## drops trailing zeros, e.g. 2.5 stays 2.5, 3.456 gives 3.46 and 7.001
        // gives 7.
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 去掉小数末尾的 0 和小数点, 如 12.50 -> 12.5, 12.00 -> 12
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are changed, so an integer such as 100
        // keeps its zeros. Trailing zeros go first, then a bare trailing dot, e.g. 3.100 gives
        // 3.1.
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * @return 0 无网络, 1 有网络
     */
    public static int isNetworkAvailable(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as unavailable.
        return info != null && info.isConnected() ? 1 : 0;
    }

    /**
     * 校验手机号, 不正确时提示
     *
     * @return true 手机号为空或不正确, false 正确
     */
    public static boolean checkMobile(Context ctx, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            showToast(ctx, "请输入手机号");
            return true;
        }
        // Exactly 11 digits starting with 1, e.g. 13812345678; spaces or a +86 prefix fail.
        if (!mobile.matches("1\\d{10}")) {
            showToast(ctx, "请输入正确的手机号");
            return true;
        }
        return false;
    }

    /**
     * 手机号中间四位显示为 *, 如 138****1234
     */
    public static String replaceMobileMiddle(String mobile) {
        if (mobile == null) {
            return null;
        }
        // Masks the first run of 3+4+4 digits, so 138123456789 becomes 138****56789. Text without
        // 11 consecutive digits comes back unchanged.
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 是否全是数字
     */
    public static boolean isAllNum(String s) {
        // An empty string gives false because + needs at least one digit. Only ASCII 0 to 9 count.
        return s != null && s.matches("[0-9]+");
    }

    public static int getVersionCode(Context ctx) {
        try {
            // This is the code UpdateManager compares with the server's version; the 0 fallback
            // makes any positive server code look newer.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAndroidReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 配置是否过期需要刷新
     *
     * @param refreshTime 上次刷新时间(毫秒)
     */
    public static boolean checkConfig(long refreshTime) {
        // True once more than 30 minutes have passed. A refreshTime of 0 is always stale, and a
        // time in the future counts as fresh.
        return System.currentTimeMillis() - refreshTime > CONFIG_REFRESH_INTERVAL;
    }

    /**
     * 应用是否已不在前台
     */
    public static boolean isOnBackground(Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list, or no entry for this package, counts as background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(ctx.getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND counts as front, so a process that is visible but
                    // not in the foreground reports background.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /**
     * 默认卡片阴影
     */
    public static void setDefShadow(Context ctx, View view) {
        new CrazyShadow.Builder()
                .setContext(ctx)
                .setDirection(CrazyShadowDirection.ALL)
                .setShadowRadius(dip2px(ctx, 5))
                .setCorner(dip2px(ctx, 5))
                .setBackground(ContextCompat.getColor(ctx, R.color.white))
                .setBaseShadowColor(ContextCompat.getColor(ctx, R.color.efefef))
                .setImpl("drawer")
                .action(view);
    }

    public static void setTVDrawableLeft(Context ctx, int resId, TextView tv) {
        Drawable drawable = ContextCompat.getDrawable(ctx, resId);
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // own minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 通用 tab 标题: 选中为主题色
     */
    public static SimplePagerTitleView getCommTitleView(Context ctx, String title) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(ctx);
        titleView.setText(title);
        // Set in sp so the title follows the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setNormalColor(ContextCompat.getColor(ctx, R.color.gray4a4a4a));
        titleView.setSelectedColor(ContextCompat.getColor(ctx, R.color.main_toolbar_color));
        return titleView;
    }

    /**
     * 通用 tab 指示线: 主题色, 与标题文字同宽
     */
    public static LinePagerIndicator getCommIndicator(Context ctx) {
        LinePagerIndicator indicator = new LinePagerIndicator(ctx);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setLineHeight(dip2px(ctx, 2));
        indicator.setColors(ContextCompat.getColor(ctx, R.color.main_toolbar_color));
        return indicator;
    }
}
