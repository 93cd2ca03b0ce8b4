/*
 * Formats the current time with the given SimpleDateFormat pattern; a malformed pattern throws
 * IllegalArgumentException.
 */
package com.cat.strategy.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatNow(String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
