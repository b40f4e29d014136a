// Stand-in for QMUI 1.x QMUIDialogAction: one button of a QMUIDialog (text, optional icon, style, listener).
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public static final int ACTION_PROP_POSITIVE = 0;
    /** Drawn in red, for actions that stop, delete or leave. */
    public static final int ACTION_PROP_NEGATIVE = 2;

    public interface ActionListener {
        /** @param index the action's place in the order it was added */
        void onClick(QMUIDialog dialog, int index);
    }

    final int iconRes;
    final CharSequence text;
    final int prop;
    final ActionListener listener;

    QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        this.iconRes = iconRes;
        this.text = text;
        this.prop = prop;
        this.listener = listener;
    }
}
