/*
 * Validates an 18-character ID number in a fixed order and returns the code of the first check
 * that fails: length, then 17 digits plus a digit or X, then the birth date in characters 7 to 14,
 * then the checksum. A lowercase x passes because the number is upper-cased first.
 */
package xg.com.xnoption.ui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号校验
 */
public class IdCardUtil {
    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和 mod 11 对应的校验码 (ISO 7064 MOD 11-2) */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String mIdCard;

    public IdCardUtil(String idCard) {
        mIdCard = idCard;
    }

    /**
     * @return 0 正确, 1 长度错误, 2 格式错误, 3 出生日期错误, 4 校验码错误
     */
    public int isCorrect() {
        if (mIdCard == null || mIdCard.length() != 18) {
            return 1;
        }
        String id = mIdCard.toUpperCase(Locale.US);
        if (!id.matches("\\d{17}[0-9X]")) {
            return 2;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // into March; a date after today also fails.
        format.setLenient(false);
        try {
            Date birthday = format.parse(id.substring(6, 14));
            if (birthday.after(new Date())) {
                return 3;
            }
        } catch (ParseException e) {
            return 3;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weighted sum mod 11 indexes CHECK_CODES, e.g. a remainder of 2 requires X as the
            // last character.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES[sum % 11] != id.charAt(17)) {
            return 4;
        }
        return 0;
    }
}
