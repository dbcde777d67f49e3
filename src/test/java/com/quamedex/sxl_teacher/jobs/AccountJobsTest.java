/*
 * Drives the account and profile screens end to end under Robolectric against the test server from
 * JobTestBase: logging in, registering, resetting and changing the password, completing and
 * editing the teacher profile, switching subject, settings, feedback, logout and the update
 * prompt. Each test starts or follows activities through the base helpers, types and clicks, then
 * checks toasts, values stored through SPUtils and the texts on screen. The private helpers chain
 * into longer journeys: newTeacher runs register and then complete, which picks each profile row
 * through InfoSelectActivity with choose and tapRow and ends logged in on MainActivity. Checks
 * that depend on a server reply go through waitUntil rather than asserting at once. Tests that
 * post sticky EventBus events or change the server's version undo that in finally blocks, so later
 * tests start from the usual state.
 */
package com.quamedex.sxl_teacher.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quamedex.sxl_teacher.JobTestBase;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.ChangeSubActivity;
import com.quamedex.sxl_teacher.activity.HelpActivity;
import com.quamedex.sxl_teacher.activity.InfoActivity;
import com.quamedex.sxl_teacher.activity.InfoSelectActivity;
import com.quamedex.sxl_teacher.activity.InformationActivity;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.MainActivity;
import com.quamedex.sxl_teacher.activity.RegisterActivity;
import com.quamedex.sxl_teacher.activity.SetInfoActivity;
import com.quamedex.sxl_teacher.activity.SettingActivity;
import com.quamedex.sxl_teacher.bean.EventBusInfo;
import com.quamedex.sxl_teacher.bean.EventBusTeacherInfo;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.QuerySchoolBean;
import com.quamedex.sxl_teacher.fragment.PersonalFragment;
import com.quamedex.sxl_teacher.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs, and the account and profile screens. */
public class AccountJobsTest extends JobTestBase {

    @Test
    public void loginReachesMainWithFourTabsAndKeepsTheSession() {
        MainActivity main = login();
        // The session token is kept while the stored password is the empty string, so the session
        // does not depend on the password being saved.
        assertFalse(SPUtils.getString("token").isEmpty());
        assertEquals("", SPUtils.getString("userPwd"));
        LoginBean.DataBean.UserBean user = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        assertNotNull(user.getSchoolId());
        // The main pager must hold exactly four pages, one per bottom tab.
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void loginMistakesShowTheirMessages() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_user, TEACHER);
        // An empty password is refused on the screen itself, so the toast is asserted right after
        // the click with no waiting.
        type(login, R.id.login_password, "");
        click(login, R.id.btn_login);
        assertEquals("用户名或密码不能为空", toast());

