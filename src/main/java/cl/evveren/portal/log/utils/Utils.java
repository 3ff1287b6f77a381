/*
 * Formats the current moment as date and time strings without separators, with a new formatter for
 * each call.
 */
package cl.evveren.portal.log.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static String getFecha() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public static String getHora() {
        return new SimpleDateFormat("HHmmss").format(new Date());
    }
}
