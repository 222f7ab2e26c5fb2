/*
 * Lets the user pick one of up to three priced plans, pay by WeChat or Alipay, and return
 * RESULT_OK to the caller when payment finishes. onCreate creates a WeChat API handle, binds the
 * views, preselects the first plan and starts two requests, one of which fills the plan views.
 * onResume refreshes the cached VIP expiry every time the screen returns. The plan views set the
 * shared selected index, which onVip and onWeixi send with their order requests. The pay row opens
 * a popup whose callbacks choose the route, and each route passes the server's order data to
 * FastAliPay or FastWxPay.
 */
package com.welvitix.zuwo.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.model.VipDetailModel;
import com.welvitix.zuwo.model.VipModel;
import com.welvitix.zuwo.model.WeixinPayModel;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.ZhidingListModel;
import com.welvitix.zuwo.module.model.ZhidingModel;
import com.welvitix.zuwo.ui.CoustomZhidingView;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.widget.PopZhifuWindow;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import top.limuyang2.alipaylibrary.AliPayObserver;
import top.limuyang2.alipaylibrary.FastAliPay;
import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class RenzhenShareActivity extends BaseActivity {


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
     * Index 0, 1 or 2 of the chosen plan, matching zhidingV1 to zhidingV3; the default 0 agrees
     * with zhidingV1 being preselected in onCreate.
     */
    private int selected;


    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        setContentView(R.layout.activity_zhiding);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        // Marks the first plan so the visible choice agrees with selected's default of 0.
        zhidingV1.setSelect(true);
        requestNew();
        getVipList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume too, so the expiry is fetched at start and again after
        // returning from a payment app.
        onRequestInfo();
    }

    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onError(String error) {

            }

            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                // A null result or null data leaves the stored expiry time as it was.
                if(result!=null&&result.getData()!=null){
                    UserInfoManager.getInstance().setmVipTime(result.getData().service_vip_expired_at);
                }
            }
        });
    }


    @OnClick({R.id.zhiding_v1, R.id.zhiding_v2, R.id.zhiding_v3, R.id.rl_guanzhu})
    public void onViewClicked(View view) {
        // Each plan tap marks exactly one plan view and sets selected to its index, for example
        // zhiding_v2 gives 1.
        switch (view.getId()) {
            case R.id.zhiding_v1:
                zhidingV1.setSelect(true);
                zhidingV2.setSelect(false);
                zhidingV3.setSelect(false);
                selected = 0;
                break;
            case R.id.zhiding_v2:
                zhidingV1.setSelect(false);
                zhidingV2.setSelect(true);
                zhidingV3.setSelect(false);
                selected = 1;
                break;
            case R.id.zhiding_v3:
                zhidingV1.setSelect(false);
                zhidingV2.setSelect(false);
                zhidingV3.setSelect(true);
                selected = 2;
                break;
            case R.id.rl_guanzhu:
                // The popup is anchored at parent_layout, and its two callbacks start the WeChat
                // or Alipay order request.
                PopZhifuWindow pop = new PopZhifuWindow(RenzhenShareActivity.this);
                pop.showAtLocation(findViewById(R.id.parent_layout));
                pop.setVipPayCallBack(new PopZhifuWindow.OnVipPayCallBack() {
                    @Override
                    public void onWxPay() {
                        onWeixi();
                    }

                    @Override
                    public void onAliPay() {
                        onVip();
                    }
                });
                break;
        }
    }

    private void onVip() {
        // Sends the selected plan index; errors are ignored, and only non-null order data goes on
        // to Alipay.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postVip(2, 1, "APP", selected), new SimpleSubscriber<HttpResult<VipDetailModel>>() {
            @Override
            protected void _onError(String error) {

            }

            @Override
            protected void _onNext(HttpResult<VipDetailModel> result) {
                VipDetailModel data = result.getData();
                if(data!=null){
                    onBuy(data.order_string);
                }
            }
        });
    }


    private void onWeixi() {
        // Same flow as onVip, but it asks for a WeChat order and passes its order_string bean to
        // onBuyWx.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postWeixinPay(2, 1, "APP", selected), new SimpleSubscriber<HttpResult<WeixinPayModel>>() {
            @Override
            protected void _onError(String error) {

            }

            @Override
            protected void _onNext(HttpResult<WeixinPayModel> result) {
                WeixinPayModel data = result.getData();
                if(data!=null){
                    onBuyWx(data.order_string);
                }
            }
        });
    }

    private void onBuy(String orderInfo) {
        FastAliPay fastAliPay = new FastAliPay(this);
        // Both onComplete and onSuccess set RESULT_OK and finish, while failure and cancel leave
        // the screen open for another try.
        fastAliPay.pay(orderInfo, new AliPayObserver() {
            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource payResource) {
            }

            @Override
            public void onComplete() {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onSuccess() {

                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(String s) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void onBuyWx(final WeixinPayModel.OrderStringBean model) {

        final PayReq req = new PayReq();
        req.appId = model.appid;
        req.partnerId = model.partnerid;
        req.prepayId = model.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.sign = model.sign;
        FastWxPay fastWxPay = new FastWxPay(model.appid, this);
        // Complete and success both set RESULT_OK and finish, while failure and cancel only log,
        // so the user stays on the plan screen.
        fastWxPay.pay(req, new WxPayObserver() {
            @SuppressLint("MissingSuperCall")
            @Override
            public void onChanged(PayResource s) {
                LogUtils.d("onChanged :");
            }

            @Override
            public void onComplete() {
                LogUtils.d("onComplete :");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(String errMsg) {
                LogUtils.d("onFailed :" + errMsg);
            }

            @Override
            public void onSuccess() {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }
        });

    }

    private void getVipList() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getVipList(), new SimpleSubscriber<HttpResult<VipModel>>() {
            @Override
            protected void _onError(String error) {

            }

            @Override
            protected void _onNext(HttpResult<VipModel> result) {
                // Only the entry with id 2 is used. Its price list fills the plan views in order,
                // and unused views become INVISIBLE so they keep their layout space. For example,
                // two prices fill zhidingV1 and zhidingV2 and hide zhidingV3. A null list, an
                // empty list or more than three prices leaves every view as it was.
                List<ZhidingListModel> results = result.getData().results;
                if(results == null){
                    return;
                }
                for(int i = 0;i<results.size();i++){
                    ZhidingListModel zhidingListModel = results.get(i);
                    if(zhidingListModel.id == 2){
                        List<ZhidingModel> pricelist = zhidingListModel.pricelist;
                        if(pricelist==null){
                            return;
                        }
                        if(pricelist.size() == 1){
                            zhidingV1.setModel(pricelist.get(0));
                            zhidingV2.setVisibility(View.INVISIBLE);
                            zhidingV3.setVisibility(View.INVISIBLE);
                        }else if(pricelist.size() == 2){
                            zhidingV1.setModel(pricelist.get(0));
                            zhidingV2.setModel(pricelist.get(1));
                            zhidingV3.setVisibility(View.INVISIBLE);
                        }else if(pricelist.size() == 3){
                            zhidingV1.setModel(pricelist.get(0));
                            zhidingV2.setModel(pricelist.get(1));
                            zhidingV3.setModel(pricelist.get(2));
                        }
                        // Stops after the first entry with id 2, so any later entry with the same
                        // id is ignored.
                        return;
                    }
                }
            }
        });
    }
    private void requestNew() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getZhiDingVip(), new SimpleSubscriber<HttpResult<ZhidingListModel>>() {
            @Override
            protected void _onError(String error) {

            }

            @Override
            protected void _onNext(HttpResult<ZhidingListModel> result) {
            }
        });
    }
}
