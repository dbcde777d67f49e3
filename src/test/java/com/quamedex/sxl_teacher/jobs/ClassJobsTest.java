/*
 * Drives the class screens end to end: class management and praise, class notices by class tab
 * with details and publishing, the message list with unread counts and a chat, system notices and
 * their read state, input refusals and an expired session, and rows and pages that are reused or
 * made again. Each test logs in as the default teacher or as teacher 13800000003, moves through
 * screens with clicks and followTo, and reads list rows with the base helpers rows, row and cell.
 * Server data arrives after the screens open, so counts and texts are checked inside waitUntil.
 * rebind calls the adapter directly to bind a row's holder to another item, the way a reused row
 * is bound.
 */
package com.quamedex.sxl_teacher.jobs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamedex.sxl_teacher.JobTestBase;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.ChatActivity;
import com.quamedex.sxl_teacher.activity.ClassManagementActivity;
import com.quamedex.sxl_teacher.activity.InteractionActivity;
import com.quamedex.sxl_teacher.activity.IssueNoticeActivity;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.MainActivity;
import com.quamedex.sxl_teacher.activity.MessageActivity;
import com.quamedex.sxl_teacher.activity.MessageDetailsActivity;
import com.quamedex.sxl_teacher.activity.NoticeDetailsActivity;
import com.quamedex.sxl_teacher.activity.TeacherManagement;
import com.quamedex.sxl_teacher.fragment.MessageFragment;
import com.quamedex.sxl_teacher.fragment.NoticeFragment;
import com.quamedex.sxl_teacher.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class jobs: my classes and praise, class notices, private messages, system notices. */
public class ClassJobsTest extends JobTestBase {

    @Test
    public void myClassesListMembersAndPraiseOne() {
        // teacher 3 (class 3), so the praise does not change the scores other jobs show
        MainActivity main = loginAs("13800000003");
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        // The class management entry sits on the me tab opened by the click above.
        click(main, R.id.psersonal_management);
        ClassManagementActivity classes = followTo(ClassManagementActivity.class);
        RecyclerView list = classes.findViewById(R.id.class_management_xrecyclerview);
        // Teacher 3 has exactly one class.
        waitUntil(() -> rows(list) == 1);
        assertEquals("三年级3班", cell(list, 0, R.id.item_class_management_name));
        row(list, 0).findViewById(R.id.item_class_management_layout).performClick();

        TeacherManagement members = followTo(TeacherManagement.class);
        RecyclerView people = members.findViewById(R.id.teacher_management_xrecyclerview);
        waitUntil(() -> rows(people) == 1);
        // The title shows the class name with its member count.
        assertEquals("三年级3班(1人)", text(members, R.id.teacher_management_title));
        assertEquals("周小雪", cell(people, 0, R.id.item_teacher_management_name));
        // The praise button sits inside the member's row, and the server's success answer names
        // the member.
        row(people, 0).findViewById(R.id.item_praise).performClick();
        waitUntil(() -> "点赞周小雪成功".equals(toast()));
    }

    @Test
    public void classNoticesByTabDetailsAndPublishing() {
        MainActivity main = login();
        click(main, R.id.fragment_main_interaction);
        InteractionActivity it = followTo(InteractionActivity.class);
        // The notice page is a fragment inside InteractionActivity, so its views are read from the
        // fragment's view.
        View notices = fragment(it.getSupportFragmentManager(), NoticeFragment.class).getView();
        RecyclerView list = notices.findViewById(R.id.fragment_notice_recyclerview);
        TabLayout tabs = notices.findViewById(R.id.tab_layout);
        // Both class tabs and at least one row must load before the last row, the parent meeting
        // notice, is opened.
        waitUntil(() -> tabs.getTabCount() == 2 && rows(list) > 0);
        assertEquals("三年级2班", tabs.getTabAt(1).getText().toString());
        assertEquals("家长会通知", cell(list, rows(list) - 1, R.id.item_video_comment_title));
        row(list, rows(list) - 1).findViewById(R.id.item_video_comment_layout).performClick();
        NoticeDetailsActivity details = followTo(NoticeDetailsActivity.class);
        assertEquals("家长会通知", text(details, R.id.notice_details_title));
        assertTrue(text(details, R.id.notice_details_content).startsWith("本周五下午三点"));
        assertEquals("发布人:王老师", text(details, R.id.notice_details_name));

        notices.findViewById(R.id.btn_send_notice).performClick();
        IssueNoticeActivity issue = followTo(IssueNoticeActivity.class);
        // The first class loads as the default before the class dialog is opened.
        waitUntil(() -> "三年级1班".equals(text(issue, R.id.issue_notice_class)));
        click(issue, R.id.issue_notice_class);
        // Item 1 of the class dialog is the class whose notices later show under tab 1, 三年级2班.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(issue, R.id.issue_notice_title, "春游通知");
        type(issue, R.id.issue_notice_content, "下周三春游，请带好水和午餐。");
        click(issue, R.id.issue_notice_issue);
        waitUntil(issue::isFinishing);

        tabs.getTabAt(1).select();
        // The new notice must be the first row on that class's tab.
        waitUntil(() -> rows(list) > 0 && "春游通知".equals(cell(list, 0, R.id.item_video_comment_title)));
        assertEquals("下周三春游，请带好水和午餐。", cell(list, 0, R.id.item_video_comment_content));
    }

