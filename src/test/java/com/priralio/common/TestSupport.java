package com.priralio.common;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.priralio.common.db.AppDatabase;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.utils.ADUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared by the tests. Robolectric gives each test a new application, but the app's database,
 * the event bus, the utility library's preference cache and the ad ids are process-wide statics:
 * reset() gives each test fresh ones.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() {
        try {
            AppDatabase database = (AppDatabase) staticField(DB.class, "database").get(null);
            if (database != null) {
                database.close();
            }
            staticField(DB.class, "database").set(null, null);
            staticField(EventBus.class, "defaultInstance").set(null, null);
            staticField(SPStaticUtils.class, "sDefaultSPUtils").set(null, null);
            ((Map<?, ?>) staticField(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ADUtils.fullScreenVideoAd = "";
        ADUtils.splashAd = "";
        ADUtils.rewardAd = "";
        ADUtils.nativeAd = "";
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work on background threads (the network calls) to reach the main looper. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 5 s");
    }

    /** Stores a record as the add screen would. */
    public static CommonBean insert(String type, long dateTime, double totalWork, double minutes) {
        CommonBean bean = new CommonBean();
        bean.setCategory(type);
        bean.setDateTime(dateTime);
        bean.setTotalWork(totalWork);
        bean.setTimeLength(minutes);
        bean.setId(DB.commonDao().insert(bean));
        return bean;
    }
}
