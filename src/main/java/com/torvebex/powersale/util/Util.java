/*
 * Static helpers that format numbers, dates and percentages, and check mobile numbers and 18-digit
 * identity numbers. When a date or timestamp can't be parsed, the input is returned unchanged.
 */
package com.torvebex.powersale.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    /**
     * 按格式输出数字，如",###,###"
     */
    public static String parseNumber(String pattern, Number number) {
        // Uses the default locale's symbols; for example, 1234567 gives 1,234,567. An invalid
        // pattern throws.
        return new DecimalFormat(pattern).format(number);
    }

    /**
     * 日期格式转换，无法解析时原样返回
     */
    public static String formatDate(String fromPattern, String toPattern, String date) {
        try {
            // Parsing is lenient and reads only a leading match, so trailing text is ignored. A
            // null date or pattern lands in the catch, and the input is returned.
            Date d = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(d);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 "HH:mm"
     */
    public static String formatDate(String date) {
        // For example, a time part of 08:05:30 becomes 08:05.
        return formatDate("yyyy-MM-dd HH:mm:ss", "HH:mm", date);
    }

    /**
     * 时间戳(毫秒)转为 "yyyy-MM-dd HH:mm"
     */
    public static String stampToDate(String stamp) {
        try {
            // Formats in the device time zone. A null or non-numeric stamp is returned unchanged.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
        } catch (NumberFormatException e) {
            return stamp;
        }
    }

    /**
     * 占比，如 getPercent(20, 100) 为 "20%"
     */
    public static String getPercent(float value, float total) {
        NumberFormat format = NumberFormat.getPercentInstance(Locale.CHINA);
        format.setMaximumFractionDigits(2);
        // A zero total gives 0% instead of dividing by zero; 1 out of 3 gives 33.33%.
        return format.format(total == 0 ? 0 : value / total);
    }

    public static boolean isMobileNO(String mobile) {
        // Requires eleven digits: the first is 1 and the second is 3 to 9.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 18位身份证校验，有效时返回""，否则返回错误信息
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        // Upper-casing lets a lowercase x check character pass.
        String id = idCard.toUpperCase(Locale.CHINA);
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return "身份证号码除最后一位外，都应为数字。";
        }
        if (!id.substring(0, 2).matches("1[1-5]|2[1-3]|3[1-7]|4[1-6]|5[0-4]|6[1-5]|71|8[1-2]")) {
            return "身份证地区编码错误。";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as month 13 or day 32.
        format.setLenient(false);
        try {
            Date birthday = format.parse(id.substring(6, 14));
            if (birthday.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return "身份证生日不在有效范围。";
            }
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Only the first 17 characters are weighted, and the regex check has made them all digits,
        // so an X never enters the sum.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // sum % 11 indexes the check string: a sum of 189 leaves 2, so the last character must be
        // X.
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return "身份证无效，不是合法的身份证号码。";
        }
        // An empty string means valid, so callers test for emptiness rather than a boolean.
        return "";
    }
}
