/*
 * Converts between epoch milliseconds, Date objects and text, using the SimpleDateFormat patterns
 * declared below. It also gives Chinese weekday names, minutes from "HH:mm" text and whole-day
 * differences. Each method that parses or formats builds its own SimpleDateFormat in the default
 * time zone and locale, except GTMDateToString, which parses with Locale.US. Most failures are
 * absorbed rather than thrown: depending on the method, a bad input yields null, 0, an empty
 * string or the input text unchanged. No state is shared between calls.
 */
package com.priralio.common.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间处理相关工具
 */
public class DateUtils {

	/**
	 * Pattern letters follow SimpleDateFormat, so MM is month and mm is minute; these strings are
	 * meant as the formatType or formatStr arguments below.
	 */
	public static final String FORMAT_TYPE_1 = "yyyy年MM月dd日 HH:mm:ss";
	public static final String FORMAT_TYPE_2 = "MM/dd";
	public static final String FORMAT_TYPE_2_1 = "MM-dd";
	public static final String FORMAT_TYPE_3 = "yyyy年MM月dd日HH时mm分";
	public static final String FORMAT_TYPE_4 = "MM/dd-HH:mm";
	public static final String FORMAT_TYPE_5 = "dd MM.yyyy";
	public static final String FORMAT_TYPE_6 = "dd/MM yyyy";
	public static final String FORMAT_TYPE_7 = "MM.dd";
	public static final String FORMAT_TYPE_8 = "yyyy-MM-dd HH:mm";
	public static final String FORMAT_TYPE_9 = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_TYPE_DATE = "yyyy-MM-dd";
	public static final String FORMAT_TYPE_DATE_2 = "yyyy年MM月dd日";
	public static final String FORMAT_TYPE_DATE_3 = "yyyy/MM/dd";
	public static final String FORMAT_TYPE_DAY = "dd";
	public static final String FORMAT_TYPE_H_M = "HH:mm";
	public static final String FORMAT_TYPE_H_M_2 = "HH时mm分";
	public static final String FORMAT_TYPE_H_m = "HHmm";
	public static final String FORMAT_TYPE_H_m_s = "HH:mm:ss";
	public static final String FORMAT_TYPE_Hms = "HHmmss";
	public static final String FORMAT_TYPE_MONTH = "MM.yyyy";
	public static final String FORMAT_TYPE_MONTH_2 = "yyyy年MM月";
	public static final String FORMAT_TYPE_M_D = "MM月dd日";
	public static final String FORMAT_TYPE_DATE_YYYY = "yyyy";
	public static final String FORMAT_TYPE_DATE_MM = "MM";
	public static final String FORMAT_TYPE_DATE_DD = "dd";
	/**
	 * 日期格式：yyyy-MM-dd
	 */
	public static final String FORMAT_TYPE_yyyy_MM_dd = "yyyy-MM-dd";

	/**
	 * 日期格式：yyyyMMdd
	 */
	public static final String FORMAT_yyyyMMdd = "yyyyMMdd";

	/**
	 * 返回当前系统时间
	 * @param formatType 格式
	 * @return 如果不为空，则表示当前系统时间
	 */
	public static String currentTime(String formatType) {
		return l2s(System.currentTimeMillis(), formatType);
	}

	/**
	 * Formats epoch milliseconds in the default time zone; an invalid pattern throws
	 * IllegalArgumentException from the SimpleDateFormat constructor, since nothing here catches
	 * it.
	 */
	public static String l2s(long startTime, String formatType) {
		return new SimpleDateFormat(formatType).format(new Date(startTime));
	}

	//long型转字符串，星期几
	public static String weekStr(long start) {
		String weekStr = "";
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(start);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 2 maps to "周一"; the empty
		// string set above is returned only for a value outside that range.
		int weekday = calendar.get(Calendar.DAY_OF_WEEK);
		switch (weekday) {
			case 1:
				weekStr = "周日";
				break;
			case 2:
				weekStr = "周一";
				break;
			case 3:
				weekStr = "周二";
				break;
			case 4:
				weekStr = "周三";
				break;
			case 5:
				weekStr = "周四";
				break;
			case 6:
				weekStr = "周五";
				break;
			case 7:
				weekStr = "周六";
				break;
		}
		return weekStr;
	}

	public static int hmToLong(String hm) {
		// Input such as "08:30" gives 8 * 60 + 30 = 510 minutes. A string without exactly one
		// colon returns 0, and a non-numeric field throws NumberFormatException.
		String[] time = hm.split(":");
		if (time.length != 2) {
			return 0;
		} else {
			return Integer.valueOf(time[0]) * 60 + Integer.valueOf(time[1]);
		}
	}