        type(login, R.id.login_password, "wrong-password");
        click(login, R.id.btn_login);
        // The wrong-password answer comes from the server later, so the test waits until the toast
        // is no longer the empty-input message before checking that it mentions the password.
        waitUntil(() -> !"用户名或密码不能为空".equals(toast()));
        assertTrue(toast(), toast().contains("密码"));
        assertTrue(SPUtils.getString("token").isEmpty());
    }

    @Test
    public void registerWithANewNumberReachesInformation() {
        String mobile = newMobile();
        register(mobile, "pw2222");
        assertEquals(mobile, SPUtils.getString("userName"));
        assertEquals("", SPUtils.getString("userPwd"));
        assertEquals("0", SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class).getSchoolId());
    }

    @Test
    public void registerMistakesAreRefused() {
        RegisterActivity reg = start(RegisterActivity.class, new Intent().putExtra("flag", "1"));
        // A seven-digit number fails the format check before any code is requested.
        type(reg, R.id.register_phone, "1380000");
        click(reg, R.id.register_gain);
        assertEquals("手机号格式不正确,请检查后重新验证", toast());
        // The local checks run in order: first the code length (five digits refused), then whether
        // a code was requested at all (six digits still refused).
        type(reg, R.id.register_auth_code, "12345");
        click(reg, R.id.register_complete);
        assertEquals("请输入6位验证码", toast());
        type(reg, R.id.register_auth_code, "123456");
        click(reg, R.id.register_complete);
        assertEquals("请先获取验证码", toast());

        // TEACHER already has an account, so once a code is sent the next refusal is the missing
        // password, and with a password the server refuses the number as already registered.
        getCode(reg, TEACHER);
        click(reg, R.id.register_complete);
        assertEquals("请输入密码", toast());
        type(reg, R.id.register_password, "pw");
        click(reg, R.id.register_complete);
        waitUntil(() -> "该手机号已注册".equals(toast()));

        // A code is requested for a new number and a different one is typed on purpose: if the
        // server sent 000000 the test types 000001, otherwise 000000, so the code is always wrong.
        type(reg, R.id.register_auth_code, getCode(reg, newMobile()).equals("000000") ? "000001" : "000000");
        click(reg, R.id.register_complete);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void resetPasswordFromLoginThenOnlyTheNewOneLogsIn() {
        String mobile = newMobile();
        // A fresh number keeps this test's password change away from the shared TEACHER account.
        register(mobile, "old111");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_find_password);
        // The find-password link opens the same RegisterActivity that registration uses.
        RegisterActivity reg = followTo(RegisterActivity.class);
        type(reg, R.id.register_auth_code, getCode(reg, mobile));
        type(reg, R.id.register_password, "new222");
        click(reg, R.id.register_complete);
        waitUntil(reg::isFinishing);
        assertEquals("密码重置成功", toast());

        // After the reset the old password is refused; the new one reaches InformationActivity
        // because this account's profile was never completed.
        logIn(login, mobile, "old111");
        waitUntil(() -> "密码错误".equals(toast()));
        logIn(login, mobile, "new222");
        followTo(InformationActivity.class);
    }

    @Test
    public void completeProfileThenLoginReachesMain() throws Exception {
        InformationActivity info = register(newMobile(), "pw3333");
        // Picking classes before a school is refused, and finishing before an office is chosen is
        // refused too.
        click(info, R.id.info_grade);
        assertEquals("请选择学校", toast());
        click(info, R.id.info_accomplish);
        assertEquals("请选择任职", toast());
        // sent collects the requests made while the lambda runs, and params reads those of
        // setSchoolGradeClass; choosing the 班主任 office must send roleType 13.
        List<String> sent = sent(() -> complete(info, "班主任", "pw3333"));
        assertEquals("13", params(sent, "setSchoolGradeClass").getString("roleType"));
        LoginBean.DataBean.UserBean user = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        // The saved user now has school 1 and grade 3, and course 10 is stored, matching what
        // complete picks.
        assertEquals("1", user.getSchoolId());
        assertEquals(3, user.getTerm().getGrade());
        assertEquals("10", SPUtils.getString("courseId"));
    }

    @Test
    public void editTeachingInfoThenAFreshLoginShowsIt() {
        MainActivity main = newTeacher(newMobile(), "pw5555");
        InfoActivity info = openFromMe(main, R.id.psersonal_info, InfoActivity.class);
        // The screen fills from the server, so the test waits for both the school and the two
        // classes chosen at registration.
        waitUntil(() -> text(info, R.id.info_teach_school_tv).equals("阳光实验小学")
                && text(info, R.id.info_teach_grade_tv).equals("三年级1班,三年级2班"));
        click(info, R.id.info_teach_grade);
        assertEquals("请选择学校", toast());
        // Only the term changes here; completing sends the app back to the login screen and
        // finishes the old MainActivity.
        choose(info, R.id.info_teach_term, "下学期");
        click(info, R.id.info_teach_lian);
        click(info, R.id.info_teach_complete);
        LoginActivity login = followTo(LoginActivity.class);
        assertTrue(main.isFinishing());
        type(login, R.id.login_password, "pw5555");
        click(login, R.id.btn_login);
        // A fresh login must show the new term and store course 12.
        InfoActivity again = openFromMe(followTo(MainActivity.class), R.id.psersonal_info, InfoActivity.class);
        assertEquals("下学期", text(again, R.id.info_teach_term_tv));
        assertEquals("12", SPUtils.getString("courseId"));
    }

    @Test
    public void editProfileAndAvatarShowOnTheMeTab() throws Exception {
        MainActivity main = newTeacher(newMobile(), "pw6666");
        SetInfoActivity set = openFromMe(main, R.id.personal_icon, SetInfoActivity.class);
        type(set, R.id.set_et_name, "林老师");
        click(set, R.id.set_sex);
        // Item 1 of the sex dialog is the one expected to show as 女 on the me tab.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(set, R.id.et_address, "花园路2号");
        click(set, R.id.set_back_save);
        // The me tab updates after saving, so the test waits for the new name there before
        // checking the sex.
        waitUntil(() -> "林老师".equals(text(main, R.id.personal_name)));
        assertEquals("女", text(main, R.id.personal_sex));
        SetInfoActivity again = openFromMe(main, R.id.personal_icon, SetInfoActivity.class);
        assertEquals("林老师", text(again, R.id.set_et_name));
        assertEquals("花园路2号", text(again, R.id.et_address));

        // A real 16 by 16 PNG is written to a temp file and its path is put in the stub.pick.file
        // property before the pick dialog is used; finally clears the property so later tests do
        // not see it.
        File png = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        System.setProperty("stub.pick.file", png.getPath());
        try {
            // failNext makes the next upload fail, so the first attempt must end with the busy
            // message and only the second one stores an upload URL.
            server.failNext("app/uploadFile", false);
            click(set, R.id.set_icon);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            waitUntil(() -> "服务器繁忙".equals(toast()));
            click(set, R.id.set_icon);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            waitUntil(() -> SPUtils.getBaseBean("user_info", EventBusInfo.class).getUrl().contains("/attachment/upload/"));
        } finally {
            System.clearProperty("stub.pick.file");
        }
        // The private field model of the avatar view's tag is read by reflection and must equal
        // the stored avatar URL.
        assertEquals(SPUtils.getBaseBean("user_info", EventBusInfo.class).getUrl(),
                field(main.findViewById(R.id.personal_icon).getTag(), "model"));
    }

    @Test
    public void switchSubjectShowsTheOtherAccount() {
        MainActivity main = login();
        ChangeSubActivity sub = openFromMe(main, R.id.ll_change, ChangeSubActivity.class);
        // Choosing 数学 opens a new MainActivity; both course keys must then read 12 and
        // MyApplication.type must be operation_type.
        tapRow(sub, "数学");
        MainActivity other = followTo(MainActivity.class);
        assertEquals("12", SPUtils.getString("courseId"));
        assertEquals("12", SPUtils.getString("course_id"));
        assertEquals("operation_type", MyApplication.type);
        meTab(other);
        assertEquals("数学", text(other, R.id.personal_subjects));
    }

    @Test
    public void settingsSoundSwitchAndPasswordChange() throws Exception {
        String mobile = newMobile();
        MainActivity main = newTeacher(mobile, "pw7777");
        // The activity's private mSoundPool is read by reflection so the shadow can record which
        // sounds were played.
        ShadowSoundPool sound = shadowOf((SoundPool) field(main, "mSoundPool"));
        SettingActivity set = openFromMe(main, R.id.psersonal_setting, SettingActivity.class);
        // Opening settings from the me tab plays the page-turn sound; clearPlayed resets the
        // record so the later check only sees sounds played after the switch.
        assertTrue(sound.wasResourcePlayed(R.raw.turn_page));
        sound.clearPlayed();
        click(set, R.id.setting_sound);
        // The default true means a missing value counts as sound on, so false here proves the
        // switch wrote the setting.
        assertFalse(SPUtils.getBoolean("sound", true));
        type(set, R.id.setting_old_password, "pw7777");
        type(set, R.id.setting_new_password, "pw8888");
        click(set, R.id.setting_modify);
        waitUntil(set::isFinishing);
        assertEquals("密码修改成功", toast());
        // With sound off, changing tab must play nothing.
        click(((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(0));
        assertFalse(sound.wasResourcePlayed(R.raw.turn_page));

        // Only the new password is tried, on a fresh login screen, and it must reach MainActivity.
        logIn(start(LoginActivity.class), mobile, "pw8888");
        followTo(MainActivity.class);
    }

    @Test
    public void feedbackReachesTheServerAndCloses() {
        HelpActivity help = openFromMe(login(), R.id.psersonal_help, HelpActivity.class);
        type(help, R.id.help_context, "希望增加夜间模式");
        click(help, R.id.help_send);
        waitUntil(help::isFinishing);
        assertEquals("提交成功,感谢您的反馈", toast());
    }

    @Test
    public void refusedSettingsAndFeedbackShowTheirMessages() {
        MainActivity main = login();
        SettingActivity set = openFromMe(main, R.id.psersonal_setting, SettingActivity.class);
        // Empty password fields are refused on the screen; a wrong old password is refused by the
        // server, and the screen stays open.
        click(set, R.id.setting_modify);
        assertEquals("请输入密码", toast());
        type(set, R.id.setting_old_password, "not-it");
        type(set, R.id.setting_new_password, "whatever");
        click(set, R.id.setting_modify);
        waitUntil(() -> "原密码错误".equals(toast()));
        assertFalse(set.isFinishing());

        HelpActivity help = openFromMe(main, R.id.psersonal_help, HelpActivity.class);
        // Sending empty feedback is refused and the help screen stays open.
        click(help, R.id.help_send);
        waitUntil(() -> "请输入反馈内容".equals(toast()));
        assertFalse(help.isFinishing());
    }

    @Test
    public void logoutReturnsToALoginWithTheNameOnly() {
        MainActivity main = login();
        meTab(main);
        click(main, R.id.psersonal_exit);
        // Logout asks first; confirm presses the positive button of the latest dialog.
        confirm();
        LoginActivity login = followTo(LoginActivity.class);
        assertTrue(main.isFinishing());
        // The login screen comes back with the user name filled in and the password empty.
        assertEquals(TEACHER, text(login, R.id.login_user));
        assertEquals("", text(login, R.id.login_password));
    }

    @Test
    public void updateDialogOnlyWhenANewerVersionIsRecorded() {
        // The first login's upgrade check fails and the second finds no newer version, so neither
        // may show the dialog.
        server.failNext("app/upgrade", false);
        login();
        settle();
        login();
        settle();
        assertFalse(dialogShows("发现新版本"));
        // A newer version is recorded for one login only; finally restores 1.0.0 so other tests
        // see no update.
        server.setLatestVersion("1.0.1");
        try {
            login();
            waitUntil(() -> dialogShows("发现新版本"));
        } finally {
            server.setLatestVersion("1.0.0");
        }
        confirm();
        // Started intents are taken in order until the first view intent, whose address must end
        // with teacher.apk.
        Intent view = nextStarted();
        while (!Intent.ACTION_VIEW.equals(view.getAction())) {
            view = nextStarted();
        }
        assertTrue(view.getDataString().endsWith("/teacher.apk"));
    }

    @Test
    public void teachingInfoTakesAnEarlierChoice() {
        MainActivity main = login();
        // The event is posted sticky before InfoActivity opens, so the screen gets it when it
        // registers; finally removes all sticky events.
        EventBus.getDefault().postSticky(choice("term", "下学期", "2"));
        try {
            InfoActivity info = openFromMe(main, R.id.psersonal_info, InfoActivity.class);
            assertEquals("下学期", text(info, R.id.info_teach_term_tv));
        } finally {
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Test
    public void meTabTakesAnEarlierProfileSurvivesANewViewAndARefusedShopAddress() {
        MainActivity main = login();
        EventBusInfo profile = new EventBusInfo();
        profile.setFlag("2");
        profile.setName("周老师");
        profile.setSex("女");
        EventBus.getDefault().postSticky(profile);
        try {
            // The dict/queryType request fails once, and the profile must still show.
            server.failNext("dict/queryType", false);
            meTab(main);
            quiet();
            assertEquals("周老师", text(main, R.id.personal_name));
            Fragment me = fragment(main.getSupportFragmentManager(), PersonalFragment.class);
            // The fragment's view is destroyed and made again; a plain, non-sticky post afterwards
            // must reach the new view, which shows the fragment registered again.
            detach(me);
            attach(me);
            profile.setName("赵老师");
            EventBus.getDefault().post(profile);
            assertEquals("赵老师", text(me.getView(), R.id.personal_name));
        } finally {
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Test
    public void classTicksStayWithTheirClassesWhenTheListScrolls() {
        // Builds 40 classes as JSON, from {"id":1,"className":"1班"} to id 40, and parses them into
        // the list the select screen takes as an extra.
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 40; i++) {
            json.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"className\":\"").append(i).append("班\"}");
        }
        ArrayList<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean> classes = new Gson().fromJson(json + "]",
                new TypeToken<ArrayList<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean>>() { }.getType());
        InfoSelectActivity select = start(InfoSelectActivity.class, new Intent().putExtra("info", "grade").putExtra("list", classes));
        RecyclerView list = select.findViewById(R.id.info_select_xrecyclerview);
        tapRow(select, "1班");
        // Forty steps of 100 pixels down and forty back up make rows get reused; after each step
        // only a row labelled exactly 1班 may show its tick, and the row's label is the assertion
        // message.
        for (int step = 0; step < 80; step++) {
            list.scrollBy(0, step < 40 ? 100 : -100);
            shadowOf(getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(text(row, R.id.item_info_multi_select_text), "1班".equals(text(row, R.id.item_info_multi_select_text)),
                        row.findViewById(R.id.item_info_multi_select_check).getVisibility() == View.VISIBLE);
            }
        }
    }

    private static EventBusTeacherInfo choice(String flag, String name, String id) {
        EventBusTeacherInfo info = new EventBusTeacherInfo(name, id);
        info.setFlag(flag);
        return info;
    }

    private static String newMobile() {
        // The number is 139 plus eight digits from the microsecond clock: nanoTime 123456789012345
        // gives 123456789012 microseconds, whose last eight digits 56789012 make 13956789012.
        return String.format("139%08d", System.nanoTime() / 1000 % 100000000L);
    }

    /** Registers through the login screen's link; returns the InformationActivity reached. */
    private static InformationActivity register(String mobile, String password) {
        // Registration starts from the login screen's link; the code is read from the server, and
        // the app lands on InformationActivity.
        click(start(LoginActivity.class), R.id.tv_to_register);
        RegisterActivity reg = followTo(RegisterActivity.class);
        type(reg, R.id.register_auth_code, getCode(reg, mobile));
        type(reg, R.id.register_password, password);
        click(reg, R.id.register_complete);
        return followTo(InformationActivity.class);
    }

    /** A new teacher of school 1, grade 3, term 1, classes 1 and 2, course 10, logged in. */
    private static MainActivity newTeacher(String mobile, String password) {
        // complete is given the office 老师 and the same password to log in again.
        return complete(register(mobile, password), "老师", password);
    }

    /** Fills the profile with the office given; the login screen that follows keeps the name only. */
    private static MainActivity complete(InformationActivity info, String office, String password) {
        // The office is chosen first, then school, grade and term, each through its own select
        // screen; the class screen takes several rows and closes with its finish button.
        choose(info, R.id.info_office, office);
        choose(info, R.id.info_school, "阳光实验小学");
        choose(info, R.id.info_class, "三年级");
        choose(info, R.id.info_term, "上学期");
        click(info, R.id.info_grade);
        InfoSelectActivity classes = followTo(InfoSelectActivity.class);
        tapRow(classes, "三年级1班");
        tapRow(classes, "三年级2班");
        click(classes, R.id.info_select_accomplish);
        // The chosen classes show joined by a comma, in the order tapped.
        assertEquals("三年级1班,三年级2班", text(info, R.id.info_grade_tv));
        click(info, R.id.info_song);
        click(info, R.id.info_accomplish);
        LoginActivity login = followTo(LoginActivity.class);
        // After the profile is completed the login screen has no password, so the test types it
        // before logging in.
        assertEquals("", text(login, R.id.login_password));
        type(login, R.id.login_password, password);
        click(login, R.id.btn_login);
        return followTo(MainActivity.class);
    }

    /** Asks for a code; reads it from the stand-in once the answer shows. */
    private static String getCode(RegisterActivity reg, String mobile) {
        // The toast count is taken before asking, so any new toast, success or refusal, marks the
        // answer; the code is then read from what the server recorded for that number.
        int shown = ShadowToast.shownToastCount();
        type(reg, R.id.register_phone, mobile);
        click(reg, R.id.register_gain);
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return server.lastCode(mobile);
    }

    private static void logIn(LoginActivity login, String user, String password) {
        type(login, R.id.login_user, user);
        type(login, R.id.login_password, password);
        click(login, R.id.btn_login);
    }

    private static void choose(Activity host, int row, String item) {
        click(host, row);
        InfoSelectActivity select = followTo(InfoSelectActivity.class);
        tapRow(select, item);
        // A single tap must close the select screen.
        assertTrue(select.isFinishing());
    }

    private static void meTab(MainActivity main) {
        // quiet runs before the click, then the fourth tab of the bottom bar opens the me page.
        quiet();
        click(((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(3));
    }

    private static <T extends Activity> T openFromMe(MainActivity main, int id, Class<T> cls) {
        meTab(main);
        click(main, id);
        return followTo(cls);
    }

    /** Taps the list row that shows the label. */
    private static void tapRow(Activity a, String label) {
        View root = a.getWindow().getDecorView();
        // Rows fill in after loading, so the test waits until the label is found.
        waitUntil(() -> find(root, label) != null);
        View v = find(root, label);
        // The text view itself may not be clickable, so the search climbs its parents to the first
        // one with a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View v, String label) {
        // Matches exact text only, depth first in child order, and returns the first match or
        // null.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void confirm() {
        // The latest dialog must be a support AlertDialog, or the cast fails.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only if the latest dialog is still showing and contains a view with exactly this
        // text.
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so an inherited field throws
        // NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
