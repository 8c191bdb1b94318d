/*
 * Converts Chinese text to pinyin with pinyin4j, either as full lowercase toneless syllables or as
 * uppercase initials. Both methods walk the string one char at a time, converting characters
 * pinyin4j can map and copying the rest unchanged. For a character with several readings, both
 * take the first one pinyin4j returns.
 */
package com.selvalia.taskmobile.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音工具类（用到了第三方库pinyin4j）
 */
public class PinyinUtils {


    /**
     * 获得汉字字符串的全拼
     */
    public static String toPinyin(String str) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // The first char must be an ideograph in U+4E00 to U+9FA5, an ASCII letter or an
        // underscore, otherwise "" is returned; e.g. "1号" gives "" and "a号" gives "ahao". The
        // check uses the untrimmed string, so a leading space also gives "".
        Pattern p = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z_]+$");
        String firstS = str.isEmpty() ? "" : str.substring(0, 1);
        Matcher m = p.matcher(firstS);
        if (m.find()) {

            // Trimming happens only after the check; inside the loop only ideographs are
            // converted, so "上海A" gives "shanghaiA", and WITH_V writes ü as v, so 绿 becomes lv.
            char[] arr = str.trim().toCharArray();
            String pinyinStr = "";
            try {
                for (int i = 0; i < arr.length; i++) {
                    String s = Character.toString(arr[i]);
                    boolean matches = s.matches("[\\u4E00-\\u9FA5]+");
                    if (matches) {
                        String[] strings = PinyinHelper.toHanyuPinyinStringArray(arr[i], format);

                        pinyinStr += strings[0];
                    } else {
                        pinyinStr += Character.toString(arr[i]);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
            }
            return pinyinStr;
        } else {
            return "";
        }

    }

    /**
     * 获得汉字字符串首字母
     */
    public static String toPinyinInitials(String cityName) {
        // Every char above 128 is looked up. One with a reading adds its first uppercase letter;
        // one with none (null array) adds the char itself. So "北京" gives "BJ" and "A1" stays "A1".
        char[] chars = cityName.toCharArray();
        HanyuPinyinOutputFormat hanyuPinyinOutputFormat = new HanyuPinyinOutputFormat();
        hanyuPinyinOutputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        hanyuPinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        String initials = "";

        for (int i = 0; i < chars.length; i++) {
            if (chars[i] > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], hanyuPinyinOutputFormat);
                    initials += pinyins != null ? pinyins[0].charAt(0) : chars[i];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                initials += chars[i];
            }
        }

        return initials;
    }

}
