package com.calrelia.x4;

import static com.calrelia.x4.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.calrelia.activities.MainActivity;
import com.calrelia.utils.ExActer;
import com.calrelia.utils.MarketParser;
import com.dream.paylogin.acts.PayLoginQRCodeActPage;
import com.glide.MGlideModule;
import com.google.gson.JsonObject;
import com.rendara.data.UsrInfo;
import com.rendara.handler.LoginParser;
import com.rendara.utils.AppAdapter;
import com.rendara.utils.Utils;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dream.paylogin.dialogs.PayInputDialog;
import stubs.datahost.DataServer;
import stubs.ftp.FtpLogServer;
import stubs.licence.LicenceServer;

/** Login, registration, licence check, card pay, batch recharge, update check, QR page, image headers. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final Host.LocalHosts hosts = new Host.LocalHosts();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Host host;
    private LicenceServer api;
    private DataServer data;
    private FtpLogServer ftp;
    private File dataDir, ftpDir;

    @Before
    public void servers() throws Exception {
        host = new Host();
        dataDir = tmp.newFolder("data");
        ftpDir = tmp.newFolder("ftp");
        data = DataServer.start(0, dataDir);
        ftp = FtpLogServer.start(0, new File("stubs/ftp/users.txt"), ftpDir);
        System.setProperty("rendara.data.host", data.baseUrl());
        System.setProperty("rendara.ftp.port", String.valueOf(ftp.port()));
        api(new File("stubs/licence/refusals.txt"));
    }

    private void api(File refusals) throws Exception {
        if (api != null) api.stop();
        api = LicenceServer.start(0, refusals);
        System.setProperty("rendara.api.host", api.baseUrl());
    }

    @After
    public void stop() {
        Host.reset();
        api.stop();
        data.stop();
        ftp.stop();
    }

    private List<String> methods() {
        List<String> methods = new ArrayList<>();
        for (JsonObject r : api.requests()) methods.add(r.get("method").getAsString());
        return methods;
    }

    /** Whether the licence server was asked to register that device. */
    private boolean sent(String deviceId) {
        return api.requests().stream().anyMatch(r -> r.getAsJsonObject("params").has("device_id")
                && deviceId.equals(r.getAsJsonObject("params").get("device_id").getAsString()));
    }

    private static String str(int id) {
        return Host.app().getString(id);
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    // the first start logs in, the licence server refuses: state and texts are set, the
    // home page shows why, and the log goes to the FTP server.
    @Test
    public void refusedLoginAtFirstStartShowsWhyAndUploadsTheLog() throws Exception {
        host.startHomePage(false);
        await("refusal shown", () -> Host.texts().toString().contains(str(R.string.login_ser_err_tips)));
        assertEquals(-6, UsrInfo.Ins().getState());
        assertEquals(str(R.string.login_ser_err_tips), UsrInfo.Ins().getErrTipsHead());
        assertTrue(UsrInfo.Ins().getErrTips(), UsrInfo.Ins().getErrTips().contains("licence refused: this device has no active licence"));
        assertTrue(Host.texts().toString().contains("licence refused: this device has no active licence"));
        await("log uploaded", () -> ftpDir.list().length > 0 && read(ftpDir.listFiles()[0]).contains("method=1-1-2"));
        assertTrue(ftpDir.list()[0], ftpDir.list()[0].endsWith("dream_log.txt"));
        // the licence check stays in force: no heartbeat, no token
        assertFalse(UsrInfo.Ins().isLoginOK());
        assertFalse(methods().contains("1-1-3"));
    }

    // after the start's login, a registration with an account from the pay dialogs (as
    // showActDialog opens them for an unregistered device) is sent and refused, and the page says so
    @Test
    public void refusedRegistrationSaysSo() throws Exception {
        MainActivity main = host.homePage(false);
        main.showPayRegTipsDialog();
        main.payRegTipsDialog.findViewById(R.id.pay_reg_tips_reg_v).performClick();
        main.payRegSelDialog.findViewById(R.id.pay_reg_sel_2_v).performClick();
        ((EditText) main.payRegOpDialog.findViewById(R.id.pay_reg_op_dev_id_edit_v)).setText("tv0001");
        ((EditText) main.payRegOpDialog.findViewById(R.id.pay_reg_op_dev_ps_edit_v)).setText("secret1");
        main.payRegOpDialog.findViewById(R.id.pay_reg_op_ok_v).performClick();
        await("refusal told", () -> str(R.string.pay_registering_err).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject params = api.requests().get(1).getAsJsonObject("params");
        assertEquals("1-1-2", api.requests().get(1).get("method").getAsString());
        assertEquals("tv0001", params.get("client_id").getAsString());
        assertEquals("secret1", params.get("rpassword").getAsString());
        assertEquals(-6, UsrInfo.Ins().getState());
        // its log goes up under a name with the account but not the password
        await("log uploaded", () -> Arrays.toString(ftpDir.list()).contains("-tv0001-"));
        assertFalse(Arrays.toString(ftpDir.list()), Arrays.toString(ftpDir.list()).contains("secret1"));
    }

    // a licence server that refuses the login as expired leads to the recharge card; it
    // refuses the card too, and the page says so and clears the inputs
    @Test
    public void refusedCardSaysSoAndClearsTheInputs() throws Exception {
        File refusals = tmp.newFile("refusals.txt");
        Files.write(refusals.toPath(), ("1-1-2|10016|licence expired\n"
                + "1-1-6|10040|card refused: the card number or password is not valid\n").getBytes(StandardCharsets.UTF_8));
        api(refusals);
        MainActivity main = host.startHomePage(false);
        await("expiry shown", () -> Host.texts().contains(str(R.string.pay_expire_tips_expired)));
        main.payExpireTipsDialog.findViewById(R.id.pay_expire_tips_ok_v).performClick();
        main.payInputCardDialog.idInput.setText("12345678");
        main.payInputCardDialog.psInput.setText("654321");
        main.payInputCardDialog.findViewById(R.id.pay_input_card_ok_v).performClick();
        await("refusal told", () -> str(R.string.pay_num_and_ps_no_right).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", main.payInputCardDialog.idInput.getText().toString());
        assertFalse(main.payInputCardDialog.submitted);
        JsonObject pay = api.requests().get(methods().indexOf("1-1-6")).getAsJsonObject("params");
        assertEquals("12345678", pay.get("card_sn").getAsString());
        assertFalse(UsrInfo.Ins().isLoginOK());
    }

    // the update check the home page runs after each login answer (scanConfig), here the
    // start's refused login, finds a newer version of the launcher in update.json; it is
    // downloaded and handed to the installer
    @Test
    public void newerVersionIsDownloadedAndOffered() throws Exception {
        File dir = new File(dataDir, "static/ug2ydw78");
        dir.mkdirs();
        Files.copy(new File("src/test/resources/update/x4-2.apk").toPath(), new File(dataDir, "x4-2.apk").toPath());
        Files.write(new File(dir, "update.json").toPath(),
                "[{\"url\":\"/x4-2.apk\",\"version\":\"2\",\"package_name\":\"com.calrelia.x4\"}]".getBytes(StandardCharsets.UTF_8));
        host.homePage(false);
        Intent install = null;
        for (int i = 0; i < 600 && install == null; i++) {
            Thread.sleep(50);
            install = shadowOf(Host.app()).getNextStartedActivity();
        }
        assertTrue("installer asked", install != null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getDataString(), install.getDataString().endsWith("/x4-2.apk"));
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // batch registration and recharge from a MAC list and a card list (txt, then xlsx and json)
    @Test
    public void batchRechargeFromMacAndCardFilesRegistersTheDevices() throws Exception {
        host.homePage(false);
        File macs = tmp.newFile("macs.txt"), cards = tmp.newFile("cards.txt");
        Files.write(macs.toPath(), "AABBCCDDEEFF\n11:22:33:44:55:66\n".getBytes(StandardCharsets.UTF_8));
        Files.write(cards.toPath(), "12345678 654321\nno card here\n".getBytes(StandardCharsets.UTF_8));
        List<Bundle> results = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> results.add(msg.getData()));
        ExActer.Ins().startMakeBatchRechargeTask(Host.app(), macs.getPath(), false, cards.getPath(), false, null, handler, 7);
        await("result posted", () -> !results.isEmpty());
        String root = Utils.getRootPath(Host.app());
        assertEquals("AA:BB:CC:DD:EE:FF\n", read(new File(root, "DevIds.txt")));
        String failedCards = read(new File(root, "Cards.txt"));
        assertTrue(failedCards, failedCards.startsWith("12345678 654321\nno card here fmt err..."));
        String msg = results.get(0).getString(str(R.string.batch_recharge_result));
        assertTrue(msg, msg.contains("read over..."));
        assertEquals(msg, read(new File(root, "msg.txt")));
        assertTrue(api.requests().toString(), sent("AA:BB:CC:DD:EE:FF"));
        // a missing file is reported in the result
        results.clear();
        ExActer.Ins().startMakeBatchRechargeTask(Host.app(), "/no/macs.txt", false, cards.getPath(), false, null, handler, 7);
        await("result posted", () -> !results.isEmpty());
        assertEquals("/no/macs.txt err...\n", results.get(0).getString(str(R.string.batch_recharge_result)));

        // from a spreadsheet of MACs and a JSON card list
        File sheet = tmp.newFile("macs.xlsx"), json = tmp.newFile("cards.json");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(sheet)) {
            XSSFSheet first = book.createSheet();
            // a heading row with only a first cell is passed over
            first.createRow(0).createCell(0).setCellValue("MAC");
            first.createRow(1).createCell(1).setCellValue("11:22:33:44:55:66");
            book.write(out);
        }
        Files.write(json.toPath(), "{\"rows\":[{\"card_sn\":\"12345678\",\"card_pwd\":\"654321\"}]}".getBytes(StandardCharsets.UTF_8));
        ExActer.Ins().execbatchRecharge(Host.app(), sheet.getPath(), false, json.getPath(), false);
        await("registered", () -> sent("11:22:33:44:55:66"));
    }

    // the system destroys the home page behind another page of the app (as on a language
    // change), which releases the act client; a later network change does not stop the app
    @Test
    public void networkChangeAfterTheHomePageIsDestroyedBehindAnotherPage() throws Exception {
        MainActivity main = host.homePage(true);
        ActivityController<? extends Activity> home = host.front;
        Host.tile(main, 1, R.id.lanuage).performClick();
        host.follow();
        home.destroy();
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
    }

    // the QR login page opens with the camera allowed and Cancel closes it; an account's
    // QR code read by the camera is kept for the next login and closes the page
    @Test
    public void qrLoginPageClosesOnCancelOrOnAScannedAccount() throws Exception {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = host.homePage(false);
        main.showPayLoginQRCodeDialog();
        PayLoginQRCodeActPage qr = (PayLoginQRCodeActPage) host.follow();
        assertTrue(Host.texts().contains(str(R.string.pay_login_qr_code_tips)));
        qr.findViewById(R.id.pay_login_qr_code_cancel_v).performClick();
        assertTrue(qr.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(qr).getResultCode());
        main.showPayLoginQRCodeDialog();
        PayLoginQRCodeActPage scan = (PayLoginQRCodeActPage) host.follow();
        File code = tmp.newFile("code.txt");
        Files.write(code.toPath(), "{\"client_id\":\"tv0001\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        scan.scanView.decodeQRCode(code.getPath());
        await("page closed", scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("tv0001", UsrInfo.Ins().getInfo("SER_ID"));
        assertEquals("secret1", UsrInfo.Ins().getInfo("SER_PS"));
    }

    /** Starts on a device the licence server refuses as not registered (-5), and takes Login on the registration tips. */
    private MainActivity loginOfAnUnregisteredDevice() throws Exception {
        File refusals = tmp.newFile("refusals.txt");
        Files.write(refusals.toPath(), "1-1-2|-5|device not registered\n".getBytes(StandardCharsets.UTF_8));
        api(refusals);
        MainActivity main = host.startHomePage(true);
        Host.click(str(R.string.pay_reg_tips_login));
        return main;
    }

    // an unregistered device's registration tips lead through the login choice to the QR page
    @Test
    public void unregisteredDeviceReachesTheQrPageThroughTheLoginChoice() throws Exception {
        loginOfAnUnregisteredDevice();
        Host.click(str(R.string.pay_login_sel_3));
        assertTrue(host.follow() instanceof PayLoginQRCodeActPage);
    }

    // Exit from the registration dialog forgets it, so a later refused account login is told as a login
    @Test
    public void exitFromRegistrationLeavesALaterLoginToldAsLogin() throws Exception {
        MainActivity main = loginOfAnUnregisteredDevice();
        Host.click(str(R.string.pay_login_sel_2));
        Host.click(str(R.string.pay_exit));
        Host.click(str(R.string.pay_login_sel_1));
        main.payLoginOpDialog.idInput.setText("tv0001");
        main.payLoginOpDialog.psInput.setText("secret1");
        Host.click(str(R.string.pay_ok));
        await("refusal told", () -> str(R.string.pay_login_err).equals(ShadowToast.getTextOfLatestToast()));
    }

    // the typed text and the hint of the login, registration and card inputs stand out from their field
    @Test
    public void payInputsAreReadableOnTheirField() throws Exception {
        MainActivity main = loginOfAnUnregisteredDevice();
        for (int way : new int[]{R.string.pay_login_sel_1, R.string.pay_login_sel_2, R.string.pay_login_sel_4}) {
            Host.click(str(way));
            PayInputDialog dialog = main.payInputCardDialog != null ? main.payInputCardDialog
                    : main.payRegOpDialog != null ? main.payRegOpDialog : main.payLoginOpDialog;
            for (EditText input : new EditText[]{dialog.idInput, dialog.psInput}) {
                int field = Host.pixel(input, input.getWidth() - 20, input.getHeight() / 2);
                assertTrue(Host.distance(input.getCurrentTextColor(), field) > 250);
                assertTrue(Host.distance(input.getCurrentHintTextColor(), field) > 250);
            }
            Host.click(str(R.string.pay_exit));
        }
    }

    // once a login has handed out a token (played here: the licence server never does),
    // image requests carry the user id and token
    @Test
    public void imageRequestsCarryTheAuthHeaders() throws Exception {
        host.homePage(false);
        String token = "t-" + (System.currentTimeMillis() / 1000 + 3600) + "-a-b-c";
        UsrInfo.Ins().setUsrID("tv0001");
        UsrInfo.Ins().setUsrTOKEN(token);
        MGlideModule.listener.onToken();
        Files.copy(new File("stubs/datahost/static/vod/img/1001.png").toPath(), new File(dataDir, "1001.png").toPath());
        Glide.with(Host.app()).load(data.baseUrl() + "/1001.png").submit();
        await("image requested", () -> data.hit("/1001.png") != null);
        assertEquals("tv0001", data.hit("/1001.png").headers.getFirst("http_headers_userid"));
        assertEquals(token, data.hit("/1001.png").headers.getFirst("http_headers_usertoken"));
    }

    // update check: without update.json it reads update.json.bak; other apps' entries and a
    // version not newer than the installed one are not downloaded
    @Test
    public void updateCheckFallsBackAndSkipsWhatIsNotNewer() throws Exception {
        File dir = new File(dataDir, "static/ug2ydw78");
        dir.mkdirs();
        Files.write(new File(dir, "update.json.bak").toPath(), ("[{\"url\":\"/a.apk\",\"version\":\"9\",\"package_name\":\"com.other\"},"
                + "{\"url\":\"/b.apk\",\"version\":\"" + Utils.getSelfVerCode(Host.app()) + "\",\"package_name\":\"com.calrelia.x4\"}]").getBytes(StandardCharsets.UTF_8));
        host.homePage(false);
        await(".bak read", () -> data.hits().stream().anyMatch(h -> h.path.endsWith("/update.json.bak")));
        Thread.sleep(500);
        assertNull(data.hit("/a.apk"));
        assertNull(data.hit("/b.apk"));
    }

    // MarketParser: of the market's app list, only newer versions of the listed system apps
    // that have a URL are downloaded
    @Test
    public void marketListDownloadsOnlyNewerListedSystemApps() throws Exception {
        MainActivity main = host.homePage(false);
        Files.write(new File(dataDir, "clean.apk").toPath(), new byte[]{1});
        new MarketParser(main.getSupportFragmentManager().getFragments().get(0)).parse("{\"data\":[{\"name\":\"tools\",\"item\":["
                + "{\"packagename\":\"kantv.clean\",\"version\":\"3\",\"url\":\"" + data.baseUrl() + "/clean.apk\"},"
                + "{\"packagename\":\"com.other\",\"version\":\"9\",\"url\":\"" + data.baseUrl() + "/other.apk\"},"
                + "{\"packagename\":\"com.ionitech.airscreen\",\"version\":\"3\"}]}]}");
        await("downloaded", () -> data.hit("/clean.apk") != null);
        Thread.sleep(300);
        assertNull(data.hit("/other.apk"));
    }

    // LoginParser: each reply code gives its user state; empty, HTML and non-JSON replies are
    // errors; a success without a token is no login
    @Test
    public void loginRepliesMapToStates() {
        AppAdapter.Ins().init(Host.app());
        LoginParser parser = new LoginParser(Host.app(), null, null);
        String[][] replies = {
                {"", "-4", "JNULL"},
                {"<html><head><title>502 Bad Gateway</title></head></html>", "-7", "502 Bad Gateway"},
                {"busy", "-7", "JFmtErr"},
                {"{\"code\":10014,\"msg\":\"bad sign\"}", "-7", "bad sign"},
                {"{\"code\":10032,\"msg\":\"no such account\"}", "-8", "no such account"},
                {"{\"code\":10016,\"msg\":\"expired\"}", "-3", "expired"},
                {"{\"code\":10001,\"msg\":\"refused\"}", "-6", "refused"},
                {"{\"code\":0,\"msg\":\"ok\"}", "-2", "ok"}};
        for (String[] r : replies) {
            parser.parse(r[0], "1-1-2");
            assertEquals(r[0], Integer.parseInt(r[1]), UsrInfo.Ins().getState());
            assertEquals(r[0], r[2], UsrInfo.Ins().getMsgStr());
        }
        assertFalse(UsrInfo.Ins().isLoginOK());
        assertTrue(parser.isNeedReLogin());
    }

    // the token's expiry decides between the next heartbeat and a new login, and whether
    // requests carry the token
    @Test
    public void tokenExpiryDecidesHeartbeatOrRelogin() {
        AppAdapter.Ins().init(Host.app());
        LoginParser parser = new LoginParser(Host.app(), null, null);
        long now = System.currentTimeMillis() / 1000;
        String reply = "{\"code\":0,\"data\":{\"client\":{\"client_id\":\"tv0001\",\"token\":\"t-%d-a-b-c\",\"time\":%d}}}";
        parser.parse(String.format(reply, now - 60, now), "1-1-3");
        assertTrue(parser.isNeedReLogin());
        assertNull(ExActer.Ins().reqInnerHeaders(Host.app(), false));
        parser.parse(String.format(reply, now + 3600, now), "1-1-3");
        assertFalse(parser.isNeedReLogin());
        assertEquals(3600_000 - 120_000, parser.getNextHeartDelay(), 5000);
        assertEquals("t-" + (now + 3600) + "-a-b-c", ExActer.Ins().reqInnerHeaders(Host.app(), false).get("http_headers_usertoken"));
    }
}
