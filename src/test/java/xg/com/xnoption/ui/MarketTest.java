/*
 * Drives the market side of the app through the real activities and fragments against the shared
 * BackendStub server: the home tab with its quote header and paged list, the goods tab, the
 * watchlist, and stock search. Tests that change server state (failing paths, a removed stock, raw
 * quotes, a price, the stock tab switch) put it back in finally, because the server outlives each
 * test. Static helpers at the end find a tab's view by fragment tag, open the activity a click
 * started, count adapter data rows and flatten visible TextViews into lines. InfoTest uses these
 * helpers too.
 */
package xg.com.xnoption.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.BackendStub;

import xg.com.xnoption.AppTest;
import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.HomeRecommendListActivity;
import xg.com.xnoption.ui.activity.LoginActivity;
import xg.com.xnoption.ui.activity.MainActivity;
import xg.com.xnoption.ui.activity.SearchActivity;
import xg.com.xnoption.ui.activity.ZixuanGoodsActivity;
import xg.com.xnoption.ui.adapter.HotGoodsAdapter;
import xg.com.xnoption.ui.base.WebViewActivity;
import xg.com.xnoption.ui.bean.HomeGoodsInfo;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.bean.SearchDetailed;
import xg.com.xnoption.ui.widget.RxTextviewVertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketTest extends AppTest {

    @Test
    public void homeTabShowsHeaderAndListAndRecommendedPages() {
        MainActivity main = launch(MainActivity.class);
        View home = tab(main, "HomeFragment");
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The list and the two index prices come from separate requests, so the wait holds until
        // all three have arrived.
        waitFor("home list and quotes", () -> size(list) == 20 && screen(home).contains("3094.67") && screen(home).contains("2156.33"));
        String header = screen(home);
        assertTrue(header, header.contains("关于春节假期休市安排的公告") && header.contains("资讯"));
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.topic_recycler)).getAdapter().getItemCount());
        // Scrolling to position 1 makes the recycler bind that row, so its text can be read.
        list.scrollToPosition(1);
        idle();
        assertTrue(screen(list).contains("浦发银行 sh600000"));

        home.findViewById(R.id.btn_more).performClick();
        HomeRecommendListActivity more = open(main, HomeRecommendListActivity.class);
        RecyclerView pages = more.findViewById(R.id.recycler_view);
        waitFor("page 1", () -> size(pages) == 20);
        // Page 2 fails once and is fetched again by tapping the footer, which gives 40 rows.
        failThenRetry(pages, "home/base_list", 40);
        pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
        // The third page holds five rows, which takes the list to 45.
        waitFor("next page", () -> size(pages) == 45);
        pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
        // A further scroll to the end must neither load more nor leave the loading footer, so the
        // list stops at 45.
        idle();
        assertTrue(screen(pages), screen(pages).contains("平安银行 sz000001") && !screen(pages).contains("正在加载"));
        assertEquals(45, size(pages));
        // pull to refresh starts again from page 1
        pages.scrollToPosition(0);
        idle();
        // Each pair is an action and a y position at x 100: a press at 100, moves to 150 and 600,
        // and a release at 600. Together they make a 500 px downward drag on the refresh layout.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            more.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // The refresh replaces the 45 rows with page 1 alone.
        waitFor("page 1 again", () -> size(pages) == 20);
    }

    @Test
    public void homeTabOutlivesAShortQuoteAndAFailedPage() {
        // Removing the stock makes its index quote come back empty. The stock is put back in
        // finally.
        BackendStub.Stock cyb = server.stocks.remove("sz399006");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            View home = tab(controller.get(), "HomeFragment");
            RecyclerView list = home.findViewById(R.id.recycler_view);
            ViewPager banner = home.findViewById(R.id.viewpager);
            // an empty quote for the third index leaves its card as it was
            waitFor("list and two indexes", () -> size(list) == 20 && screen(home).contains("10321.56"));
            // a failed next page is offered again and then brings page 2
            server.failing.add("home/base_list");
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor("failed page", () -> screen(list).contains("加载失败，点击重试"));
            server.failing.remove("home/base_list");
            // The last adapter position is the footer that shows the retry text, and tapping it
            // asks for page 2 again.
            list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
            waitFor("page 2", () -> size(list) == 40);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor("page 3", () -> size(list) == 45);
            // the header and index answers that each page load also asks for
            runFor(500);
            // once the screen is gone the banner stops turning and nothing keeps running
            controller.pause().stop().destroy();
            // The current page is kept to show that the banner no longer turns once the activity
            // is destroyed.
            int page = banner.getCurrentItem();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(page, banner.getCurrentItem());
            // A zero next task time means nothing is scheduled on the main looper, so no timer or
            // poll from the destroyed screen keeps posting.
            assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        } finally {
            server.failing.remove("home/base_list");
            server.stocks.put("sz399006", cyb);
        }
    }

    @Test
    public void goodsTabShowsQuotesSortedByChange() {
        MainActivity main = launch(MainActivity.class);
        tab(main, "HomeFragment");
        // The goods tab is reached through its bottom navigation item, and tab then waits for its
        // fragment.
        main.findViewById(R.id.nav_item_goods).performClick();
        View goods = tab(main, "GoodsFragment");
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        // Eight rows plus a price from the quote requests mean that both the list and its quotes
        // have arrived.
        waitFor("goods list and quotes", () -> size(list) == 8 && screen(goods).contains("68540.00"));
        assertTrue(goods.isShown());
        String shown = screen(goods);
        assertTrue(shown, shown.contains("黄金连续 最新价452.36") && shown.contains("+0.48%") && shown.contains("资讯"));
        assertEquals(6, ((RecyclerView) goods.findViewById(R.id.recycler_hot)).getAdapter().getItemCount());
        // The rows are expected in order of change: the largest rise near the top and the fall at
        // the end of the list.
        list.scrollToPosition(1);
        idle();
        assertTrue(screen(list), screen(list).contains("纽约原油\n") && screen(list).contains("+0.71%\n"));
        list.scrollToPosition(8);
        idle();
        assertTrue(screen(list), screen(list).contains("螺纹钢连续\n") && screen(list).contains("-0.75%\n"));
    }

    @Test
    public void goodsTabSkipsShortQuotesLateRepliesAndNoticesWithoutTheName() {
        // A gold quote with fewer fields and a silver quote with empty fields, both of which the
        // hot row list must leave out. rawQuotes is cleared in finally.
        server.rawQuotes.put("nf_AU0", "黄金连续,150000,450.10,452.36,452.36,450.10,452.36,452.36,452.36,452.36,450.10,12");
        server.rawQuotes.put("nf_AG0", "白银连续,150000,5720.0,,5720.0,5688.0,,,,,5720.0,12,15,5720.0,35210,2026-12-17");
        BackendStub.Goods soy = server.goods.get("M0");
        double price = soy.price;
        // Setting the price to the previous close gives that goods item a change of exactly zero.
        soy.price = soy.prev;
        try {
            MainActivity main = launch(MainActivity.class);
            tab(main, "HomeFragment");
            main.findViewById(R.id.nav_item_goods).performClick();
            View goods = tab(main, "GoodsFragment");
            RecyclerView hot = goods.findViewById(R.id.recycler_hot), list = goods.findViewById(R.id.recycler_view);
            waitFor("other quotes", () -> screen(hot).contains("沪铜连续") && screen(goods).contains("68540.00") && size(list) == 8);
            // Extra time for late quote answers, so the absence checks below can't pass only
            // because an answer hasn't arrived yet.
            runFor(500);
            assertTrue(screen(hot), !screen(hot).contains("黄金连续") && !screen(hot).contains("白银连续"));
            RxTextviewVertical notices = goods.findViewById(R.id.notice_scroll);
            // texts reads both views of the scroller, because either one may hold the notice at a
            // given moment.
            waitFor("notices", () -> texts(notices).contains("黄金连续"));
            // no change shows in black, not in a transparent colour
            list.scrollToPosition(6);
            idle();
            // Finds the row for the zero change set above and checks the colour of the span on its
            // first character.
            TextView trend = textStartingWith(list, "0.00%");
            assertEquals(Color.BLACK, ((Spanned) trend.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());

            // a reply that comes after the row was bound to another item is dropped
            HotGoodsAdapter adapter = (HotGoodsAdapter) hot.getAdapter();
            // An empty StockInfo is appended to the data. The test expects it at position 6 when
            // the holder is rebound below.
            adapter.getData().add(new HomeGoodsInfo.ResultEntity.StockInfo());
            BaseViewHolder row = adapter.createViewHolder(hot, 0);
            // Binding the holder to position 2 starts that item's quote request. Rebinding it to
            // position 6 before the answer arrives means that answer, landing within the next
            // second, must not write into the row.
            adapter.bindViewHolder(row, 2);
            adapter.bindViewHolder(row, 6);
            runFor(1000);
            assertEquals("", ((TextView) row.getView(R.id.tv_stock_info)).getText().toString());

            // A notice whose text lacks its goods name. After startAutoScroll the scroller is
            // expected to show that text as it is.
            notices.setTextList(Collections.singletonList(new Gson().fromJson("{\"notice\":\"夜盘暂停交易\",\"co_name\":\"黄金连续\"}",
                    HomeHeaderInfo.ResultEntity.NoticeEntity.class)));
            notices.startAutoScroll();
            idle();
            assertTrue(texts(notices), texts(notices).contains("夜盘暂停交易"));
        } finally {
            server.rawQuotes.clear();
            soy.price = price;
        }
    }

    /** The texts of the scroller's two views. */
    static String texts(RxTextviewVertical notices) {
        // Assumes the scroller has at least two children. The separator keeps the two texts apart
        // in assertion messages.
        return ((TextView) notices.getChildAt(0)).getText() + "|" + ((TextView) notices.getChildAt(1)).getText();
    }

    /** The TextView under view whose text starts with start. */
    static TextView textStartingWith(View view, String start) {
        // Searches depth-first and returns the first match. Visibility is not checked, and null
        // means no match.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textStartingWith(((ViewGroup) view).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void goodsTabEndsItsSpinnerWhenTheListFails() {
        // With the goods list request failing, the spinner must still end. The path is removed in
        // finally.
        server.failing.add("goods_home/index");
        try {
            MainActivity main = launch(MainActivity.class);
            tab(main, "HomeFragment");
            main.findViewById(R.id.nav_item_goods).performClick();
            View goods = tab(main, "GoodsFragment");
            waitFor("spinner gone", () -> !shown(goods.findViewById(R.id.circle_progress)));
        } finally {
            server.failing.remove("goods_home/index");
        }
    }

    @Test
    public void watchlistAddAndRemoveThroughSearch() {
        // login creates the user when needed and stores its session before MainActivity starts, so
        // the watchlist tab loads as that user.
        login("13800000041", "pass123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tab(main, "HomeFragment");
        main.findViewById(R.id.nav_item_zixuan).performClick();
        View zixuan = tab(main, "SelfSelectionFragment");
        waitFor("empty watchlist", () -> shown(zixuan.findViewById(R.id.iv_empty_img)));
        // Tapping the empty watchlist image opens the search page, which toggleInSearch then takes
        // from the started intents.
        zixuan.findViewById(R.id.iv_empty_img).performClick();
        toggleInSearch(main, "已添加自选", R.mipmap.ico_delete_zixuan);
        assertEquals("[sz000001]", server.user("13800000041").watchlist.toString());
        // The test relies on a pause and resume to reload the watchlist from the server.
        controller.pause().resume();
        waitFor("the added stock", () -> screen(zixuan).contains("平安银行\nsz000001\n") && !shown(zixuan.findViewById(R.id.iv_empty_img)));

        zixuan.findViewById(R.id.et_search).performClick();
        toggleInSearch(main, "已删除自选", R.mipmap.ico_add_zixuan);
        assertTrue(server.user("13800000041").watchlist.isEmpty());
        controller.pause().resume();
        waitFor("empty again", () -> shown(zixuan.findViewById(R.id.iv_empty_img)));

        ZixuanGoodsActivity pick = launch(ZixuanGoodsActivity.class);
        RecyclerView goods = pick.findViewById(R.id.recycler_view);
        waitFor("goods pool", () -> size(goods) == 8);
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking the goods row at position 1 returns result code 999 with the chosen item in the
        // data extra.
        assertEquals(999, shadowOf(pick).getResultCode());
        assertEquals("AG0", ((InquirySuccessInfo.ResultEntity) shadowOf(pick).getResultIntent().getSerializableExtra("data")).getCo_idnum());
    }

    @Test
    public void watchlistRefreshesWithTheStockTabOff() {
        login("13800000042", "pass123");
        // With the stock tab off on the server, MainActivity is expected to start on the goods
        // tab, which is why GoodsFragment is awaited without a click. stockOpen is restored in
        // finally.
        server.stockOpen = false;
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            tab(main, "GoodsFragment");
            main.findViewById(R.id.nav_item_zixuan).performClick();
            View zixuan = tab(main, "SelfSelectionFragment");
            controller.pause().resume();
            // After resume, the watchlist is expected to start with its goods section title.
            assertTrue(screen(zixuan), screen(zixuan).startsWith("商品\n"));
        } finally {
            server.stockOpen = true;
        }
    }

    /** Searches 平安 in the search page the click opened and taps the watchlist icon of the first match. */
    private static void toggleInSearch(MainActivity main, String told, int icon) {
        SearchActivity search = open(main, SearchActivity.class);
        type(search, R.id.et_search_keyword, "平安");
        RecyclerView list = search.findViewById(R.id.rv_search_history);
        // Two data rows plus the result header. Adapter position 1 is then the first match, with
        // the header taking position 0.
        waitFor("matches", () -> size(list) == 2 && screen(list).contains("搜索结果"));
        idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_search_add_zixuan).performClick();
        waitFor(told, () -> told.equals(toast()));
        // Idling lets the adapter rebind the row, so the holder is looked up again before its icon
        // is read.
        idle();
        ImageView view = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_search_add_zixuan);
        // The icon is checked by the resource it was created from: the delete icon after adding,
        // and the add icon after removing.
        assertEquals(icon, shadowOf(view.getDrawable()).getCreatedFromResId());
        search.finish();
    }

    @Test
    public void searchKeepsPickedStocksInHistoryUntilCleared() {
        SearchActivity search = launch(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_search_history);
        // a failed search is no crash (an error nobody handles)
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava can't deliver go into this list instead of the default handler. The
        // handler is reset in finally.
        RxJavaPlugins.setErrorHandler(crashes::add);
        server.failing.add("stock/search");
        try {
            type(search, R.id.et_search_keyword, "不");
            runFor(1000);
        } finally {
            server.failing.remove("stock/search");
            RxJavaPlugins.setErrorHandler(null);
        }
        // A failed search must not reach the global error handler.
        assertTrue(crashes.toString(), crashes.isEmpty());
        type(search, R.id.et_search_keyword, "不存在");
        waitFor("no match", () -> screen(list).contains("没有找到相关股票"));
        // the answer for an older keyword comes last and is dropped
        CountDownLatch late = new CountDownLatch(1), answered = new CountDownLatch(1);
        // While this handler is set, each task on the io scheduler runs on a new thread that first
        // waits for late and then counts down answered. Only the 平安 search is typed while the
        // handler is set, so only its request is held back.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> new Thread(() -> {
            try {
                late.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            task.run();
            answered.countDown();
        }).start()));
        type(search, R.id.et_search_keyword, "平安");
        RxJavaPlugins.setIoSchedulerHandler(null);
        // The newer keyword's answer arrives first and fills the list.
        type(search, R.id.et_search_keyword, "茅台");
        waitFor("the match", () -> size(list) == 1 && screen(list).contains("搜索结果\n贵州茅台\nsh600519"));
        // Releasing the held request makes the older answer arrive last. The list must still show
        // only the newer result.
        late.countDown();
        waitFor("the older answer", () -> answered.getCount() == 0);
        idle();
        assertTrue(screen(list), size(list) == 1 && screen(list).contains("贵州茅台"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_search_add_zixuan).performClick();
        // With nobody logged in, the watchlist icon opens the login screen instead of adding the
        // stock.
        open(search, LoginActivity.class);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(screen(open(search, WebViewActivity.class).findViewById(R.id.topbar)).contains("贵州茅台(sh600519)"));
        // The history row is written to the LitePal table off the main thread, so the test waits
        // until exactly one SearchDetailed row exists for the code.
        waitFor("saved", () -> DataSupport.where("stock_idnum = ?", "sh600519").find(SearchDetailed.class).size() == 1);

        SearchActivity again = launch(SearchActivity.class);
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        idle();
        // A new search page starts with the history section, which holds the picked stock.
        assertTrue(screen(history), screen(history).startsWith("历史搜索\n贵州茅台\nsh600519"));
        // a tap stores the row again in the background; clearing at once still empties the history
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        again.findViewById(R.id.btn_delete_history).performClick();
        idle();
        // Clearing empties the list at once, even while the save started by the tap may still be
        // running.
        assertTrue(size(history) == 0 && screen(history).contains("暂无搜索历史"));
        runFor(1000);
        // After the background save has had time to finish, a fresh page still shows no history,
        // so the save did not bring the row back.
        assertEquals(0, size(launch(SearchActivity.class).findViewById(R.id.rv_search_history)));
    }

    /** The next page of a list fails (path answers HTTP 500); its footer's retry then loads it, to want rows. */
    static void failThenRetry(RecyclerView list, String path, int want) {
        // The path is removed in finally, so a timeout can't leave the server failing. The retry
        // tap below then runs with the path working again.
        server.failing.add(path);
        try {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor("load failed", () -> screen(list).contains("加载失败，点击重试"));
        } finally {
            server.failing.remove(path);
        }
        // The last adapter position is the footer, and tapping it reloads the page that failed.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        waitFor("page after retry", () -> size(list) == want);
    }

    static View tab(MainActivity main, String name) {
        // Fragments are looked up by a tag that is their fully qualified class name.
        String tag = "xg.com.xnoption.ui.fragment." + name;
        waitFor(name, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns the fragment's view, which is null if the fragment has not created one yet.
        return fragment.getView();
    }

    /** The page the last click started, as Android would start it. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity. The new activity is built from that intent so that its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int size(RecyclerView list) {
        // Counts the BaseQuickAdapter's data list, which leaves out the header and footer rows
        // that getItemCount includes.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void idle() {
        // Runs only the tasks already due on the main looper and does not move its clock, unlike
        // idleFor or idleMainLooper with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every shown TextView under view, one per line. */
    static String screen(View view) {
        StringBuilder sb = new StringBuilder();
        // Only each view's own visibility is checked, so a hidden ViewGroup drops its whole
        // subtree. A TextView adds its text and is not searched further.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
