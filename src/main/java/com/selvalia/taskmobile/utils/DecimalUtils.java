package com.selvalia.taskmobile.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 货币相关的工具类
 */
public class DecimalUtils {

    /**
     * Returns 0 for empty input, a leading or trailing dot, or more than two decimals, e.g.
     * "12.345": 6 - 2 = 4 > 3; "12.34" gives 1234.
     */
    public static int parseAmountToFen(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return 0;
        }
        int dotIndex = amount.indexOf(".");
        if (dotIndex == 0) {
            return 0;
        } else if (amount.endsWith(".")) {
            return 0;
        } else if ((amount.length() - dotIndex) > 3 && (dotIndex > 0)) {
            return 0;
        }
        return DecimalUtils.yuanToFen(amount);
    }

    /**
     * 截取前缀后面的数字，+2 则返回 2
     * @param formatStr 以 + 或 - 为前缀的字符串
     */
    public static double parseNumberAfterPrefix(String formatStr) {
        if (TextUtils.isEmpty(formatStr)) {
            return 0;
        }
        // The first character is dropped whatever it is, so "-2" also gives 2.0, and "+" alone
        // throws NumberFormatException.
        String valueStr = formatStr.substring(1);
        return Double.valueOf(valueStr);
    }

    /**
     * double类型的两数加法，保留一位小数
     * @param value1 加数
     * @param value2 被加数
     */
    public static double addDouble(double value1, double value2) {
        // ROUND_UP rounds away from zero: 1.01 + 2.01 = 3.02 becomes 3.1, and -0.11 would become
        // -0.2.
        return addDecimal(String.valueOf(value1), String.valueOf(value2), 1).doubleValue();
    }

    /**
     * @param scale 保留的小数点位数，最多两位
     */
    public static double addDoubleScaled(double value1, double value2, int scale) {
        // Scales of 3 and more are capped at 2; negative scales are not changed.
        if (scale >= 3) {
            scale = 2;
        }
        return addDecimal(String.valueOf(value1), String.valueOf(value2), scale).doubleValue();
    }

    /**
     * double类型的两数减法
     * @param value1 被减数
     * @param value2 减数
     */
    public static double subtractDouble(double value1, double value2) {
        return subtractDecimal(String.valueOf(value1), String.valueOf(value2), 2).doubleValue();
    }

    /**
     * String类型的两数减法
     * 注：保留两位小数
     * @param value1 被减数
     * @param value2 减数
     * @return String类型
     */
    public static String subtractStrings(String value1, String value2) {
        return subtractDecimal(value1, value2, 2).toString();
    }

    /**
     * 保留两位小数，将分转换为元，相除   分 ÷ 100
     * 可以为非整数
     */
    public static String centsToYuan(String cent) {
        // "150" gives "1.50"; a null cent becomes "null" and throws NumberFormatException.
        return divideDecimal(String.valueOf(cent), "100", 2).toString();
    }

    /**
     * 不保留小数，将分转换为元，相除   分 ÷ 100
     * @param cent 分
     * @return 元
     */
    public static int fenToYuanInt(long cent) {
        // Rounds away from zero, so 101 fen gives 2 yuan, not 1.
        return divideDecimal(String.valueOf(cent), "100", 0).intValue();
    }

    /**
     * 不保留小数，将元转换为分，相乘  元 * 100
     * @param yuan 元
     * @return 分
     */
    public static int yuanToFen(String yuan) {
        // intValue() keeps only the low 32 bits, so amounts past the int range wrap around.
        return multiplyDecimal(yuan, "100", 0).intValue();
    }

    /**
     * String 相加
     * @param scale 保留的小数位数
     */
    public static BigDecimal addDecimal(String summand, String addend, int scale) {
        BigDecimal big = new BigDecimal(summand);
        return big.add(new BigDecimal(addend)).setScale(scale, BigDecimal.ROUND_UP);
    }

    /**
     * decimalA - decimalB
     *
     * @param minuend    被减数(重点)
     * @param subtrahend 减数(重点
     */
    public static BigDecimal subtractDecimal(String minuend, String subtrahend, int scale) {
        return new BigDecimal(minuend).subtract(new BigDecimal(subtrahend)).setScale(scale, BigDecimal.ROUND_UP);
    }

    /**
     * decimalA - (decimalB + decimalC + decimalD + ... + ...)
     *
     * @param minuend     被减数(重点)
     * @param subtrahends 减数(重点
     */
    public static BigDecimal subtractAll(int scale, String minuend, String... subtrahends) {
        BigDecimal finalBigDecimal = new BigDecimal(minuend);
        for (String subtrahend : subtrahends) {
            // Rounding is applied after each subtraction, not once at the end; with no subtrahends
            // the minuend comes back unscaled.
            finalBigDecimal = finalBigDecimal.subtract(
                    new BigDecimal(subtrahend)).setScale(scale, BigDecimal.ROUND_UP);
        }
        return finalBigDecimal;
    }

    /**
     * decimalA * decimalB
     */
    public static BigDecimal multiplyDecimal(String decimalA, String decimalB, int scale) {
        return multiplyWithRounding(decimalA, decimalB, scale, BigDecimal.ROUND_UP);
    }

    /**
     * 指定小数，并且指定舍入模式的乘法
     *
     * @param scale        保留小数数量
     * @param roundingMode 进位模式，如 BigDecimal.ROUND_UP
     */
    public static BigDecimal multiplyWithRounding(String decimalA, String decimalB, int scale,
                                                  int roundingMode) {
        return new BigDecimal(decimalA).multiply(new BigDecimal(decimalB))
                .setScale(scale, roundingMode);
    }


    /**
     * decimalA ÷ decimalB
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    保留小数      除法不指定进位模式，有除不尽时，会抛出异常
     */
    public static BigDecimal divideDecimal(String dividend, String divisor, int scale) {
        // Division by "100" always terminates; divisors such as "3" throw ArithmeticException
        // before setScale is reached.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor)).setScale(scale, BigDecimal.ROUND_UP);
    }




}
