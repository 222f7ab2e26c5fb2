/*
 * Shows up to three VIP price cards, lets the user pick one and pay through AliPayHelper or
 * FastWxPay, then refreshes the user's info. onCreate marks the first card and loads prices into
 * pricelist, and card taps move the isSelected index. The rl_vip button opens PayDialog; its
 * choice calls onCreateOrder, which orders pricelist[isSelected] and passes the server's order to
 * onBuy (paytype 2) or otherwise to onBuyWx. A PaySuccModel event also ends the flow, which needs
 * the EventBus registration held from onCreate to onDestroy. onResume re-reads the VIP expiry each
 * time the screen returns.
 */
package com.welvitix.zuwo.module.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.model.VipDetailModel;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.listener.PermissionListener;
import com.welvitix.zuwo.module.model.ZhidingListModel;
import com.welvitix.zuwo.module.model.ZhidingModel;
import com.welvitix.zuwo.ui.CoustomVipView;
import com.welvitix.zuwo.utils.AliPayHelper;
import com.welvitix.zuwo.utils.EventBusUtils;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.PayDialog;
import com.welvitix.zuwo.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class VipActivity extends BaseActivity {

    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.txt_tab4)
    TextView txtTab4;
    @BindView(R.id.vip1)
    CoustomVipView vip1;
    @BindView(R.id.vip2)
    CoustomVipView vip2;
    @BindView(R.id.vip3)
    CoustomVipView vip3;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;
    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    /**
     * Null until getVipList succeeds; index i feeds card vip(i+1).
     */
    List<ZhidingModel> pricelist;
    /**
     * Index into pricelist of the chosen card. It starts at 0, matching vip1.setSelect(true) in
     * onCreate, so paying without tapping a card orders the first price.
     */
    int isSelected;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        vip1.setSelect(true);
        // Paired with the unregister in onDestroy, so onPaySucc stops receiving events once the
        // activity is destroyed.
        EventBusUtils.register(this);
        getVipList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucc(PaySuccModel paySuccModel) {
        ToastUtils.show("支付成功");
        UserInfoManager.onRequestInfo();
        finish();
    }

    @OnClick({R.id.vip1, R.id.vip2, R.id.vip3, R.id.rl_vip})
    public void onViewClicked(View view) {
        // Each card case selects exactly one card and stores its position, which keeps the visual
        // selection and isSelected in step.
        switch (view.getId()) {
            case R.id.vip1:
                vip1.setSelect(true);
                vip2.setSelect(false);
                vip3.setSelect(false);
                isSelected = 0;

                break;
            case R.id.vip2:
                vip1.setSelect(false);
                vip2.setSelect(true);
                vip3.setSelect(false);
                isSelected = 1;
                break;
            case R.id.vip3:
                vip1.setSelect(false);
                vip2.setSelect(false);
                vip3.setSelect(true);
                isSelected = 2;
                break;
            case R.id.rl_vip:
                // PayDialog reports the chosen pay type. onCreateOrder treats 2 as the
                // order_string path and any other value as the order_data path.
                new PayDialog(this).setOnPayCallBack(new PayDialog.OnPayCallBack() {
                    @Override
                    public void payStatus(int payType) {
                        onCreateOrder(payType);
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the stored expiry is re-read after the user comes
        // back from another app.
        onRequestInfo();
    }

    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> data) {
                if (data == null || data.getData() == null) {
                    return;
                }
                UserModel userModel = data.getData();
                // Only the expiry time is copied into UserInfoManager; nothing else from the
                // returned model is used.
                UserInfoManager.getInstance().setmVipTime(data.getData().service_vip_expired_at);

            }

            @Override
            protected void _onError(String msg) {

            }
        });
    }

    private void getVipList() {
        // Fetched once from onCreate; the cards are not refilled on resume.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFee(2, 2), new SimpleSubscriber<HttpResult<ZhidingListModel>>() {

            @Override
            protected void _onNext(HttpResult<ZhidingListModel> result) {
                // The list size decides how many cards are filled: 1 hides vip2 and vip3, 2 hides
                // vip3, and 3 fills all three. Any other size, including 0, leaves every card as
                // laid out.
                pricelist = result.getData().price_list;
                if (pricelist != null) {
                    if (pricelist.size() == 1) {
                        vip1.setModel(pricelist.get(0), 0);
                        vip2.setVisibility(View.INVISIBLE);
                        vip3.setVisibility(View.INVISIBLE);
                    } else if (pricelist.size() == 2) {
                        vip1.setModel(pricelist.get(0), 0);
                        vip2.setModel(pricelist.get(1), 1);
                        vip3.setVisibility(View.INVISIBLE);
                    } else if (pricelist.size() == 3) {
                        vip1.setModel(pricelist.get(0), 0);
                        vip2.setModel(pricelist.get(1), 1);
                        vip3.setModel(pricelist.get(2), 2);

                    }
                }
            }

            @Override
            protected void _onError(String msg) {

            }
        });

    }

    private void onCreateOrder(int paytype) {
        // product_id comes from the card currently selected, e.g. isSelected 1 sends
        // pricelist.get(1).product_id. Before the prices have loaded there is nothing to order.
        if (pricelist == null || pricelist.size() <= isSelected) {
            return;
        }
        // Uses the same two leading values as getFee in getVipList; the product comes from
        // pricelist[isSelected].
        HttpUtils.getInstance().toSubscribe(Api.getInstance().createOrder(2, 2, pricelist.get(isSelected).product_id, paytype), new SimpleSubscriber<HttpResult<VipDetailModel>>() {

            @Override
            protected void _onNext(HttpResult<VipDetailModel> result) {
                final VipDetailModel data = result.getData();

                // A null data payload ends the flow here, and no payment starts.
                if (data != null) {
                    if (paytype == 2) {
                        // onBuy runs from onPermissionClick of the READ_PHONE listener handed to
                        // checkMyPermission.
                        checkMyPermission(new PermissionListener(PermissionListener.READ_PHONE) {
                            @Override
                            public void onPermissionClick() {

                                onBuy(data.order_string);
                            }
                        });
                    } else {
                        onBuyWx(data.order_data);
                    }
                }
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void onBuyWx(VipDetailModel.Order order) {
        // Each field comes unchanged from the server's order, including sign; only packageValue is
        // set locally.
        PayReq payReq = new PayReq();
        payReq.appId = order.appid;
        payReq.partnerId = order.partnerid;
        payReq.prepayId = order.prepayid;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = order.noncestr;
        payReq.timeStamp = order.timestamp;
        payReq.sign = order.sign;
        FastWxPay fastWxPay = new FastWxPay(order.appid, this);
        fastWxPay.pay(payReq, new WxPayObserver() {
            @SuppressLint("MissingSuperCall")
            @Override
            public void onChanged(PayResource payResource) {
                LogUtils.d("onChanged :");
            }

            // Both onComplete and onSuccess refresh user info, and neither finishes the activity
            // here.
            @Override
            public void onComplete() {
                LogUtils.d("onComplete :");
                UserInfoManager.onRequestInfo();
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }

            @Override
            public void onFailed(String s) {
                LogUtils.d("onFailed :" + s);
            }

            @Override
            public void onSuccess() {
                UserInfoManager.onRequestInfo();
            }
        });
    }

    @Override
    public void onBack(View v) {
        new AlertDialog.Builder(this).setTitle("确定要离开吗？").setMessage("你的一秒迟疑，或许错过一生的ta？").setPositiveButton("寻找幸福", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("继续孤独", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        }).show();
    }

    private void onBuy(String orderString) {
        // The helper's callback carries no status; whenever it fires, the screen refreshes user
        // info and closes.
        new AliPayHelper().pay(this, orderString, new AliPayHelper.OnPayCallBack() {
            @Override
            public void onCallBack() {
                UserInfoManager.onRequestInfo();
                finish();
            }
        });
    }
}
