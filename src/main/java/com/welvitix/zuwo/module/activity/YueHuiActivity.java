/*
 * Lets the user pick an online or offline service card and request a contact, paying for a plan
 * first when no card of that kind is left. Card counts come from the cached user model at start
 * and are refreshed from the server on every resume and after each successful request. The pay
 * button calls onRequestWx directly when the selected kind has a card. Otherwise it opens a
 * payment popup that starts a WeChat or Alipay purchase of plan 3 or 4. After payment, a
 * PaySuccModel event on EventBus or an Alipay success callback triggers onRequestWx.
 */
package com.welvitix.zuwo.module.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.PaySuccModel;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.model.VipDetailModel;
import com.welvitix.zuwo.model.VipModel;
import com.welvitix.zuwo.model.WeixinPayModel;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.ZhidingListModel;
import com.welvitix.zuwo.module.model.ZhidingModel;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.welvitix.zuwo.widget.PopZhifuWindow;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.alipaylibrary.AliPayObserver;
import top.limuyang2.alipaylibrary.FastAliPay;
import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class YueHuiActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.txt_cart_number)
    TextView txtCartNumber;
    @BindView(R.id.txt_pay)
    Button txtPay;
    @BindView(R.id.iv_wx_pay)
    ImageView ivWxPay;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv_zhifu_pay)
    ImageView ivZhifuPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.rl_zhifu_pay)
    RelativeLayout rlZhifuPay;
    @BindView(R.id.iv_online)
    ImageView ivOnline;
    @BindView(R.id.iv_outline)
    ImageView ivOutline;

    /**
     * 0 means online and 1 means offline; it starts at 0 and is changed only by the iv_online and
     * iv_outline taps. It picks both the plan id bought and the type sent in the contact request.
     */
    public int position;
    /**
     * Taken from the "id" intent extra and sent unchanged to postGetWx.
     */
    public String mUserId;
    /**
     * Set by getVipList from plans 3 and 4, and only when the plan has exactly one price entry.
     */
    ZhidingModel onlineVip;
    ZhidingModel offlineVip;

    /**
     * The pay handler reads these to decide between requesting right away and opening the payment
     * popup.
     */
    public int online_card_count;
    public int offline_card_count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_hui);
        ButterKnife.bind(this);
        mUserId = getIntent().getStringExtra("id");
        getVipList();
        // The cached user under the "userMode" key gives the first counts; onResume then replaces
        // them with the server's values.
        UserModel userModel = Hawk.get("userMode");
        online_card_count = userModel.online_card_count;
        offline_card_count = userModel.offline_card_count;
        txtCartNumber.setText("线上红娘服务卡" + userModel.online_card_count+"张" +"，线下红娘服务卡" + userModel.offline_card_count + "张");
        // Registered here and unregistered in onDestroy, so PaySuccModel events are delivered only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so the counts change after the user
        // returns from a payment app or another screen.
        onRequestInfo();
    }
    private void onRequestInfo(){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>(){

            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                // A null result or null data leaves the counts and the label as they were.
                if (result!=null&&result.getData()!=null){
                    UserModel userModel  = result.getData();
                    online_card_count = userModel.online_card_count;
                    offline_card_count = userModel.offline_card_count;
                    txtCartNumber.setText("线上红娘服务卡" + userModel.online_card_count+"张" +"，线下红娘服务卡" + userModel.offline_card_count + "张");
                }
            }

            // Errors are ignored, so the label keeps showing the last known counts.
            @Override
            protected void _onError(String message) {

            }
        });

    }
    @OnClick({ R.id.rl_wx_pay,  R.id.txt_pay, R.id.iv_online, R.id.iv_outline, R.id.iv_zhifu_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_online:
                ivOnline.setImageResource(R.drawable.select_online);
                ivOutline.setImageResource(R.drawable.normal_outline);
                position = 0;
                break;
            case R.id.iv_outline:
                ivOnline.setImageResource(R.drawable.normal_online);
                ivOutline.setImageResource(R.drawable.select_outline);

                position = 1;

                break;

            case R.id.rl_wx_pay:
                // Tapping rl_wx_pay only swaps this icon; the payment method is actually chosen
                // later in the popup.
                ivWxPay.setImageResource(R.drawable.btn_yuehui_select);
                break;
            case R.id.txt_pay:
                // Example: with position 0 and online_card_count 2, onRequestWx sends type 1 and
                // nothing is paid; with online_card_count 0, the popup opens instead. The offline
                // branch follows the same pattern using offline_card_count.
                if (position == 0) {
                    if (online_card_count>0){
                        onRequestWx();
                        return;
                    }
                    PopZhifuWindow window = new PopZhifuWindow(this);
                    window.showAtLocation(findViewById(R.id.parent_layout));
                    // The popup's WeChat choice calls onWeixi and its Alipay choice calls onVip,
                    // and both buy the plan for the current position.
                    window.setVipPayCallBack(new PopZhifuWindow.OnVipPayCallBack() {
                        @Override
                        public void onWxPay() {
                            onWeixi();
                        }

                        @Override
                        public void onAliPay() {
                            onVip();
                        }
                    });
                }else if (position==1){
                    if (offline_card_count>0){
                        onRequestWx();
                        return;
                    }
                    PopZhifuWindow window = new PopZhifuWindow(this);
                    window.showAtLocation(findViewById(R.id.parent_layout));
                    window.setVipPayCallBack(new PopZhifuWindow.OnVipPayCallBack() {
                        @Override
                        public void onWxPay() {
                            onWeixi();
                        }

                        @Override
                        public void onAliPay() {
                            onVip();
                        }
                    });
                }

                break;

        }
    }
    /**
     * A payment success announced elsewhere arrives here on the main thread and sends the contact
     * request for whatever position is selected at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccModel(PaySuccModel paySuccModel) {
        onRequestWx();
    }

    private void getVipList() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getVipList(), new SimpleSubscriber<HttpResult<VipModel>>() {



            @Override
            protected void _onNext(HttpResult<VipModel> result) {
                // Walks every plan: id 3 is stored as the online price and id 4 as the offline
                // price, and other ids are skipped.
                List<ZhidingListModel> models = result.getData().results;
                if (models == null) {return;}
                for (int i  =0 ; i <models.size(); i++){
                    ZhidingListModel model = models.get(i);
                    if (model.id==3){
                        List<ZhidingModel> pricelist = model.pricelist;
                        // A plan with no price list, or with zero or several entries, leaves the
                        // stored value unchanged.
                        if (pricelist != null && pricelist.size()==1){
                            onlineVip = pricelist.get(0);
                            LogUtils.d("mode :"+onlineVip.toString());
                        }
                    }

                    if (model.id==4){
                        List<ZhidingModel> pricelist = model.pricelist;
                        if (pricelist != null && pricelist.size()==1){
                            offlineVip = pricelist.get(0);
                            LogUtils.d("offlineVip :"+offlineVip.toString());
                        }
                    }

                }

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    private void onVip() {

        // Maps position 0 to plan 3 and position 1 to plan 4, the same ids getVipList reads; the
        // remaining arguments are passed as fixed values.
        int id = position==0?3:4;

        HttpUtils.getInstance().toSubscribe(Api.getInstance().postVip(id, 1, "APP", 0), new SimpleSubscriber<HttpResult<VipDetailModel>>() {
            @Override
            protected void _onNext(HttpResult<VipDetailModel> result) {
                VipDetailModel data = result.getData();
                if (data != null) {
                    // The order string from the server goes straight to the Alipay SDK; null data
                    // ends the flow with no message shown.
                    onBuy(data.order_string);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void onWeixi() {
        int id = position==0?3:4;
        // Uses the same position-to-plan mapping as onVip, but asks the server for a WeChat order.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postWeixinPay(id, 1, "APP", 0), new SimpleSubscriber<HttpResult<WeixinPayModel>>() {

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }

            @Override
            protected void _onNext(HttpResult<WeixinPayModel> result) {
                WeixinPayModel data = result.getData();
                if (data != null) {
                    onBuyWx(data.order_string);
                }
            }
        });
    }

    private void onBuyWx(WeixinPayModel.OrderStringBean orderStringBean) {
        // Each field is copied from the server's order; packageValue is the fixed "Sign=WXPay"
        // that WeChat app payment expects.
        PayReq req = new PayReq();
        req.appId = orderStringBean.appid;
        req.partnerId = orderStringBean.partnerid;
        req.prepayId = orderStringBean.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = orderStringBean.noncestr;
        req.timeStamp = orderStringBean.timestamp;
        req.sign = orderStringBean.sign;
        FastWxPay wxPay = new FastWxPay(orderStringBean.appid, YueHuiActivity.this);
        // onComplete and onSuccess both set RESULT_OK and close the screen; onCancel and onFailed
        // only log, so the user stays here and can retry.
        wxPay.pay(req, new WxPayObserver() {
            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource payResource) {

                LogUtils.d("onChanged :");
            }

            @Override
            public void onComplete() {
                LogUtils.d("onComplete :");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");

            }

            @Override
            public void onFailed(String s) {
                LogUtils.d("onFailed :"+s);
            }


            @Override
            public void onSuccess() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    private void onBuy(String order_string) {
        FastAliPay aliPay = new FastAliPay(YueHuiActivity.this);
        // On success the contact request is sent at once, and onComplete closes the screen with
        // RESULT_OK. Cancel and failure do nothing, which leaves the screen open.
        aliPay.pay(order_string, new AliPayObserver() {

            @Override
            public void onSuccess() {

                onRequestWx();


            }

            @Override
            public void onComplete() {

                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onCancel() {

            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource payResource) {

            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    private void onRequestWx() {
        // position+1 sends 1 for online and 2 for offline. On success the user info is reloaded so
        // the spent card disappears from the counts; an error is shown.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postGetWx(mUserId, position+1), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                ToastUtils.show("请求成功，稍后客服联系你");
                onRequestInfo();
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }
}
