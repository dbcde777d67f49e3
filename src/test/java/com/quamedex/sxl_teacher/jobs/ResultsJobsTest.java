/*
 * Drives the teacher app's homework-results screens under Robolectric and checks their texts,
 * charts and list rows against the seeded server data. Each test either starts from a logged-in
 * home screen or launches an activity directly with intent extras. The private helpers do the
 * shared work: they open a screen from a home tile, find a row by a cell's text, trigger
 * load-more, pick spinner items and read a screen's private page counter by reflection. Several
 * tests make the shared `server` fail the next call to a named method, or expire the stored token,
 * and then check that the screens recover or drop late answers. Others recreate activities or
 * remake fragment views, and check that each screen keeps one pair of pages and follows the class
 * and homework picked.
 */
package com.quamedex.sxl_teacher.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.quamedex.sxl_teacher.JobTestBase;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.CheckWorkActivity;
import com.quamedex.sxl_teacher.activity.ClassErrorActivity;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.MainActivity;
import com.quamedex.sxl_teacher.activity.PersonalMistakeActivity;
import com.quamedex.sxl_teacher.activity.ReportAndRankActivity;
import com.quamedex.sxl_teacher.activity.StatisticsAndWorkActivity;
import com.quamedex.sxl_teacher.activity.SubmittedAndUncommitted;
import com.quamedex.sxl_teacher.activity.WorkAnalyseActivity;
import com.quamedex.sxl_teacher.activity.WorkListActivity;
import com.quamedex.sxl_teacher.adapter.MistakeAdapter;
import com.quamedex.sxl_teacher.fragment.ReportFragment;
import com.quamedex.sxl_teacher.util.SPUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework results jobs: analysis, report and ranking, submitted, mistakes, wrong-answer book,
 *  statistics and work, check homework. */
public class ResultsJobsTest extends JobTestBase {

    /**
     * Clicks the tile on the given home screen and returns the screen it leads to, typed as `cls`
     * so callers can use that screen's members.
     */
    private static <T extends Activity> T fromHome(MainActivity main, int tile, Class<T> cls) {
        click(main, tile);
        return followTo(cls);
    }

    /** The position of the row whose cell shows the text, or -1. */
    private static int find(RecyclerView rv, int id, String text) {
        // Searches the cell texts in row order. When two rows share the text, the first position
        // wins; callers test `>= 0` before using the result as a row index.
        return texts(rv, id).indexOf(text);
    }

