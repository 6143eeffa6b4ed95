/*
 * Shows a list of shops, each with its goods, and offers a share popup. initData runs a fetch on
 * an IO thread that fills markets from a remote JSON list cached in preferences, or from the
 * built-in list. It then emits once, and on the main thread that emission turns markets into one
 * inflated row per shop, each holding one row per good. The share button set up in initListeners
 * opens a bottom popup and wires the shared listeners to it. The subscription is kept so onDestroy
 * can cancel the fetch.
 */
package com.mn.idphoto.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.idphoto.util.AiDataUtil;

import butterknife.BindView;

import app.share.PopupCloseClickListener;
import app.share.PopupCloseIfUnsharedListener;
import app.share.PopupHelper;
import app.share.ShareFriendClickListener;
import app.share.ShareMomentsClickListener;
import app.history.GoodsClickListener;
import app.photo.ImageUtils;

import com.mn.idphoto.R;
import com.mn.idphoto.model.bean.KouZhaoBean;
import com.mn.idphoto.ui.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KouzhaoActivity extends BaseActivity {

    /**
     * Receives one inflated shop row for each entry in markets. The generated binding fills it
     * from the layout.
     */
    @BindView(R.id.ll_markets)public LinearLayout llMarkets;

    /**
     * Written on the IO thread during the fetch and read on the main thread when the rows are
     * built. Nothing in this class clears it; entries are only appended.
     */
    public ArrayList<KouZhaoBean> markets = new ArrayList<>();
    private Subscription subscription;

    // Built-in market list used when no remote list is available
    public static void addDefaultMarkets(KouzhaoActivity activity) {
        KouZhaoBean kouZhaoBean = new KouZhaoBean();
        kouZhaoBean.market = "京东";
        KouZhaoBean.Goods goods = new KouZhaoBean.Goods();
        goods.d = "21点开启预约，10点开始抢购";
        goods.p = "18.80";
        goods.t = "振德 （ZHENDE) 口罩一次性医用口罩 10只/包 浅蓝";
        goods.l = "https://item.jd.com/100011521400.html";
        kouZhaoBean.goodsList.add(goods);
        KouZhaoBean.Goods goods1 = new KouZhaoBean.Goods();
        goods1.d = "15点开启预约，20点开始抢购";
        goods1.p = "18.00";
        goods1.t = "3Q医用口罩 透气轻薄成人3层医用一次性口罩 1袋10只";
        goods1.l = "https://item.jd.com/100011551632.html";
        kouZhaoBean.goodsList.add(goods1);
        activity.markets.add(kouZhaoBean);

        KouZhaoBean kouZhaoBean1 = new KouZhaoBean();
        kouZhaoBean1.market = "网易严选";
        KouZhaoBean.Goods goods2 = new KouZhaoBean.Goods();
        goods2.d = "2月29日-3月1日9点预约";
        goods2.p = "6.9";
        goods2.t = "【48小时发货】一次性平面口罩 -3只装";
        goods2.l = "https://you.163.com/item/detail?id=3989411";
        kouZhaoBean1.goodsList.add(goods2);
        activity.markets.add(kouZhaoBean1);

        KouZhaoBean kouZhaoBean2 = new KouZhaoBean();
        kouZhaoBean2.market = "小米有品";
        KouZhaoBean.Goods goods3 = new KouZhaoBean.Goods();
        goods3.d = "货源稀缺，采用预约购买方式随机发货";
        goods3.p = "19.9";
        goods3.t = "医用外科口罩10片/包";
        goods3.l = "https://m.xiaomiyoupin.com/shop/detail?gid=118698";
        kouZhaoBean2.goodsList.add(goods3);
        activity.markets.add(kouZhaoBean2);
    }

    @Override
    public void initViews() {
        
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kouzhao;
    }

    @Override
    public void initData() {
        // Runs on an IO thread because it may make a network request and parse JSON. The single
        // null item it emits only signals that markets is ready. When AiDataUtil.isRestricted
        // returns true, nothing is emitted and no rows appear.
        subscription = Observable.create(subscriber -> {
            try {
                if (!AiDataUtil.isRestricted(KouzhaoActivity.this)) {
                    // The remote list is fetched at most once per day, by comparing the stored
                    // date with today's. The body and the date are saved only for a non-empty
                    // response, so an empty one keeps the previous cache and the next opening
                    // tries again.
                    String kouzhao_dateline = ImageUtils.getStringPref("key_kouzhao_dateline", "");
                    if (!kouzhao_dateline.equals(AiDataUtil.getToday())){
                        String kouzhao = AiDataUtil.httpGet("https://www.config-server.example/config/ai/kouzhao");
                        if (!TextUtils.isEmpty(kouzhao)){
                            ImageUtils.putStringPref("key_kouzhao_dateline", AiDataUtil.getToday());
                            ImageUtils.putStringPref("key_kouzhao", kouzhao);
                        }
                    }

                    // The cached string is parsed as a JSON array with one object per shop. An
                    // empty cache skips parsing, so the built-in list is used.
                    if (!ImageUtils.getStringPref("key_kouzhao", "").equals("")){
                        JSONArray jsonArray = new JSONArray(ImageUtils.getStringPref("key_kouzhao", ""));
                        if (jsonArray.length() > 0){
                            for (int i=0;i<jsonArray.length();i++){
                                KouZhaoBean kouZhaoBean = new KouZhaoBean();
                                // optJSONObject returns null for an element that is not an object,
                                // and that null is passed to fromJSON as it is.
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                kouZhaoBean.fromJSON(jsonObject);
                                markets.add(kouZhaoBean);
                            }
                        }
                    }

                    // Built-in shops are used only when the cache produced no shop at all.
                    if (markets.size() == 0){
                        addDefaultMarkets(KouzhaoActivity.this);
                    }
                    subscriber.onNext(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                addDefaultMarkets(KouzhaoActivity.this);
                subscriber.onNext(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                KouzhaoActivity activity = KouzhaoActivity.this;

                for (int i=0;i<activity.markets.size();i++){
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_kouzhao_market,null);
                    LinearLayout llGoods = view.findViewById(R.id.ll_goods);
                    ((TextView)view.findViewById(R.id.tv_market)).setText(activity.markets.get(i).market);
                    for (int j=0;j<activity.markets.get(i).goodsList.size();j++){
                        View goodsView = LayoutInflater.from(activity).inflate(R.layout.item_kouzhao_goods,null);
                        KouZhaoBean.Goods goods = activity.markets.get(i).goodsList.get(j);
                        goodsView.setOnClickListener(new GoodsClickListener(activity,goods));
                        TextView tvTitle = goodsView.findViewById(R.id.tv_title);
                        TextView tvPrice = goodsView.findViewById(R.id.tv_price);
                        TextView tvDetail = goodsView.findViewById(R.id.tv_detail);
                        tvTitle.setText(goods.t);
                        // The price is the raw string after a yuan sign; for example, p "18.80"
                        // shows as ¥18.80.
                        tvPrice.setText("¥" + goods.p);
                        llGoods.addView(goodsView);
                        tvDetail.setText(goods.d);
                    }
                    activity.llMarkets.addView(view);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // The fetch's rows are built on this screen's views, which go at destroy.
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void initListeners() {
        // Each tap builds a new popup that is full width, wraps its content and appears at the
        // bottom of the window.
        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View contentView = LayoutInflater.from(KouzhaoActivity.this).inflate(R.layout.layout_popup_share,null);
                PopupWindow popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background combined with focusable and outside-touchable lets a touch outside
                // the popup, or the back key, dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                // The static shared flag in PopupHelper is reset each time the popup opens, before
                // any of the listeners below can run.
                PopupHelper.shared = false;
                View llFriend = contentView.findViewById(R.id.ll_friend);
                View llMoments = contentView.findViewById(R.id.ll_moments);
                View ivClose = contentView.findViewById(R.id.iv_close);
                View rlContent = contentView.findViewById(R.id.rl_content);

                llFriend.setOnClickListener(new ShareFriendClickListener(popupWindow,KouzhaoActivity.this,contentView));
                llMoments.setOnClickListener(new ShareMomentsClickListener(popupWindow,KouzhaoActivity.this,contentView));
                ivClose.setOnClickListener(new PopupCloseClickListener(popupWindow,KouzhaoActivity.this,contentView));
                contentView.findViewById(R.id.tv_cancel).setOnClickListener(new PopupCloseIfUnsharedListener(popupWindow,KouzhaoActivity.this,contentView));

                // The content panel slides up over 200 ms from 210 dp below its final place. The
                // distance is converted to pixels first because TranslateAnimation takes pixel
                // offsets.
                float height = ImageUtils.dpToPx(210.0F);

                TranslateAnimation animation = new TranslateAnimation(
                        0,
                        0,
                        height,
                        0);
                animation.setDuration(200);
                rlContent.startAnimation(animation);
            }
        });
    }

}
