/*
 * Walks the information parts of the home tab: the chat button, the notice scroller, a topic tile
 * that leads to the article list and an article page, and the hot information screen. It reuses
 * MarketTest's helpers, so tab views are found by fragment tag, each page is opened from the
 * intent the last click started, and list sizes count adapter data rows only.
 */
package xg.com.xnoption.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.BackendStub;
import xg.com.xnoption.AppTest;
import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.ChatActivity;
import xg.com.xnoption.ui.activity.HomeNoticeActivity;
import xg.com.xnoption.ui.activity.HotInformationActivity;
import xg.com.xnoption.ui.activity.MainActivity;
import xg.com.xnoption.ui.activity.ZixunListActivity;
import xg.com.xnoption.ui.base.WebViewActivity;
import xg.com.xnoption.ui.widget.RxTextviewVertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xg.com.xnoption.ui.MarketTest.failThenRetry;
import static xg.com.xnoption.ui.MarketTest.idle;
import static xg.com.xnoption.ui.MarketTest.open;
import static xg.com.xnoption.ui.MarketTest.screen;
import static xg.com.xnoption.ui.MarketTest.size;
import static xg.com.xnoption.ui.MarketTest.tab;

public class InfoTest extends AppTest {

    @Test
    public void noticesTingFuPaiArticlesWebPageHotInfoAndChat() {
        MainActivity main = launch(MainActivity.class);
        View home = tab(main, "HomeFragment");
        // Waits for both the chat button and a notice text, because the header answer arrives from
        // the network after launch.
        waitFor("home header", () -> shown(home.findViewById(R.id.btn_chat)) && screen(home).contains("关于春节"));
        home.findViewById(R.id.btn_chat).performClick();
        assertTrue(screen(open(main, ChatActivity.class).findViewById(R.id.tv_kefu_qq)).contains("客服QQ：800000001"));

        RxTextviewVertical scroller = home.findViewById(R.id.notice_scroll);
        scroller.getCurrentView().performClick();
        HomeNoticeActivity notices = open(main, HomeNoticeActivity.class);
        waitFor("notices", () -> size(notices.findViewById(R.id.recycler_view)) == 3);
        String shown = screen(notices.getWindow().getDecorView());
        assertTrue(shown, shown.contains("公告\n") && shown.contains("尊敬的用户，您好：\n春节假期期间暂停询价与认购"));
        // Advancing the main looper's clock by 5.5 s lets the scroller turn to its next entry. The
        // test expects that entry to open the suspension list with two items instead of the three
        // notices.
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
        scroller.getCurrentView().performClick();
        HomeNoticeActivity tingFu = open(main, HomeNoticeActivity.class);
        waitFor("ting-fu-pai", () -> size(tingFu.findViewById(R.id.recycler_view)) == 2);
        shown = screen(tingFu.getWindow().getDecorView());
        assertTrue(shown, shown.contains("停复牌信息\n") && shown.contains("今日复牌提示：\n浦发银行(sh600000)"));

        ((RecyclerView) home.findViewById(R.id.topic_recycler)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // The fourth topic tile, at adapter position 3, opens the article list.
        ZixunListActivity articles = open(main, ZixunListActivity.class);
        RecyclerView list = articles.findViewById(R.id.recycler_view);
        waitFor("articles", () -> size(list) == 20);
        // Page 2 fails, is retried from the footer, and brings the total from 20 to 26 rows.
        failThenRetry(list, "article/article_list", 26);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // After the short second page, scrolling to the end must not show the loading footer, so
        // no further page is asked for.
        assertFalse(screen(list), screen(list).contains("正在加载"));
        list.scrollToPosition(0);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebViewActivity page = open(articles, WebViewActivity.class);
        assertTrue(screen(page.findViewById(R.id.topbar)).contains("文章详情"));
        // The WebView's last loaded URL is built from the server base and the first article's id,
        // 1.
        assertEquals(BackendStub.BASE + "page/article?id=1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        HotInformationActivity hot = launch(HotInformationActivity.class);
        // The spinner shows at once and must be gone after 1.5 s of main looper time, with no
        // network wait involved.
        assertTrue(shown(hot.findViewById(R.id.circle_progress)));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(shown(hot.findViewById(R.id.circle_progress)));
        assertTrue(screen(hot.findViewById(R.id.topbar)).contains("头条资讯"));
    }
}
