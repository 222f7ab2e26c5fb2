/*
 * Fetches a fee option from the server, lets the user pay for it with Alipay or WeChat Pay, and
 * closes the screen once payment succeeds. onCreate binds the views, registers for bus events and
 * requests the fee. The fee response fills zhidingV1 and stores product_id. Tapping txtGuanzhu
 * creates a PayDialog. The pay type chosen in that dialog goes with product_id to createOrder, and
 * the order response starts one of the two payment flows. Each success path finishes the activity.
 */
package com.welvitix.zuwo.module.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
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
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.model.VipDetailModel;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.listener.PermissionListener;
import com.welvitix.zuwo.module.model.EventFindRefresh;
import com.welvitix.zuwo.module.model.ZhidingListModel;
import com.welvitix.zuwo.ui.CoustomZhidingView;
import com.welvitix.zuwo.utils.AliPayHelper;
import com.welvitix.zuwo.utils.EventBusUtils;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.PayDialog;
import com.welvitix.zuwo.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class ZhidingActivity extends BaseActivity {
    @BindView(R.id.txt_guanzhu)
    TextView txtGuanzhu;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.zhiding_v1)
    CoustomZhidingView zhidingV1;
    @BindView(R.id.zhiding_v2)
    CoustomZhidingView zhidingV2;
    @BindView(R.id.zhiding_v3)
    CoustomZhidingView zhidingV3;
    /**
     * Set only by getVipList's response and read by onCreateOrder. If the user pays before that
     * response arrives, the value is still null when it is sent.
     */
    String product_id;
    private int selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiding);
        // Binding must come before getVipList, because its callback writes to zhidingV1.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        // This registration is needed to receive PaySuccModel events, and onDestroy undoes it.
        EventBusUtils.register(this);
        getVipList();

    }

    /**
     * Runs on the main thread, so it can show a toast and call finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucc(PaySuccModel bean) {
        ToastUtils.show("支付成功");
        UserInfoManager.onRequestInfo();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to a destroyed activity.
        EventBusUtils.unregister(this);
    }

    @OnClick(R.id.txt_guanzhu)
    public void onViewClicked(View view) {
        // txtGuanzhu is the only id passed to @OnClick, so the switch has a single case.
        switch (view.getId()) {
            case R.id.txt_guanzhu:
                new PayDialog(ZhidingActivity.this).setOnPayCallBack(new PayDialog.OnPayCallBack() {
                    @Override
                    public void payStatus(int pay_type) {
                        onCreateOrder(pay_type);
                    }
                });
                break;

        }
    }

    private void onCreateOrder(int pay_type) {
        // Sends the fixed values 2 and 3 along with product_id and the chosen pay type. The
        // returned data carries both an Alipay order string and WeChat order data.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().createOrder(2, 3, product_id, pay_type), new SimpleSubscriber<HttpResult<VipDetailModel>>() {


            @Override
            protected void _onNext(HttpResult<VipDetailModel> result) {
                final VipDetailModel model = result.getData();
                // Null data, like any error sent to _onError, ends the flow silently with no
                // message to the user.
                if (model != null) {
                    // A pay type of 2 takes the Alipay path and any other value takes WeChat. For
                    // example, pay_type 1 leads to onBuyWx(model.order_data).
                    if (pay_type == 2) {
                        // onBuy runs only from the permission callback, so Alipay starts only
                        // after the READ_PHONE check is passed.
                        checkMyPermission(new PermissionListener(PermissionListener.READ_PHONE) {
                            @Override
                            public void onPermissionClick() {
                                onBuy(model.order_string);
                            }
                        });
                    } else {
                        onBuyWx(model.order_data);
                    }

                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    private void onBuy(String order_string) {

        new AliPayHelper().pay(ZhidingActivity.this, order_string, new AliPayHelper.OnPayCallBack() {
            @Override
            public void onCallBack() {
                // This success path matches onPaySucc and also posts EventFindRefresh(true) so
                // that other screens refresh.
                ToastUtils.show("支付成功");
                UserInfoManager.onRequestInfo();
                EventBus.getDefault().post(new EventFindRefresh(true));
                finish();
            }
        });


    }

    // 微信支付
    private void onBuyWx(VipDetailModel.Order data) {

        PayReq req = new PayReq();

        // Copies the server's signed order into the request. "Sign=WXPay" is the fixed package
        // value that WeChat app payments use.
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;


        FastWxPay wxPay = new FastWxPay(data.appid, this);
        wxPay.pay(req, new WxPayObserver() {

            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource payResult) {
                LogUtils.d("onChanged :");
            }

            // onComplete and onSuccess both set RESULT_OK and finish, but only onSuccess posts
            // EventFindRefresh.
            @Override
            public void onComplete() {
                LogUtils.d("onComplete :");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                // A cancel or failure is only logged and the activity stays open, so the user can
                // try again.
                LogUtils.d("onCancel :");
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.d("onFailed :" + msg);
            }

            @Override
            public void onSuccess() {
                setResult(RESULT_OK);
                EventBus.getDefault().post(new EventFindRefresh(true));

                finish();
            }
        });
    }

    private void getVipList() {
        // The fee request is sent with the fixed values 3 and 2.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFee(3, 2), new SimpleSubscriber<HttpResult<ZhidingListModel>>() {

            @Override
            protected void _onNext(HttpResult<ZhidingListModel> result) {
                // On a failed result, zhidingV1 stays empty and product_id stays null. zhidingV2
                // and zhidingV3 are never filled here.
                if(result.isSucc()){
                    zhidingV1.setData(result.getData());
                    product_id = result.getData().product_id;
                }

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
