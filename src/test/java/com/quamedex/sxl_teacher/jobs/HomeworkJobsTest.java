/*
 * Drives the teacher app's home screen, question bank and homework-assignment screens end to end
 * under Robolectric against the test server. Each test logs in as a seeded teacher and checks
 * views, toasts, started intents and the local question basket. The private helpers wrap the
 * repeated steps: finding a started intent, walking the book, unit and lesson pickers, opening the
 * homework tab or the assign screen and waiting for their asynchronous loads, and opening or
 * ticking a bank kind's question list. The dialog helpers act on whichever dialog was shown last,
 * so each must come right after the click that opens it. Tests that post sticky EventBus events
 * remove them in finally blocks, because a sticky event left behind would reach any later
 * subscriber.
 */
package com.quamedex.sxl_teacher.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.quamedex.sxl_teacher.JobTestBase;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.*;
import com.quamedex.sxl_teacher.bean.EventBusPserson;
import com.quamedex.sxl_teacher.bean.EventBusTopicNum;
import com.quamedex.sxl_teacher.fragment.*;
import com.quamedex.sxl_teacher.greendao.TopicDB;
import com.quamedex.sxl_teacher.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and homework jobs. Jobs that change the server's state run as teacher 3; teacher 1's stays as seeded. */
public class HomeworkJobsTest extends JobTestBase {
    /**
     * Logged in by the tests that publish, collect, edit or delete questions on the server.
     */
    private static final String OWNER = "13800000003";
    /** Teaches grade 4, which has no textbook: the assign screen fills nothing in for him. */
    private static final String NO_BOOK = "13800000004";

    /**
     * Reads started intents through nextStarted until one names cls. Every intent read along the
     * way is used up, matching or not, and a later match in the same batch overwrites an earlier
     * one, so the newest matching intent is returned. If none is found yet, waitUntil calls the
     * lambda again and the scan resumes on intents started since.
     */
    private static Intent intentTo(Class<?> cls) {
        // One-slot array because the lambda can only capture effectively final locals but still
        // has to hand the match back out.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = nextStarted()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads the greenDAO table directly, so assertions check what the screens stored and not what
     * they display.
     */
    private static List<TopicDB> basket() {
        return MyApplication.getMyApp().getDaoSession().getTopicDBDao().loadAll();
    }

    /**
     * Returns -1 instead of failing when the activity has no such list, so a waitUntil on a row
     * count keeps polling until the layout exists.
     */
    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv == null ? -1 : rows(rv);
    }

    /** A view of a row, the list laid out first. */
    private static View row(Activity a, int id, int position, int view) {
        return row(a.findViewById(id), position).findViewById(view);
    }

    private static String rowText(Activity a, int id, int position, int view) {
        return cell(a.findViewById(id), position, view);
    }

    /**
     * The condition is true at once. The call is there only for the waiting waitUntil does around
     * its check, which lets the click's follow-up work run before the next step.
     */
    private static void tap(Activity a, int id, int position, int view) {
        row(a, id, position, view).performClick();
        waitUntil(() -> true);
    }

