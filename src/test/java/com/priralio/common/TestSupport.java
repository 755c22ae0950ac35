package com.priralio.common;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.priralio.common.db.AppDatabase;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.utils.ADUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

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
            // FileProvider keeps its roots, but each test has its own storage folders.
            ((Map<?, ?>) staticField(FileProvider.class, "sCache").get(null)).clear();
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

    /** The text of the latest toast; the utility library's toasts carry it in their own view. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Local midnight at the start of day, as the app stores dates. */
    public static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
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