    /** Scrolls to the end (load-more) and runs the screens' 500 ms delayed request. */
    private static void loadMore(RecyclerView rv) {
        // Scrolls to the last position and fetches that row so it is laid out before the idle
        // scroll event is sent. Idling the main looper for 600 ms goes past the 500 ms delay, so
        // the delayed page request actually runs. For a list of 5 rows, row 4 is the one brought
        // in.
        rv.scrollToPosition(rows(rv) - 1);
        row(rv, rows(rv) - 1);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Picks an item of a (stand-in) NiceSpinner from its list dialog. */
    private static void pick(View spinner, int which) {
        // Unlike `pickOnly`, this idles the main looper so that work posted by the selection (such
        // as the request it starts) is run.
        pickOnly(spinner, which);
        shadowOf(getMainLooper()).idle();
    }

    /** Picks as pick does, but lets no answer in yet. */
    private static void pickOnly(View spinner, int which) {
        // The click opens the spinner's list dialog. The item click must follow at once, because
        // it acts on whichever alert dialog was shown last.
        spinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /** The screen's page counter (the seed has too few rows to show a skipped page otherwise). */
    private static int page(Activity a) {
        try {
            // `getDeclaredField` looks only at the activity's own class, not its superclasses. A
            // missing or non-int `page` field fails the test through the `AssertionError` below
            // instead of reading a wrong value.
            java.lang.reflect.Field f = a.getClass().getDeclaredField("page");
            f.setAccessible(true);
            return f.getInt(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A refresh and a load-more that fail, over the network and then with a status, end their indicator and take
     *  back their page: the next pull refreshes, and the next load-more asks for page 2 (empty here) again. */
    private static void failAndRetry(Activity a, RecyclerView rv, String method) {
        // The `true` pass makes the next call fail at the network; the `false` pass makes it fail
        // with a status. Both passes then run the same steps.
        for (boolean network : new boolean[]{true, false}) {
            // Keeps the adapter shown before the pulls, so the wait below can tell that the
            // successful second pull set a new one.
            RecyclerView.Adapter<?> shown = rv.getAdapter();
            server.failNext(method, network);
            // Clears earlier toasts, so `toast() != null` can only be met by the error toast from
            // this failed request.
            ShadowToast.reset();
            pull(rv);
            waitUntil(() -> toast() != null);
            // The first pull failed, so this second pull only works if the failure ended the
            // refresh indicator.
            pull(rv);
            waitUntil(() -> rv.getAdapter() != shown);
            server.failNext(method, network);
            ShadowToast.reset();
            loadMore(rv);
            waitUntil(() -> toast() != null);
            // A failed load-more must leave the counter at 1; had the page not been taken back it
            // would read 2, and the next load-more would skip page 2.
            assertEquals(1, page(a));
            ShadowToast.reset();
            // This load-more succeeds and asks for page 2 again. The seed has no rows there, so
            // the screen's end-of-data toast is what ends the wait.
            loadMore(rv);
            waitUntil(() -> "没有更多数据了".equals(toast()));
        }
    }

    private static Intent intent(Class<?> cls) {
        // Builds an explicit intent from the Robolectric application context; callers add the
        // screen's extras with `putExtra`.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Checks the i-th radio button of a drawer filter group. */
    private static void choose(Activity a, int group, int i) {
        ((android.view.ViewGroup) a.findViewById(group)).getChildAt(i).performClick();
    }

    /** Homework 1 (three days ago) opened from the analysis list; class 1 (all three submitted) is shown first. */
    private static ReportAndRankActivity openReport() {
        // Opens the analysis list from the home tile, waits for the row titled "第1课课后练习" to be
        // bound, then clicks that row's layout.
        WorkAnalyseActivity a = fromHome(login(), R.id.analysis_layout, WorkAnalyseActivity.class);
        RecyclerView rv = a.findViewById(R.id.work_analyse_recyclerview);
        waitUntil(() -> find(rv, R.id.item_work_analyse_name, "第1课课后练习") >= 0);
        row(rv, find(rv, R.id.item_work_analyse_name, "第1课课后练习")).findViewById(R.id.item_work_analyse_ll).performClick();
        ReportAndRankActivity r = followTo(ReportAndRankActivity.class);
        // Class 1 has three students and all of them submitted, so the report count reads 3 handed
        // in and 0 not.
        waitUntil(() -> text(r, R.id.fragment_report_count).equals("已交3人,未交0人"));
        // the ranking of the first class is asked for too; its answer must not come after a class picked later
        waitUntil(() -> rows(r.findViewById(R.id.fragment_rank_xrecyclerview)) == 3);
        return r;
    }

    private static RecyclerView rankList(ReportAndRankActivity r) {
        // Switches to the rank tab before returning its list. The list is looked up through the
        // activity, so it is the ranking fragment's view.
        click(r, R.id.report_and_rank_rank);
        return r.findViewById(R.id.fragment_rank_xrecyclerview);
    }

    @Test
    public void analysisListsMyHomeworkPagedAndOpensItsReport() {
        WorkAnalyseActivity a = fromHome(login(), R.id.analysis_layout, WorkAnalyseActivity.class);
        XRecyclerView rv = a.findViewById(R.id.work_analyse_recyclerview);
        waitUntil(() -> find(rv, R.id.item_work_analyse_name, "第1课巩固练习") >= 0);
        // A homework that belongs to another teacher must not appear in this teacher's analysis
        // list.
        assertTrue(find(rv, R.id.item_work_analyse_name, "加法口算练习") < 0);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // Starts a pull-to-refresh. The 600 ms idle runs the delayed request, and the wait then
        // needs both a new adapter and the row back in the list.
        rv.refresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> rv.getAdapter() != before && find(rv, R.id.item_work_analyse_name, "第1课巩固练习") >= 0);
        loadMore(rv);
        waitUntil(() -> "没有更多数据了".equals(toast()));
        row(rv, find(rv, R.id.item_work_analyse_name, "第1课巩固练习")).findViewById(R.id.item_work_analyse_ll).performClick();
        ReportAndRankActivity r = followTo(ReportAndRankActivity.class);
        // Opening "第1课巩固练习" passes homework id "2" to the report screen as a string extra.
        assertEquals("2", r.getIntent().getStringExtra("homeworkId"));
        // The report header is built from today's date in `MM-dd` form with the default locale and
        // time zone. On 5 March, for example, it would read "—· 03-05日基础知识作业 ·—".
        String today = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date());
        assertEquals("—· " + today + "日基础知识作业 ·—", text(r, R.id.fragment_report_date));
    }

    @Test
    public void reportFiguresAndRankingFollowTheClassPicked() {
        ReportAndRankActivity r = openReport();
        assertEquals("三年级1班", text(r, R.id.report_and_rank_class));
        // In class 1, one of the three students is above 90, so the excellent share is 1/3 =
        // 33.33%; nobody is below 60, so the failing share is 0%.
        assertEquals("优秀 ( ＞90分:33.33% )", text(r, R.id.fragment_report_one));
        assertEquals("不及格 ( ＜60分:0% )", text(r, R.id.fragment_report_four));
        assertEquals("83.3", text(r, R.id.fragment_report_average));
        assertEquals("67", text(r, R.id.fragment_report_min));
        BarChart bar = r.findViewById(R.id.fragment_report_bar);
        // The bar chart's first data set has six entries.
        assertEquals(6, bar.getData().getDataSets().get(0).getEntryCount());

        // Item 1 of the class spinner is class 2. The report count then reads 2 handed in and 1
        // not, and the ranking lists only the two who submitted.
        pick(r.findViewById(R.id.report_and_rank_class), 1);
        waitUntil(() -> text(r, R.id.fragment_report_count).equals("已交2人,未交1人"));
        PieChart pie = r.findViewById(R.id.fragment_report_pie);
        assertEquals(1f, pie.getData().getDataSets().get(0).getEntryForIndex(3).getValue(), 0);
        RecyclerView rank = rankList(r);
        waitUntil(() -> rows(rank) == 2);
        assertEquals("陈小乐", cell(rank, 0, R.id.item_rank_name));
        assertEquals("83", cell(rank, 0, R.id.item_rank_score));
        assertEquals("赵小雨", cell(rank, 1, R.id.item_rank_name));
        // The time cell shows minutes and seconds, so 640 seconds appears as 10分40秒.
        assertEquals("10分40秒", cell(rank, 1, R.id.item_rank_time));
    }

    @Test
    public void submittedAndNotSubmittedWithTheirCounts() {
        ReportAndRankActivity r = openReport();
        pick(r.findViewById(R.id.report_and_rank_class), 1);
        waitUntil(() -> text(r, R.id.fragment_report_count).equals("已交2人,未交1人"));
        r.findViewById(R.id.fragment_report_work_details).performClick();
        SubmittedAndUncommitted s = followTo(SubmittedAndUncommitted.class);
        // Each tab label carries its count with two spaces on each side, and the counts match the
        // report's 2 and 1.
        assertEquals("  已提交(2)  ", text(s, R.id.submitted_and_uncommitted_submitted));
        assertEquals("  未提交(1)  ", text(s, R.id.submitted_and_uncommitted_uncommitted));
        classTwoLists(s);
    }

    /** Class 2's lists of homework 1: two submitted, then, on the other tab, 刘小天 alone not submitted. */
    private static void classTwoLists(SubmittedAndUncommitted s) {
        RecyclerView done = s.findViewById(R.id.submitted_recyclerview);
        waitUntil(() -> rows(done) == 2);
        // Switching tabs must show the not-submitted list and hide the submitted one, which the
        // last assertion checks.
        click(s, R.id.submitted_and_uncommitted_uncommitted);
        RecyclerView not = s.findViewById(R.id.uncommitted_recyclerview);
        waitUntil(() -> rows(not) == 1);
        assertEquals("刘小天", cell(not, 0, R.id.item_submitted_name));
        assertTrue(not.isShown() && !done.isShown());
    }

    @Test
    public void oneStudentsMistakesFromTheRanking() {
        ReportAndRankActivity r = openReport();
        RecyclerView rank = rankList(r);
        waitUntil(() -> rows(rank) == 3);
        // The second row of class 1's ranking is 李小红; clicking that row's layout opens her
        // mistakes for this homework.
        assertEquals("李小红", cell(rank, 1, R.id.item_rank_name));
        row(rank, 1).findViewById(R.id.item_ll_rank).performClick();
        PersonalMistakeActivity m = followTo(PersonalMistakeActivity.class);
        RecyclerView rv = m.findViewById(R.id.rv_mistake);
        waitUntil(() -> rows(rv) == 1);
        assertEquals("A", cell(rv, 0, R.id.item_mistake_answer));
        // Each mistake row shows the student's answer, the right answer and the points taken off,
        // each with its own label.
        assertEquals("正确答案：B", cell(rv, 0, R.id.item_mistake_right));
        assertEquals("题目扣分：10", cell(rv, 0, R.id.item_mistake_score));
    }

    @Test
    public void classWrongAnswerBookByClassPagedAndFiltered() {
        ClassErrorActivity c = fromHome(login(), R.id.class_error_layout, ClassErrorActivity.class);
        RecyclerView rv = c.findViewById(R.id.class_error_xrecyclerview);
        waitUntil(() -> rows(rv) == 3);
        // Class 2 has five wrong-answer rows against class 1's three. Its first question was
        // answered wrongly twice, with a 100% wrong rate.
        pick(c.findViewById(R.id.clas_error_class), 1);
        waitUntil(() -> rows(rv) == 5);
        assertEquals("“飘落”的“飘”是什么偏旁？", cell(rv, 0, R.id.item_wrong_book_content));
        assertEquals("2次", cell(rv, 0, R.id.item_wrong_book_count));
        assertEquals("100%", cell(rv, 0, R.id.item_wrong_book_percent));
        loadMore(rv);
        waitUntil(() -> "没有更多数据了".equals(toast()));

        // Opens the side filter, checks `rb_4` and confirms. The label above the list then reads
        // "选择", and one row is left.
        click(c, R.id.class_error_filtrate_tv);
        c.findViewById(R.id.rb_4).performClick();
        click(c, R.id.side_filtrate_confirm);
        assertEquals("选择", text(c, R.id.class_error_filtrate_show));
        waitUntil(() -> rows(rv) == 1);
    }

    @Test
    public void statisticsAndWorkTabsForThePickedClass() {
        StatisticsAndWorkActivity a = fromHome(login(), R.id.statistics_layout, StatisticsAndWorkActivity.class);
        // The activity's own class spinner stays hidden; each tab fragment carries its own spinner
        // instead.
        assertEquals(View.GONE, a.findViewById(R.id.statistics_and_work_class).getVisibility());
        // Fragment 0 is the statistics tab and fragment 1 is the work tab, in the order the
        // fragment manager lists them.
        View stats = a.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView students = stats.findViewById(R.id.fragment_statistics_xrecyclerview);
        waitUntil(() -> rows(students) == 3);
        // The weekly count depends on the day the test runs, so only its pattern is checked.
        assertTrue(text(stats, R.id.statistics_and_work_week).matches("近一周共布置\\d+次作业"));
        assertEquals("1", text(stats, R.id.statistics_and_work_lian));
        assertEquals("张小明", cell(students, 0, R.id.item_statistics_name));
        pick(stats.findViewById(R.id.statistics_and_work_class), 1);
        // The value "1" for class 1 turns into "0" for class 2, and the first student changes with
        // the class.
        waitUntil(() -> text(stats, R.id.statistics_and_work_lian).equals("0"));
        assertEquals("赵小雨", cell(students, 0, R.id.item_statistics_name));

        click(a, R.id.statistics_and_work_work);
        View work = a.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(work.isShown());
        RecyclerView list = work.findViewById(R.id.fragment_work_xrecyclerview);
        PieChart pie = work.findViewById(R.id.fragment_work_pie);
        waitUntil(() -> pie.getData() != null);
        // Entry 1 of the work tab's pie chart holds 4 for class 1.
        assertEquals(4f, pie.getData().getDataSets().get(0).getEntryForIndex(1).getValue(), 0);
        assertEquals("张小明", cell(list, 0, R.id.item_statistics_name));
        // Picking a class in the work tab reloads that tab's list too; its first row changes from
        // a class 1 student to 赵小雨.
        pick(work.findViewById(R.id.statistics_and_work_class), 1);
        waitUntil(() -> cell(list, 0, R.id.item_statistics_name).equals("赵小雨"));
    }

    @Test
    public void checkHomeworkListsClassesThenThatClassesHomework() {
        // `CheckWorkActivity` is started directly after logging in, not through a home tile.
        login();
        CheckWorkActivity c = start(CheckWorkActivity.class);
        RecyclerView classes = c.findViewById(R.id.check_work_recyclerview);
        waitUntil(() -> rows(classes) == 2);
        assertEquals("三年级2班", cell(classes, 1, R.id.item_check_name));
        row(classes, 1).findViewById(R.id.item_check_layout).performClick();
        WorkListActivity w = followTo(WorkListActivity.class);
        RecyclerView rv = w.findViewById(R.id.work_list_recyclerview);
        waitUntil(() -> rows(rv) >= 2);
        // The class clicked in the check-homework list becomes the work list's picked class, and
        // its homework rows name that class.
        assertEquals("三年级2班", text(w, R.id.work_list_class));
        assertEquals("三年级2班", cell(rv, 0, R.id.item_work_list_class));
        loadMore(rv);
        waitUntil(() -> "没有更多数据了".equals(toast()));
        // Item 0 is class 1. The 600 ms idle runs the screen's delayed request before waiting for
        // the first row to change class.
        pick(w.findViewById(R.id.work_list_class), 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> cell(rv, 0, R.id.item_work_list_class).equals("三年级1班"));
    }

    @Test
    public void wrongBookFiltersJoinTheirLabelsAndResetClearsThem() {
        ClassErrorActivity c = fromHome(login(), R.id.class_error_layout, ClassErrorActivity.class);
        RecyclerView rv = c.findViewById(R.id.class_error_xrecyclerview);
        waitUntil(() -> rows(rv) == 3);
        // Child 4 of the time group and child 0 of the error-count group. Their labels are joined
        // with a comma as "上学期,＜5", and no wrong answer matches both.
        choose(c, R.id.side_filtrate_time, 4);
        choose(c, R.id.side_filtrate_error, 0);
        click(c, R.id.side_filtrate_confirm);
        assertEquals("上学期,＜5", text(c, R.id.class_error_filtrate_show));
        waitUntil(() -> rows(rv) == 0);
        // Reset unchecks the filters, and confirming then clears the label to the empty string and
        // brings back all three rows.
        click(c, R.id.side_filtrate_reset);
        click(c, R.id.side_filtrate_confirm);
        assertEquals("", text(c, R.id.class_error_filtrate_show));
        waitUntil(() -> rows(rv) == 3);
    }

    @Test
    public void anExpiredSessionLeadsBackToLogin() {
        MainActivity main = login();
        // Replaces the stored token after login, so the analysis screen's first request ends on
        // the login screen.
        SPUtils.setString("token", "expired");
        fromHome(main, R.id.analysis_layout, WorkAnalyseActivity.class);
        followTo(LoginActivity.class);
    }

    @Test
    public void aTeacherWithoutClassesIsToldSo() {
        // Logs in as a teacher account with no classes. Each screen that needs a class then shows
        // the "暂无班级" toast instead of loading.
        MainActivity main = loginAs("13800000008");
        settle();
        ShadowToast.reset();
        fromHome(main, R.id.class_error_layout, ClassErrorActivity.class);
        waitUntil(() -> "暂无班级".equals(toast()));
        ShadowToast.reset();
        fromHome(main, R.id.statistics_layout, StatisticsAndWorkActivity.class);
        waitUntil(() -> "暂无班级".equals(toast()));
    }

    @Test
    public void pagedListsRecoverFromAFailedRefreshOrLoadMore() {
        login();
        quiet();
        WorkAnalyseActivity a = start(WorkAnalyseActivity.class);
        RecyclerView analysed = a.findViewById(R.id.work_analyse_recyclerview);
        waitUntil(() -> rows(analysed) > 0);
        // The analysis and check-homework lists both use `homework/queryHomeworkList`. The
        // wrong-answer book uses its own method, and each screen is checked on its own.
        failAndRetry(a, analysed, "homework/queryHomeworkList");
        WorkListActivity w = start(WorkListActivity.class);
        RecyclerView works = w.findViewById(R.id.work_list_recyclerview);
        waitUntil(() -> rows(works) > 0);
        failAndRetry(w, works, "homework/queryHomeworkList");
        ClassErrorActivity c = start(ClassErrorActivity.class);
        RecyclerView wrong = c.findViewById(R.id.class_error_xrecyclerview);
        waitUntil(() -> rows(wrong) > 0);
        failAndRetry(c, wrong, "answerWrongBook/getAnswerWrongBookList");
    }

    @Test
    public void aStudentsMistakesRefreshToTheNewListAndEndTheRefreshEitherWay() {
        login();
        PersonalMistakeActivity m = start(PersonalMistakeActivity.class,
                intent(PersonalMistakeActivity.class).putExtra("userId", "102").putExtra("homeworkId", "1"));
        RecyclerView rv = m.findViewById(R.id.rv_mistake);
        waitUntil(() -> rows(rv) == 1);
        SmartRefreshLayout refresh = m.findViewById(R.id.refresh_mistake);
        View header = refresh.getChildAt(refresh.getChildCount() - 1); // set after the list was inflated
        // Keeps the first item shown, so a refresh is seen to have set the list it received, not
        // kept the old one.
        Object shown = ((MistakeAdapter) rv.getAdapter()).getItem(0);
        refresh.autoRefresh();
        waitUntil(() -> ((MistakeAdapter) rv.getAdapter()).getItem(0) != shown && header.getVisibility() == View.GONE);
        // A refresh whose request fails at the network must still hide the header, or the
        // indicator would stay on.
        server.failNext("answerWrongBook/queryCollectionWrong", true);
        refresh.autoRefresh();
        waitUntil(() -> header.getVisibility() == View.GONE);
    }

    @Test
    public void submittedAndNotSubmittedSurviveARecreation() {
        login();
        ActivityController<SubmittedAndUncommitted> c = Robolectric.buildActivity(SubmittedAndUncommitted.class,
                intent(SubmittedAndUncommitted.class).putExtra("homeworkId", "1").putExtra("classId", "2")
                        .putExtra("studentNum", 3).putExtra("completeNum", 2)).setup();
        waitUntil(() -> rows(c.get().findViewById(R.id.submitted_recyclerview)) == 2);
        SubmittedAndUncommitted s = c.recreate().get();
        // After recreation the frame still holds exactly two pages, not a second pair added next
        // to the restored ones.
        assertEquals(2, ((ViewGroup) s.findViewById(R.id.submitted_and_uncommitted_frame)).getChildCount());
        classTwoLists(s);

        // the report and statistics screens, made again, keep one pair of pages too
        ReportAndRankActivity r = Robolectric.buildActivity(ReportAndRankActivity.class,
                intent(ReportAndRankActivity.class).putExtra("homeworkId", "1")).setup().recreate().get();
        assertEquals(2, ((ViewGroup) r.findViewById(R.id.report_and_rank_frame)).getChildCount());
        waitUntil(() -> text(r, R.id.fragment_report_count).equals("已交3人,未交0人"));
        StatisticsAndWorkActivity w = Robolectric.buildActivity(StatisticsAndWorkActivity.class).setup().recreate().get();
        assertEquals(2, ((ViewGroup) w.findViewById(R.id.statistics_and_work_fragment)).getChildCount());
    }

    @Test
    public void reportViewsMadeAgainTakeTheClassPickedAndTheHomework() {
        ReportAndRankActivity r = openReport();
        FragmentManager fm = r.getSupportFragmentManager();
        Fragment report = fm.getFragments().get(0);
        // Detaching and attaching every fragment makes its view again, as happens after a
        // configuration change.
        for (Fragment f : fm.getFragments()) {
            detach(f);
            attach(f);
        }
        ReportFragment restored = new ReportFragment(); // as the system makes one again
        // The new fragment is added with no arguments. It must take the class and homework from
        // the activity so that it follows the pick below.
        fm.beginTransaction().add(R.id.report_and_rank_frame, restored).commitNow();
        pick(r.findViewById(R.id.report_and_rank_class), 1);
        waitUntil(() -> text(report.getView(), R.id.fragment_report_count).equals("已交2人,未交1人")
                && text(restored.getView(), R.id.fragment_report_count).equals("已交2人,未交1人"));
        RecyclerView rank = rankList(r);
        waitUntil(() -> rows(rank) == 2);
        // The remade fragment's details button must still pass homework "1", which it can only
        // take from the activity.
        restored.getView().findViewById(R.id.fragment_report_work_details).performClick();
        assertEquals("1", followTo(SubmittedAndUncommitted.class).getIntent().getStringExtra("homeworkId"));
    }

    @Test
    public void answersArrivingAfterTheirViewIsGoneAreDropped() {
        ReportAndRankActivity r = openReport();
        SubmittedAndUncommitted s = start(SubmittedAndUncommitted.class,
                intent(SubmittedAndUncommitted.class).putExtra("homeworkId", "1").putExtra("classId", "2"));
        StatisticsAndWorkActivity a = start(StatisticsAndWorkActivity.class);
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        waitUntil(() -> rows(tabs.get(0).getView().findViewById(R.id.fragment_statistics_xrecyclerview)) == 3
                && ((PieChart) tabs.get(1).getView().findViewById(R.id.fragment_work_pie)).getData() != null);
        // `quiet()` is called before the picks and again at the end, so answers only arrive once
        // their fragments are gone.
        quiet();
        for (Fragment f : tabs) {
            // `pickOnly` does not idle, so each class request is still pending when its fragment
            // is removed.
            pickOnly(f.getView().findViewById(R.id.statistics_and_work_class), 1); // the statistics or work report
            remakeAndRemove(f); // and the class list again
        }
        // Expiring the token before the report pick makes the report and ranking answers 401s,
        // which must also be dropped.
        SPUtils.setString("token", "expired");
        pickOnly(r.findViewById(R.id.report_and_rank_class), 1); // the report and the ranking
        for (Fragment f : r.getSupportFragmentManager().getFragments()) {
            r.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        }
        for (Fragment f : s.getSupportFragmentManager().getFragments()) {
            remakeAndRemove(f); // both lists
        }
        quiet(); // every answer (401 where the token expired) comes after its fragment is gone
    }

    /** Makes the fragment's view again (its requests go out) and removes the fragment before any answer comes. */
    private static void remakeAndRemove(Fragment f) {
        // `commitNow` removes the fragment synchronously, and nothing idles the main looper before
        // that, so the requests from the remade view can only be answered after removal.
        detach(f);
        attach(f);
        f.getFragmentManager().beginTransaction().remove(f).commitNow();
    }
}
