/*
 * Builds a goods home screen: a RecyclerView whose header holds a rotating banner pager, a
 * vertical notice ticker, three fixed stock views, a hot-goods grid and a topic grid, followed by
 * a paged list of stock entries. initDatas shows a progress view and calls loadData, which fires
 * the notice request and the list request on the io scheduler and handles each result on the main
 * thread. The list response fills each header section and then calls fillStockList, which fetches
 * a live quote for each stock on a background thread, computes its percentage change, and posts
 * back to sort by that value and then replace or append the adapter data depending on
 * mCurrentPage. A Handler advances the banner every 4000 ms while there is more than one banner,
 * and onDestroyView stops both that loop and the notice ticker.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.open.utils.ThreadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import rainbow.library.CycleGalleryViewPager;

import retrofit2.Response;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.HomeGoodsListAdapter;
import xg.com.xnoption.ui.adapter.HotGoodsAdapter;
import xg.com.xnoption.ui.adapter.TopicAdapter;
import xg.com.xnoption.ui.base.BaseListFragment;
import xg.com.xnoption.ui.bean.GoodsNoticeInfo;
import xg.com.xnoption.ui.bean.HomeGoodsInfo;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.HomeStockView;
import xg.com.xnoption.ui.widget.RxTextviewVertical;

public class GoodsFragment extends BaseListFragment implements
		View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
		BaseQuickAdapter.OnItemClickListener {

	private RecyclerView mRecyclerHot;
	private TopicAdapter mTopicAdapter;
	private CycleGalleryViewPager mViewPager;
	private LayoutInflater layoutInflater;
	HomeStockView mGoodsOne;
	HomeStockView mGoodsTwo;
	HomeStockView mGoodsThree;
	@BindView(R.id.circle_progress)
	CircleProgressView mProgress;
	@BindView(R.id.btn_chat)
	ImageView btnChat;
	@BindView(R.id.btn_guide)
	TextView btnGuide;
	private TextView tvTipsHot;
	private View mLlStock;
	private RecyclerView mTopicRecycler;
	/**
	 * Entries 0 to 2 feed mGoodsOne to mGoodsThree, and onClick reads this same list by index, so
	 * it must stay the list last passed to fillThree.
	 */
	private List<HomeGoodsInfo.ResultEntity.StockInfo> danpanGoods;
	/**
	 * fillHotGoods pads this list in place with empty StockInfo entries, so its size can differ
	 * from the server response.
	 */
	private List<HomeGoodsInfo.ResultEntity.StockInfo> hotGoods;
	private HomeGoodsListAdapter mAdapter;
	private View mFooter;
	private HotGoodsAdapter hotGoodsAdapter;
	/**
	 * Holds only the current page; requestSinaData writes quote fields into its entries from a
	 * background thread before it is sorted on the main thread.
	 */
	private List<HomeGoodsInfo.ResultEntity.StockInfo> stockGoodsList;
	private RelativeLayout mRvListHeader;
	private View mRvListHeaderTopline;
	private View mListHeaderLine;
	private View mNoticeLine;
	private RxTextviewVertical mNoticeScroll;
	private View mHotLine;
	private View mScrollRootv;

	/**
	 * Each message advances the pager one item and queues the next what=0 message 4000 ms later,
	 * so a single start runs forever until removeMessages(0); two starts would run two chains at
	 * once.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mViewPager.setNextItem();
			sendEmptyMessageDelayed(0, 4000);
		}
	};

	/**
	 * 开始自动滚动
	 */
	private void startAutoMove() {
		// The first advance happens 4000 ms after the call, not at once.
		mHandler.sendEmptyMessageDelayed(0, 4000);
	}

	/**
	 * 停止自动滚动
	 */
	private void stopAutoMove() {
		// Removes only what=0 messages, which is the only code this handler ever uses, so this
		// stops the whole loop.
		mHandler.removeMessages(0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_goods;
	}

	@Override
	protected void initViews(View mRoot) {
		super.initViews(mRoot);
		// Kept in a field because the banner adapter's instantiateItem inflates every page with
		// it.
		layoutInflater = LayoutInflater.from(mContext);
		// add header and footer
		View headerView = View.inflate(mContext, R.layout.home_goods_header,
				null);
		mRecyclerHot = (RecyclerView) headerView.findViewById(R.id.recycler_hot);
		// Three columns; fillHotGoods pads four or five items up to six so both rows are full.
		mRecyclerHot.setLayoutManager(new GridLayoutManager(mContext,3));

		mHotLine = headerView.findViewById(R.id.rv_list_hot_topline);
		tvTipsHot = (TextView) headerView.findViewById(R.id.tv_tips_hot);

		mLlStock = headerView.findViewById(R.id.ll_stock);
		mGoodsOne = (HomeStockView) headerView.findViewById(R.id.stock_one);
		mGoodsTwo = (HomeStockView) headerView.findViewById(R.id.stock_two);
		mGoodsThree = (HomeStockView) headerView.findViewById(R.id.stock_three);

		mGoodsOne.setOnClickListener(this);
		mGoodsTwo.setOnClickListener(this);
		mGoodsThree.setOnClickListener(this);

        mNoticeLine = headerView.findViewById(R.id.notice_line);
		mListHeaderLine = headerView.findViewById(R.id.list_header_line);
		mTopicRecycler = (RecyclerView) headerView.findViewById(R.id.topic_recycler);


		mRvListHeader = (RelativeLayout)headerView. findViewById(R.id.rv_list_header);
		mRvListHeaderTopline = headerView. findViewById(R.id.rv_list_header_topline);

		mViewPager = (CycleGalleryViewPager)headerView. findViewById(R.id.viewpager);
		// The cast requires the pager's parent layout to use LinearLayoutCompat params; height is
		// 38% of full screen width, e.g. 1080 px wide gives 1080 * 0.38 = 410.4, truncated to 410
		// px.
		LinearLayoutCompat.LayoutParams viewPagerLayoutParams = (LinearLayoutCompat.LayoutParams) mViewPager.getLayoutParams();
		viewPagerLayoutParams.width = CommonUtil.screenWidth;
		viewPagerLayoutParams.height = (int) (viewPagerLayoutParams.width * 0.38);
		mNoticeScroll = (RxTextviewVertical)headerView. findViewById(R.id.notice_scroll);

		mScrollRootv = headerView.findViewById(R.id.scroll_rootv);
		mScrollRootv.setOnClickListener(this);

		GridLayoutManager topicLayoutMgr = new GridLayoutManager(mContext,4);
		mTopicRecycler.setLayoutManager(topicLayoutMgr);
		mTopicAdapter = new TopicAdapter();
		mTopicRecycler.setAdapter(mTopicAdapter);

		mAdapter = new HomeGoodsListAdapter();
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setHeaderView(headerView);
		mAdapter.setOnItemClickListener(this);
		// Load-more fires when the list nears its end, 4 items ahead as set next, and calls
		// onLoadMoreRequested.
		mAdapter.setOnLoadMoreListener(this, mRecyclerView);
		mAdapter.setPreLoadNumber(4);
		mAdapter.disableLoadMoreIfNotFullPage();
		// The footer stays hidden until fillStockList first delivers stock data.
		mFooter = View.inflate(mContext, R.layout.goods_footer, null);
		mAdapter.setFooterView(mFooter);
		mFooter.setVisibility(View.GONE);
		// The list stays invisible until getListData receives a non-null result, so an empty
		// header never flashes.
		mRecyclerView.setVisibility(View.INVISIBLE);

		//触摸事件不拦截，交由 viewpager 处理
		mViewPager.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}

	@Override
	protected void initDatas() {
		super.initDatas();
		// Both the success and error paths of getListData hide this progress view again.
		showProgress(mProgress);
		loadData();
		// onNavClick calls this again, so the buttons follow config changes without a reload.
		updateConfigView();
		Logger.w("loadData -- - HomeFragment");
	}

	/**
	 *   加载公告数据
	 */
	private void loadNoticedata() {
		// On a checked response with at least one entry the notice row is shown and the ticker
		// started; on an error the throwable is only logged and the row keeps its previous
		// visibility.
		API.Retrofit().getGoodsHomeNotice(SweepcatApi.getSignParams())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GoodsNoticeInfo>() {
			@Override
			public void accept(GoodsNoticeInfo goodsNoticeInfo) throws Exception {
				if (API.check(mContext, goodsNoticeInfo)) {
					final List<HomeHeaderInfo.ResultEntity.NoticeEntity> result = goodsNoticeInfo.getResult();
					if (result != null && result.size() >= 1) {
						mScrollRootv.setVisibility(View.VISIBLE);
                        mNoticeLine.setVisibility(View.VISIBLE);
						mNoticeScroll.isGoodsNotice(true);
						mNoticeScroll.setTextList(result);
						mNoticeScroll.setText(14, 5, ContextCompat.getColor(mContext, R.color.gray4a4a4a));//设置属性
						mNoticeScroll.setTextStillTime(5000);
						mNoticeScroll.setAnimTime(400);
						mNoticeScroll.startAutoScroll();
						mNoticeScroll.setOnItemClickListener(new RxTextviewVertical.OnItemClickListener() {
							@Override
							public void onItemClick(int position) {
								// position indexes the captured result list, the same list given
								// to setTextList, so a click maps to the notice shown.
								HomeHeaderInfo.ResultEntity.NoticeEntity noticeEntity = result.get(position);
								UIHelper.showWebViewPage(mContext,noticeEntity.getCo_name()+"("+noticeEntity.getCo_idnum()+")",
										noticeEntity.getDetail_url(),noticeEntity.getCo_idnum(),noticeEntity.getCo_name());
							}
						});

					} else {
						mScrollRootv.setVisibility(View.GONE);
					}
				} else {
					mScrollRootv.setVisibility(View.GONE);
                    mNoticeLine.setVisibility(View.GONE);
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				Logger.w("accept");
			}
		});
	}

	private void updateConfigView() {
		// Each button is shown only when its config string is non-empty; btn_guide's string is
		// also the URL opened in onClick.
		btnChat.setVisibility(TextUtils.isEmpty(ConfigData.getGoodsKefuQQ()) ? View.GONE
				: View.VISIBLE);
		btnGuide.setVisibility(TextUtils.isEmpty(ConfigData
				.getGoodsXinshouZhiyin()) ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void loadData() {
		super.loadData();
		// Runs on every load-more page too, so the notice list is fetched again with each page.
		loadNoticedata();
		getListData();
	}

	/**
	 *   加载列表数据
	 */
	private void getListData() {
		// mCurrentPage is sent as the page parameter; onLoadMoreRequested increments it before
		// calling loadData.
		API.Retrofit().getGoodsHomeList(SweepcatApi.getHomeListParams("1",mCurrentPage))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<HomeGoodsInfo>() {
					@Override
					public void accept(HomeGoodsInfo homeListInfo) throws Exception {
						// Called before the check so the refresh indicator and progress stop even
						// when the response fails validation.
						finishLayout();
						hideProgress(mProgress);
						if (API.check(mContext, homeListInfo)) {
							final HomeGoodsInfo.ResultEntity result = homeListInfo.getResult();
							if (result != null) {
								mRecyclerView.setVisibility(View.VISIBLE);
								fillBanner(result);
								danpanGoods = result.getDapan_goods();
								fillThree();
								fillZixun(result);

								hotGoods = result.getHot_goods();
								fillHotGoods();

								//热门板块  长度
								if (result.getStock_goods() == null|| result.getStock_goods().size() < 1) {
									mRvListHeader.setVisibility(View.GONE);
									mRvListHeaderTopline.setVisibility(View.GONE);
								}
								if (result.getStock_goods() != null && result.getStock_goods().size() > 0) {
									mRvListHeader.setVisibility(View.VISIBLE);
									mRvListHeaderTopline.setVisibility(View.VISIBLE);
								}
								// May be null, in which case fillStockList returns at once and the
								// adapter keeps its previous data.
								stockGoodsList = result.getStock_goods();
								fillStockList();
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						finishLayout();
						hideProgress(mProgress);
					}
				});
	}
	private void fillStockList() {
		if (stockGoodsList == null) {
			return;
		}
		// requestSinaData blocks on execute(), so the loop runs off the main thread, one request
		// per stock in order; the adapter update is posted to the main handler only after every
		// request has finished.
		ThreadManager.executeOnNetWorkThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < stockGoodsList.size(); i++) {
					HomeGoodsInfo.ResultEntity.StockInfo stockInfo = stockGoodsList.get(i);
					requestSinaData(stockInfo);
				}
				ThreadManager.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						//根据涨幅排序
						Collections.sort(stockGoodsList, new Comparator<HomeGoodsInfo.ResultEntity.StockInfo>() {
							@Override
							public int compare(HomeGoodsInfo.ResultEntity.StockInfo o1, HomeGoodsInfo.ResultEntity.StockInfo o2) {
								// Sorts descending by getZhangfu, e.g. 2.5, -1.0, 0.3 becomes 2.5,
								// 0.3, -1.0; entries whose quote failed keep whatever value they
								// already held.
								return new Float(o2.getZhangfu()).compareTo(new Float(o1.getZhangfu()));
							}
						});

						if (mFooter != null) {
							mFooter.setVisibility(View.VISIBLE);
						}
						// Page 1 replaces the adapter data, later pages append to it.
						if (mCurrentPage > 1) {
							mAdapter.addData(stockGoodsList);
						} else {
							mAdapter.setNewData(stockGoodsList);
						}
					}
				});
			}
		});
	}

	/**
	 * 请求新浪免费的实时行情接口获取数据
	 */
	private void requestSinaData(HomeGoodsInfo.ResultEntity.StockInfo stockInfo) {
		try {
			String url;
			// The request URL is a prefix picked by co_kind plus co_idnum; kind "1" uses
			// FUTURES_PREFIX, any other kind uses SINA_PREFIX.
			if ("1".equals(stockInfo.getCo_kind())) {
				url = API.FUTURES_PREFIX;
			} else {
				url = API.SINA_PREFIX;
			}
			Response<ResponseBody> response = API.Retrofit()
					.getStockInfo(url+stockInfo.getCo_idnum())
					.execute();
			// A non-successful response leaves stockInfo unchanged.
			if (response.isSuccessful()) {
				String result = null;
				try {
					result = response.body().string();
					if (!TextUtils.isEmpty(result)) {
						// The body is split on commas; kind "1" takes the current price at index 3
						// and the previous settlement at index 13, other kinds use indices 8 and
						// 10.
						String[] split = result.split(",");
						// Kind "1" reads up to index 13, other kinds up to index 10.
						if (split.length > ("1".equals(stockInfo.getCo_kind()) ? 13 : 10)) {
							float curPrice;//现价
							float yestJiesuanPrice;//昨日结算价
							if ("1".equals(stockInfo.getCo_kind())) {
								curPrice = Float.parseFloat(split[3]);
								yestJiesuanPrice = Float.parseFloat(split[13]);
							} else {
								curPrice = Float.parseFloat(split[8]);
								yestJiesuanPrice = Float.parseFloat(split[10]);
							}
							// Percentage change from the previous settlement, e.g. current 10.5
							// and previous 10.0 give (0.5 / 10.0) * 100 = 5.0.
							float zhangfuRate = (curPrice - yestJiesuanPrice) / yestJiesuanPrice * 100;

							stockInfo.setCurPrice(String.valueOf(curPrice));
							stockInfo.setYestJiesuanPrice(String.valueOf(yestJiesuanPrice));
							stockInfo.setZhangfu(zhangfuRate);
						}
					}
				} catch (IOException | NumberFormatException e) {
					// A failed body read or an unparsable number is logged and the entry keeps its
					// old values.
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void fillHotGoods() {
		// The hot-goods title and its line are shown only when the list is non-empty.
		if (hotGoods!=null && hotGoods.size()>0) {
			tvTipsHot.setVisibility(View.VISIBLE);
			mHotLine.setVisibility(View.VISIBLE);
		} else {
			mHotLine.setVisibility(View.GONE);
			tvTipsHot.setVisibility(View.GONE);
		}
		// Pads in place to six: 4 becomes 6 and 5 becomes 6; other sizes are left as they are, so
		// a later refreshRealData call on the padded list adds nothing more.
		if (hotGoods != null && hotGoods.size()==4) {
			hotGoods.add(new HomeGoodsInfo.ResultEntity.StockInfo());
			hotGoods.add(new HomeGoodsInfo.ResultEntity.StockInfo());
		} else if (hotGoods != null && hotGoods.size()==5) {
			hotGoods.add(new HomeGoodsInfo.ResultEntity.StockInfo());
		}
		// The adapter is created once and then only fed new data; its item clicks go to this
		// fragment's onItemClick, the padded empty entries included.
		if (hotGoodsAdapter ==null) {
			hotGoodsAdapter = new HotGoodsAdapter(hotGoods);
			mRecyclerHot.setAdapter(hotGoodsAdapter);
			hotGoodsAdapter.setOnItemClickListener(this);
		} else {
			hotGoodsAdapter.setNewData(hotGoods);
		}
	}

	private void fillThree() {
		if (danpanGoods != null && danpanGoods.size() >= 1) {
			mLlStock.setVisibility(View.VISIBLE);
			// Only indices 0 to 2 are used; with fewer than three entries, the views not filled
			// keep whatever they showed before.
			for (int i = 0; i < danpanGoods.size(); i++) {
				HomeGoodsInfo.ResultEntity.StockInfo stockInfo = danpanGoods.get(i);
				if (i == 0) {
					mGoodsOne.fillGoodsData(stockInfo);
				} else if (i == 1) {
					mGoodsTwo.fillGoodsData(stockInfo);
				} else if (i == 2) {
					mGoodsThree.fillGoodsData(stockInfo);
				}
			}
		} else {
			mLlStock.setVisibility(View.GONE);
		}
	}

	/**
	 * 填充资讯
	 */
	private void fillZixun(HomeGoodsInfo.ResultEntity result) {
		// The click handler reads the item from the adapter's current data, not from the captured
		// list.
		final List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> zixun = result.getZhixun();
		if (zixun != null && zixun.size() >= 1) {
			mListHeaderLine.setVisibility(View.VISIBLE);
			mTopicRecycler.setVisibility(View.VISIBLE);
			mTopicAdapter.setNewData(zixun);
			mTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					HomeHeaderInfo.ResultEntity.HomeTopicInfo homeTopicInfo = (HomeHeaderInfo.ResultEntity.HomeTopicInfo) adapter.getData().get(position);
					UIHelper.processGoodsTopicInfoClick(mContext,homeTopicInfo);
				}
			});
		} else {
			mListHeaderLine.setVisibility(View.GONE);
			mTopicRecycler.setVisibility(View.GONE);
		}
	}

	/**
	 * 填充banner数据
	 */
	private void fillBanner(HomeGoodsInfo.ResultEntity result) {
		final List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> banner = result.getBanner();
		if (banner != null && banner.size() >= 1) {
			// A new adapter is built on every load; pages are inflated on demand and removed from
			// the container in destroyItem.
			mViewPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return banner.size();
				}
				@Override
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}
				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					View view = layoutInflater.inflate(R.layout.item_banner, container, false);
					ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
					HomeHeaderInfo.ResultEntity.HomeTopicInfo homeTopicInfo = banner.get(position);
					GlideHelper.load(mContext, homeTopicInfo.getBanner_url(), imageView);
					container.addView(view);
					return view;
				}
				@Override
				public void destroyItem(ViewGroup container, int position, Object object) {
					container.removeView((View) object);
				}

				@Override
				public float getPageWidth(int position) {
					// 设置页面的宽度比例，使左右页卡露出一部分
					return 0.9f;
				}
			});
			mViewPager.setNarrowFactor(0.98f);
			// Stopping before starting keeps repeated loads from stacking several advance chains
			// on the handler.
			if (banner.size() > 1) {
				// 开始自动切换
				stopAutoMove();
				startAutoMove();
			} else {
				// 停止自动切换
				stopAutoMove();
			}
		} else {
			// Nothing in this class sets the pager visible again after this.
			mViewPager.setVisibility(View.GONE);
			stopAutoMove();
		}
	}

	/**
	 * Only btn_chat and btn_guide are bound here; the three stock views and mScrollRootv were
	 * registered in initViews, and a click on mScrollRootv falls to the default case.
	 */
	@OnClick({ R.id.btn_chat, R.id.btn_guide})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_chat: {
			UIHelper.showChatPage(mContext, 2);
			break;
		}
		case R.id.btn_more: {
			UIHelper.showHomeRecommentPage(mContext);
			break;
		}
		case R.id.btn_guide: {
			UIHelper.showWebViewPage(mContext, "新手指引",
					ConfigData.getGoodsXinshouZhiyin());
			break;
		}
		// Each stock case checks the list size before reading its index, so a missing entry shows
		// a toast instead.
		case R.id.stock_one: {
			if (danpanGoods != null && danpanGoods.size() >= 1) {
				HomeGoodsInfo.ResultEntity.StockInfo stockInfo = danpanGoods
						.get(0);
				UIHelper.showWebViewPage(mContext,stockInfo.getCo_name()+
								"(" + stockInfo.getCo_idnum() + ")",
						stockInfo.getDetail_url(), stockInfo.getCo_idnum(),
						stockInfo.getCo_name());

			} else {
				CommonUtil.showToast(mContext, "数据为空");
			}
			break;
		}
		case R.id.stock_two: {
			if (danpanGoods != null && danpanGoods.size() >= 2) {
				HomeGoodsInfo.ResultEntity.StockInfo stockInfo = danpanGoods
						.get(1);
				UIHelper.showWebViewPage(mContext,stockInfo.getCo_name()+
								"(" + stockInfo.getCo_idnum() + ")",
						stockInfo.getDetail_url(), stockInfo.getCo_idnum(),
						stockInfo.getCo_name());
			} else {
				CommonUtil.showToast(mContext, "数据为空");
			}
			break;
		}
		case R.id.stock_three: {
			if (danpanGoods != null && danpanGoods.size() >= 3) {
				HomeGoodsInfo.ResultEntity.StockInfo stockInfo = danpanGoods
						.get(2);
				UIHelper.showWebViewPage(mContext,stockInfo.getCo_name()+
								"(" + stockInfo.getCo_idnum() + ")",
						stockInfo.getDetail_url(), stockInfo.getCo_idnum(),
						stockInfo.getCo_name());
			} else {
				CommonUtil.showToast(mContext, "数据为空");
			}
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onLoadMoreRequested() {
		// 加载更多
		if (CommonUtil.isNetworkAvailable(mContext) == 0) {
			mAdapter.loadMoreFail();
		} else {
			if (mCurrentPage >= mAllPage) {
				mAdapter.loadMoreEnd(true);
			} else {
				// The page is incremented before loadData, so getListData requests the next page
				// and fillStockList appends it.
				isLoading = true;
				mCurrentPage++;
				loadData();
			}
		}
	}

	/**
	 * Refills the header views from the cached lists and fetches the quotes for the cached stock
	 * list again, without requesting the home list.
	 */
	public void refreshRealData() {
		fillThree();
		fillHotGoods();
		fillStockList();
	}

	/**
	 * Shared by mAdapter and hotGoodsAdapter; every item in both is cast to StockInfo, and the
	 * title shown is the name followed by the id in parentheses.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		HomeGoodsInfo.ResultEntity.StockInfo resultEntity = (HomeGoodsInfo.ResultEntity.StockInfo) adapter.getData().get(position);
		UIHelper.showWebViewPage(mContext,resultEntity.getCo_name()+
						"(" + resultEntity.getCo_idnum() + ")",
				resultEntity.getDetail_url(), resultEntity.getCo_idnum(),
				resultEntity.getCo_name());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stopping the banner loop and the ticker here keeps them from acting on views that no
		// longer exist.
		stopAutoMove();
		mNoticeScroll.stopAutoScroll();
	}

	/**
	 * Re-evaluates the chat and guide button visibility from the current config.
	 */
	public void onNavClick() {
		updateConfigView();
	}
}