	public static Date stringToDate(String strTime, String formatType) {
		SimpleDateFormat formatter;
		Date date = null;
		try {
			formatter = new SimpleDateFormat(formatType);
			// DateFormat.parse(String) needs only a leading match, so text followed by extra
			// characters still parses and the rest is ignored.
			date = formatter.parse(strTime);
		} catch (ParseException e) {
			e.printStackTrace();
			// A parse failure returns null, which callers tell apart from a real date.
			return null;
		}
		return date;
	}

	public static String dateToString(Date date, String formatType) {
		String time = "";
		// Any exception, from the pattern or from formatting, leaves the result as the empty
		// string set above.
		try {
			SimpleDateFormat format = new SimpleDateFormat(formatType);
			time = format.format(date);
		}catch (Exception e){
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 将获取到的时间字符串转化成指定格式
	 */
	public static String GTMDateToString(String gtm,String fromat){
		// Reads text in the layout that Date.toString() produces, with English day and month
		// names; when parsing fails the original string is returned unchanged.
		SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.US);
		Date parse = null;
		String date = gtm;
		try {
			parse = formatter.parse(gtm);
			SimpleDateFormat yearFormat = new SimpleDateFormat(fromat);
			date = yearFormat.format(parse);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}


	/**
	 * long转换成时间
	 * @param date long型的时间
	 */
	public static String getDate(String date) {
		try {
			// A numeric string is taken as epoch milliseconds; otherwise text longer than 11
			// characters that contains a dash keeps its first 10, so a 16-character "yyyy-MM-dd
			// HH:mm" value is cut to its date part, and other text comes back as is.
			return DateUtils.l2s(Long.parseLong(date), FORMAT_TYPE_DATE);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			String tmpDate=date;
			if(tmpDate.length()>11 && tmpDate.contains("-")) {
				tmpDate = tmpDate.substring(0, 10);
			}
			return tmpDate;
		}
	}
	/**
	 * stringToLong
	 * @param date 不含"-"时返回0
	 */
	public static Long getLongDate(String date, String formateType) {
		Long longDate = 0L;
		// Only strings containing "-" are parsed; anything else yields 0, and so does a failed
		// parse, as in stringToLong.
		if (date.contains("-")) {
			Date parsed = stringToDate(date, formateType);
			longDate = parsed == null ? 0L : parsed.getTime();
		}
		return longDate;
	}

	public static String getDateYYYYMMDD(String date) {
		try {
			// Same numeric path as getDate, but non-numeric text is returned whole with no
			// trimming; formatDateTime below behaves identically.
			return DateUtils.l2s(Long.parseLong(date), FORMAT_TYPE_DATE);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return date;
		}
	}

	public static String formatDateTime(String long2Time) {
		try {
			return DateUtils.l2s(Long.parseLong(long2Time), FORMAT_TYPE_DATE);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return long2Time;
		}
	}

	public static long stringToLong(String strTime, String formatType) throws ParseException {
		Date date = stringToDate(strTime, formatType);
		// stringToDate returns null when the text does not parse, which gives 0.
		if (date == null) {
			return 0;
		} else {
			return date.getTime();
		}
	}

	/**
	 * 两个时间之间的天数
	 * @param date1     时间1
	 * @param date2     时间2
	 * @param formatStr 比如 DateUtils.FORMAT_TYPE_DATE
	 * @return 两个时间相差天数
	 */
	public static int differentDaysByMillisecond(String date1, String date2, String formatStr) {
		// Subtracts date1 from date2 and divides by 86,400,000 ms, truncating toward zero: 36
		// hours apart gives 1, and an earlier date2 gives a negative count. Both strings must
		// parse, because strToDateLong returns null on failure and getTime() would then throw
		// NullPointerException.
		return (int) ((strToDateLong(date2, formatStr).getTime() - strToDateLong(date1, formatStr).getTime()) / (1000 * 60 * 60 * 24));
	}

	public static Date strToDateLong(String strDate, String formatStr) {
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
		// The ParsePosition overload reports failure by returning null instead of throwing
		// ParseException, and like parse(String) it accepts a leading match.
		return formatter.parse(strDate, new ParsePosition(0));
	}

	/**
	 * 两个时间点前后的天数
	 * @param time1 毫秒数
	 * @param time2 毫秒数
	 */
	public static long getDistanceTime(long time1, long time2) {
		long distanceTime;
		if (time1 < time2) {
			distanceTime = time2 - time1;
		} else {
			distanceTime = time1 - time2;
		}
		// The absolute gap is truncated to whole days: 90,000,000 ms is 25 hours and gives 1, and
		// swapping the arguments gives the same result.
		return distanceTime / (24 * 60 * 60 * 1000);
	}
}
