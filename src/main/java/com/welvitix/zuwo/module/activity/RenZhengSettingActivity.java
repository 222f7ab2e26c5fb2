/*
 * Shows the fee for a verification payment, takes payment by Alipay or WeChat, and moves to the
 * verification screen once payment succeeds. onCreate binds the views, reads the fromLogin flag,
 * registers on the event bus and calls getVipList, which stores product_id and shows the fee.
 * Tapping the pay text sets up a payment-type dialog whose callback calls onCreateOrder. That
 * method requests an order carrying product_id and passes the returned data to onAliPay or
 * onBuyWx. Success arrives either through the Alipay callback or as a PaySuccModel bus event. Both
 * paths check the cached user and, unless it is authenticated, open RenzhengActivity with
 * fromLogin and close this screen.
 */
package com.welvitix.zuwo.module.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.PaySuccModel;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.model.VipDetailModel;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.ZhidingListModel;
import com.welvitix.zuwo.utils.AliPayHelper;
import com.welvitix.zuwo.utils.EventBusUtils;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.PayDialog;
import com.welvitix.zuwo.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class RenZhengSettingActivity extends BaseActivity {

    @BindView(R.id.txt_fee)
    TextView txtFee;
    @BindView(R.id.txt_renzhen)
    TextView txtRenzhen;
    @BindView(R.id.txt_why_pay)
    TextView txtWhyPay;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.ll_why)
    LinearLayout ll_why;
    /**
     * Set only by a successful fee response; onCreateOrder sends whatever value is here, so an
     * order started before that response arrives carries null.
     */
    String product_id;
    /**
     * Read from the launching intent, defaulting to false, and passed on unchanged to
     * RenzhengActivity after payment.
     */
    boolean fromLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng_setting);
        ButterKnife.bind(this);
        fromLogin = getIntent().getBooleanExtra("fromLogin", false);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing has to be switched back on in the next line.
        txtWhyPay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txtWhyPay.getPaint().setAntiAlias(true);//抗锯齿
        // Needed for onPaySucc to receive PaySuccModel events; it is paired with the unregister
        // call in onDestroy.
        EventBusUtils.register(this);

        // Each tap toggles the explanation panel between shown and gone.
        txtWhyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_why.getVisibility() == View.VISIBLE) {
                    ll_why.setVisibility(View.GONE);
                } else {
                    ll_why.setVisibility(View.VISIBLE);
                }

            }
        });

        // A tap on the background only hides the panel and never shows it.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_why.getVisibility() == View.VISIBLE) {
                    ll_why.setVisibility(View.GONE);
                }
            }
        });
        getVipList();
    }


    /**
     * 支付成功
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucc(PaySuccModel model) {
        ToastUtils.show("支付成功");
        // EventBus calls this on the main thread. A missing cached user counts as not
        // authenticated and is sent on to verification, while a user whose is_authenticated is 1
        // stays on this screen.
        UserMode userMode = Hawk.get(UserInfoManager.USER_CACHE);
        if(userMode == null || userMode.getIs_authenticated() != 1) {

            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLogin", fromLogin);
            goActivity(bundle, RenzhengActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void getVipList() {
        // Errors are ignored, and a response that is not a success is skipped, so both leave the
        // fee text and product_id unchanged.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFee(1,2), new SimpleSubscriber<HttpResult<ZhidingListModel>>() {
            @Override
            protected void _onError(String error) {

            }

            @Override
            protected void _onNext(HttpResult<ZhidingListModel> result) {
                if (result.isSucc()) {
                    product_id = result.getData().product_id;
                    txtFee.setText(result.getData().vip_fee);
                }
            }
        });
    }

    @OnClick(R.id.txt_renzhen)
    public void onClick() {
        PayDialog payDialog = new PayDialog(this);
        // The dialog reports the chosen payment type index, which goes straight to onCreateOrder.
        payDialog.setOnPayCallBack(new PayDialog.OnPayCallBack() {
            @Override
            public void payStatus(int index) {
                onCreateOrder(index);
            }
        });
    }


    private void onCreateOrder(final int pay_type) {
        // Network errors are ignored. A response that is not a success, or has no data, shows the
        // server message. Otherwise pay type 2 goes to Alipay with order_string, and any other
        // value goes to WeChat with order_data.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().createOrder(2, 1, product_id, pay_type), new SimpleSubscriber<HttpResult<VipDetailModel>>() {
            @Override
            protected void _onError(String error) {

            }

            @Override
            protected void _onNext(HttpResult<VipDetailModel> result) {
                VipDetailModel data = result.getData();
                if (data != null && result.isSucc()) {

                    //支付宝
                    if (pay_type == 2) {
                        onAliPay(data.order_string);
                    } else {
                        onBuyWx(data.order_data);
                    }

                }else{
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    private void onAliPay(String orderString) {
        AliPayHelper aliPayHelper = new AliPayHelper();
        aliPayHelper.pay(this, orderString, new AliPayHelper.OnPayCallBack() {
            @Override
            public void onCallBack() {
                // The helper's callback thread is not relied on; the toast and activity switch are
                // posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("支付成功");
                        UserMode userMode = Hawk.get(UserInfoManager.USER_CACHE);
                        if(userMode == null || userMode.getIs_authenticated() != 1) {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("fromLogin", fromLogin);
                            goActivity(bundle, RenzhengActivity.class);
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBack(View view) {
        // Back opens GuangGuangActivity first, then lets the base class handle the back action.
        goActivity(null,GuangGuangActivity.class);
        super.onBack(view);
    }

    private void onBuyWx(final VipDetailModel.Order model) {

        // The request is built field by field from the server's order data; packageValue is the
        // fixed value that WeChat app payment expects.
        final PayReq req = new PayReq();
        req.appId = model.appid;
        req.partnerId = model.partnerid;
        req.prepayId = model.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.sign = model.sign;
        FastWxPay fastWxPay = new FastWxPay(model.appid, this);
        // This observer only logs change, failure and cancel events and does not navigate or
        // finish.
        fastWxPay.pay(req, new WxPayObserver() {
            @SuppressLint("MissingSuperCall")
            @Override
            public void onChanged(PayResource s) {
                LogUtils.d("onChanged :");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed(String errMsg) {
                LogUtils.d("onFailed :" + errMsg);
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }
        });

    }
}
