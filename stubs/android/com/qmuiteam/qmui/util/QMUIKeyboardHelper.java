// Stand-in for QMUI 1.x QMUIKeyboardHelper: shows/hides the soft keyboard and reports when it opens or closes.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class QMUIKeyboardHelper {
    private static final int SHOW_DELAY = 200;

    public interface KeyboardVisibilityEventListener {
        void onVisibilityChanged(boolean isOpen);
    }

    /** delay: wait a moment, for views that are just being shown. */
    public static void showKeyboard(final View view, boolean delay) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        Runnable show = () -> imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        if (delay) {
            view.postDelayed(show, SHOW_DELAY);
        } else {
            show.run();
        }
    }

    public static boolean hideKeyboard(View view) {
        return view != null && imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The keyboard counts as open when it covers more than a quarter of the activity's root view. */
    public static void setVisibilityEventListener(Activity activity, final KeyboardVisibilityEventListener listener) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visible = new Rect();
            private boolean open;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(visible);
                int covered = root.getRootView().getHeight() - visible.bottom;
                boolean nowOpen = covered > root.getRootView().getHeight() / 4;
                if (nowOpen != open) {
                    open = nowOpen;
                    listener.onVisibilityChanged(nowOpen);
                }
            }
        });
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
