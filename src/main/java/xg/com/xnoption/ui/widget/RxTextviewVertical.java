/*
 * A one-line vertical ticker built on TextSwitcher. It cycles through a list of notices, showing
 * each entry's name or, in goods mode, its notice text with the goods name coloured. A Handler
 * drives it: each start message shows the next entry and schedules another after the still time,
 * and a stop message removes the pending one. Calls must come in this order: setText for styling,
 * setTextStillTime to create the handler, setAnimTime to build the views and animations, then
 * setTextList and startAutoScroll. currentId is shared by the handler and the click listener, so
 * clicks report the entry now on screen.
 */
package xg.com.xnoption.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;
import xg.com.xnoption.ui.utils.RxTextTool;

public class RxTextviewVertical extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    private OnItemClickListener itemClickListener;
    private Context mContext;
    /**
     * These three style values are read only in makeView, so changes after setAnimTime don't reach
     * views already made.
     */
    private float mTextSize = 16;
    private int mPadding = 5;
    private int textColor = Color.BLACK;
    /**
     * -1 means nothing has been shown yet; the first start message raises it to 0.
     */
    private int currentId = -1;
    private ArrayList<HomeHeaderInfo.ResultEntity.NoticeEntity> textList;
    private Handler handler;
    private boolean isGoodsNotice; //是否是商品的滚动消息

    public RxTextviewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        textList = new ArrayList<>();
    }

    public RxTextviewVertical(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Overloads TextSwitcher's setText(CharSequence) with three style values instead of text. It
     * must run before setAnimTime for them to apply.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.mTextSize = textSize;
        this.mPadding = padding;
        this.textColor = textColor;

    }

    public void setAnimTime(long animDuration) {
        // setFactory adds two new views, so the old ones are removed first. removeMessages needs
        // the handler from setTextStillTime, so that call must come first.
        removeAllViews();
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
        this.setFactory(this);
        // The one value serves as both the slide distance in pixels and the duration in
        // milliseconds. For example, 300 slides text 300 px over 300 ms, entering from below and
        // leaving upward.
        Animation in = new TranslateAnimation(0.0f, 0.0f, animDuration, 0.0f);
        in.setDuration(animDuration);
        in.setInterpolator(new LinearInterpolator());
        Animation out = new TranslateAnimation(0.0f, 0.0f, 0.0f, -animDuration);
        out.setDuration(animDuration);
        out.setInterpolator(new LinearInterpolator());
        this.setInAnimation(in);
        this.setOutAnimation(out);
    }


    public void setTextStillTime(final long time) {
        // The handler is made once, so the still time from the first call stays for good and later
        // calls change nothing. A no-argument Handler binds to the calling thread's looper, so
        // this must be called on the main thread.
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case FLAG_START_AUTO_SCROLL:
                            if (textList.size() > 0) {
                                // Counts up without bound and picks the entry by currentId mod
                                // size. With 3 entries, ids 0, 1, 2, 3 show entries 0, 1, 2, 0.
                                currentId++;
                                if (isGoodsNotice) { //商品名称单独着色
                                    HomeHeaderInfo.ResultEntity.NoticeEntity noticeEntity = textList.get(currentId % textList.size());
                                    // A notice that doesn't contain co_name is shown without the
                                    // coloured name.
                                    int nameStart = noticeEntity.getNotice().indexOf(noticeEntity.getCo_name());
                                    String notice = textList.get(currentId % textList.size()).getNotice();
                                    if (nameStart < 0) {
                                        setText(notice);
                                    } else {
                                        // The notice is split around the first match of co_name.
                                        // For example, "Buy ABC now" with name "ABC" gives left
                                        // "Buy ", the coloured "ABC" and right " now".
                                        String left = notice.substring(0, nameStart);
                                        String right = notice.substring(nameStart + noticeEntity.getCo_name().length(), notice.length());
                                        // The styled text goes into the hidden next view, and
                                        // showNext swaps it in, which is what
                                        // setText(CharSequence) does for plain text.
                                        RxTextTool.getBuilder(left)
                                                .setForegroundColor(textColor)
                                                .append(noticeEntity.getCo_name())
                                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_toolbar_color))
                                                .append(right)
                                                .setForegroundColor(textColor)
                                                .into(((TextView) getNextView()));

                                        showNext();
                                    }

                                    Logger.w("setTextStillTime == nameStart :" + nameStart);

                                } else {
                                    setText(textList.get(currentId % textList.size()).getName());
                                }
                            }
                            // Rescheduled even when the list is empty, so the ticker keeps polling
                            // and starts once entries arrive.
                            handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                            break;

                        case FLAG_STOP_AUTO_SCROLL:
                            handler.removeMessages(FLAG_START_AUTO_SCROLL);
                            break;
                    }
                }
            };
        }
    }

    public void setTextList(List<HomeHeaderInfo.ResultEntity.NoticeEntity> titles) {
        textList.clear();
        textList.addAll(titles);
        // Resetting to -1 makes the next start message show the first entry of the new list.
        currentId = -1;
    }

    public void startAutoScroll() {
        if (handler != null) {
            // Pending messages are removed first so repeated starts don't run two chains at once.
            handler.removeMessages(FLAG_START_AUTO_SCROLL);
            handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
        }
    }

    public void stopAutoScroll() {
        // Does nothing before setTextStillTime, since there is no handler yet.
        if (handler != null)
            handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
        t.setTextSize(mTextSize);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports currentId mod size, the entry most recently shown. Clicks before the
                // first entry is shown are ignored.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void isGoodsNotice(boolean isGoodsNotice) {
        this.isGoodsNotice = isGoodsNotice;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
