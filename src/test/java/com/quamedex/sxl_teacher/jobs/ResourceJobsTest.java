/*
 * Exercises the resource screens under Robolectric against the test server: study tools with type
 * filters, search, collecting and removal; the teaching-video tabs and sharing; the video screen's
 * playback, likes, collects and comments; pocket-class upload; the points screen and the shop web
 * pages. Helpers at the end open each entry point and wait for its list. rowWith finds a list row
 * by the text in one of its views, so tests address rows by title and not by position. Several
 * tests make the server fail its next answer to a path and then check that a later action still
 * recovers. Upload tests set the stub.pick system properties before the click that picks the
 * video.
 */
package com.quamedex.sxl_teacher.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quamedex.sxl_teacher.JobTestBase;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.*;
import com.quamedex.sxl_teacher.fragment.LessonFragment;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.HashSet;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import tcking.github.com.giraffeplayer2.VideoView;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.singleton;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resource jobs: study tools, collected tools, teaching videos, watching, upload, points, shop, test player. */
public class ResourceJobsTest extends JobTestBase {
    /**
     * Every media, attachment and shop address the tests assert must start with this prefix.
     */
    private static final String BASE = "http://203.0.113.10:8801/funny/";
    /**
     * Title view ids used with texts and rowWith to read and find rows in the tool and video
     * lists.
     */
    private static final int TOOL = R.id.item_coach_title, VIDEO = R.id.item_video_title;

    @Test
    public void studyToolsByTypeSearchCollectAndDetails() {
        CoachDataActivity coach = openTools(login());
        RecyclerView list = coach.findViewById(R.id.coach_vertical);
        // The first type is shown on opening. Its two tools come in this order.
        waitUntil(() -> texts(list, TOOL).equals(asList("识字卡片使用方法", "生字书写要点")));
        // Choosing another type replaces the list and does not add to it.
        click(coach, R.id.coach_rb_3);
        waitUntil(() -> texts(list, TOOL).equals(asList("口算速练方法", "竖式计算要点")));
        type(coach, R.id.coach_edit, "朗读");
        click(coach, R.id.iv_search);
        // The search narrows the current list to the single matching tool.
        waitUntil(() -> texts(list, TOOL).equals(asList("朗读指导技巧")));
        row(list, 0).findViewById(R.id.item_iv_collect).performClick();
        waitUntil(() -> "收藏成功".equals(toast()));
        // Opening the row shows the tool's title and full content on the details screen.
        row(list, 0).findViewById(R.id.item_coach_layout).performClick();
        DataDetails details = followTo(DataDetails.class);
        assertEquals("朗读指导技巧", text(details, R.id.data_details_title));
        assertEquals("示范朗读，指导学生注意停顿和语气。", text(details, R.id.data_details_content));
    }

    @Test
    public void collectedToolsListedAndOneRemoved() {
        CoachDataActivity coach = openTools(login());
        RecyclerView list = coach.findViewById(R.id.coach_vertical);
        click(coach, R.id.coach_rb_6);
        // The tool is collected from the sixth type's list, so the collected screen has at least
        // one new entry to remove.
        rowWith(list, TOOL, "作业批改规范").findViewById(R.id.item_iv_collect).performClick();
        waitUntil(() -> "收藏成功".equals(toast()));
        click(coach, R.id.rb_collect);
        CollectToolActivity collected = followTo(CollectToolActivity.class);
        RecyclerView rv = collected.findViewById(R.id.rv_collect);
        // A tool collected before this test is waited for, as the sign that the collected list has
        // loaded.
        waitUntil(() -> texts(rv, TOOL).contains("生字书写要点"));
        rowWith(rv, TOOL, "作业批改规范").findViewById(R.id.item_iv_delete).performClick();
        // The row must leave the list, not just the toast appear.
        waitUntil(() -> "已取消收藏".equals(toast()) && !texts(rv, TOOL).contains("作业批改规范"));
        ((SmartRefreshLayout) collected.findViewById(R.id.refresh_collect)).autoRefresh();
        settle();
        // After a server refresh the removed tool is still gone, so the removal reached the
        // server.
        assertFalse(texts(rv, TOOL).contains("作业批改规范"));
    }

