package com.welvitix.zuwo.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.welvitix.zuwo.model.PaySuccModel;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.wechatpaylibrary.BaseWXPayEntryActivity;

/**
 * The screen WeChat returns a payment's answer to (FastPay's entry point, by this name in the app's
 * package). A WeChat payment that went through is told to the paying screens as PaySuccModel.
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new PaySuccModel());
        }
    }
}
