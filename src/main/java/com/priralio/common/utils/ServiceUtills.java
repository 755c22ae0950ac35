/*
 * Formatting and bookkeeping helpers for a sport-recording app. They are all static and keep no
 * state except SharedPreferences entries. Pace, speed and calorie helpers take a duration in
 * minutes and a distance or count, and timeHMS2 and timeHMS3 build Chinese hour/minute/second text
 * through secToTime. Type helpers map between Conts type codes, display names, unit labels and
 * three measurement groups (distance, count, time). Per-type counters keyed by the current day or
 * year are kept through SPStaticUtils, and the startAddActivity overloads open SportAddActivity
 * for a result.
 */
package com.priralio.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.MainApplication;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.activity.SportAddActivity;

import java.util.LinkedHashMap;
import java.util.List;

public class ServiceUtills {

    /**
     * A null or empty title or list gives an empty map, not a title paired with nothing, so an
     * empty result means there is nothing to show.
     */
    public static LinkedHashMap<String, List<CommonBean>> setData(List<CommonBean> list, String title) {
        LinkedHashMap<String, List<CommonBean>> dataMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(title) && list != null && list.size() > 0) {
            dataMap.put(title, list);
        }
        return dataMap;
    }


    /**
     * 跑步 配速
     */
    public static String getSpeed(double timeLength, double drawLength) {
        // When timeLength is in minutes this is seconds per distance unit: 30 minutes over 5 gives
        // 1800 / 5 = 360, printed 6'0''. The int cast drops the fraction, and the seconds are not
        // zero-padded.
        int spaceTime = (int) (timeLength * 60 / drawLength);
        return spaceTime / 60 + "'" + spaceTime % 60 + "''";
    }


    /**
     * 游泳 配速
     */
    public static String getSwimSpeed(double timeLength, double drawLength) {
        // The arithmetic is the same as getSpeed, so 20 minutes over 4 gives 300 seconds, printed
        // 5'0''.
        int spaceTime = (int) (timeLength * 60 / drawLength);
        return spaceTime / 60 + "'" + spaceTime % 60 + "''";
    }

    /**
     * 骑自行车 速度
     */
    public static String getBikeSpeed(double timeLength, double drawLength) {
        // Minutes become hours so the result is distance per hour: 30 minutes and 10 give 10 / 0.5
        // = 20, printed "20.00" with the default locale's decimal separator.
        timeLength = timeLength / 60;
        float speedDouble = (float) (drawLength / timeLength);
        return String.format("%.02f", speedDouble);
    }

    /**
     * 卡路里估算: minutes × 50 × 30 / (distance × 0.4), so timeLength 1800 and totalWork 5 give
     * 30 × 50 × 15 = 22500. A record with no distance or count, which would be the divisor, counts
     * none.
     */
    public static double getKal(double timeLength, double totalWork) {
        // A negative totalWork also returns 0.
        if (totalWork <= 0) {
            return 0;
        }
        return timeLength / 60.0 * 50 * (30 / (totalWork * 0.4));
    }


    public static String showMOrKM(double distance, String m, String km) {
        String strDistance = "";
        // The unit is chosen before rounding, so 1500 gives "1.50" plus km, while 999.999 gives
        // "1000.00" plus m.
        if (distance < 1000) {
            strDistance = String.format("%.2f", (float) (distance)) + m;
        } else {
            strDistance = String.format("%.2f", (float) distance / 1000.0) + km;
        }
        return strDistance;
    }


    /**
     * 转换成时分秒
     */
    public static int[] secToTime(int second) {
        // Integer division splits the count: 3725 gives 1 hour, (3725 - 3600) / 60 = 2 minutes,
        // and 5 seconds. Negative input gives negative parts because Java division truncates
        // toward zero.
        int hour = second / 3600;
        int minute = (second - hour * 3600) / 60;
        second = second - hour * 3600 - minute * 60;
        int[] them = {hour, minute, second};
        Log.i("erictest", "secToTime=" + hour + "   " + minute + "   " + second);
        return them;
    }

    public static String timeHMS(double timeLength) {
        // timeLength is in minutes, and parts of a second are dropped: 1.5 gives 90 seconds and
        // "0:1:30", with no padding.
        int[] tempTime = secToTime((int) (timeLength * 60));
        return tempTime[0] + ":" + tempTime[1] + ":" + tempTime[2];
    }

    public static String timeHMS2(double timeLength) {
        String time = "";
        int[] tempTime = secToTime((int) (timeLength * 60));
        // Zero parts are left out, and hours appear only when nonzero. For example, 62.5 minutes
        // gives 3750 seconds and "1小时2分钟30秒", 60 gives "1小时", and under one second gives "0秒".
        if (tempTime[0] == 0) {
            if (tempTime[1] == 0 && tempTime[2] == 0) {
                time = "0秒";
            } else if (tempTime[1] != 0 && tempTime[2] == 0) {
                time = (tempTime[1] + "分钟");
            } else if (tempTime[1] == 0 && tempTime[2] != 0) {
                time = (tempTime[2] + "秒");
            } else {
                time = (tempTime[1] + "分钟" + tempTime[2] + "秒");
            }
        } else {
            if (tempTime[1] == 0 && tempTime[2] == 0) {
                time = tempTime[0] + "小时";
            } else if (tempTime[1] != 0 && tempTime[2] == 0) {
                time = tempTime[0] + "小时" + tempTime[1] + "分钟";
            } else if (tempTime[1] == 0 && tempTime[2] != 0) {
                time = tempTime[0] + "小时" + tempTime[2] + "秒";
            } else {
                time = tempTime[0] + "小时" + tempTime[1] + "分钟" + tempTime[2] + "秒";
            }
        }

        return time;
    }

    /**
     * The text rules match timeHMS2, but the input is already whole seconds, so 125 gives "2分钟5秒".
     */
    public static String timeHMS3(int second) {
        String time = "";
        int[] tempTime = secToTime(second);
        if (tempTime[0] == 0) {
            if (tempTime[1] == 0 && tempTime[2] == 0) {
                time = "0秒";
            } else if (tempTime[1] != 0 && tempTime[2] == 0) {
                time = (tempTime[1] + "分钟");
            } else if (tempTime[1] == 0 && tempTime[2] != 0) {
                time = (tempTime[2] + "秒");
            } else {
                time = (tempTime[1] + "分钟" + tempTime[2] + "秒");
            }
        } else {
            if (tempTime[1] == 0 && tempTime[2] == 0) {
                time = tempTime[0] + "小时";
            } else if (tempTime[1] != 0 && tempTime[2] == 0) {
                time = tempTime[0] + "小时" + tempTime[1] + "分钟";
            } else if (tempTime[1] == 0 && tempTime[2] != 0) {
                time = tempTime[0] + "小时" + tempTime[2] + "秒";
            } else {
                time = tempTime[0] + "小时" + tempTime[1] + "分钟" + tempTime[2] + "秒";
            }
        }

        return time;
    }


    public static String[] getTypeInfo(String type, int unitType) {
        // unitType 0 picks Chinese labels and any other value picks English ones. Only run gets
        // three labels (distance, time, pace). pingban gets one time label, and every other type
        // gets a single "count", so callers may index past 0 only for run.
        if (0 == unitType) {
            if (type.equals(Conts.type_run)) {
                return new String[]{"公里", "分钟", "分钟/公里"};
            } else if (type.equals(Conts.type_pingban)) {
                return new String[]{"分钟"};
            } else {
                return new String[]{"count"};
            }
        } else {
            if (type.equals(Conts.type_run)) {
                return new String[]{"km", "min", "min/km"};
            } else if (type.equals(Conts.type_pingban)) {
                return new String[]{"min"};
            } else {
                return new String[]{"count"};
            }
        }
    }


    /**
     * Writes the run code under the "type" key that getType reads.
     */
    public static void initType() {
        SPStaticUtils.put("type", Conts.type_run);
    }

    /**
     * Returns the run code when nothing has been stored yet.
     */
    public static String getType() {
        return SPStaticUtils.getString("type", Conts.type_run);
    }


    public static String getTypeByName(String str) {
        // Maps only four display names back to codes; any other name returns the empty string.
        if (str.equals("骑行")) {
            return Conts.type_bike;
        }
        if (str.equals("仰卧起坐")) {
            return Conts.type_yangwoqizuo;
        }
        if (str.equals("腹肌训练")) {
            return Conts.type_fuji;
        }
        if (str.equals("哑铃")) {
            return Conts.type_yaling;
        }
        return "";
    }

    /**
     * An unknown code returns the empty string. str must be non-null because equals is called on
     * it.
     */
    public static String getTypeName(String str) {
        if (str.equals(Conts.type_bike)) {
            return "骑行";
        }
        if (str.equals(Conts.type_tiaosheng)) {
            return "跳绳";
        }
        if (str.equals(Conts.type_fuji)) {
            return "腹肌训练";
        }
        if (str.equals(Conts.type_youyong)) {
            return "游泳";
        }
        if (str.equals(Conts.type_pingban)) {
            return "平板支撑";
        }
        if (str.equals(Conts.type_walk)) {
            return "走路";
        }
        if (str.equals(Conts.type_yoga)) {
            return "瑜伽";
        }
        if (str.equals(Conts.type_yangwoqizuo)) {
            return "仰卧起坐";
        }
        if (str.equals(Conts.type_fuwocheng)) {
            return "俯卧撑";
        }
        if (str.equals(Conts.type_run)) {
            return "跑步";
        }
        if (str.equals(Conts.type_shengdun)) {
            return "深蹲";
        }
        if (str.equals(Conts.type_yaling)) {
            return "哑铃";
        }
        if (str.equals(Conts.type_love)) {
            return "爱爱";
        }

        return "";
    }


    /**
     * The three group checks split the thirteen codes named in getTypeName as four distance, six
     * count (isTypeNum) and three duration (isTypeTime).
     */
    public static boolean isTypeDistance(String type) {
        if (type.equals(Conts.type_run) || type.equals(Conts.type_bike) || type.equals(Conts.type_youyong) || type.equals(Conts.type_walk)) {
            return true;
        }
        return false;
    }

    public static boolean isTypeNum(String type) {
        if (type.equals(Conts.type_tiaosheng) || type.equals(Conts.type_yangwoqizuo) || type.equals(Conts.type_fuwocheng) || type.equals(Conts.type_shengdun) || type.equals(Conts.type_yaling) || type.equals(Conts.type_fuji)) {
            return true;
        }
        return false;
    }

    public static boolean isTypeTime(String type) {
        if (type.equals(Conts.type_pingban) || type.equals(Conts.type_yoga) || type.equals(Conts.type_love)) {
            return true;
        }
        return false;
    }


    /**
     * Uses the application context, so no Activity is needed. Toast.makeText still needs a thread
     * with a Looper, usually the main thread.
     */
    public static void showToast(String msg) {
        Toast.makeText(MainApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * All three overloads use request code 1000, which the caller's onActivityResult receives when
     * SportAddActivity finishes. This overload passes the type and date.
     */
    public static void startAddActivity(Activity activity, String type, String date) {
        Intent intent = new Intent(activity, SportAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("date", date);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Passes only the record id, under "id".
     */
    public static void startAddActivity(Activity activity, long id) {
        Intent intent = new Intent(activity, SportAddActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1000);
    }

    public static void startAddActivity(Activity activity) {
        Intent intent = new Intent(activity, SportAddActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    public static void addTodayTime(String type) {
        // The key is the type code followed by the eight-digit day, so the count starts again from
        // 0 on the first call of each day.
        String today = DateUtils.l2s(System.currentTimeMillis(), "yyyyMMdd");
        int count = SPStaticUtils.getInt(type + today, 0) + 1;
        SPStaticUtils.put(type + today, count);
    }

    /**
     * Reads the same type-plus-day key, and gives 0 if nothing was counted today.
     */
    public static int getTodayTime(String type) {
        String today = DateUtils.l2s(System.currentTimeMillis(), "yyyyMMdd");
        return SPStaticUtils.getInt(type + today, 0);
    }

    public static void addYearTime(String type) {
        // Uses the same scheme with a four-digit year suffix, giving a running count for the
        // calendar year.
        String year = DateUtils.l2s(System.currentTimeMillis(), "yyyy");
        int count = SPStaticUtils.getInt(type + year, 0) + 1;
        SPStaticUtils.put(type + year, count);
    }

    /**
     * Reads the year key written by addYearTime, with 0 when absent.
     */
    public static int getYearTime(String type) {
        String year = DateUtils.l2s(System.currentTimeMillis(), "yyyy");
        return SPStaticUtils.getInt(type + year, 0);
    }

}