    @Test
    public void teachingVideosOfMeMyClassesAndSchoolAndSharingToClasses() {
        MainActivity main = login();
        // -1 keeps the tab shown on opening. Each later call selects another tab of the same list.
        RecyclerView list = videos(main, -1);
        waitUntil(() -> texts(list, VIDEO).equals(asList("山间小路 课文导读")));
        videos(main, 1);
        waitUntil(() -> texts(list, VIDEO).equals(asList("小河的歌 生字讲解", "秋日的校园 朗读示范")));
        videos(main, 0);
        // The wait is for the previous tab's rows to leave, because the list view stays the same
        // while its data changes.
        waitUntil(() -> !texts(list, VIDEO).contains("小河的歌 生字讲解"));
        View row = rowWith(list, VIDEO, "秋日的校园 朗读示范");
        assertEquals("发送老师：王老师", ((TextView) row.findViewById(R.id.item_video_teacher)).getText().toString());
        row.findViewById(R.id.iv_share).performClick();
        // Row 0 of the share dialog shares to classes. It opens a support-library list dialog in
        // which the second class is ticked.
        listDialogRow(main, 0).performClick();
        AlertDialog classes = (AlertDialog) ShadowDialog.getLatestDialog();
        classes.getListView().performItemClick(null, 1, 1);
        classes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "分享成功".equals(toast()));
    }

    @Test
    public void watchingAVideoPlaysItListsAndAddsCommentsLikesAndCollects() {
        MainActivity main = login();
        VideoActivity video = watch(main, -1, "山间小路 课文导读");
        RecyclerView comments = video.findViewById(R.id.video_xrecycler);
        waitUntil(() -> comments.getAdapter() != null);
        // The comment counter must match the number of comments the first load brings.
        int before = comments.getAdapter().getItemCount();
        assertEquals("评论 " + before, text(video, R.id.video_tv_comment));
        click(video, R.id.video_thumbnail);
        VideoView player = video.findViewById(R.id.video_view);
        // Tapping the thumbnail gives the player the video's full address and starts playback.
        assertEquals(BASE + "attachment/video/v3.mp4", player.getVideoInfo().getUri().toString());
        assertTrue(player.getPlayer().isPlaying());
        assertEquals("开始播放视频", toast());
        int likes = Integer.parseInt(text(video, R.id.video_tv_like));
        click(video, R.id.video_layout_like);
        // The like count is read from the screen and must rise by exactly one.
        waitUntil(() -> text(video, R.id.video_tv_like).equals("" + (likes + 1)));
        int collects = Integer.parseInt(text(video, R.id.video_tv_collect));
        click(video, R.id.video_layout_collect);
        waitUntil(() -> text(video, R.id.video_tv_collect).equals("" + (collects + 1)));
        View dialog = commentDialog(video);
        ((TextView) dialog.findViewById(R.id.et_content)).setText("导读很有条理");
        dialog.findViewById(R.id.btn_send).performClick();
        // The counter rises by one after the send, counted from the total read before.
        waitUntil(() -> text(video, R.id.video_tv_comment).equals("评论 " + (before + 1)));
        assertEquals("评论成功", toast());
    }

    @Test
    public void pocketClassVideoUploadsThroughQiniuAndShowsUnderMine() throws Exception {
        MainActivity main = login();
        PocketClassActivity pocket = openPocket(main);
        assertTrue(text(pocket, R.id.tv_lesson).endsWith("第1课 秋日的校园"));
        // The lesson is changed through the same pickers the assign screen uses: the first book,
        // the second unit and its first lesson.
        click(pocket, R.id.tv_lesson);
        openRow(followTo(MateriaActivity.class), R.id.materia_recyclerview, 0, R.id.item_materia_layout);
        openRow(followTo(UnitActivity.class), R.id.unit_recyclerview, 1, R.id.item_unit_layout);
        openRow(followTo(LessonActivity.class), R.id.lesson_recyclerview, 0, R.id.item_lesson_layout);
        assertTrue(text(pocket, R.id.tv_lesson).endsWith("第二单元第3课 山间小路"));
        File video = new File(Files.createTempDirectory("pick").toFile(), "lesson.mp4");
        // Writes a small real image under a video name. The upload then has non-empty bytes that
        // are compared byte for byte with what the server later serves.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", video);
        System.setProperty("stub.pick.file", video.getPath());
        // The duration is in milliseconds: 42000 ms is 42 s and is shown as 00:42.
        System.setProperty("stub.pick.duration", "42000");
        click(pocket, R.id.pocket_class_upload);
        waitUntil(() -> ((ImageView) pocket.findViewById(R.id.iv_preview)).getDrawable() != null);
        assertEquals("00:42", text(pocket, R.id.tv_duration));
        type(pocket, R.id.et_desc, "口袋课堂 生字示范");
        click(pocket, R.id.btn_upload);
        waitUntil(pocket::isFinishing);
        assertEquals("上传成功", toast());
        // The progress bar ends at 100 once the upload finishes and the screen closes.
        assertEquals(100, ((ProgressBar) pocket.findViewById(R.id.progress_bar)).getProgress());

        VideoActivity watch = watch(main, 0, "口袋课堂 生字示范");
        String address = ((VideoView) watch.findViewById(R.id.video_view)).getVideoInfo().getUri().toString();
        // The address is passed as the assertion message, so a failure shows where the player was
        // pointed.
        assertTrue(address, address.startsWith(BASE + "attachment/"));
        try (InputStream in = new URL(address).openStream()) {
            // The downloaded bytes must equal the file picked, which proves the upload stored the
            // video itself.
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void pointsShowTheScoreAndEntriesFilteredByType() {
        MainActivity main = login();
        personalTab(main).findViewById(R.id.ll_point).performClick();
        MyPointActivity points = followTo(MyPointActivity.class);
        RecyclerView rv = points.findViewById(R.id.rv_point);
        waitUntil(() -> texts(rv, R.id.item_point_desc).containsAll(asList("上传微课视频", "评论视频")));
        int score = Integer.parseInt(text(points, R.id.tv_score));
        // The second figure is asserted to be exactly 5 below the score.
        assertEquals(score - 5, Integer.parseInt(text(points, R.id.tv_score_fee)));
        points.findViewById(R.id.niceSpinner).performClick();
        // Item 3 of the spinner's list is the filter whose entries all have the description
        // asserted next, and that description is also the spinner's label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        waitUntil(() -> new HashSet<>(texts(rv, R.id.item_point_desc)).equals(singleton("评论视频")));
        assertEquals("评论", text(points, R.id.niceSpinner));
    }

    @Test
    public void pointsShopAndOrdersOpenAtTheDictAddressWithIdAndToken() {
        View personal = personalTab(login());
        // The address prefix is stored after login. The shop pages can only be built once it is
        // present.
        waitUntil(() -> !SPUtils.getString("prefix_url").isEmpty());
        // The query carries the seeded user id 1 and the stored token.
        String query = "?userId=1&token=" + SPUtils.getString("token");
        personal.findViewById(R.id.ll_point_shop).performClick();
        WebView shop = followTo(PointShopActivity.class).findViewById(R.id.web_shop);
        assertEquals(BASE + "shop/shopIndexSXL" + query, shadowOf(shop).getLastLoadedUrl());
        personal.findViewById(R.id.ll_my_order).performClick();
        WebView orders = followTo(MyOrderActivity.class).findViewById(R.id.web_order);
        assertEquals(BASE + "shop/user/orderIndexSXL" + query, shadowOf(orders).getLastLoadedUrl());
    }

    @Test
    public void testScreenHandsItsVideoUrlToThePlayer() {
        String url = BASE + "attachment/video/v1.mp4";
        // The screen is started directly with the extra, because no other screen opens it in these
        // tests.
        TestActivity test = start(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("videoUrl", url));
        assertEquals(url, ((VideoView) test.findViewById(R.id.video_view_test)).getVideoInfo().getUri().toString());
    }

    @Test
    public void toolMistakesAndRefreshingClearsTheSearch() {
        CoachDataActivity coach = openTools(login());
        RecyclerView list = coach.findViewById(R.id.coach_vertical);
        rowWith(list, TOOL, "生字书写要点").findViewById(R.id.item_iv_collect).performClick();
        // Collecting an already-collected tool is refused with a toast.
        waitUntil(() -> "您已收藏过该资料".equals(toast()));
        click(coach, R.id.iv_search);
        // An empty search box only shows a toast.
        assertEquals("请输入搜索关键字", toast());
        type(coach, R.id.coach_edit, "朗读");
        click(coach, R.id.iv_search);
        waitUntil(() -> texts(list, TOOL).equals(asList("朗读指导技巧")));
        ((XRecyclerView) list).refresh();
        // The 600 ms idle lets the delayed refresh fire. The refresh restores the full list and
        // empties the search box.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> texts(list, TOOL).equals(asList("识字卡片使用方法", "生字书写要点")));
        assertEquals("", text(coach, R.id.coach_edit));
    }

    @Test
    public void videoMistakesAndSharingToStudents() {
        MainActivity main = login();
        View share = rowWith(videos(main, 0), VIDEO, "秋日的校园 朗读示范").findViewById(R.id.iv_share);
        share.performClick();
        // Row 0 shares to classes. Confirming with no class ticked is refused.
        listDialogRow(main, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请选择要分享的班级", toast());
        share.performClick();
        listDialogRow(main, 1).performClick();
        // Row 1 and then row 0 lead to the student list. It opens after a load, so the wait is for
        // a shown support-library dialog.
        listDialogRow(main, 0).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog students = (AlertDialog) ShadowDialog.getLatestDialog();
        students.getListView().performItemClick(null, 0, 0);
        students.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "分享成功".equals(toast()));

        VideoActivity video = watch(main, 1, "小河的歌 生字讲解");
        commentDialog(video).findViewById(R.id.btn_send).performClick();
        // An empty comment is refused before any request.
        assertEquals("内容不能为空!", toast());
        String likes = text(video, R.id.video_tv_like);
        click(video, R.id.video_layout_like);
        waitUntil(() -> "您已经点过赞了".equals(toast()));
        // A second like is refused and the count on screen is unchanged.
        assertEquals(likes, text(video, R.id.video_tv_like));
    }

    @Test
    public void uploadNeedsADescriptionAndAVideo() {
        PocketClassActivity pocket = openPocket(login());
        click(pocket, R.id.btn_upload);
        assertEquals("请填写视频描述", toast());
        type(pocket, R.id.et_desc, "没有视频");
        click(pocket, R.id.btn_upload);
        assertEquals("请选择上传视频", toast());
        click(pocket, R.id.iv_preview);
        assertEquals("请先选择要上传的视频", toast());
        assertFalse(pocket.isFinishing());
    }

    @Test
    public void toolListAfterAFailedLoadSearchesAndRefreshesAgainAfterFailedRefreshes() {
        MainActivity main = login();
        quiet();
        server.failNext("studytool/studyTool", true);
        // The first load of the tool list fails. Searching afterwards must still work.
        CoachDataActivity coach = openTools(main);
        RecyclerView list = coach.findViewById(R.id.coach_vertical);
        quiet();
        type(coach, R.id.coach_edit, "朗读");
        click(coach, R.id.iv_search);
        waitUntil(() -> texts(list, TOOL).equals(asList("朗读指导技巧")));
        server.failNext("studytool/studyTool", true);
        // A failed refresh, and then a refresh that fails with the other flag, must both keep the
        // search results on screen.
        pull(list);
        server.failNext("studytool/studyTool", false);
        pull(list);
        assertEquals("服务器繁忙", toast());
        assertEquals(asList("朗读指导技巧"), texts(list, TOOL));
        // A third pull must reload the default list. That shows the failed refreshes did not leave
        // the list stuck refreshing.
        pull(list);
        waitUntil(() -> texts(list, TOOL).equals(asList("识字卡片使用方法", "生字书写要点")));
    }

    @Test
    public void twoCollectedToolsDeletedBeforeEitherReplyAreTheOnesRemoved() {
        CoachDataActivity coach = openTools(login());
        RecyclerView list = coach.findViewById(R.id.coach_vertical);
        click(coach, R.id.coach_rb_4);
        for (String t : asList("书法握笔姿势", "临摹练习步骤")) {
            rowWith(list, TOOL, t).findViewById(R.id.item_iv_collect).performClick();
            // quiet after each collect lets its answer arrive before the next tap.
            quiet();
        }
        click(coach, R.id.rb_collect);
        RecyclerView rv = followTo(CollectToolActivity.class).findViewById(R.id.rv_collect);
        View first = rowWith(rv, TOOL, "书法握笔姿势").findViewById(R.id.item_iv_delete);
        View second = rowWith(rv, TOOL, "临摹练习步骤").findViewById(R.id.item_iv_delete);
        first.performClick();
        // Both deletes are tapped before either answer comes back.
        second.performClick();
        quiet();
        assertTrue(texts(rv, TOOL).contains("生字书写要点"));
        // Each answer must remove the row it was sent for and no other. The tool collected earlier
        // stays.
        assertFalse(texts(rv, TOOL).contains("书法握笔姿势") || texts(rv, TOOL).contains("临摹练习步骤"));
    }

    @Test
    public void sharingAgainAfterTheRowsRebindSendsOnlyWhatTheDialogShowsTicked() {
        MainActivity main = login();
        RecyclerView list = videos(main, 0);
        rowWith(list, VIDEO, "秋日的校园 朗读示范").findViewById(R.id.iv_share).performClick();
        listDialogRow(main, 0).performClick();
        AlertDialog classes = (AlertDialog) ShadowDialog.getLatestDialog();
        classes.getListView().performItemClick(null, 1, 1);
        classes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "分享成功".equals(toast()));
        videos(main, 1);
        waitUntil(() -> texts(list, VIDEO).contains("小河的歌 生字讲解"));
        // Switching tabs away and back rebinds the video rows.
        videos(main, 0);
        waitUntil(() -> !texts(list, VIDEO).contains("小河的歌 生字讲解"));
        rowWith(list, VIDEO, "秋日的校园 朗读示范").findViewById(R.id.iv_share).performClick();
        listDialogRow(main, 0).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second share dialog must start with nothing ticked. Sending with nothing ticked is
        // refused.
        assertFalse(again.getListView().isItemChecked(1));
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        quiet();
        assertEquals("请选择要分享的班级", toast());
    }

    @Test
    public void commentCounterShowsAllCommentsBeyondTheFirstPage() {
        MainActivity main = login();
        VideoActivity video = watch(main, 1, "小河的歌 生字讲解");
        RecyclerView comments = video.findViewById(R.id.video_xrecycler);
        waitUntil(() -> comments.getAdapter() != null);
        // total starts at the comments already shown. Each pass adds one and waits until the
        // counter shows total + 1. Starting from 2 rows, nine comments are added and total ends at
        // 11.
        int total = rows(comments);
        for (; total <= 10; total++) {
            View dialog = commentDialog(video);
            ((TextView) dialog.findViewById(R.id.et_content)).setText("第" + total + "条评论");
            dialog.findViewById(R.id.btn_send).performClick();
            String shown = "评论 " + (total + 1);
            waitUntil(() -> text(video, R.id.video_tv_comment).equals(shown));
        }
        RecyclerView list = videos(main, 0);
        waitUntil(() -> !texts(list, VIDEO).contains("小河的歌 生字讲解"));
        // Reopened, the first page shows only 10 comments, while the counter must show all 11 or
        // more.
        VideoActivity again = watch(main, 1, "小河的歌 生字讲解");
        RecyclerView page = again.findViewById(R.id.video_xrecycler);
        waitUntil(() -> rows(page) == 10);
        assertEquals("评论 " + total, text(again, R.id.video_tv_comment));
    }

    @Test
    public void aCommentWithoutAPictureShowsTheDefaultAvatarInAReusedRow() {
        View dialog = commentDialog(watch(login(), -1, "山间小路 课文导读"));
        ((TextView) dialog.findViewById(R.id.et_content)).setText("王老师的评论");
        dialog.findViewById(R.id.btn_send).performClick();
        quiet();
        // A second teacher comments on the same video. That teacher's comment has no picture and
        // comes first in the list.
        VideoActivity video = watch(loginAs("13800000008"), -1, "山间小路 课文导读");
        dialog = commentDialog(video);
        ((TextView) dialog.findViewById(R.id.et_content)).setText("赵老师的评论");
        dialog.findViewById(R.id.btn_send).performClick();
        RecyclerView rv = video.findViewById(R.id.video_xrecycler);
        waitUntil(() -> texts(rv, R.id.item_video_comment_name).indexOf("赵老师") == 0);
        RecyclerView.ViewHolder withAvatar = rv.findContainingViewHolder(rowWith(rv, R.id.item_video_comment_name, "王老师"));
        ImageView pic = withAvatar.itemView.findViewById(R.id.item_video_comment_pic);
        // The wait is for the first commenter's avatar to load as a real picture and not the
        // default icon.
        waitUntil(() -> pic.getDrawable() != null && shadowOf(pic.getDrawable()).getCreatedFromResId() != R.drawable.personal_icon);
        // Rebinding that row to position 0 gives it the comment without a picture. The old avatar
        // must be replaced by the default icon.
        rv.getAdapter().bindViewHolder(withAvatar, 0);
        settle();
        assertEquals("赵老师", text(withAvatar.itemView, R.id.item_video_comment_name));
        assertEquals(R.drawable.personal_icon, shadowOf(pic.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pocketClassSurvivesABusyDictAndFailedVideoOrThumbnailUploads() throws Exception {
        MainActivity main = login();
        quiet();
        // The dict lookup fails once. The pocket screen must show the toast and still be usable
        // after it is closed and opened again.
        server.failNext("dict/queryType", false);
        PocketClassActivity busy = openPocket(main);
        quiet();
        assertEquals("服务器繁忙", toast());
        busy.finish();
        PocketClassActivity pocket = openPocket(main);
        quiet();
        File empty = File.createTempFile("empty", ".mp4");
        File video = File.createTempFile("lesson", ".mp4");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", video);
        type(pocket, R.id.et_desc, "上传失败的视频");
        pick(pocket, empty);
        click(pocket, R.id.btn_upload);
        // An empty file fails the upload with the server's message, and the screen stays open.
        waitUntil(() -> "file or data size is zero".equals(toast()));
        quiet();
        assertFalse(pocket.isFinishing());
        // No room for the thumbnail: a file stands where the cache folder was, so its save fails.
        File cache = pocket.getCacheDir();
        try (Stream<Path> tree = Files.walk(cache.toPath())) {
            // Deletes the cache tree from the deepest paths up, so every folder is empty by the
            // time it is deleted.
            tree.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        assertTrue(cache.createNewFile());
        // Toasts are cleared so that the earlier failure toast cannot satisfy the wait below.
        ShadowToast.reset();
        ((ImageView) pocket.findViewById(R.id.iv_preview)).setImageDrawable(null);
        pick(pocket, video);
        // The preview was cleared above, so a drawable showing again means this pick was taken.
        waitUntil(() -> ((ImageView) pocket.findViewById(R.id.iv_preview)).getDrawable() != null);
        click(pocket, R.id.btn_upload);
        waitUntil(() -> "file or data size is zero".equals(toast()));
        quiet();
        assertFalse(pocket.isFinishing());
        // Puts the cache folder back as a directory for later tests.
        assertTrue(cache.delete() && cache.mkdirs());
    }

    /**
     * The property must be set before the click, because the click is when the pick is made.
     */
    private static void pick(PocketClassActivity pocket, File video) {
        System.setProperty("stub.pick.file", video.getPath());
        click(pocket, R.id.pocket_class_upload);
        quiet();
    }

    private static CoachDataActivity openTools(MainActivity main) {
        click(main, R.id.check_layout);
        return followTo(CoachDataActivity.class);
    }

    private static PocketClassActivity openPocket(MainActivity main) {
        click(main, R.id.fragment_main_pocket);
        PocketClassActivity pocket = followTo(PocketClassActivity.class);
        // The lesson label is filled in only after the lesson data loads. Until then the screen
        // cannot upload.
        waitUntil(() -> !text(pocket, R.id.tv_lesson).isEmpty());
        return pocket;
    }

    /** The teaching tab's list, its tab chosen (-1 keeps the first shown, "全校"). */
    private static RecyclerView videos(MainActivity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(2).performClick();
        // Child 2 of the bottom bar is the teaching tab. Only the first LessonFragment found is
        // used, once its list has an adapter.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof LessonFragment)) continue;
            waitUntil(() -> ((RecyclerView) f.getView().findViewById(R.id.lesson_xrecyclerview)).getAdapter() != null);
            if (tab >= 0) ((TabLayout) f.getView().findViewById(R.id.tab_layout)).getTabAt(tab).select();
            return f.getView().findViewById(R.id.lesson_xrecyclerview);
        }
        throw new AssertionError("no teaching tab");
    }

    /**
     * The title must appear in the chosen tab's list before its row is opened.
     */
    private static VideoActivity watch(MainActivity main, int tab, String title) {
        rowWith(videos(main, tab), VIDEO, title).findViewById(R.id.item_video_layout).performClick();
        return followTo(VideoActivity.class);
    }

    /**
     * Child 3 of the bottom bar is the personal tab. The root view of one of its items is
     * returned, so the caller can find any item on the tab.
     */
    private static View personalTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        idle();
        return main.findViewById(R.id.ll_point).getRootView();
    }

    /**
     * The list must have an adapter before row i is read.
     */
    private static void openRow(Activity a, int list, int i, int id) {
        waitUntil(() -> ((RecyclerView) a.findViewById(list)).getAdapter() != null);
        row(a.findViewById(list), i).findViewById(id).performClick();
        idle();
    }

    /**
     * The list dialog is a fragment tagged TListDialog whose view is itself a RecyclerView.
     */
    private static View listDialogRow(MainActivity main, int i) {
        idle();
        return row((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("TListDialog").getView(), i);
    }

    /**
     * The comment dialog is a fragment tagged TDialog. The caller fills in its text field and
     * presses its send button.
     */
    private static View commentDialog(VideoActivity video) {
        click(video, R.id.video_layout_comment);
        return video.getSupportFragmentManager().findFragmentByTag("TDialog").getView();
    }

    /**
     * Runs the main-looper tasks that are due now. Delayed tasks stay queued until the clock is
     * moved on.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits until the text is shown. When two rows show the same text, the first one is returned.
     */
    private static View rowWith(RecyclerView rv, int id, String text) {
        waitUntil(() -> texts(rv, id).contains(text));
        return row(rv, texts(rv, id).indexOf(text));
    }
}
