/*
 * Filters typing into a numeric field, accepting only digits and dots, capping digits after the
 * point at decimalPlaces and rejecting any result above maxValue. Returning an empty string drops
 * an insertion, returning the replaced slice of dest leaves the text unchanged, and returning the
 * source accepts it. Emoji insertions are dropped with a toast.
 */
package com.selvalia.taskmobile.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述 只能输入数字和小数点的筛选器
 */

public class DecimalInputFilter implements InputFilter {

    Pattern numberPattern;
    private double maxValue = 0.0;
    private int decimalPlaces = 2;
    private static final String DOT = ".";
    private static final String ZERO = "0";

    public DecimalInputFilter(int decimalPlaces,double minValue,double maxValue) {
        // Matches any run of digits and dots, including an empty one. It checks the characters,
        // not the shape of the number.
        numberPattern = Pattern.compile("([0-9]|\\.)*");
        this.decimalPlaces = decimalPlaces;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        // 匹配表情符号
        Pattern emoji = Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\udfff]|" +
                        "[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        if (emoji.matcher(source).find()) {
            ToastUtils.showToast("不可输入表情字符");
            return "";
        }
        
        
        Matcher matcher = numberPattern.matcher(source);

        if (destText.contains(DOT)){ //如果包含小数点，则截取小数位
            //只允许输入数字和点
            if (!matcher.matches()) {
                return "";
            } else {
                if (DOT.equals(source.toString())) { //已经存在小数点的情况下，再输入点，将不被接受
                    return "";
                }


                //如果小数位达到限制，则只保留数字部分
                if (dend - destText.indexOf(DOT) > decimalPlaces) {
                    // With decimalPlaces 2 and dest 12.34, typing at the end gives dend 5 minus
                    // dot index 2, which is 3 and over the limit. At 12.3 the difference is 2, so
                    // the input passes.
                    return dest.subSequence(dstart,dend);
                }
            }

        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (DOT.equals(source.toString()) && destText.equals("")) { //第一个不允许输入点
                    return "";
                }
                // After a lone 0 only a dot is accepted, so 05 cannot form while 0.5 can.
                if (!DOT.equals(source.toString()) && ZERO.equals(destText)) { //0，下一位只能输入小数点
                    return "";
                }
            }
        }

        // Checks the value as it will read once the source replaces dest[dstart, dend).
        double newValue;
        try {
            newValue = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            // A pasted run such as 1..2 passes the character check but fails to parse, so it is
            // dropped.
            return "";
        }
        if (newValue > this.maxValue) {
            ToastUtils.showToast("输入的数值最大不能超过" + this.maxValue);
            // With maxValue 100 and dest 99, typing 9 gives 999. A toast names the limit and the
            // text stays 99.
            return dest.subSequence(dstart,dend);
        }

        return sourceText;


    }

}
