/*
 * Checks ServiceUtills, the helper the record screens use. Every sport type must fall into exactly
 * one of the distance, count and time sets and must have a display name. The tests also fix the
 * pace and speed texts, the duration texts, and the per-type counters stored through SPStaticUtils
 * under keys built from the type and a date text. getTypeInfo must return units in either
 * language.
 */
package com.priralio.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.TestSupport;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the record screens rest on: types, pace and speed, time texts, counters. */
@RunWith(RobolectricTestRunner.class)
public class ServiceUtillsTest {

    /**
     * The thirteen type constants checked for set membership and names.
     */
    private static final List<String> TYPES = Arrays.asList(Conts.type_bike, Conts.type_run, Conts.type_walk,
            Conts.type_youyong, Conts.type_tiaosheng, Conts.type_fuwocheng, Conts.type_yangwoqizuo,
            Conts.type_shengdun, Conts.type_yaling, Conts.type_pingban, Conts.type_fuji, Conts.type_yoga,
            Conts.type_love);

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void typesFallInExactlyOneSetAndHaveNames() {
        Set<String> distance = new HashSet<>();
        Set<String> names = new HashSet<>();
        for (String type : TYPES) {
            // Adds up how many of the three sets claim the type; the assertion requires exactly
            // one.
            int sets = (ServiceUtills.isTypeDistance(type) ? 1 : 0) + (ServiceUtills.isTypeNum(type) ? 1 : 0)
                    + (ServiceUtills.isTypeTime(type) ? 1 : 0);
            assertEquals(type, 1, sets);
            if (ServiceUtills.isTypeDistance(type)) {
                distance.add(type);
            }
            names.add(ServiceUtills.getTypeName(type));
        }
        assertEquals(new HashSet<>(Arrays.asList("run", "bike", "swim", "walk")), distance);
        assertEquals(new HashSet<>(Arrays.asList("骑行", "跑步", "走路", "游泳", "跳绳", "俯卧撑", "仰卧起坐", "深蹲",
                "哑铃", "平板支撑", "腹肌训练", "瑜伽", "爱爱")), names);
        // An unknown type gets an empty name and belongs to none of the three sets.
        assertEquals("", ServiceUtills.getTypeName("chess"));
        assertFalse(ServiceUtills.isTypeDistance("chess") || ServiceUtills.isTypeNum("chess") || ServiceUtills.isTypeTime("chess"));

        // For these four types, looking up the name and then the type by that name must return the
        // starting type.
        for (String type : new String[]{Conts.type_bike, Conts.type_yangwoqizuo, Conts.type_fuji, Conts.type_yaling}) {
            assertEquals(type, ServiceUtills.getTypeByName(ServiceUtills.getTypeName(type)));
        }
        // getTypeByName gives "" for "跑步", even though that is the run type's name, so the reverse
        // lookup does not cover every type.
        assertEquals("", ServiceUtills.getTypeByName("跑步"));
    }

    @Test
    public void paceSpeedAndDistanceTexts() {
        // 30 / 6 = 5 minutes per unit gives "5'0''"; 33 / 6 = 5.5 gives "5'30''", with the half
        // minute shown as 30 seconds.
        assertEquals("5'0''", ServiceUtills.getSpeed(30, 6));
        assertEquals("5'30''", ServiceUtills.getSpeed(33, 6));
        // 10 over 30 minutes is 10 / 0.5 = 20 per hour, shown with two decimals.
        assertEquals("20.00", ServiceUtills.getBikeSpeed(30, 10));
        // Below 1000 the value keeps the first unit with two decimals; 1500 is divided by 1000 and
        // shown as 1.50 with the second unit.
        assertEquals("999.00m", ServiceUtills.showMOrKM(999, "m", "km"));
        assertEquals("1.50km", ServiceUtills.showMOrKM(1500, "m", "km"));
    }

    @Test
    public void durationTexts() {
        // 3725 s gives {1, 2, 5}: 1 hour, 2 minutes, 5 seconds.
        assertArrayEquals(new int[]{1, 2, 5}, ServiceUtills.secToTime(3725));
        // timeHMS takes minutes: 65/60 minutes is 65 s, printed as "0:1:5" with unpadded fields.
        assertEquals("0:1:5", ServiceUtills.timeHMS(65 / 60.0));
        // The eight cases cover every mix of zero and non-zero hours, minutes and seconds; zero
        // parts are left out, and only an all-zero duration prints "0秒".
        int[] seconds = {0, 120, 15, 135, 3600, 3720, 3615, 3735};
        String[] texts = {"0秒", "2分钟", "15秒", "2分钟15秒", "1小时", "1小时2分钟", "1小时15秒", "1小时2分钟15秒"};
        for (int i = 0; i < seconds.length; i++) {
            assertEquals(texts[i], ServiceUtills.timeHMS3(seconds[i]));
            // timeHMS3 takes seconds and timeHMS2 takes minutes, so both must give the same text
            // for the same duration.
            assertEquals(texts[i], ServiceUtills.timeHMS2(seconds[i] / 60.0));
        }
    }

    @Test
    public void countersAreKeptPerTypeForTodayAndThisYear() {
        // Two adds today and one this year must give 2 and 1, so the day counter and the year
        // counter are kept apart.
        ServiceUtills.addTodayTime(Conts.type_run);
        ServiceUtills.addTodayTime(Conts.type_run);
        ServiceUtills.addYearTime(Conts.type_run);
        assertEquals(2, ServiceUtills.getTodayTime(Conts.type_run));
        assertEquals(1, ServiceUtills.getYearTime(Conts.type_run));

        // Another type's counts, kept under another day or year, are not counted.
        String yesterday = DateUtils.l2s(System.currentTimeMillis() - 24 * 3600_000L, "yyyyMMdd");
        // The keys written below join the type with a yyyyMMdd day text or a yyyy year text;
        // values under yesterday or last year must be ignored by the readers, which see only today
        // and this year.
        String lastYear = String.valueOf(Integer.parseInt(DateUtils.currentTime("yyyy")) - 1);
        SPStaticUtils.put(Conts.type_bike + yesterday, 5);
        SPStaticUtils.put(Conts.type_bike + lastYear, 9);
        assertEquals(0, ServiceUtills.getTodayTime(Conts.type_bike));
        assertEquals(0, ServiceUtills.getYearTime(Conts.type_bike));
    }

    @Test
    public void typeInfoGivesUnitsInEitherLanguage() {
        // The second argument picks the language: 0 gives Chinese units and 1 gives English; the
        // run type has three units and the plank type one.
        assertArrayEquals(new String[]{"公里", "分钟", "分钟/公里"}, ServiceUtills.getTypeInfo(Conts.type_run, 0));
        assertArrayEquals(new String[]{"km", "min", "min/km"}, ServiceUtills.getTypeInfo(Conts.type_run, 1));
        assertArrayEquals(new String[]{"分钟"}, ServiceUtills.getTypeInfo(Conts.type_pingban, 0));
        assertArrayEquals(new String[]{"min"}, ServiceUtills.getTypeInfo(Conts.type_pingban, 1));
        assertArrayEquals(new String[]{"count"}, ServiceUtills.getTypeInfo(Conts.type_bike, 0));
    }
}
