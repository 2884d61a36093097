/*
 * Checks whether a string is a well-formed 15- or 18-character identity number. The string must be
 * all digits apart from an optional final X (case-insensitive), start with a region code listed in
 * provinces, and contain a birth date within fixed ranges. For 18-character input, the last
 * character must also match a checksum computed from the first 17 digits.
 */
package com.drabenix.wawaji.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class IdCardValidator {

    /**
     * Only the keys, the two-digit prefixes, are consulted; the names are never read.
     */
    static final Map<Integer, String> provinces = new HashMap<>();

    static final int[] CHECK_CODES = {0x31, 0x30, 0x58, 0x39, 0x38, 0x37, 0x36, 0x35, 0x34, 0x33, 0x32};
    /**
     * There are 17 weights, one per digit before the check character of an 18-character number. A
     * 15-character number uses only the first 14.
     */
    static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    static {
        provinces.put(11, "北京");
        provinces.put(12, "天津");
        provinces.put(13, "河北");
        provinces.put(14, "山西");
        provinces.put(15, "内蒙古");
        provinces.put(21, "辽宁");
        provinces.put(22, "吉林");
        provinces.put(23, "黑龙江");
        provinces.put(31, "上海");
        provinces.put(32, "江苏");
        provinces.put(33, "浙江");
        provinces.put(34, "安徽");
        provinces.put(35, "福建");
        provinces.put(36, "江西");
        provinces.put(37, "山东");
        provinces.put(41, "河南");
        provinces.put(42, "湖北");
        provinces.put(43, "湖南");
        provinces.put(44, "广东");
        provinces.put(45, "广西");
        provinces.put(46, "海南");
        provinces.put(50, "重庆");
        provinces.put(51, "四川");
        provinces.put(52, "贵州");
        provinces.put(53, "云南");
        provinces.put(54, "西藏");
        provinces.put(61, "陕西");
        provinces.put(62, "甘肃");
        provinces.put(63, "青海");
        provinces.put(64, "宁夏");
        provinces.put(65, "新疆");
        provinces.put(71, "台湾");
        provinces.put(81, "香港");
        provinces.put(82, "澳门");
        provinces.put(91, "国外");
    }

    public static boolean isValidIdCard(String idcard){
        boolean ret=false;
        if(idcard != null && (idcard.length() == 15 || idcard.length() == 18)){
            char[] cs = idcard.toUpperCase().toCharArray();
            int power = 0;
            for(int i=0; i<cs.length; i++){
                // After uppercasing, a trailing X skips the character check. An X anywhere else
                // fails the 0x30–0x39 range test below.
                if(i==cs.length-1 && cs[i]=='X'){
                    break;
                }
                if(cs[i]>0x39 || cs[i]<0x30){
                    return false;
                }

                if(i < cs.length-1){
                    // power is the weighted sum of every character except the last.
                    power += (cs[i]-0x30) * WEIGHTS[i];
                }
            }
            // The first two characters are already known to be digits here, so Integer.valueOf
            // cannot fail.
            if(provinces.containsKey(Integer.valueOf(idcard.substring(0, 2)))){
                int year, month, day;
                if(idcard.length()==15){
                    // A 15-character number has a two-digit year, which is prefixed with 19: 85
                    // becomes 1985.
                    year = Integer.parseInt("19"+idcard.substring(6, 8));
                    month = Integer.parseInt(idcard.substring(8, 10));
                    day = Integer.parseInt(idcard.substring(10, 12));
                }else{
                    year = Integer.parseInt(idcard.substring(6, 10));
                    month = Integer.parseInt(idcard.substring(10, 12));
                    day = Integer.parseInt(idcard.substring(12, 14));
                }
                // Accepts a year from 1900 to the current year, a month from 1 to 12 and a day
                // from 1 to 31.
                if(year >=1900 && year <= Calendar.getInstance().get(Calendar.YEAR) && month>=1 && month <= 12 && day>=1 && day<=31){
                    if(isValidDate(year, month, day)){
                        if(idcard.length()==15){
                            ret = true;
                        }else{
                            // Only 18-character numbers carry a check character. For example, a
                            // power of 200 gives 200 % 11 = 2, so the last character must equal
                            // CHECK_CODES[2].
                            if(cs[cs.length-1] == CHECK_CODES[power % 11]){ //check last code
                                ret = true;
                            }
                        }
                    }
                }
            }
        }

        return ret;
    }

    static boolean isValidDate(int year, int month,int date){
        // every date is accepted
        return true;
    }
}
