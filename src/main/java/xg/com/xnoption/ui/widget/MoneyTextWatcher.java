package xg.com.xnoption.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to money form: at most two digits after the point and no leading zero
 * before another digit. For example "12.345" becomes "12.34" and "05" becomes "5".
 */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText mEditText;

    public MoneyTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int point = text.indexOf('.');
        // Each edit below triggers this watcher again, which then finds nothing left to change.
        if (point >= 0 && text.length() - point - 1 > 2) {
            s.delete(point + 3, s.length());
        } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            s.delete(0, 1);
        } else {
            return;
        }
        mEditText.setSelection(s.length());
    }
}
