/*
 * Exercises MainActivity's tab pages and the content screens they open, comparing what views show
 * and which Intents they start with rows in backend.db. db() deep-copies store arrays under the
 * lock, and str swaps {base} for the file-server base built from the galtavik.dns system property.
 * Started activities are read from the application shadow through next() and started(), so each
 * test takes the Intents it causes from one queue. Rows a test adds carry NAME, so tearDown can
 * delete them. The PDF shadows let PdfActivity count pages without a native renderer.
 */
package com.galtavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.tu.loadingdialog.LoadingDailog;
import com.galtavik.common.CommVariables;
import com.galtavik.entity.Banners;
import com.galtavik.ui.activity.DgInfoActivity;
import com.galtavik.ui.activity.JnjsActivity;
import com.galtavik.ui.activity.MyWebActivity;
import com.galtavik.ui.activity.PdfActivity;
import com.galtavik.ui.activity.ReportActivity;
import com.galtavik.ui.activity.SecondMenuActivity;
import com.galtavik.ui.activity.SssjActivity;
import com.galtavik.util.SharePreferenceUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = {PdfRendererShadow.class, PdfRendererShadow.PageShadow.class})
public class ScreensTest extends AppTestBase {
    // Tags rows added by tests. tearDown removes rows whose name or title equals it.
    private static final String NAME = "屏幕测试";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommVariables.TOKEN = null;
        // Clears preferences so sign state and user data from earlier tests don't change what the
        // tabs show.
        SharePreferenceUtils.clear(app);
    }

    @After
    public void tearDown() {
        CommVariables.TOKEN = null;
        SharePreferenceUtils.clear(app);
        synchronized (backend.db) {
            // Loops backward so remove(i) never shifts a row that has not been checked yet.
            for (JsonArray a : new JsonArray[]{backend.db.getAsJsonArray("jnjs"), news("1")})
                for (int i = a.size() - 1; i >= 0; i--)
                    if (str(a.get(i), "name").equals(NAME) || str(a.get(i), "title").equals(NAME)) a.remove(i);
        }
    }

    @Test
    public void tabsShowTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] bars = {R.id.main_ll_sd, R.id.main_ll_zn, R.id.main_ll_my, R.id.main_ll_home};
        // Maps each bar to its ViewPager2 position. Home comes last, so position 0 is checked
        // after leaving it.
        int[] pages = {1, 2, 3, 0};
        int[] views = {R.id.sd_zx_rv, R.id.zn_barChart, R.id.mine_username, R.id.home_rv};
        for (int i = 0; i < bars.length; i++) {
            click(main.findViewById(bars[i]));
            assertEquals(pages[i], ((ViewPager2) main.findViewById(R.id.main_home_vp)).getCurrentItem());
            // page() returns null unless that position's fragment is resumed, so this also checks
            // the tab became the active page.
            assertNotNull(page(main, pages[i], views[i]));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sdTabShowsBannersNewsAndMenu() {
        JsonObject extra = news("1").get(0).getAsJsonObject().deepCopy();
        extra.addProperty("title", NAME);
        synchronized (backend.db) {
            // The same object is added eight times. All copies have title NAME, so tearDown's
            // backward loop removes every one.
            for (int i = 0; i < 8; i++) news("1").add(extra);
        }
        View sd = openTab(R.id.main_ll_sd, 1);
        Banner banner = sd.findViewById(R.id.banner);
        RecyclerView news = sd.findViewById(R.id.sd_zx_rv);
        waitFor(() -> banner.getAdapter() != null && news.getAdapter() != null
                && ((TextView) sd.findViewById(R.id.menu_tv4)).length() > 0);
        assertBanners("1", banner);
        int count = news.getAdapter().getItemCount();
        // db returns a copy made after the extras were added, so the count includes them.
        assertEquals(db("zixun", "1").size(), count);
        // Scrolls the outer page to the list's bottom, so the last row is laid out before it is
        // looked up.
        sd.scrollTo(0, news.getBottom());
        idle();
        assertNotNull(row(news, count - 1));
        // An empty exid selects top-level menus, sorted by oder.
        List<JsonObject> top = menus("");
        int[] tvs = {R.id.menu_tv1, R.id.menu_tv2, R.id.menu_tv3, R.id.menu_tv4};
        for (int i = 0; i < 4; i++)
            assertEquals(str(top.get(i), "menu"), ((TextView) sd.findViewById(tvs[i])).getText().toString());

        click(sd.findViewById(R.id.menu_rl1));
        // The first menu opens DgInfoActivity with menu, imgUrl and pdfArray extras. The expected
        // values come from str, so {base} is already filled in.
        Intent dg = started(DgInfoActivity.class);
        assertEquals(str(top.get(0), "menu"), dg.getStringExtra("menu"));
        assertEquals(str(top.get(0), "imgUrl"), dg.getStringExtra("imgUrl"));
        assertEquals(str(top.get(0), "pdfArray"), dg.getStringExtra("pdfArray"));
        click(sd.findViewById(R.id.menu_rl2));
        // The second menu opens SecondMenuActivity with the menu's id instead.
        assertEquals(str(top.get(1), "id"), started(SecondMenuActivity.class).getStringExtra("id"));
    }

    @Test
    public void loadingDialogsCloseWhenTheBannersDecodeToNothing() {
        JsonObject banners = backend.db.getAsJsonObject("banners");
        JsonObject saved;
        synchronized (backend.db) {
            // The whole banners object is copied before both types are emptied, and it is put back
            // in finally.
            saved = banners.deepCopy();
            banners.add("1", new JsonArray());
            banners.add("2", new JsonArray());
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main.findViewById(R.id.main_ll_sd));
            click(main.findViewById(R.id.main_ll_zn));
            // getShownDialogs keeps dialogs that were shown and later dismissed. Two
            // LoadingDailogs no longer showing means each tab closed its own even with nothing to
            // show.
            waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDailog && !d.isShowing()).count() == 2);
        } finally {
            synchronized (backend.db) {
                backend.db.add("banners", saved);
            }
        }
    }

    @Test
    public void secondMenuAndDgInfoOpenThePdf() {
        Intent in = new Intent(app, SecondMenuActivity.class).putExtra("id", "13");
        SecondMenuActivity second = Robolectric.buildActivity(SecondMenuActivity.class, in).setup().get();
        RecyclerView subs = second.findViewById(R.id.sd_zx_rv);
        waitFor(() -> subs.getAdapter() != null);
        // The child menus of id "13", ordered as the screen is expected to list them.
        List<JsonObject> seeded = menus("13");
        assertEquals(seeded.size(), subs.getAdapter().getItemCount());
        click(row(subs, 1));
        Intent dg = started(DgInfoActivity.class);
        assertEquals(str(seeded.get(1), "menu"), dg.getStringExtra("menu"));
        assertEquals(str(seeded.get(1), "pdfArray"), dg.getStringExtra("pdfArray"));

        DgInfoActivity info = Robolectric.buildActivity(DgInfoActivity.class, dg).setup().get();
        RecyclerView articles = info.findViewById(R.id.dg_info_rv);
        // pdfArray is stored as a JSON string, so it is parsed to find each article's title and
        // url.
        JsonArray pdfs = JsonParser.parseString(str(seeded.get(1), "pdfArray")).getAsJsonArray();
        assertEquals(pdfs.size(), articles.getAdapter().getItemCount());
        assertEquals(str(pdfs.get(1), "title"), ((TextView) row(articles, 1).findViewById(R.id.dg_tv)).getText().toString());
        click(row(articles, 1));
        assertEquals(str(pdfs.get(1), "url"), started(PdfActivity.class).getStringExtra("url"));
    }

    @Test
    public void bannersAndNewsOpenTheirViewers() {
        View sd = openTab(R.id.main_ll_sd, 1);
        Banner banner = sd.findViewById(R.id.banner);
        RecyclerView news = sd.findViewById(R.id.sd_zx_rv);
        waitFor(() -> banner.getAdapter() != null && news.getAdapter() != null);
        // The banner's ViewPager2 holds its pages in an internal RecyclerView, its first child.
        // Clicks go to views found through that RecyclerView's layout manager.
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Class<?>[] expected = {PdfActivity.class, MyWebActivity.class};
        String[] urls = {base() + "/guide1.pdf", base() + "/news1.html"};
        for (int i = 0; i < 2; i++) {
            // Position i+1 is paired with the i-th expected viewer: a PDF for the first banner, a
            // web page for the second.
            banner.setCurrentItem(i + 1, false);
            idle();
            click(pager.getLayoutManager().findViewByPosition(i + 1));
            assertEquals(urls[i], started(expected[i]).getStringExtra("url"));
        }

        click(row(news, 1));
        Intent web = started(MyWebActivity.class);
        assertEquals(base() + "/news2.html", web.getStringExtra("url"));
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, web).setup().get();
        // The WebView shadow records the last URL loaded, which shows the activity loaded its url
        // extra.
        assertEquals(base() + "/news2.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void pdfIsDownloadedOnceAndShownPageByPage() throws Exception {
        File dir = new File(CommVariables.PDF_Directory);
        File guide2 = new File(dir, "guide2.pdf");
        // Deletes the cached copy so the first open must download it.
        guide2.delete();
        PdfActivity first = pdf(base() + "/guide2.pdf");
        LinearLayout pages = first.findViewById(R.id.pdf_pages);
        waitFor(() -> pages.getChildCount() > 0);
        // The stub PDF has two page objects, so PdfRendererShadow reports two pages and the screen
        // adds one ImageView each.
        assertEquals(2, pages.getChildCount());
        assertTrue(pages.getChildAt(0) instanceof ImageView);
        // The saved file must match the stub byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/guide2.pdf")), Files.readAllBytes(guide2.toPath()));

        File guide1 = new File(dir, "guide1.pdf");
        // guide1 is seeded with guide2's bytes. If the screen used the server copy, the page count
        // or the file would differ.
        Files.write(guide1.toPath(), Files.readAllBytes(guide2.toPath()));
        PdfActivity second = pdf(base() + "/guide1.pdf");
        LinearLayout again = second.findViewById(R.id.pdf_pages);
        // Two pages right away, with no wait, shows the cached file was rendered.
        assertEquals(2, again.getChildCount());
        // The wait and idle give a download time to finish. Same page count and same bytes
        // afterward show the cached file was not fetched again.
        Thread.sleep(300);
        idle();
        assertEquals(2, again.getChildCount());
        assertArrayEquals(Files.readAllBytes(guide2.toPath()), Files.readAllBytes(guide1.toPath()));
        guide1.delete();

        PdfActivity missing = pdf(base() + "/missing.pdf");
        // A missing file shows the download-failure toast.
        waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((LinearLayout) missing.findViewById(R.id.pdf_pages)).getChildCount());
        // The failed download leaves no file behind.
        assertFalse(new File(dir, "missing.pdf").exists());
        guide2.delete();
    }

    @Test
    public void znTabShowsBannerNewsAndChart() {
        View zn = openTab(R.id.main_ll_zn, 2);
        Banner banner = zn.findViewById(R.id.banner);
        RecyclerView news = zn.findViewById(R.id.zn_zx_rv);
        View chart = zn.findViewById(R.id.zn_barChart);
        // Waits for the chart's data as well as both adapters, so the chart can be drawn and read.
        waitFor(() -> banner.getAdapter() != null && news.getAdapter() != null
                && ((BarChart) chart).getData() != null);
        assertBanners("2", banner);
        assertEquals(db("zixun", "2").size(), news.getAdapter().getItemCount());
        // Collects every string the chart draws through the captured drawText overload.
        List<String> texts = drawnTexts(chart);
        String unit = app.getString(R.string.MWh);
        for (JsonElement e : db("barChart")) {
            JsonObject o = e.getAsJsonObject();
            assertTrue(texts.contains(str(o, "label")));
            // Each label must appear, along with dataBefore/100 and the unit. For example, 12345
            // is drawn as "123.45" followed by the MWh string.
            assertTrue(texts.toString(), texts.contains(o.get("dataBefore").getAsInt() / 100f + unit));
            // No dataAfter value may appear anywhere in the drawn text.
            assertFalse(texts.toString().contains(String.valueOf(o.get("dataAfter").getAsInt() / 100f)));
        }
    }

    @Test
    public void znEntriesNeedLoginAndSigning() {
        View zn = openTab(R.id.main_ll_zn, 2);
        int[] entries = {R.id.menu_ll1, R.id.menu_ll3};
        Class<?>[] targets = {ReportActivity.class, SssjActivity.class};
        for (int i = 0; i < 2; i++) {
            // Each entry is tried in three states. With no token, it shows the login toast and
            // starts nothing.
            CommVariables.TOKEN = null;
            click(zn.findViewById(entries[i]));
            assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());
            assertNull(next());
            CommVariables.TOKEN = "screens-test";
            // With a non-null token and sign 0, the entry shows the sign_1 prompt and still starts
            // nothing.
            SharePreferenceUtils.putInt(app, "sign", 0);
            click(zn.findViewById(entries[i]));
            assertEquals(app.getString(R.string.sign_1), ShadowToast.getTextOfLatestToast());
            assertNull(next());
            // Sign 1 lets the entry start its screen.
            SharePreferenceUtils.putInt(app, "sign", 1);
            click(zn.findViewById(entries[i]));
            started(targets[i]);
        }
        // The jnjs image is clicked while the token from the loop is still set.
        click(zn.findViewById(R.id.zn_jnjs_img));
        started(JnjsActivity.class);
    }

    @Test
    public void jnjsPostsTheFieldsAndRefusesABadPhone() {
        int before = db("jnjs").size();
        // A five-digit phone is refused: the screen stays open and no row is posted.
        JnjsActivity bad = jnjs(NAME, "12345", "3200");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(bad.isFinishing());
        assertEquals(before, db("jnjs").size());

        JnjsActivity good = jnjs(NAME, "13912345678", "3200");
        waitFor(good::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonArray all = db("jnjs");
        // The new row is appended at the old size's index with the three typed values.
        assertEquals(before + 1, all.size());
        assertEquals(NAME, str(all.get(before), "name"));
        assertEquals("13912345678", str(all.get(before), "phone"));
        assertEquals("3200", str(all.get(before), "electricity"));
    }

    // Builds the form, fills name, phone and electricity, submits it, and returns the activity for
    // the caller's checks.
    private JnjsActivity jnjs(String name, String phone, String electricity) {
        JnjsActivity a = Robolectric.buildActivity(JnjsActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.jnjs_name)).setText(name);
        ((EditText) a.findViewById(R.id.jnjs_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.jnjs_electricity)).setText(electricity);
        click(a.findViewById(R.id.jnjs_submit));
        return a;
    }

    private PdfActivity pdf(String url) {
        return Robolectric.buildActivity(PdfActivity.class, new Intent(app, PdfActivity.class).putExtra("url", url)).setup().get();
    }

    // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which here is the
    // position. The fragment is looked up right after the click, so it must already exist.
    private static View openTab(int bar, int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(bar));
        return main.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    private static View page(MainActivity main, int position, int id) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("f" + position);
        // Null unless the fragment exists and is resumed, so pages not yet created or not current
        // return null.
        return f != null && f.isResumed() ? f.getView().findViewById(id) : null;
    }

    private static void click(View v) {
        // performClick returns true only when a click listener ran, so a view with no handler
        // fails here.
        assertTrue(v.performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rv, int i) {
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private Intent next() {
        // Read from the application shadow, so Intents started from fragments and adapters are
        // found too. Each call takes the next Intent off the queue.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent started(Class<?> activity) {
        Intent intent = next();
        // Fails if the taken Intent targets another activity. A null result fails on getComponent.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertBanners(String type, Banner banner) {
        JsonArray seeded = db("banners", type);
        // getRealCount is compared with the seeded count, then each item's URL is checked by
        // index.
        assertEquals(seeded.size(), banner.getAdapter().getRealCount());
        for (int i = 0; i < seeded.size(); i++)
            assertEquals(str(seeded.get(i), "url"), ((Banners) banner.getAdapter().getData(i)).getUrl());
    }

    private static List<String> drawnTexts(View v) {
        List<String> texts = new ArrayList<>();
        // The bitmap uses the view's laid-out size, and Bitmap.createBitmap rejects zero width or
        // height, so the view must be laid out first.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        v.draw(canvas);
        return texts;
    }

    private static String base() {
        // The same base string that str puts in place of {base}.
        return "http://" + System.getProperty("galtavik.dns") + "/files";
    }

    private static JsonArray db(String... path) {
        synchronized (backend.db) {
            JsonObject o = backend.db;
            // Walks nested objects by every key but the last, then returns a deep copy of the
            // array named by the last key. Callers can read the copy without holding the lock.
            for (int i = 0; i < path.length - 1; i++) o = o.getAsJsonObject(path[i]);
            return o.getAsJsonArray(path[path.length - 1]).deepCopy();
        }
    }

    private static JsonArray news(String type) {
        // The live array, not a copy, so callers that change it do so under the lock.
        return backend.db.getAsJsonObject("zixun").getAsJsonArray(type);
    }

    private static List<JsonObject> menus(String exid) {
        List<JsonObject> list = new ArrayList<>();
        // Keeps only entries of type "1" whose exid matches. An entry with no exid matches "".
        for (JsonElement e : db("menus"))
            if (str(e, "exid").equals(exid) && str(e, "type").equals("1")) list.add(e.getAsJsonObject());
        // Sorts by oder ascending. Subtraction is fine for small order numbers.
        list.sort((a, b) -> a.get("oder").getAsInt() - b.get("oder").getAsInt());
        return list;
    }

    private static String str(JsonElement e, String key) {
        JsonObject o = e.getAsJsonObject();
        // A missing key gives "". Present values have {base} replaced, so they compare directly
        // with what the app shows or sends.
        return o.has(key) ? o.get(key).getAsString().replace("{base}", base()) : "";
    }
}