    @Test
    public void latestMessagesWithUnreadCountsAndAConversation() {
        MainActivity main = login();
        click(main, R.id.fragment_main_interaction);
        InteractionActivity it = followTo(InteractionActivity.class);
        click(it, R.id.interaction_message);
        RecyclerView list = fragment(it.getSupportFragmentManager(), MessageFragment.class).getView().findViewById(R.id.fragment_message_recyclerview);
        // Two conversations load; the first shows an unread count of 2, and the second row has no
        // count, so its badge is gone.
        waitUntil(() -> rows(list) == 2 && "【2】".equals(cell(list, 0, R.id.item_message_class)));
        assertEquals("张小明", cell(list, 0, R.id.item_message_name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_message_class).getVisibility());
        row(list, 0).findViewById(R.id.item_msg_layout).performClick();

        ChatActivity chat = followTo(ChatActivity.class);
        assertEquals("张小明", text(chat, R.id.tv_msg_name));
        RecyclerView talk = chat.findViewById(R.id.rv_msg);
        // The three earlier messages load with the teacher's own on the right and the other
        // person's on the left.
        waitUntil(() -> rows(talk) == 3);
        assertEquals("明天记得带语文书。", cell(talk, 0, R.id.item_right_content));
        assertEquals("老师，第3题我不会做。", cell(talk, 2, R.id.item_left_content));
        // Spaces around the message are trimmed before it is added, and the input is cleared after
        // sending.
        type(chat, R.id.et_msg_content, " 明天讲第3题。 ");
        click(chat, R.id.tv_msg_send);
        waitUntil(() -> rows(talk) == 4);
        assertEquals("明天讲第3题。", cell(talk, 3, R.id.item_right_content));
        assertEquals("", text(chat, R.id.et_msg_content));
    }