    /** Does what refreshes a bank list, then waits out its 500 ms delay and the new list. */
    private static void refreshes(Activity a, int id, Runnable action) {
        // The adapter is captured before the action because a new adapter object is what marks the
        // reload as done. A reload that only rebinds the same adapter would never end this wait.
        // The 500 ms idle moves the main looper's clock past the delayed reload so that it fires.
        RecyclerView rv = a.findViewById(id);
        Object old = rv.getAdapter();
        action.run();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> rv.getAdapter() != old);
    }

    /** Chooses an item of the latest list dialog (and confirms it if asked). */
    private static void choose(int item) {
        // Reads the platform AlertDialog shadow. When the dialog has a positive button, the item
        // click only selects the item, so the button is pressed as well. Plain item lists go ahead
        // on the item click alone.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(item);
        if (d.getButton(AlertDialog.BUTTON_POSITIVE) != null) d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    /** Confirms the latest date dialog, so many years after the time it offers. */
    private static void date(int years) {
        // Takes the dialog's view as a ViewGroup whose first child is the year NumberPicker and
        // leaves every other field as offered. date(0) therefore accepts the offered time
        // unchanged.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker year = (NumberPicker) ((ViewGroup) shadowOf(d).getView()).getChildAt(0);
        year.setValue(year.getValue() + years);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    /**
     * Casts to the support-library AlertDialog, so it fits only confirmations built with that
     * class. Any other dialog shown last would throw ClassCastException here.
     */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    /** Picks a section: book (the first), unit, lesson; the lesson goes back to the screen that asked. */
    private static void pickLesson(Activity asker, int section, int unit, int lesson) {
        // unit and lesson are zero-based row positions, not the numbers shown. In the pick test,
        // unit 1 and lesson 1 select the second row on each screen and give the fourth lesson of
        // the second unit. The book list must reach exactly two rows before its first row is
        // taken.
        click(asker, section);
        MateriaActivity m = followTo(MateriaActivity.class);
        waitUntil(() -> rows(m, R.id.materia_recyclerview) == 2);
        tap(m, R.id.materia_recyclerview, 0, R.id.item_materia_layout);
        UnitActivity u = followTo(UnitActivity.class);
        tap(u, R.id.unit_recyclerview, unit, R.id.item_unit_layout);
        LessonActivity l = followTo(LessonActivity.class);
        tap(l, R.id.lesson_recyclerview, lesson, R.id.item_lesson_layout);
        // All three pickers must close themselves once a lesson is tapped, or the choice would not
        // land back on asker.
        assertTrue(m.isFinishing() && u.isFinishing() && l.isFinishing());
    }

    /**
     * Child 1 of the bottom bar is the homework tab. Both bank lists must show seven kinds before
     * the method returns.
     */
    private static MainActivity homeworkTab(String mobile) {
        MainActivity main = loginAs(mobile);
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick();
        waitUntil(() -> rows(main, R.id.district_recyclerview) == 7 && rows(main, R.id.school_recyclerview) == 7);
        waitUntil(() -> MyApplication.song.getXuanze() == 3); // the rules of the grade's template (3 or 4) came
        return main;
    }

    /** Taps a kind of a bank list; waits for its questions. */
    private static TopicActivity topics(Activity host, int id, int kind) {
        // kind is the row position in the given bank list, and the same position selects the same
        // question type in every bank list.
        tap(host, id, kind, R.id.item_person_layout);
        TopicActivity t = followTo(TopicActivity.class);
        waitUntil(() -> rows(t, R.id.topic_recyclerview) > 0);
        return t;
    }

    private static TopicActivity tick(Activity host, int id, int kind) {
        TopicActivity t = topics(host, id, kind);
        // Kind 3 rows use a different item layout, so the view that ticks the first question
        // depends on the kind.
        tap(t, R.id.topic_recyclerview, 0, kind == 3 ? R.id.item_topic_one_ll : R.id.item_topic_two_ll);
        return t;
    }

    /** Taps the home tile; waits for the classes and the auto-paper prefill. */
    private static ActivityController<AssignActivity> assign(MainActivity main) {
        // Builds the screen from the captured intent instead of following it, so the test keeps
        // the ActivityController and can later deliver newIntent or run pause, stop and destroy.
        // The list of classes getting its first child is the sign that the class list has arrived.
        // settle then lets the prefill finish.
        click(main, R.id.assign_layout);
        ActivityController<AssignActivity> ac = Robolectric.buildActivity(AssignActivity.class, intentTo(AssignActivity.class)).setup();
        waitUntil(() -> ((ViewGroup) ac.get().findViewById(R.id.assign_ll_parent)).getChildCount() > 0);
        settle();
        return ac;
    }

    @Test
    public void homeShowsBannerClassChartTodayCountAndItsTilesOpenTheirScreens() {
        MainActivity main = login();
        // The excellent-count text is the sign that the first class's scores have arrived. The
        // other score texts are read only after that.
        waitUntil(() -> text(main, R.id.tv_excellent).contains("1人"));
        assertEquals("三年级1班", text(main, R.id.tv_class_choose));
        assertEquals("良好（75-89分：1人）", text(main, R.id.tv_good));
        assertEquals("1", text(main, R.id.tv_homework_num));
        ViewGroup banner = main.findViewById(R.id.banner_main);
        waitUntil(() -> banner.getChildCount() == 1);
        assertEquals(3, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        click(main, R.id.ll_class);
        // Item 1 is the second class. Its scores replace the first class's, shown here by the
        // unqualified count.
        choose(1);
        waitUntil(() -> text(main, R.id.tv_unqualified).contains("1人"));
        assertEquals("三年级2班", text(main, R.id.tv_class_choose));

        // tiles and screens are parallel arrays, so any tile added must go in at the same index in
        // both.
        int[] tiles = {R.id.fragment_main_notice, R.id.assign_layout, R.id.fragment_main_pocket, R.id.fragment_main_interaction,
                R.id.class_error_layout, R.id.statistics_layout, R.id.analysis_layout, R.id.check_layout};
        Class<?>[] screens = {MessageActivity.class, AssignActivity.class, PocketClassActivity.class, InteractionActivity.class,
                ClassErrorActivity.class, StatisticsAndWorkActivity.class, WorkAnalyseActivity.class, CoachDataActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            // Each intentTo uses up the intents read so far, so every tile is checked against the
            // intent its own click started.
            assertEquals(screens[i].getName(), intentTo(screens[i]).getComponent().getClassName());
        }
    }

    @Test
    public void sectionPickedThroughBookUnitAndLessonGoesBackToTheAssignScreen() {
        // The screen opens already filled in with the first lesson of the first unit.
        AssignActivity a = assign(login()).get();
        assertEquals("语文三年级上册第一单元第1课 秋日的校园", text(a, R.id.assign_section));
        pickLesson(a, R.id.assign_ll_section, 1, 1);
        assertEquals("语文三年级上册第二单元第4课 海边灯塔", text(a, R.id.assign_section));
    }

    @Test
    public void assignDraftsPicksFromTheBankAndPublishesTheBasket() throws Exception {
        MainActivity main = loginAs(OWNER);
        ActivityController<AssignActivity> ac = assign(main);
        AssignActivity a = ac.get();
        // The switch puts the screen into draft mode, and the send label showing the draft text
        // confirms it.
        click(a, R.id.assign_switch);
        waitUntil(() -> text(a, R.id.assign_tv_send).equals("储存草稿"));
        pickLesson(a, R.id.assign_ll_section, 0, 1);
        // nanoTime keeps the title unique across runs, so the first row of the analysis list can
        // only match this publish.
        String title = "小河的歌 " + System.nanoTime();
        type(a, R.id.assign_et_title, title);
        type(a, R.id.assign_et, "按时完成");
        click(a, R.id.assign_ll_start_time);
        date(0);
        // The start-time click shows two date dialogs in a row: the first is accepted as offered
        // and the second is moved one year on.
        date(1);
        click(a, R.id.assign_direct_release);
        Intent bank = intentTo(ContentSelectActivity.class);
        // The bank is opened with the id of the lesson picked above, the same id that
        // pickLesson(…, 0, 1) gives in the bank-section test.
        assertEquals("1002", bank.getStringExtra("id"));

        // Robolectric does not launch started activities by itself, so the captured intent is used
        // to build the bank screen.
        ContentSelectActivity cs = start(ContentSelectActivity.class, bank);
        waitUntil(() -> rows(cs, R.id.school_recyclerview) == 7);
        TopicActivity t = tick(cs, R.id.school_recyclerview, 3);
        // One question is ticked out of the 3 that the kind-3 rule of the template allows.
        assertEquals("已选1/3题", text(t, R.id.topic_num));
        click(t, R.id.topic_go_work_pvw);
        WorkPVWActivity p = followTo(WorkPVWActivity.class);
        assertEquals(1, rows(p, R.id.pvm_recyclerview));
        click(p, R.id.pvm_go);
        Intent back = intentTo(AssignActivity.class);
        // The manifest's singleTask mode is checked first, because that is what makes delivering
        // newIntent to the existing screen match what the platform would do.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, a.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        ac.newIntent(back);
        settle();
        assertEquals("直接发布", text(a, R.id.assign_direct_release));
        assertEquals("请选择发送方式", text(a, R.id.assign_tv_send)); // the draft came back: its send mode is to be chosen
        click(a, R.id.assign_direct_release);
        // Publishing is refused while no send mode is chosen, even though a basket and draft are
        // present.
        assertEquals("请选择发送方式", toast());
        click(a, R.id.assign_ll_send);
        // Item 1 of the send-mode list is the choice that lets the publish go through.
        choose(1);
        click(a, R.id.assign_direct_release);
        waitUntil(() -> "发布成功".equals(toast()));
        assertTrue(a.isFinishing());
        // A successful publish closes the screen and empties the local basket.
        assertEquals(0, basket().size());
        click(main, R.id.analysis_layout);
        WorkAnalyseActivity w = followTo(WorkAnalyseActivity.class);
        waitUntil(() -> rows(w, R.id.work_analyse_recyclerview) > 0);
        // The newest homework is expected first, so row 0 must carry the unique title.
        assertEquals(title, rowText(w, R.id.work_analyse_recyclerview, 0, R.id.item_work_analyse_name));
    }

    @Test
    public void bankTabListsTheKindsRefusesOtherSubjectsAndTakesAGradeTemplate() {
        MainActivity main = homeworkTab(TEACHER);
        assertEquals("语文三年级上册第一单元第1课 秋日的校园", text(main, R.id.district_text));
        click(main, R.id.district_xi);
        // The other-subject button only shows a toast and does not reload the list.
        assertEquals("您不是本学科老师，无法布置该学科作业！", toast());
        // Switching back to this subject reloads the kinds through a new adapter after the 500 ms
        // delay.
        refreshes(main, R.id.district_recyclerview, () -> click(main, R.id.district_song));
        assertEquals(7, rows(main, R.id.district_recyclerview));

        click(main, R.id.work_template);
        // Item 4 is the fifth template in the list, whose name is asserted next.
        choose(4);
        assertEquals("五年级模板", text(main, R.id.work_template));
        // Once the template's limit for this type becomes 4, the question list shows 4 as the
        // denominator of its count.
        waitUntil(() -> MyApplication.song.getTiankong() == 4);
        TopicActivity t = topics(main, R.id.district_recyclerview, 0);
        assertEquals("填空题", text(t, R.id.topic_title));
        assertEquals("已选0/4题", text(t, R.id.topic_num));
    }

    @Test
    public void ticksIntoTheBasketCollectsEditsAndDeletesAPersonalQuestion() {
        MainActivity main = homeworkTab(OWNER);
        TopicActivity t = tick(main, R.id.district_recyclerview, 0);
        assertEquals("已选1/3题", text(t, R.id.topic_num));
        // The basket row takes the question's id. Here the first fill-in question of the district
        // list has id 8.
        assertEquals(8L, (long) basket().get(0).getId());
        // Tapping the same row again unticks it and deletes its basket row.
        tap(t, R.id.topic_recyclerview, 0, R.id.item_topic_two_ll);
        assertEquals("已选0/3题", text(t, R.id.topic_num));
        assertEquals(0, basket().size());
        tap(t, R.id.topic_recyclerview, 0, R.id.item_topic_two_collect);
        waitUntil(() -> "收藏成功".equals(toast()));
        // Collecting the same question twice is refused by the server with a toast. Collecting the
        // school list's first question still works.
        tap(t, R.id.topic_recyclerview, 0, R.id.item_topic_two_collect);
        waitUntil(() -> "您已收藏过该题".equals(toast()));
        tap(topics(main, R.id.school_recyclerview, 0), R.id.topic_recyclerview, 0, R.id.item_topic_two_collect);
        waitUntil(() -> "收藏成功".equals(toast()));

        TopicActivity mine = topics(main, R.id.person_recyclerview, 0);
        // The personal list now holds the two questions collected above.
        assertEquals(2, rows(mine, R.id.topic_recyclerview));
        tap(mine, R.id.topic_recyclerview, 0, R.id.item_topic_two_edit);
        View dialog = mine.getSupportFragmentManager().findFragmentByTag("TDialog").getView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(" ");
        // A single space counts as empty, so the content is trimmed before the check and no
        // request is sent.
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("内容不能为空!", toast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("秋天到了，树叶____了。");
        dialog.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> "修改成功".equals(toast()));
        // The edited text must reach the list row and not only the toast.
        waitUntil(() -> rowText(mine, R.id.topic_recyclerview, 0, R.id.item_topic_two_title).startsWith("秋天到了"));
        // the second is ticked, the first deleted: the one left keeps its tick
        tap(mine, R.id.topic_recyclerview, 1, R.id.item_topic_two_ll);
        // The second row was ticked on the line above. Deleting the first row shifts the ticked
        // one to position 0.
        tap(mine, R.id.topic_recyclerview, 0, R.id.item_topic_two_delete);
        waitUntil(() -> "删除成功".equals(toast()) && rows(mine, R.id.topic_recyclerview) == 1);
        assertTrue(((Checkable) row(mine, R.id.topic_recyclerview, 0, R.id.item_topic_two_ll)).isChecked());
    }

    @Test
    public void previewRemovesOneClearsAllChecksTheLimitAndGoesToAssign() {
        MainActivity main = homeworkTab(TEACHER);
        // Two questions of kind 5 are ticked and one of kind 0, in the order district 5, district
        // 0, school 5.
        tick(main, R.id.district_recyclerview, 5);
        tick(main, R.id.district_recyclerview, 0);
        TopicActivity t = tick(main, R.id.school_recyclerview, 5);
        // The list lets the two kind-5 questions exceed that kind's limit of 1. The limit is
        // enforced only when going on from the preview.
        assertEquals("已选2/1题", text(t, R.id.topic_num));
        click(t, R.id.topic_go_work_pvw);
        WorkPVWActivity p = followTo(WorkPVWActivity.class);
        assertEquals(3, rows(p, R.id.pvm_recyclerview));
        row(p, R.id.pvm_recyclerview, 1, R.id.item_pvw_two_remove).performClick();
        // Removing a row opens a support-library confirmation, and the row goes only after it is
        // accepted. The basket then falls from 3 to 2.
        confirm();
        assertEquals(2, rows(p, R.id.pvm_recyclerview));
        assertEquals(2, basket().size());
        click(p, R.id.pvm_go);
        // Both kind-5 questions are still in the basket, so the limit check refuses to go on.
        assertEquals("诵读题超出1题,请重新选择!", toast());
        click(p, R.id.pvw_clear_all);
        confirm();
        assertEquals(0, rows(p, R.id.pvm_recyclerview));
        assertEquals(0, basket().size());
        // An empty basket still goes on to the assign screen, which then offers an immediate
        // publish for the unit 1001.
        click(p, R.id.pvm_go);
        AssignActivity a = start(AssignActivity.class, intentTo(AssignActivity.class));
        assertEquals("立即发布", text(a, R.id.assign_direct_release));
        assertEquals("1001", a.getIntent().getStringExtra("unitId"));
    }

    @Test
    public void basketTakenToAFreshAssignScreenIsPublished() {
        MainActivity main = homeworkTab(OWNER);
        TopicActivity t = tick(main, R.id.district_recyclerview, 3);
        click(t, R.id.topic_go_work_pvw);
        WorkPVWActivity p = followTo(WorkPVWActivity.class);
        click(p, R.id.pvm_go);
        // Unlike the draft test, this goes to a new assign screen and not one reached through
        // newIntent. The basket must still be published and cleared.
        AssignActivity a = start(AssignActivity.class, intentTo(AssignActivity.class));
        waitUntil(() -> ((ViewGroup) a.findViewById(R.id.assign_ll_parent)).getChildCount() > 0);
        settle();
        click(a, R.id.assign_direct_release);
        waitUntil(() -> "发布成功".equals(toast()));
        assertEquals(0, basket().size());
    }

    @Test
    public void autoPaperTakesATemplatePreviewsAndPublishes() {
        AssignActivity a = assign(loginAs(OWNER)).get();
        assertEquals("三年级模板", text(a, R.id.assign_template));
        click(a, R.id.assign_template);
        // Item 0 is the first template. Its rule for this type sets the limit to 2, which is
        // waited for before the preview.
        choose(0);
        waitUntil(() -> MyApplication.song.getXuanze() == 2);
        click(a, R.id.assign_auto_tv);
        WorkPVWIssueActivity w = followTo(WorkPVWIssueActivity.class);
        // The auto paper built from that template has 12 questions.
        assertEquals(12, rows(w, R.id.pvm_issue_recyclerview));
        click(w, R.id.pvm_issue_go);
        waitUntil(() -> "发布成功".equals(toast()));
        // Publishing from the preview closes both the preview and the assign screen behind it.
        assertTrue(w.isFinishing() && a.isFinishing());
    }

    @Test
    public void assignChecksSectionClassTimesAndSendModeInTurn() {
        // This teacher's grade has no book, so nothing is filled in and each check can be hit in
        // turn.
        AssignActivity a = assign(loginAs(NO_BOOK)).get();
        ViewGroup classes = a.findViewById(R.id.assign_ll_parent);
        click(a, R.id.assign_auto_tv);
        assertEquals("请选择章节", toast());
        pickLesson(a, R.id.assign_ll_section, 0, 0);
        // The first tap toggles off the class the screen started with, so the class check fails.
        // The second tap turns it back on.
        classes.getChildAt(0).performClick();
        click(a, R.id.assign_auto_tv);
        assertEquals("请选择班级", toast());
        classes.getChildAt(0).performClick();
        click(a, R.id.assign_auto_tv);
        // The submit time is checked before the start time, so the order of these steps follows
        // the screen's order of checks.
        assertEquals("请选择交作业时间", toast());
        click(a, R.id.assign_ll_submit_time);
        date(1);
        click(a, R.id.assign_auto_tv);
        assertEquals("请选择作业开始时间", toast());
        click(a, R.id.assign_ll_start_time);
        date(0);
        date(1);
        click(a, R.id.assign_auto_tv);
        assertEquals("请选择发送方式", toast());
        click(a, R.id.assign_ll_send);
        choose(1);
        click(a, R.id.assign_auto_tv);
        // With all five fields filled, the auto button opens the preview.
        followTo(WorkPVWIssueActivity.class);
    }

    @Test
    public void bankWithoutASectionAsksForOneAndTakesTheLessonPickedForIt() {
        MainActivity main = homeworkTab(NO_BOOK);
        assertEquals("选择章节", text(main, R.id.district_text));
        // With no section chosen, tapping a kind only shows a toast and opens no question list.
        tap(main, R.id.district_recyclerview, 0, R.id.item_person_layout);
        assertEquals("请选择章节", toast());
        // The lesson picked for the bank reloads its list, which refreshes waits out.
        refreshes(main, R.id.district_recyclerview, () -> pickLesson(main, R.id.district_select_section, 0, 1));
        assertEquals("语文三年级上册第一单元第2课 小河的歌", text(main, R.id.district_text));
        tap(main, R.id.district_recyclerview, 0, R.id.item_person_layout);
        // The question list's request parameters are JSON and carry the picked lesson's id.
        assertTrue(intentTo(TopicActivity.class).getStringExtra("params").contains("\"lesson\":\"1002\""));
    }

    @Test
    public void homeDropsAnswersThatComeAfterItsViewWent() {
        MainActivity main = login();
        Fragment home = fragment(main.getSupportFragmentManager(), MainFragment.class);
        // The first detach and attach happen while the home page is idle, so both requests from
        // the second attach are still pending when it detaches again.
        quiet();
        detach(home);
        attach(home); // asks again for the class list and the banner
        detach(home); // which answer after the view went
        quiet();
        attach(home);
        // The answers to the last attach must still fill in the scores for the test to go on.
        waitUntil(() -> text(main, R.id.tv_excellent).contains("1人"));
        click(main, R.id.ll_class);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(1);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs one task at a time, for at most 20, until the pick has taken effect. Its score
        // request is then sent but not yet answered when the page detaches.
        for (int i = 0; i < 20 && !text(main, R.id.tv_class_choose).equals("三年级2班"); i++) {
            shadowOf(getMainLooper()).runOneTask(); // up to the pick, which asks for the second class's scores
        }
        detach(home); // they answer after the view went
        // The test passes if the late answers arrive without the detached page failing.
        quiet();
    }

    @Test
    public void bankListsGetTheirViewBackTakeAStickySectionAndDropLateAnswers() {
        MainActivity main = homeworkTab(TEACHER);
        FragmentManager fm = fragment(main.getSupportFragmentManager(), ExerciseFragment.class).getChildFragmentManager();
        // lists, flags and labels are parallel arrays. The flag in the sticky event names which
        // list the section is for.
        Class<?>[] lists = {PersonFragment.class, SchoolFragment.class, DistrictFragment.class};
        String[] flags = {"person", "school", "district"};
        int[] labels = {R.id.person_text, R.id.school_text, R.id.district_text};
        for (int i = 0; i < lists.length; i++) {
            Fragment f = fragment(fm, lists[i].asSubclass(Fragment.class));
            detach(f);
            // A detached list must no longer be subscribed, or the sticky event would be delivered
            // to it before it has views.
            assertFalse(EventBus.getDefault().isRegistered(f));
            EventBusPserson section = new EventBusPserson("语文三年级上册第一单元第2课 小河的歌", flags[i], "1002");
            // Posted while the list is detached, so it reaches the list only when it registers
            // again on attach.
            EventBus.getDefault().postSticky(section);
            try {
                attach(f); // registers again, and the sticky section comes with the views bound
                assertEquals("语文三年级上册第一单元第2课 小河的歌", text(f.getView(), labels[i]));
            } finally {
                // Removed in finally, so a failed assertion does not leave the sticky section for
                // the next list or test.
                EventBus.getDefault().removeStickyEvent(section);
            }
            detach(f); // its list and the section's reload answer after the view went
            // The 500 ms idle releases the delayed reload, and quiet then lets the late answers
            // arrive.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            quiet();
        }
    }

    @Test
    public void topicListShowsAStickyCountAndClosesItsRefreshOnAFailure() {
        MainActivity main = homeworkTab(OWNER);
        EventBusTopicNum count = new EventBusTopicNum(2);
        EventBus.getDefault().postSticky(count);
        // With the list request failing, the only count the screen can show is the sticky value 2
        // against the template's limit of 3.
        server.failNext("topic/queryTopicPage", true); // no list comes, so the count shown is the sticky one
        TopicActivity t;
        try {
            tap(main, R.id.district_recyclerview, 0, R.id.item_person_layout);
            t = followTo(TopicActivity.class);
        } finally {
            // The sticky count is removed as soon as the screen is open, whether or not opening it
            // failed.
            EventBus.getDefault().removeStickyEvent(count);
        }
        assertEquals("已选2/3题", text(t, R.id.topic_num));
        quiet();
        // The HTTP status of the injected failure is shown as the toast.
        assertEquals("HTTP 503", toast());
        server.failNext("topic/queryTopicPage", true);
        pull(t.findViewById(R.id.topic_recyclerview));
        // The two failNext flags produce different toasts. The final toast therefore proves the
        // second pull reached the server, which it can only do if the failed refresh was closed.
        server.failNext("topic/queryTopicPage", false);
        pull(t.findViewById(R.id.topic_recyclerview)); // refreshes only if the failed one was closed
        assertEquals("服务器繁忙", toast());
    }

    @Test
    public void templateOfAnotherCourseIsNotLookedUpInThisCoursesList() {
        MainActivity main = homeworkTab(OWNER); // template 3, 三年级模板 of course 10
        // The stored course no longer matches the course of the template chosen, which is template
        // 3.
        SPUtils.setString("courseId", "11"); // the stored course changes, as a subject switch writes it
        Fragment exercise = fragment(main.getSupportFragmentManager(), ExerciseFragment.class);
        detach(exercise);
        // Reattaching makes the tab read the stored course again, so it falls back to the
        // placeholder label. The assign screen opened next does the same.
        attach(exercise);
        assertEquals("选择模板", text(main, R.id.work_template));
        AssignActivity a = assign(main).get();
        assertEquals("选择模板", text(a, R.id.assign_template));
    }

    @Test
    public void assignReopenedToPublishSendsAtOnceAndLetsGoOfTheBusWhenClosed() {
        MainActivity main = homeworkTab(OWNER);
        ActivityController<AssignActivity> ac = assign(main);
        AssignActivity a = ac.get();
        TopicActivity t = tick(main, R.id.district_recyclerview, 3);
        click(t, R.id.topic_go_work_pvw);
        click(followTo(WorkPVWActivity.class), R.id.pvm_go);
        Intent back = intentTo(AssignActivity.class);
        // With no draft returned, the basket alone decides the send mode, and it must switch to
        // sending at once.
        server.failNext("homework/getDraft", true); // no draft comes back to change the send mode
        ac.newIntent(back);
        settle();
        assertEquals("立即发送", text(a, R.id.assign_tv_send));
        click(a, R.id.assign_direct_release);
        waitUntil(() -> "发布成功".equals(toast()));
        // Destroying the screen must unregister it from the default EventBus.
        ac.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void answerPublishTimePickedIsSentForAPreviewAndForABasket() throws Exception {
        MainActivity main = homeworkTab(OWNER);
        AssignActivity a = assign(main).get();
        type(a, R.id.assign_et_title, "预览 " + System.nanoTime());
        click(a, R.id.assign_ll_publish_time);
        date(1);
        // sent collects the requests made during the click, so the test can read the preview
        // publish's parameters.
        List<String> sent = sent(() -> click(a, R.id.assign_auto_tv));
        // The request's resultTime must equal the text the screen shows for the picked time.
        assertEquals(text(a, R.id.assign_tv_publish_time), params(sent, "pubHomework").getString("resultTime"));
        click(followTo(WorkPVWIssueActivity.class), R.id.pvm_issue_go);
        waitUntil(() -> "发布成功".equals(toast()));

        TopicActivity t = tick(main, R.id.district_recyclerview, 3);
        click(t, R.id.topic_go_work_pvw);
        click(followTo(WorkPVWActivity.class), R.id.pvm_go);
        AssignActivity b = start(AssignActivity.class, intentTo(AssignActivity.class));
        waitUntil(() -> ((ViewGroup) b.findViewById(R.id.assign_ll_parent)).getChildCount() > 0);
        settle();
        type(b, R.id.assign_et_title, "题库 " + System.nanoTime());
        click(b, R.id.assign_ll_publish_time);
        // Two years on, so this time differs from the one used for the preview above.
        date(2);
        sent = sent(() -> click(b, R.id.assign_direct_release));
        // The basket path sends the same field under a different request name.
        assertEquals(text(b, R.id.assign_tv_publish_time), params(sent, "putInHomework").getString("resultTime"));
        waitUntil(b::isFinishing); // published
    }
}
