/*
 * Drives SssjActivity end to end against the backend's JSON db, which the tests edit directly
 * under a lock to add tokens, users and devices and to remove them after each test. Each test logs
 * in through logIn, opens the activity for a user id stored in preferences, and settles until OkGo
 * has no calls left and the screen shows data. Readings come from TextViews and chart labels from
 * a Canvas that records drawn text. Energy figures are checked against counters computed from each
 * device's base and rate since the db's epoch.
 */
package com.galtavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.common.CommVariables;
import com.galtavik.ui.activity.SssjActivity;
import com.galtavik.util.SharePreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MeterTest extends AppTestBase {
    /**
     * Added to the backend's tokens for user "1" in logIn and removed again in logOut.
     */
    private static final String TOKEN = "t3-meter-token";
    /**
     * Id of a user that only the third test adds; logOut deletes it even when a test fails.
     */
    private static final String NO_METER = "t3-meter-user";
    private static final int[] VALUES = {R.id.ss_abv_tv, R.id.ss_bcv_tv, R.id.ss_cav_tv, R.id.ss_aa_tv, R.id.ss_ba_tv,
            R.id.ss_ca_tv, R.id.ss_ssfh_tv, R.id.ss_pjglys_tv};
    /**
     * assertReadings treats these fields as today, month to date, last month and year to date.
     */
    private static final int[] ENERGY = {R.id.ss_daydn_tv, R.id.ss_monthdn_tv, R.id.ss_lmonthdn_tv, R.id.ss_yeardn_tv};

    @Before
    public void logIn() {
        synchronized (backend.db) {
            backend.db.getAsJsonObject("tokens").addProperty(TOKEN, "1");
        }
        CommVariables.TOKEN = TOKEN;
        Context c = RuntimeEnvironment.getApplication();
        SharePreferenceUtils.putString(c, "username", "zhangsan");
        SharePreferenceUtils.putInt(c, "sign", 1);
    }

    @After
    public void logOut() {
        synchronized (backend.db) {
            backend.db.getAsJsonObject("tokens").remove(TOKEN);
            // Removing this user and device 9998 does nothing when the third test did not add
            // them.
            backend.db.getAsJsonArray("users").asList().removeIf(u -> u.getAsJsonObject().get("id").getAsString().equals(NO_METER));
            devices().remove("9998");
        }
        CommVariables.TOKEN = null;
    }

    @Test
    public void showsFirstDeviceReadingsEnergyAndTemperatures() {
        // t0 and t1 bracket the load, because today's energy depends on the moment the backend
        // computes it.
        LocalDateTime t0 = LocalDateTime.now();
        SssjActivity a = open("1");
        settle(() -> filled(a));
        LocalDateTime t1 = LocalDateTime.now();

        assertEquals("zhangsan", text(a, R.id.sssj_name));
        LinearLayout icons = a.findViewById(R.id.viewGroup);
        assertEquals(2, icons.getChildCount());
        for (int i = 0; i < 2; i++)
            assertEquals(R.mipmap.electric_meter, shadowOf(((ImageView) icons.getChildAt(i)).getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("3", "2", "800kVA"),
                Arrays.asList(text(a, R.id.ss_room_tv), text(a, R.id.ss_byq_num_tv), text(a, R.id.ss_byq_size_tv)));
        assertReadings(a, "1001", t0, t1, "10015", "10009", "10021", "102", "99", "101", "1650", "0.953");
        assertEquals(Arrays.asList("36.78℃", "41.25℃", "38.4℃", "45.9℃", "温度1", "温度2", "温度3", "温度4"), drawn(a));
    }

    @Test
    public void tapOnSecondMeterLoadsSecondDevice() {
        SssjActivity a = open("1");
        settle(() -> filled(a));
        LinearLayout icons = a.findViewById(R.id.viewGroup);
        LocalDateTime t0 = LocalDateTime.now();
        // t0 is taken just before the click, since device 1002's readings are fetched only after
        // it.
        icons.getChildAt(1).performClick();
        settle(() -> filled(a));
        assertReadings(a, "1002", t0, LocalDateTime.now(), "9988", "9992", "9980", "56", "55", "57", "871", "0.921");
        assertEquals(Arrays.asList("32.15℃", "34.6℃", "51.2℃", "33.05℃"), drawn(a).subList(0, 4));
    }

    @Test
    public void noDevicesCloseUnknownDeviceStaysEmptyAndMissingTemperatureLeavesTheOthers() {
        SssjActivity lisi = open("2");
        waitFor(lisi::isFinishing);
        assertEquals("暂无设备", ShadowToast.getTextOfLatestToast());

        synchronized (backend.db) {
            // Device 9999 does not exist in the db, while 9998 gets a copy of 1001 with one
            // measurement removed.
            backend.db.getAsJsonArray("users").add(JsonParser.parseString("{\"id\":\"" + NO_METER + "\",\"username\":\"t3\","
                    + "\"devices\":{\"device\":\"9999,9998\",\"rnum\":1,\"tnum\":1,\"tsize\":\"100kVA\"}}"));
            JsonObject partial = devices().getAsJsonObject("1001").deepCopy();
            // The last assertion shows that dropping entry 12 changes only the fourth temperature,
            // to 0.0℃.
            partial.getAsJsonArray("meas").remove(12);
            devices().add("9998", partial);
        }
        SssjActivity a = open(NO_METER);
        // The first device is 9999, whose fields never fill, so the wait uses the ss_byq_size_tv
        // text instead of filled().
        settle(() -> !text(a, R.id.ss_byq_size_tv).isEmpty());
        assertFalse(a.isFinishing());
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.viewGroup)).getChildCount());
        assertEquals("100kVA", text(a, R.id.ss_byq_size_tv));
        for (int id : VALUES) assertEquals("", text(a, id));
        for (int id : ENERGY) assertEquals("", text(a, id));
        assertEquals(Arrays.asList("0.0℃", "0.0℃", "0.0℃", "0.0℃"), drawn(a).subList(0, 4));

        ((LinearLayout) a.findViewById(R.id.viewGroup)).getChildAt(1).performClick();
        settle(() -> filled(a));
        assertEquals(Arrays.asList("36.78℃", "41.25℃", "38.4℃", "0.0℃"), drawn(a).subList(0, 4));
    }

    private static JsonObject devices() {
        return backend.db.getAsJsonObject("meter").getAsJsonObject("devices");
    }

    /**
     * Writes the user id under "id" before setup() creates, starts and resumes the activity.
     */
    private static SssjActivity open(String userId) {
        SharePreferenceUtils.putString(RuntimeEnvironment.getApplication(), "id", userId);
        return Robolectric.buildActivity(SssjActivity.class).setup().get();
    }

    /** Waits until every request and reply is handled and the screen shows, then runs the delayed chart redraw. */
    private static void settle(BooleanSupplier shown) {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Zero running plus queued calls on OkGo's dispatcher means no request is in flight, and
        // an idle looper means no reply is left undelivered.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()
                && shown.getAsBoolean());
        // Advances the main looper's clock by 200 ms, which runs tasks posted with delays up to
        // that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static boolean filled(Activity a) {
        for (int id : VALUES) if (text(a, id).isEmpty()) return false;
        for (int id : ENERGY) if (text(a, id).isEmpty()) return false;
        return true;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertReadings(Activity a, String dev, LocalDateTime t0, LocalDateTime t1, String... values) {
        for (int i = 0; i < VALUES.length; i++) assertEquals(values[i], text(a, VALUES[i]));
        LocalDateTime day = LocalDate.now().atStartOfDay(), month = day.withDayOfMonth(1), year = day.withDayOfYear(1);
        // The values are compared in hundredths so that double rounding cannot cause mismatches.
        long d = cents(a, ENERGY[0]), m = cents(a, ENERGY[1]), lm = cents(a, ENERGY[2]), y = cents(a, ENERGY[3]);
        // For example, a counter of 1000.00 at day start and 1012.34 at t0 means today's figure
        // must be at least 1234 hundredths, and no more than the difference at t1.
        assertTrue(d + " today", d >= counter(dev, t0) - counter(dev, day) && d <= counter(dev, t1) - counter(dev, day));
        // m minus d is the energy from month start to day start, so the month figure includes
        // today.
        assertEquals(counter(dev, day) - counter(dev, month), m - d);
        assertEquals(counter(dev, month) - counter(dev, month.minusMonths(1)), lm);
        assertEquals(counter(dev, month) - counter(dev, year), y - m);
    }

    private static long cents(Activity a, int id) {
        // "12.34" gives 1234; an empty field throws NumberFormatException.
        return Math.round(Double.parseDouble(text(a, id)) * 100);
    }

    /** The backend's logged energy counter of dev at t, in hundredths. */
    private static long counter(String dev, LocalDateTime t) {
        synchronized (backend.db) {
            JsonObject meter = backend.db.getAsJsonObject("meter"), d = meter.getAsJsonObject("devices").getAsJsonObject(dev);
            // getSeconds drops fractions of a second. For example, 90 minutes after the epoch
            // gives 1.5 hours, so a base of 100 and a rate of 2 give round((100 + 3) * 100) =
            // 10300.
            double hours = Duration.between(LocalDateTime.parse(meter.get("epoch").getAsString()), t).getSeconds() / 3600.0;
            return Math.round((d.get("base").getAsDouble() + d.get("rate").getAsDouble() * hours) * 100);
        }
    }

    private static List<String> drawn(Activity a) {
        View chart = a.findViewById(R.id.ss_barChart);
        assertTrue(chart.getWidth() > 0 && chart.getHeight() > 0);
        List<String> texts = new ArrayList<>();
        // The canvas records each string passed to this drawText overload instead of painting it,
        // which yields the chart's text in draw order.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