    @Test
    public void systemNoticesShowReadStateAndDetailsMarkRead() {
        MainActivity main = login();
        click(main, R.id.fragment_main_notice);
        MessageActivity notices = followTo(MessageActivity.class);
        RecyclerView list = notices.findViewById(R.id.message_xrecyclerview);
        // Three notices load; the third is already read, so its dot is hidden but keeps its space.
        waitUntil(() -> rows(list) == 3);
        assertEquals("平台升级通知", cell(list, 2, R.id.item_notice_title));
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.item_notice_dot).getVisibility());
        int unread = -1;
        // The first unread notice among the first two rows is chosen; at least one must exist.
        for (int i = 0; i < 2 && unread < 0; i++) {
            if (row(list, i).findViewById(R.id.item_notice_dot).getVisibility() == View.VISIBLE) unread = i;
        }
        assertTrue("an unread notice", unread >= 0);
        String title = cell(list, unread, R.id.item_notice_title);
        row(list, unread).findViewById(R.id.item_notice_layout).performClick();
        MessageDetailsActivity details = followTo(MessageDetailsActivity.class);
        assertEquals(title, text(details, R.id.message_details_title));
        assertTrue(text(details, R.id.message_details_name).startsWith("发布人:"));
        // settle lets the read-state request finish before the list is opened again.
        settle();

        MessageActivity again = start(MessageActivity.class);
        RecyclerView list2 = again.findViewById(R.id.message_xrecyclerview);
        final int at = unread;
        // A new notice screen must show that same row as read.
        waitUntil(() -> rows(list2) == 3 && row(list2, at).findViewById(R.id.item_notice_dot).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void mistakesAndErrorsShowTheirMessages() {
        login();
        IssueNoticeActivity issue = start(IssueNoticeActivity.class);
        // A title of spaces only counts as empty; then empty content is refused; settle confirms
        // neither refusal closes the screen.
        type(issue, R.id.issue_notice_title, "  ");
        type(issue, R.id.issue_notice_content, "内容");
        click(issue, R.id.issue_notice_issue);
        assertEquals("标题不能为空", toast());
        type(issue, R.id.issue_notice_title, "标题");
        type(issue, R.id.issue_notice_content, "");
        click(issue, R.id.issue_notice_issue);
        assertEquals("内容不能为空", toast());
        settle();
        assertFalse(issue.isFinishing());

        // a class member (no conversation yet) opens a chat by its id; an empty message is refused
        InteractionActivity it = start(InteractionActivity.class);
        click(it, R.id.interaction_message);
        View messages = fragment(it.getSupportFragmentManager(), MessageFragment.class).getView();
        TabLayout tabs = messages.findViewById(R.id.tab_layout);
        RecyclerView list = messages.findViewById(R.id.fragment_message_recyclerview);
        waitUntil(() -> tabs.getTabCount() == 3);
        // The third tab lists class members, including one with no conversation yet, whose row
        // still opens a chat.
        tabs.getTabAt(2).select();
        waitUntil(() -> rows(list) == 3 && "陈小乐".equals(cell(list, 1, R.id.item_message_name)));
        row(list, 1).findViewById(R.id.item_msg_layout).performClick();
        ChatActivity chat = followTo(ChatActivity.class);
        RecyclerView talk = chat.findViewById(R.id.rv_msg);
        // Waiting for the adapter ensures the chat has loaded before the blank message is tried.
        waitUntil(() -> talk.getAdapter() != null);
        type(chat, R.id.et_msg_content, "   ");
        click(chat, R.id.tv_msg_send);
        assertEquals("消息不能为空", toast());

        // the stand-in's refusal is shown; an expired session goes back to login
        Intent bad = new Intent(RuntimeEnvironment.getApplication(), TeacherManagement.class)
                .putExtra("class_name", "?").putExtra("class_id", "99");
        start(TeacherManagement.class, bad);
        waitUntil(() -> "班级不存在".equals(toast()));
        // With a token the server rejects, opening the notice list leads back to the login screen.
        SPUtils.setString("token", "expired");
        start(MessageActivity.class);
        followTo(LoginActivity.class);
    }

    @Test
    public void recycledRowsAndRecreatedPagesShowTheirOwnData() {
        MainActivity main = login();
        click(main, R.id.fragment_main_interaction);
        InteractionActivity it = followTo(InteractionActivity.class);
        // class 1's newest notice is by a teacher without an avatar; a row that showed 王老师's is rebound to it
        RecyclerView notices = fragment(it.getSupportFragmentManager(), NoticeFragment.class).getView().findViewById(R.id.fragment_notice_recyclerview);
        waitUntil(() -> rows(notices) == 2 && "家长会通知".equals(cell(notices, 1, R.id.item_video_comment_title)));
        ImageView pic = row(notices, 1).findViewById(R.id.item_video_comment_pic);
        // The row's avatar must first be loaded from the server, not the default picture.
        waitUntil(() -> shadowOf(pic.getDrawable()).getCreatedFromResId() != R.drawable.personal_icon);
        rebind(notices, 1, 0);
        settle();
        // After the row is bound to the notice without an avatar, and pending work settles, it
        // must show the default picture, not the avatar it showed before.
        assertEquals(R.drawable.personal_icon, shadowOf(pic.getDrawable()).getCreatedFromResId());

        // teacher 3: a row that showed 周小雪's unread count is rebound to a contact without unread messages
        click(loginAs("13800000003"), R.id.fragment_main_interaction);
        it = followTo(InteractionActivity.class);
        click(it, R.id.interaction_message);
        RecyclerView latest = fragment(it.getSupportFragmentManager(), MessageFragment.class).getView().findViewById(R.id.fragment_message_recyclerview);
        // Teacher 3's first conversation shows 1 unread; binding that row to the second contact
        // must hide its badge.
        waitUntil(() -> rows(latest) == 2 && "【1】".equals(cell(latest, 0, R.id.item_message_class)));
        View badge = row(latest, 0).findViewById(R.id.item_message_class);
        rebind(latest, 0, 1);
        assertEquals(View.GONE, badge.getVisibility());

        // both pages' views are destroyed and made again, as a pager does: they register again and load
        Fragment n = fragment(it.getSupportFragmentManager(), NoticeFragment.class), m = fragment(it.getSupportFragmentManager(), MessageFragment.class);
        detach(n);
        detach(m);
        attach(n);
        attach(m);
        // The old view is gone after detaching, so the list is looked up again in the new view,
        // where both rows must load again.
        RecyclerView again = m.getView().findViewById(R.id.fragment_message_recyclerview);
        waitUntil(() -> rows(again) == 2);

        // the screen made again by the system keeps one pair of pages
        InteractionActivity made = Robolectric.buildActivity(InteractionActivity.class).setup().recreate().get();
        // After recreation the frame holds exactly two children, so the pages are not added twice.
        assertEquals(2, ((ViewGroup) made.findViewById(R.id.interaction_frame)).getChildCount());
    }

    @Test
    public void pagesLeftBeforeAnExpiredSessionIsAnsweredCloseQuietly() throws Exception {
        login();
        SPUtils.setString("token", "expired");
        // the pages' requests are answered 401 after their screen went: the notice and message pages,
        // then the four tabs, each opened once
        answeredAfter(() -> Robolectric.buildActivity(InteractionActivity.class).setup().pause().stop().destroy());
        // Setup shows the first tab, so clicking tabs 1 to 3 opens each of the four tabs once
        // before the screen is destroyed.
        answeredAfter(() -> {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            for (int tab = 1; tab <= 3; tab++) {
                ((ViewGroup) c.get().findViewById(R.id.bbl)).getChildAt(tab).performClick();
            }
            c.pause().stop().destroy();
        });
    }

    /** Binds the holder of one row to the item of another, as a recycled row is bound. */
    @SuppressWarnings("unchecked")
    private static void rebind(RecyclerView rv, int from, int to) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).onBindViewHolder(rv.findViewHolderForAdapterPosition(from), to);
    }
}
