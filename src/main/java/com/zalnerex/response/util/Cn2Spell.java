/*
 * Converts Chinese text to Hanyu Pinyin with pinyin4j in three ways: one letter per character,
 * only the first character's letter, or whole syllables. Each static method builds its result in a
 * fresh StringBuffer and copies characters with code 128 or below unchanged. For a character with
 * several readings, only the first reading the library returns is used. The methods share no
 * state, and each normal return is bracketed by an AppMethodBeat.i/o pair that uses the same id.
 */
package com.zalnerex.response.util;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Cn2Spell {

        /**
         * 汉字转换为汉语拼音首字母，英文字符不变
         * @param chines 汉字
         * @return 拼音
         */
        public static String getPinYinHeadChar(String chines) {

            AppMethodBeat.i(12567);
            StringBuffer pinyinName = new StringBuffer();
            char[] nameChar = chines.toCharArray();
            pinyinName.setLength(0);
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            // Lowercase, toneless readings are requested, so "中a" gives "za". Every Exception is
            // caught, so a character above 128 whose lookup throws or returns no usable reading
            // (array[0] then fails) is dropped from the result.
            for (int i = 0; nameChar != null && i < nameChar.length; i++) {
                if (nameChar[i] > 128) {
                    try {
                        String[] array = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                        pinyinName.append(array[0].charAt(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    pinyinName.append(nameChar[i]);
                }
            }

            String pinyin = pinyinName.toString();

            AppMethodBeat.o(12567);
            return pinyin;
        }

        /**
         * 汉字转换为汉语拼音第一个字母
         * @param chines 汉字
         * @return 第一个字母
         */
        public static String getPinYinFirstLetter(String chines) {

            AppMethodBeat.i(12577);
            StringBuffer pinyinName = new StringBuffer();
            // Only the first character left after StringUtils.trimAll is looked at, so the string
            // must still be non-empty; charAt(0) throws otherwise.
            chines = StringUtils.trimAll(chines);
            pinyinName.setLength(0);
            char ch = chines.charAt(0);
            // The default output format is used here, but only the first letter is kept, so any
            // tone marking never reaches the result. A null array means the character has no
            // pinyin reading and is returned as-is, e.g. "abc" gives "a".
            String[] array = PinyinHelper.toHanyuPinyinStringArray(ch);
            if(array!=null){
                pinyinName.append(array[0].charAt(0));
            }else{
                pinyinName.append(ch);
            }

            String pinyin = pinyinName.toString();

            AppMethodBeat.o(12577);
            return pinyin;
        }

        /**
         * 汉字转换为汉语拼音，英文字符不变
         * @param chines 汉字
         * @return 拼音
         */
        public static String getPinYin(String chines) {

            AppMethodBeat.i(12589);
            // Null or empty input returns "" before any work; other input is trimmed at the ends
            // only.
            if(TextUtils.isEmpty(chines)){
                AppMethodBeat.o(12589);
                return "";
            }
            StringBuffer pinyinName = new StringBuffer();
            chines = chines.trim();
            char[] nameChar = chines.toCharArray();
            pinyinName.setLength(0);
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

            for (int i = 0; i < nameChar.length; i++) {
                // Full syllables are joined with no separator, so "中文ab" gives "zhongwenab"; a
                // null or empty reading array appends nothing for that character.
                if (nameChar[i] > 128) {
                    try {
                        String[] array = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                        if(array!=null&&array.length>0){
                            pinyinName.append(array[0]);
                        }
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        e.printStackTrace();
                    }
                } else {
                    pinyinName.append(nameChar[i]);
                }
            }

            String pinyin = pinyinName.toString();
            AppMethodBeat.o(12589);
            return pinyin;
        }
}
