/*
 * Checks phone and bank card strings against regexes; String.matches needs the whole string to
 * match, so the patterns need no anchors.
 */
package com.cydefen.zhubao.util;

public class ValidationUtil {

    /**
     * 11位大陆手机号。null 或空串返回 false。
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 银行卡号：16~19位数字。
     */
    public static boolean isBankCard(String bankCard) {
        return bankCard != null && bankCard.matches("\\d{16,19}");
    }
}
