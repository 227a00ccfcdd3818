/*
 * Shared SimpleDateFormat instances for day-first dates, times and timestamps, each built by
 * createFormatter so they all use UTC.
 */
package tornado.utils.datetime;

import java.text.SimpleDateFormat;

public class DateFormatters {
   public static final SimpleDateFormat DateFormatter = createFormatter("dd.MM.yyyy");
   public static final SimpleDateFormat TimeFormatter = createFormatter("HH:mm");
   public static final SimpleDateFormat TimestampFormatter = createFormatter("dd.MM.yyyy HH:mm");
   /**
    * The Z is quoted, so it is printed and expected on parse as a literal letter, not as a zone
    * offset.
    */
   public static final SimpleDateFormat TimestampFormatterWithZSign = createFormatter("dd.MM.yyyy HH:mm'Z'");
   public static final SimpleDateFormat DayFormatter = createFormatter("dd.MM");
   public static final SimpleDateFormat FullTimeFormatter = createFormatter("HH:mm:ss");
   public static final SimpleDateFormat DefaultRESTDateFormatter = createFormatter("yyyyMMddHHmmss");

   /**
    * Every formatter made here formats and parses in UTC, whatever the JVM default zone is.
    */
   public static SimpleDateFormat createFormatter(String format) {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format);
      dateFormat.setTimeZone(DateUtils.DEFAULT_TIMEZONE);
      return dateFormat;
   }

}
