/*
 * Drives the Mine tab of MainActivity and the screens it opens under Robolectric, and checks each
 * outcome against the in-memory JSON store in backend.db. Most tests start from mine() or login(),
 * which build MainActivity, switch to the tab and, for login(), submit the login dialog. open()
 * then follows the Intent that a row starts and builds that activity. Child screens report back by
 * passing their result intent to the parent's receiveResult, so the parent's reload code runs.
 * Users made by addUser are tracked in added and deleted in tearDown, and the static
 * CommVariables.TOKEN is reset around each test because it carries the session between activities.
 */
package com.galtavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.common.CommVariables;
import com.galtavik.ui.activity.ReportActivity;
import com.galtavik.ui.activity.SignActivity;
import com.galtavik.ui.activity.UserActivity;
import com.galtavik.ui.activity.VipActivity;
import com.galtavik.util.DateUtils;
import com.galtavik.util.SharePreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTestBase {
    /**
     * Static, so ids keep rising across tests in the same JVM even though JUnit makes a new
     * instance per test. The first call yields "7210".
     */
    private static int next = 10;
    /**
     * Ids of users this test inserted. tearDown deletes exactly these from the store.
     */
    private final List<String> added = new ArrayList<>();
    private Context app;

    @Before
    public void setUp() {
        // A token left by an earlier test would make the tab start logged in, and login() would
        // return before its own login finished, because it waits only for a non-null token.
        CommVariables.TOKEN = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs queued main-looper work before cleanup, so pending callbacks don't act on users
        // that are about to be removed.
        idle();
        CommVariables.TOKEN = null;
        // Gson's asList returns a live view of the JSON array, so removeIf deletes the rows from
        // the store itself.
        db(() -> backend.db.getAsJsonArray("users").asList().removeIf(u -> added.contains(str(u, "id"))));
    }

    @Test
    public void loginFromMineTabRefusesWrongPasswordAndStoresUser() {
        MainActivity main = mine();
        // The wrong password must leave the token null and the label showing its logged-out text.
        // Only then is the correct password tried, on the same activity.
        submitLogin(main, "zhangsan", "wrong");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CommVariables.TOKEN);
        assertEquals("点击登录", text(main::findViewById, R.id.mine_username));
        submitLogin(main, "zhangsan", "123456");
        waitFor(() -> CommVariables.TOKEN != null);
        assertEquals("zhangsan", text(main::findViewById, R.id.mine_username));
        // The login stores the user's id in shared preferences, and the seeded account has id "1".
        assertEquals("1", pref("id"));
    }

    @Test
    public void userScreenShowsLoggedInUser() {
        UserActivity user = open(login("zhangsan"), R.id.mine_user_info_ll, UserActivity.class);
        String[] shown = {"zhangsan", "电力用户", "已成功认证", "13800000001", "110101199001011234", "北京市朝阳区建国路1号"};
        int[] ids = {R.id.user_username, R.id.user_role_et, R.id.user_sign_et, R.id.user_phone_et, R.id.user_idCard_et, R.id.user_address_et};
        // shown and ids are parallel arrays, so entry i of shown is the text expected in view
        // ids[i]. Role and sign status appear as text, not as raw codes.
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(user::findViewById, ids[i]));
    }

    @Test
    public void avatarUploadReturnsChangeAndMineTabReloads() throws Exception {
        // A fresh user keeps the avatar change away from the seeded accounts, which other tests
        // read.
        String id = addUser();
        MainActivity main = login("t2user" + id);
        UserActivity user = open(main, R.id.mine_user_info_ll, UserActivity.class);
        click(user, R.id.user_user_img);
        IntentForResult picker = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(909, picker.requestCode);
        File img = new File(app.getFilesDir(), "avatar.png");
        // Files.copy without options fails if avatar.png already exists in the files dir.
        Files.copy(Paths.get("stubs/backend/files/avatar.png"), img.toPath());
        LocalMedia media = new LocalMedia();
        media.setCutPath(img.getPath());
        // Only the crop path is set on the LocalMedia. PictureSelector.putIntentResult packs it
        // the way the picker returns a selection, and it is delivered to the same intent the
        // screen started.
        shadowOf(user).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The save button appears only once a new picture is pending.
        assertEquals(View.VISIBLE, user.findViewById(R.id.user_btn_save).getVisibility());
        click(user, R.id.user_btn_save);
        // The store's img field must hold an uploaded path and the save button must be hidden
        // again; both are needed before the upload counts as finished.
        waitFor(() -> userField(id, "img").contains("/uploads/") && user.findViewById(R.id.user_btn_save).getVisibility() == View.GONE);
        click(user, R.id.back);
        assertTrue(user.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(user).getResultCode());
        // Robolectric does not pass a finished child's result to its parent. It is handed over
        // here; user.getIntent() matches the intent that main started, so the request code is
        // looked up.
        shadowOf(main).receiveResult(user.getIntent(), -1, shadowOf(user).getResultIntent());
        waitFor(() -> pref("img").contains("/uploads/"));
        // After reloading, the preference must hold exactly the server's value, not just some
        // uploaded path.
        assertEquals(userField(id, "img"), pref("img"));
    }

    @Test
    public void removingAccountIsRefusedForAnEndedSessionElseDeletesUserAndLogsOut() {
        String id = addUser();
        MainActivity main = login("t2user" + id);
        UserActivity user = open(main, R.id.mine_user_info_ll, UserActivity.class);
        // Deleting the token on the server only mimics an ended session while the app still sends
        // the old token.
        db(() -> backend.db.getAsJsonObject("tokens").remove(CommVariables.TOKEN));
        click(user, R.id.user_btn_remove);
        // Removing the account asks for confirmation first, so the positive button must be
        // pressed.
        positive(ShadowDialog.getLatestDialog());
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.isFinishing());
        // The refused request must leave the user row in place.
        assertEquals(id, userField(id, "id"));
        // Restores the token, mapped to this user's id, through Gson's live map view.
        db(() -> backend.db.getAsJsonObject("tokens").asMap().put(CommVariables.TOKEN, new JsonPrimitive(id)));
        click(user, R.id.user_btn_remove);
        positive(ShadowDialog.getLatestDialog());
        waitFor(user::isFinishing);
        assertNull(userField(id, "id"));
        assertEquals(-1, shadowOf(user).getResultCode());
        // The result carries mineType 1, which main handles by logging out.
        assertEquals(1, shadowOf(user).getResultIntent().getIntExtra("mineType", 0));
        shadowOf(main).receiveResult(user.getIntent(), -1, shadowOf(user).getResultIntent());
        // Lets main process the result before the token and label are checked.
        idle();
        assertNull(CommVariables.TOKEN);
        assertEquals("点击登录", text(main::findViewById, R.id.mine_username));
    }

    @Test
    public void signNeedsNumberAndTwoPhotosThenUploadsAndSubmits() throws Exception {
        String id = addUser();
        MainActivity main = login("t2user" + id);
        // Camera and storage permissions are granted up front so the photo slots start the camera
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // CommVariables fixed its path in an earlier test's sandbox dir; FileProvider must resolve the same root
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(CommVariables.MyDirectory).getParent());
        SignActivity sign = open(main, R.id.mine_user_sign_ll, SignActivity.class);
        // Kept so later dialogs can be told apart from whatever was already showing.
        Dialog before = ShadowDialog.getLatestDialog();
        type(sign::findViewById, R.id.sign_oder, "HT-2024-01");
        click(sign, R.id.sign_btn);
        // A valid number with no photos is refused for the missing photos.
        assertEquals("请选择合同图片", ShadowToast.getTextOfLatestToast());
        takePhoto(sign, R.id.sign_rl_1, 1, CommVariables.sign_img1);
        click(sign, R.id.sign_btn);
        // One photo is still not enough; both slots must be filled.
        assertEquals("请选择合同图片", ShadowToast.getTextOfLatestToast());
        takePhoto(sign, R.id.sign_rl_2, 2, CommVariables.sign_img2);
        type(sign::findViewById, R.id.sign_oder, "HT2024");
        click(sign, R.id.sign_btn);
        // Without the dashes the number fails the format check, even with both photos present.
        assertEquals("请输入正确的合同编号", ShadowToast.getTextOfLatestToast());
        // A refused submit shows no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        type(sign::findViewById, R.id.sign_oder, "HT-2024-01");
        click(sign, R.id.sign_btn);
        // The success dialog appears only after both uploads and the submit went through.
        Dialog done = dialogAfter(before);
        assertEquals("提交成功", text(done::findViewById, android.R.id.message));
        // The server sets sign to 2 before the dialog is confirmed.
        assertEquals("2", userField(id, "sign"));
        positive(done);
        assertTrue(sign.isFinishing());
        // The sign screen's own result code is passed on, and null is given as the result intent.
        shadowOf(main).receiveResult(sign.getIntent(), shadowOf(sign).getResultCode(), null);
        // Main reloads the user and stores the new sign state.
        waitFor(() -> SharePreferenceUtils.getInt(app, "sign", 0) == 2);
        SignActivity again = open(main, R.id.mine_user_sign_ll, SignActivity.class);
        // Reopening the screen shows the submitted state.
        assertEquals(app.getString(R.string.sign_2), text(again::findViewById, R.id.sign_state_tv));
        String contract = db(() -> find("users", "id", id).get("contract").toString());
        // Gson writes properties in insertion order, so the regex expects signOder, img1 and img2
        // in that order, each image an uploaded .jpg URL.
        assertTrue(contract, contract.matches("\\{\"signOder\":\"HT-2024-01\",\"img1\":\"http.*/uploads/\\w+\\.jpg\",\"img2\":\"http.*/uploads/\\w+\\.jpg\"}"));
    }

    @Test
    public void vipListsSearchesEditsAndShowsOrAddsOwnChannel() {
        VipActivity vip = open(login("zhangsan"), R.id.mine_hzcx_ll, VipActivity.class);
        RecyclerView rv = vip.findViewById(R.id.vip_rv);
        waitFor(() -> rv.getAdapter() != null);
        // The seeded account sees three inviter records.
        assertEquals(3, rv.getAdapter().getItemCount());
        type(vip::findViewById, R.id.vip_et, "城南");
        click(vip, R.id.vip_search);
        // The search filters the list on the client, so the count changes at once.
        assertEquals(1, rv.getAdapter().getItemCount());
        // The row must be laid out before its edit button can be found and clicked.
        waitFor(() -> rv.getChildCount() == 1);
        // A live list view, kept outside the try so the finally block can restore record 2 and
        // delete added rows.
        List<JsonElement> inviters = backend.db.getAsJsonArray("inviters").asList();
        // A deep copy of record 2, taken before it is edited.
        JsonObject saved = db(() -> find("inviters", "id", "2").deepCopy());
        try {
            Dialog last = ShadowDialog.getLatestDialog();
            rv.getChildAt(0).findViewById(R.id.edit_img).performClick();
            Dialog edit = dialogAfter(last);
            type(edit::findViewById, R.id.ele_et, "90000");
            positive(edit);
            waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
            // fields joins the two values with "/", so this checks the new electricity and the
            // unchanged name together.
            assertEquals("90000/城南商业广场", fields("inviters", "id", "2", "electricity", "invitedName"));
            click(vip, R.id.vip_btn_qudao);
            // The own-channel button shows the contact already stored for this user.
            Dialog own = dialogAfter(edit);
            assertEquals("赵经理", text(own::findViewById, R.id.inviter_name));
            assertEquals("13700000009", text(own::findViewById, R.id.inviter_phone));
            // With the token gone on the server, the next edit must be refused.
            db(() -> backend.db.getAsJsonObject("tokens").remove(CommVariables.TOKEN));
            rv.getChildAt(0).findViewById(R.id.edit_img).performClick();
            Dialog refused = dialogAfter(own);
            type(refused::findViewById, R.id.ele_et, "1");
            positive(refused);
            waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
            click(vip, R.id.vip_search);
            // A new search shows 90000 again, so the refused edit changed nothing.
            assertEquals("90000", text(rv.getChildAt(0)::findViewById, R.id.ele_tv));
            // login() waits for a non-null token, so the first user's token must be cleared before
            // the second login.
            CommVariables.TOKEN = null;
            VipActivity lisi = open(login("lisi"), R.id.mine_hzcx_ll, VipActivity.class);
            last = ShadowDialog.getLatestDialog();
            click(lisi, R.id.vip_btn_qudao);
            // This user has no channel yet, so the button opens a form instead.
            Dialog form = dialogAfter(last);
            type(form::findViewById, R.id.contact_et, "李四");
            type(form::findViewById, R.id.phone_et, "13800000002");
            positive(form);
            // Waits for the row the form creates, found by invitedId "2".
            waitFor(() -> fields("inviters", "invitedId", "2") != null);
            assertEquals("李四/13800000002", fields("inviters", "invitedId", "2", "icontact", "iphone"));
            type(lisi::findViewById, R.id.vip_et, "城南");
            click(lisi, R.id.vip_search);
            // A search by this user leaves the list without an adapter.
            assertNull(((RecyclerView) lisi.findViewById(R.id.vip_rv)).getAdapter());
        } finally {
            db(() -> {
                // Puts the saved copy back at record 2's index and removes the form's rows. str
                // gives "" for a missing invitedId, so equals cannot hit null.
                inviters.set(inviters.indexOf(find("inviters", "id", "2")), saved);
                return inviters.removeIf(r -> str(r, "invitedId").equals("2"));
            });
        }
    }

    @Test
    public void reportShowsPickedMonthAndRefusesEmptyMonth() {
        ReportActivity report = open(login("zhangsan"), R.id.mine_user_electricity_ll, ReportActivity.class);
        Spinner year = report.findViewById(R.id.report_year);
        Spinner month = report.findViewById(R.id.report_month);
        ImageView pv = report.findViewById(R.id.report_pv);
        JsonObject added = new JsonObject();
        added.addProperty("uid", "1");
        // If getYear() returns Y, the date is Y-1 followed by "02": February of the year before.
        added.addProperty("date", (DateUtils.getYear() - 1) + "02");
        // The {base} placeholder is stored as is, like the seeded rows.
        added.addProperty("url", "{base}/report2.png");
        db(() -> { backend.db.getAsJsonArray("reports").add(added); return null; });
        year.setSelection(1);
        // Month position 11 has no report for this user, so the screen only shows a toast and sets
        // no image.
        month.setSelection(11);
        click(report, R.id.report_enter);
        waitFor(() -> "暂无报表".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(pv.getDrawable());
        // Position 1 picks the month of the added row.
        month.setSelection(1);
        click(report, R.id.report_enter);
        waitFor(() -> {
            Drawable d = pv.getDrawable();
            // The fallback drawable load_miss also fills the view, so only an image not built from
            // that resource counts as loaded.
            return d != null && shadowOf(d).getCreatedFromResId() != R.drawable.load_miss;
        });
        db(() -> backend.db.getAsJsonArray("reports").remove(added));
    }

    @Test
    public void passwordRowChecksPhoneSendsCodeAndSetsPassword() {
        // A fresh user, so the seeded accounts keep their password.
        String id = addUser();
        String phone = userField(id, "phone");
        // The password row works while logged out.
        MainActivity main = mine();
        click(main, R.id.mine_user_pws_ll);
        Dialog d = ShadowDialog.getLatestDialog();
        type(d::findViewById, R.id.reset_phone, "2380000000");
        d.findViewById(R.id.reset_send).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(d::findViewById, R.id.reset_phone, phone);
        d.findViewById(R.id.reset_send).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(db(() -> backend.db.getAsJsonObject("sms").has("2380000000")));
        // Types the code the server stored under the phone in its sms map.
        type(d::findViewById, R.id.reset_code, db(() -> str(backend.db.getAsJsonObject("sms"), phone)));
        type(d::findViewById, R.id.reset_password, "654321");
        positive(d);
        waitFor(() -> "密码已重置".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in with the new password proves it was saved on the server.
        submitLogin(main, "t2user" + id, "654321");
        waitFor(() -> CommVariables.TOKEN != null);
        assertEquals("t2user" + id, text(main::findViewById, R.id.mine_username));
    }

    @Test
    public void feedbackNeedsTextAndIsStored() {
        MainActivity main = login("zhangsan");
        // nanoTime makes the content unique, so the stored row can be matched.
        String content = "t2 反馈 " + System.nanoTime();
        // A live view of the feedback array, read under the lock through db.
        List<JsonElement> all = backend.db.getAsJsonArray("feedback").asList();
        int before = db(all::size);
        click(main, R.id.mine_user_feedback_ll);
        // Confirming with the field empty is refused on the client.
        positive(ShadowDialog.getLatestDialog());
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        click(main, R.id.mine_user_feedback_ll);
        Dialog d = ShadowDialog.getLatestDialog();
        type(d::findViewById, R.id.feedback_et, content);
        positive(d);
        waitFor(() -> "反馈已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, (int) db(all::size));
        // The new row sits at the old size's index and belongs to user "1", the logged-in seeded
        // account.
        assertEquals("1/" + content, db(() -> str(all.get(before), "userId") + "/" + str(all.get(before), "content")));
        // Deletes the row so the count stays stable for later runs.
        db(() -> all.remove(before));
    }

    @Test
    public void clearEmptiesCacheAndAboutShowsVersion() throws Exception {
        MainActivity main = mine();
        File junk = new File(app.getCacheDir(), "junk.bin");
        // 4096 zero bytes give the cache something to clear.
        Files.write(junk.toPath(), new byte[4096]);
        click(main, R.id.mine_user_clear_ll);
        assertFalse(junk.exists());
        // After clearing, the size label shows zero in its two-decimal KB form.
        assertEquals("0.00KB", text(main::findViewById, R.id.clear_tv));
        click(main, R.id.mine_user_above_ll);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("电力用户", shadowOf(about).getTitle().toString());
        assertTrue(shadowOf(about).getMessage().toString().contains("1.03"));
    }

    @Test
    public void logoutEndsSessionOnBothSides() {
        MainActivity main = login("zhangsan");
        // Saved because the logout clears TOKEN, and the server side is checked afterward.
        String token = CommVariables.TOKEN;
        click(main, R.id.mine_user_logout_ll);
        waitFor(() -> CommVariables.TOKEN == null);
        assertEquals("点击登录", text(main::findViewById, R.id.mine_username));
        // pref also returns "" for a missing key, so this holds whether the entry was removed or
        // emptied.
        assertEquals("", pref("username"));
        assertFalse(db(() -> backend.db.getAsJsonObject("tokens").has(token)));
    }

    @Test
    public void loggedOutRowsOnlyAskForLogin() {
        MainActivity main = mine();
        for (int row : new int[]{R.id.mine_user_info_ll, R.id.mine_user_sign_ll, R.id.mine_hzcx_ll,
                R.id.mine_user_electricity_ll, R.id.mine_user_feedback_ll, R.id.mine_user_logout_ll}) {
            // Reset so each row's toast is read fresh, not the previous row's.
            ShadowToast.reset();
            click(main, row);
            assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());
        }
        // No row may start an activity or open a dialog while logged out.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Builds a new MainActivity, switches to the Mine tab, and waits until the tab's username view
     * exists.
     */
    private MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_ll_my);
        waitFor(() -> main.findViewById(R.id.mine_username) != null);
        return main;
    }

    /**
     * "123456" is the password used by the seeded login and by addUser. TOKEN must be null on
     * entry.
     */
    private MainActivity login(String username) {
        MainActivity main = mine();
        submitLogin(main, username, "123456");
        waitFor(() -> CommVariables.TOKEN != null);
        return main;
    }

    /**
     * Clicking the username label opens the login dialog when logged out. The positive button
     * submits the form.
     */
    private void submitLogin(MainActivity main, String username, String password) {
        click(main, R.id.mine_username);
        Dialog d = ShadowDialog.getLatestDialog();
        type(d::findViewById, R.id.login_username, username);
        type(d::findViewById, R.id.login_password, password);
        positive(d);
    }

    /**
     * Checks that the row started activity cls, then builds it from the same Intent so its extras
     * reach the new screen.
     */
    private <T extends Activity> T open(MainActivity main, int row, Class<T> cls) {
        click(main, row);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /**
     * Clicks a photo slot and checks that the camera intent uses the given request code. It then
     * writes a 64x48 black JPEG to path and returns RESULT_OK with no data, so the screen must
     * read the photo from that file.
     */
    private void takePhoto(SignActivity sign, int slot, int request, String path) throws Exception {
        click(sign, slot);
        IntentForResult camera = shadowOf(sign).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(request, camera.requestCode);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
        shadowOf(sign).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /**
     * Waits until the latest dialog is a platform AlertDialog other than before, and returns it. A
     * dialog of another type never satisfies the wait.
     */
    private static Dialog dialogAfter(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the positive button on a platform or an androidx AlertDialog, whichever d is, then
     * idles so the click's posted work runs.
     */
    private static void positive(Dialog d) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        idle();
    }

    /**
     * Clicks the view and runs queued main-looper work. Work on other threads is not awaited here.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs only tasks already due on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taking a findViewById reference lets an activity, dialog or row view serve as the root.
     */
    private static void type(IntFunction<View> root, int id, String s) {
        ((EditText) root.apply(id)).setText(s);
    }

    private static String text(IntFunction<View> root, int id) {
        return ((TextView) root.apply(id)).getText().toString();
    }

    /**
     * Returns "" when the key is absent.
     */
    private String pref(String key) {
        return SharePreferenceUtils.getString(app, key, "");
    }

    /**
     * With next at 10, the id is "7210", the username "t2user7210", the phone "17272000010" and
     * the id card "11010119907210". sign is stored as a number.
     */
    private String addUser() {
        String id = "72" + next++;
        JsonObject u = new JsonObject();
        for (String[] kv : new String[][]{{"id", id}, {"username", "t2user" + id}, {"password", "123456"}, {"role", "ROLE_USER"},
                {"phone", "172720000" + id.substring(2)}, {"idcard", "1101011990" + id}, {"address", "测试路" + id},
                {"img", "{base}/avatar.png"}}) u.addProperty(kv[0], kv[1]);
        u.addProperty("sign", 0);
        // Adds the user through Gson's live view of the users array, under the store's lock.
        db(() -> backend.db.getAsJsonArray("users").asList().add(u));
        added.add(id);
        return id;
    }

    /**
     * Runs s while holding the lock on backend.db and returns its value. Used for both reads and
     * writes.
     */
    private static <T> T db(Supplier<T> s) {
        synchronized (backend.db) {
            return s.get();
        }
    }

    private static String userField(String id, String key) {
        return fields("users", "id", id, key);
    }

    /**
     * Joins the named fields of the first matching row with "/". Returns null when no row matches,
     * and a missing field becomes "".
     */
    private static String fields(String array, String key, String value, String... names) {
        synchronized (backend.db) {
            JsonObject o = find(array, key, value);
            return o == null ? null : Arrays.stream(names).map(n -> str(o, n)).collect(Collectors.joining("/"));
        }
    }

    /**
     * A linear scan that returns the first row whose key equals value. A row without the key
     * compares as "". Callers here call it while holding the lock.
     */
    private static JsonObject find(String array, String key, String value) {
        for (JsonElement e : backend.db.getAsJsonArray(array)) if (str(e, key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /**
     * Returns "" for a missing key. Gson's getAsString throws if the value is a JSON object or
     * array.
     */
    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().has(key) ? o.getAsJsonObject().get(key).getAsString() : "";
    }
}
