/*
 * Shows a home screen: a RecyclerView list of paged items under one header view that holds a
 * rotating banner pager, a vertically scrolling notice line, a four-column topic grid and three
 * index cards. initViews builds the header and the adapters, and initDatas then calls loadData,
 * which starts three separate requests: header data, one page of the list, and a plain-text body
 * for the index cards. getListData and onLoadMoreRequested share the paging state mCurrentPage and
 * mAllPage, and onLoadMoreRequested raises the page before reloading. A Handler message loop turns
 * the banner pages; it runs only after startAutoMove and is removed in onDestroyView.
 */
package xg.com.xnoption.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rainbow.library.CycleGalleryViewPager;

import retrofit2.Call;
import retrofit2.Response;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.HomeListAdapter;
import xg.com.xnoption.ui.adapter.TopicAdapter;
import xg.com.xnoption.ui.base.BaseListFragment;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;
import xg.com.xnoption.ui.bean.HomeListInfo;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.TimeUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.HomeStockView;
import xg.com.xnoption.ui.widget.RxTextviewVertical;

public class HomeFragment extends BaseListFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener
, BaseQuickAdapter.OnItemClickListener {

    /**
     * Time in milliseconds each notice stays before the notice view scrolls to the next one; the
     * banner uses its own 4000 ms step.
     */
    private static final long DALLY_TIME = 5000;
    @BindView(R.id.btn_chat)
    ImageView btnChat;
    @BindView(R.id.btn_guide)
    TextView btnGuide;

    private HomeListAdapter mAdapter;
    private RecyclerView mTopicRecycler;
    private TopicAdapter mTopicAdapter;
    private RxTextviewVertical mNoticeScroll;

    private View mNoticeLine;
    private View mListHeaderLine;
    private View mFooter;
    private RelativeLayout mRvListHeader;
    private View mRvListHeaderTopline;

    private LayoutInflater layoutInflater;
    HomeStockView mStockSh000001;
    HomeStockView mStockSz399001;
    HomeStockView mStockSz399006;
    private CycleGalleryViewPager mViewPager;
    private LinearLayout mScrollRootv;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    /**
     * Banner entries from the last header response, kept in a field because the pager adapter
     * built in getHeaderData reads it in getCount and instantiateItem.
     */
    private List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> banner;

    /**
     * Each message moves the banner forward one page and posts another message 4000 ms later, so a
     * single message keeps the rotation going until what=0 messages are removed.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mViewPager.setNextItem();//设置下一页，页码相加1
            sendEmptyMessageDelayed(0, 4000);
        }
    };

    /**
     * Posts the first rotation message; callers run stopAutoMove first so that two self-reposting
     * loops never run at once, which would turn pages twice as often.
     */
    private void startAutoMove(){
        mHandler.sendEmptyMessageDelayed(0, 4000);
    }

    private void stopAutoMove(){
        mHandler.removeMessages(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initViews(View mRoot) {
        super.initViews(mRoot);
        // Kept for the banner pager adapter, which inflates one item_banner view per page with it.
        layoutInflater= LayoutInflater.from(mContext);
        //headerView
        View headerView=View.inflate(mContext, R.layout.home_header,null);
        // The header is inflated on its own and handed to the list adapter below, so its views
        // scroll with the list; every header field is looked up from it, not from mRoot.
        mStockSh000001 =(HomeStockView) headerView.findViewById(R.id.stock_one);
        mStockSz399001 =(HomeStockView) headerView.findViewById(R.id.stock_two);
        mStockSz399006 =(HomeStockView) headerView.findViewById(R.id.stock_three);
        mStockSh000001.setOnClickListener(this);
        mStockSz399001.setOnClickListener(this);
        mStockSz399006.setOnClickListener(this);
        headerView.findViewById(R.id.btn_more).setOnClickListener(this);
        mNoticeLine = headerView.findViewById(R.id.notice_line);
        mListHeaderLine = headerView.findViewById(R.id.list_header_line);
        this.mTopicRecycler = (RecyclerView)headerView.findViewById(R.id.topic_recycler);

        mRvListHeader = (RelativeLayout)headerView.findViewById(R.id.rv_list_header);
        mRvListHeaderTopline = headerView.findViewById(R.id.rv_list_header_topline);

        mViewPager = (CycleGalleryViewPager) headerView.findViewById(R.id.viewpager);
        // The pager's height is derived from the screen width at a 0.38 ratio, e.g. 1080 px wide
        // gives (int)(1080*0.38) = 410 px high; the params object is changed in place.
        LinearLayoutCompat.LayoutParams viewPagerLayoutParams= (LinearLayoutCompat.LayoutParams) mViewPager.getLayoutParams();
        viewPagerLayoutParams.width= CommonUtil.screenWidth;
        viewPagerLayoutParams.height =(int) (viewPagerLayoutParams.width*0.38);

        mNoticeScroll = (RxTextviewVertical) headerView.findViewById(R.id.notice_scroll);
        mScrollRootv = (LinearLayout)headerView.findViewById(R.id.scroll_rootv);
        mScrollRootv.setOnClickListener(this);

        GridLayoutManager topicLayoutMgr=new GridLayoutManager(mContext,4);
        mTopicRecycler.setLayoutManager(topicLayoutMgr);
        mTopicAdapter=new TopicAdapter();
        mTopicRecycler.setAdapter(mTopicAdapter);

        mAdapter = new HomeListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setHeaderView(headerView);
        mAdapter.setOnItemClickListener(this);
        // Load-more calls onLoadMoreRequested; with a preload number of 4 it fires when the list
        // is scrolled to within four items of its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setPreLoadNumber(4);

        //底部提示语
        mFooter = View.inflate(mContext, R.layout.goods_footer,null);
        // The footer text stays hidden until the first list response arrives, so it does not show
        // under an empty list while loading.
        mAdapter.setFooterView(mFooter);
        mFooter.setVisibility(View.GONE);
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        loadData();
        // 更新按钮状态
        updateConfigView();
        Logger.w("loadData -- - HomeFragment");
    }

    /**
     * Shows the chat button only when a customer-service QQ value is configured, and the guide
     * button only when a guide address is configured; onNavClick calls it again so that later
     * config values take effect.
     */
    private void updateConfigView() {
        btnChat.setVisibility(TextUtils.isEmpty(ConfigData.getKefuQQ())?View.GONE:View.VISIBLE);
        btnGuide.setVisibility(!TextUtils.isEmpty(ConfigData.getXinshouZhiyin())?View.VISIBLE:View.GONE);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Every call also fetches header and index-card data, including the calls
        // onLoadMoreRequested makes for later pages.
        getHeaderData();
        getListData();
    }

    /**
     * Requests page mCurrentPage; page 1 replaces the adapter's data and later pages are appended,
     * while mAllPage decides whether load-more stays open.
     */
    private void getListData() {
        API.Retrofit().getHomeList(SweepcatApi.getHomeListParams("1",mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeListInfo>() {
                    @Override
                    public void accept(HomeListInfo homeListInfo) throws Exception {
                        // The progress and refresh indicators are closed before API.check, so they
                        // stop even when the response is rejected.
                        hideProgress(mProgress);
                        finishLayout();
                        if (API.check(mContext,homeListInfo)){
                            HomeListInfo.ResultEntity result =homeListInfo.getResult();
                            if (result!=null){
                                // mAllPage changes only when the server reports more than one
                                // page; a value of 0 or 1 leaves the earlier count in place.
                                if (result.getAll_page()>1){
                                    mAllPage=result.getAll_page();
                                }
                                // 当前页没有数据时，隐藏rv_list_header，下次加载时才显示（有可能第1页没数据，但下1页有数据）
                                if (result.getList()==null||result.getList().size()<1){
                                    mRvListHeader.setVisibility(View.GONE);
                                    mRvListHeaderTopline.setVisibility(View.GONE);
                                }

                                // The two checks are opposites, so exactly one runs: e.g. an empty
                                // page 1 hides the header row, and a later page with items shows
                                // it again.
                                if (result.getList()!=null&&result.getList().size()>0){
                                    mRvListHeader.setVisibility(View.VISIBLE);
                                    mRvListHeaderTopline.setVisibility(View.VISIBLE);
                                }

                                // At the last known page, both the refresh layout and the adapter
                                // are told there is no more data; otherwise each is reset for the
                                // next load-more. E.g. with mAllPage 3, pages 1 and 2 leave it
                                // open and page 3 closes it.
                                if (mCurrentPage>=mAllPage){
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    mAdapter.loadMoreEnd(true);
                                }else {
                                    mRefreshLayout.finishLoadMore();
                                    mAdapter.loadMoreComplete();
                                }

                                if (mFooter!=null){
                                    mFooter.setVisibility(View.VISIBLE);
                                }

                                // A null list on a later page adds nothing, while a null list on
                                // page 1 is passed to setNewData and clears the list.
                                if (mCurrentPage>1){
                                    if (result.getList()!=null){
                                        mAdapter.addData(result.getList());
                                    }
                                }else {
                                    mAdapter.setNewData(result.getList());
                                }
                            }

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure on page 1 only stops the indicators, and the list keeps what
                        // it showed.
                        hideProgress(mProgress);
                        finishLayout();
                        // A failed next page is marked failed and asked for again on retry.
                        if (mCurrentPage>1){
                            mCurrentPage--;
                            mAdapter.loadMoreFail();
                            mRefreshLayout.finishLoadMore(0, false, false);
                        }
                    }

                });
    }

    /**
     * Fills the banner, notice and topic sections from one response, and starts the index-card
     * request right after subscribing, without waiting for the header result.
     */
    private void getHeaderData() {
        // 滚动栏
        API.Retrofit().homeHeaderData(SweepcatApi.getSignParams()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HomeHeaderInfo>() {
            @Override
            public void accept(HomeHeaderInfo homeHeaderInfo) throws Exception {
                if (homeHeaderInfo!=null&&homeHeaderInfo.getResult()!=null){
                    HomeHeaderInfo.ResultEntity result =homeHeaderInfo.getResult();
                    //初始化viewpager
                    banner = result.getBanner();
                    if (banner!=null&&banner.size()>=1){
                        // A new adapter is built for each header response; getPageWidth of 0.9
                        // leaves a tenth of the width for the edge of the next page.
                        mViewPager.setAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return banner.size();
                            }

                            @Override
                            public boolean isViewFromObject(View view, Object object) {
                                return view==object;
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, int position) {
                                View view=layoutInflater.inflate(R.layout.item_banner,container,false);
                                ImageView imageView= (ImageView) view.findViewById(R.id.imageView);

                                final HomeHeaderInfo.ResultEntity.HomeTopicInfo homeTopicInfo = banner.get(position);
                                GlideHelper.load(mContext,homeTopicInfo.getBanner_url(),imageView);
                                container.addView(view);

                                return view;
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                container.removeView((View) object);
                            }

                            @Override
                            public float getPageWidth(int position) {
                                return 0.9f;
                            }
                        });

                        mViewPager.setNarrowFactor(0.98f);
                        mViewPager.setVisibility(View.VISIBLE);
                            // Rotation runs only with two or more banners; stopping first keeps a
                            // repeated header load from starting a second loop.
                            if (banner.size()>1){
                                stopAutoMove();
                                startAutoMove();
                            }else {
                                stopAutoMove();
                            }
                    }else {
                        mViewPager.setVisibility(View.GONE);
                        stopAutoMove();
                    }

                    final List<HomeHeaderInfo.ResultEntity.NoticeEntity> notice = result.getNotice();
                    if (notice!=null&&notice.size()>0){

                        // Type "2" notices get their date appended in full-width parentheses
                        // before the list is handed to the view, which changes the entities
                        // themselves.
                        for (HomeHeaderInfo.ResultEntity.NoticeEntity noticeEntity:notice){
                            if ("2".equals(noticeEntity.getType())){
                                noticeEntity.setName(noticeEntity.getName()+"（"+TimeUtil.timeStamp2Date(noticeEntity.getDate(),null)+"）");
                            }
                        }

                        mScrollRootv.setVisibility(View.VISIBLE);
                        mNoticeLine.setVisibility(View.VISIBLE);
                        mNoticeScroll.setTextList(notice);
                        mNoticeScroll.setText(14, 5, ContextCompat.getColor(mContext,R.color.gray4a4a4a));//设置属性
                        mNoticeScroll.setTextStillTime(DALLY_TIME);//设置停留时长间隔
                        mNoticeScroll.setAnimTime(400);//设置进入和退出的时间间隔
                        mNoticeScroll.startAutoScroll();
                        // The listener reads from the same notice list that was passed to
                        // setTextList, so position indexes into it directly.
                        mNoticeScroll.setOnItemClickListener(new RxTextviewVertical.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                HomeHeaderInfo.ResultEntity.NoticeEntity noticeEntity = notice.get(position);
                                UIHelper.showNoticePage(mContext,noticeEntity.getType());
                            }
                        });
                    }else {
                        mScrollRootv.setVisibility(View.GONE);
                        mNoticeLine.setVisibility(View.GONE);
                    }

                    // 新闻头条
                    List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> zixun = result.getZhixun();
                    // The topic grid and its divider line are shown or hidden together, depending
                    // on whether any items came back.
                    if (zixun!=null&&zixun.size()>=1){
                        mListHeaderLine.setVisibility(View.VISIBLE);
                        mTopicRecycler.setVisibility(View.VISIBLE);

                        mTopicAdapter.setNewData(zixun);
                        //为RecyclerView添加ItemClick事件
                        mTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                HomeHeaderInfo.ResultEntity.HomeTopicInfo homeTopicInfo= (HomeHeaderInfo.ResultEntity.HomeTopicInfo) adapter.getData().get(position);
                               UIHelper.processTopicInfoClick(mContext,homeTopicInfo);
                            }
                        });
                    }else {
                        mListHeaderLine.setVisibility(View.GONE);
                        mTopicRecycler.setVisibility(View.GONE);
                    }

                }
            }
        }, new Consumer<Throwable>() {
            // On failure nothing changes, so each header section keeps its earlier content and
            // visibility.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        getDapanData();
    }

    // 大盘信息
    private void getDapanData() {
        // Fetches a plain-text body whose records are split on ';', one per card in order, and
        // each record is split on ','.
        API.Retrofit().dapanData()
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // On Android, Retrofit's enqueue delivers this callback on the main
                        // thread, so the card views can be set directly here.
                        finishLayout();
                        try {
                            if (!response.isSuccessful()){
                                return;
                            }
                           String data= response.body().string();
                            String[] zhishuDatas = data.split(";");
                            if (zhishuDatas!=null){
                                if (zhishuDatas.length>0){
                                    String sh000001 = zhishuDatas[0];
                                    // For the first two records, fields 1, 2 and 3 are passed as
                                    // point, change and rate, e.g. "x,3000.5,12.3,0.41" gives
                                    // "3000.5", "12.3" and "0.41"; field 0 is not used.
                                    String[] sh000001Detail = sh000001.split(",");
                                    String sh000001Point=sh000001Detail[1];
                                    String sh000001DeiledNum=sh000001Detail[2];
                                    String sh000001Rate=sh000001Detail[3];
                                    Logger.w("sh000001Point:"+sh000001Point+";sh000001DeiledNum :"+sh000001DeiledNum+";sh000001Rate:"+sh000001Rate);
                                   mStockSh000001.initData(mContext.getString(R.string.sh000001),sh000001Point,sh000001DeiledNum,sh000001Rate);
                                }

                                if (zhishuDatas.length>1){
                                    String sz399001 = zhishuDatas[1];
                                    String[] sz399001Detail = sz399001.split(",");
                                    String sz399001Point=sz399001Detail[1];
                                    String sz399001DeiledNum=sz399001Detail[2];
                                    String sz399001Rate=sz399001Detail[3];
                                    Logger.w("sz399001Point:"+sz399001Point+";sz399001DeiledNum :"+sz399001DeiledNum+";sz399001Rate:"+sz399001Rate);
                                    mStockSz399001.initData(mContext.getString(R.string.sz399001),sz399001Point,sz399001DeiledNum,sz399001Rate);
                                }

                                if (zhishuDatas.length>2){
                                    String sz399006 = zhishuDatas[2];
                                    // The third record is read differently: field 2 as the
                                    // previous point and field 3 as the current one, both parsed
                                    // as floats and given to initCybData, which gets no change or
                                    // rate strings.
                                    String[] sz399006Detail = sz399006.split(",");
                                    String sz399006Yesterday =sz399006Detail[2];
                                    String sz399006Point=sz399006Detail[3];
                                    float yesterdayPoint = Float.parseFloat(sz399006Yesterday);
                                    float curPoint = Float.parseFloat(sz399006Point);
                                    mStockSz399006.initCybData(mContext.getString(R.string.sz399006),curPoint,yesterdayPoint);
                                }
                            }

                        } catch (IOException | IndexOutOfBoundsException | NumberFormatException e) {
                            // If the body cannot be read, or a record is short or not a number,
                            // that card and the ones after it keep their previous values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // finishLayout also runs on failure, so a pull-to-refresh does not stay
                        // open when this request fails.
                        finishLayout();
                        Logger.w("onResponse  onFailure--"+t.getMessage());
                    }
                });
    }

    /**
     * ButterKnife binds the two toolbar buttons here, while the header views were registered in
     * initViews; all of these clicks land in this switch, and ids without a case do nothing.
     */
    @OnClick({R.id.btn_guide, R.id.btn_chat})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_more:
                UIHelper.showHomeRecommentPage(mContext);
                break;
            case R.id.btn_chat:
                UIHelper.showChatPage(mContext,1);
                break;
            case R.id.stock_one:
                // Each card needs the configured prefix, and the page address is that prefix
                // followed by the card's code, e.g. prefix P gives Psh000001; without the prefix a
                // toast is shown instead.
                if (TextUtils.isEmpty(ConfigData.getDapanPrefix())){
                    CommonUtil.showToast(mContext,"获取数据失败，请稍后尝试或重启app");
                    return;
                }
                UIHelper.showWebViewPage(mContext,getString(R.string.sh000001),ConfigData.getDapanPrefix()+"sh000001");
                break;
            case R.id.stock_two:
                if (TextUtils.isEmpty(ConfigData.getDapanPrefix())){
                    CommonUtil.showToast(mContext,"获取数据失败，请稍后尝试或重启app");
                    return;
                }
                UIHelper.showWebViewPage(mContext,getString(R.string.sz399001),ConfigData.getDapanPrefix()+"sz399001");
                break;
            case R.id.stock_three:
                if (TextUtils.isEmpty(ConfigData.getDapanPrefix())){
                    CommonUtil.showToast(mContext,"获取数据失败，请稍后尝试或重启app");
                    return;
                }
                UIHelper.showWebViewPage(mContext,getString(R.string.sz399006),ConfigData.getDapanPrefix()+"sz399006");
                break;
            case R.id.btn_guide:
                UIHelper.showWebViewPage(mContext,"新手指引", ConfigData.getXinshouZhiyin());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A return value of 0 from isNetworkAvailable is treated as offline, and the load-more row
        // is marked failed so that it can be retried.
        if (CommonUtil.isNetworkAvailable(mContext)==0){
            mAdapter.loadMoreFail();
        }else {
            // The page number is raised only when a further page exists; getListData lowers it
            // again if that request fails.
            if (mCurrentPage>=mAllPage){
                mAdapter.loadMoreEnd(true);
            }else {
                isLoading=true;
                mCurrentPage++;
                loadData();
            }
        }
    }

    /**
     * Refreshes the three index cards only, leaving the header and the list untouched.
     */
    public void refreshRealData(){
        getDapanData();
    }

    /**
     * The page title joins name and code, e.g. name A and code 123 give A(123); the code and name
     * are also passed separately.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //处理listView的item代码；
        HomeListInfo.ResultEntity. ListEntity resultEntity = (HomeListInfo.ResultEntity.ListEntity) adapter.getData().get(position);
        UIHelper.showWebViewPage(mContext,resultEntity.getStock_name()+"("+resultEntity.getStock_idnum()+")",resultEntity.getWeb_detail_url(),resultEntity.getStock_idnum(),resultEntity.getStock_name());

    }

    /**
     * Both automatic movements are stopped along with the view, since the banner loop keeps
     * posting messages that touch mViewPager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopAutoMove();
        mNoticeScroll.stopAutoScroll();
    }

    /**
     * Public hook that applies the configured visibility of the chat and guide buttons again.
     */
    public void onNavClick() {
        updateConfigView();
    }


}
