/*
 * Collects a user's profile details after registration. Each row tap opens a picker: a dropdown
 * dialog, or a popup list for the work address. Each choice is sent at once as a one-key update
 * through onUpdateInfo, and the row's label is set to the chosen text. The labels double as the
 * form's state: onUpdateInfo clears a label when its request fails, and the join button reads four
 * of them to decide whether the user may go on. ButterKnife.bind in onCreate must run before any
 * handler, since every handler reads the bound fields.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.module.adapter.AddressAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.utils.ToastUtils;
import com.welvitix.zuwo.widget.DropdownPickerDialog;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterXiangQingActivity extends BaseActivity {
    CityPickerView mPicker = new CityPickerView();
    @BindView(R.id.txt_info_workaddress)
    TextView txtInfoWorkaddress;
    @BindView(R.id.rl_workaddress)
    RelativeLayout rlWorkaddress;
    @BindView(R.id.txt_info_work)
    TextView txtInfoWork;
    @BindView(R.id.rl_work)
    RelativeLayout rlWork;
    @BindView(R.id.txt_info_money)
    TextView txtInfoMoney;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.txt_marryInfo)
    TextView txtMarryInfo;
    @BindView(R.id.rl_mearyinfo)
    RelativeLayout rlMearyinfo;
    @BindView(R.id.txt_info_son)
    TextView txtInfoSon;
    @BindView(R.id.rl_son)
    RelativeLayout rlSon;
    @BindView(R.id.txt_info_merryyear)
    TextView txtInfoMerryyear;
    @BindView(R.id.rl_mearyyear)
    RelativeLayout rlMearyyear;
    @BindView(R.id.txt_join)
    Button txtJoin;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.txt_info_shengao)
    TextView txtInfoShengao;
    @BindView(R.id.rl_shengao)
    RelativeLayout rlShengao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_xiang_qing);
        // Fills the @BindView fields and connects the @OnClick methods; before this call those
        // fields are null.
        ButterKnife.bind(this);
        mPicker.init(this);
    }

    /**
     * One handler serves seven views, told apart by id. The height row is not in this list and
     * goes to the no-argument onViewClicked further down.
     */
    @OnClick({R.id.rl_workaddress, R.id.rl_work, R.id.rl_money, R.id.rl_mearyinfo, R.id.rl_son, R.id.rl_mearyyear, R.id.txt_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_workaddress:
                onCity();
                break;
            case R.id.rl_work:
                // Each dropdown case follows one pattern: load the option strings from a resource
                // array, show the dialog, then on a pick send the chosen index, not the text,
                // under that field's key.
                DropdownPickerDialog zhiyePicker = new DropdownPickerDialog(this);
                zhiyePicker.setData(getResources().getStringArray(R.array.zhiye_text));
                zhiyePicker.setVal(1);
                zhiyePicker.show();
                zhiyePicker.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String content) {
                        Map<String, Object> paramMap = new HashMap<>();
                        // The list position is sent, so the value sent for a given option depends
                        // on its place in the zhiye_text array.
                        paramMap.put("profession", position);
                        onUpdateInfo(paramMap, txtInfoWork);
                        // The label is set right after the request is issued, not after it
                        // succeeds; a failed update clears it again.
                        txtInfoWork.setText(content);
                    }
                });
                break;
            case R.id.rl_money:
                DropdownPickerDialog shouruPicker = new DropdownPickerDialog(this);
                shouruPicker.setData(getResources().getStringArray(R.array.shouru_text));
                shouruPicker.setVal(1);
                shouruPicker.show();
                shouruPicker.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String content) {
                        Map<String, Object> paramMap = new HashMap<>();
                        paramMap.put("income", position);
                        onUpdateInfo(paramMap, txtInfoMoney);
                        txtInfoMoney.setText(content);
                    }
                });
                break;
            case R.id.rl_mearyinfo:
                DropdownPickerDialog marryInfoPicker = new DropdownPickerDialog(this);
                marryInfoPicker.setData(getResources().getStringArray(R.array.marry_info_text));
                marryInfoPicker.setVal(1);
                marryInfoPicker.show();
                marryInfoPicker.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String content) {
                        Map<String, Object> paramMap = new HashMap<>();
                        paramMap.put("marital_status", position);
                        onUpdateInfo(paramMap, txtMarryInfo);
                        txtMarryInfo.setText(content);
                    }
                });
                break;
            case R.id.rl_son:
                DropdownPickerDialog marrySonPicker = new DropdownPickerDialog(this);
                // No setVal call here, unlike the other dropdowns.
                marrySonPicker.setData(getResources().getStringArray(R.array.son_info_text));
                marrySonPicker.show();
                marrySonPicker.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String content) {
                        Map<String, Object> paramMap = new HashMap<>();
                        paramMap.put("child_status", position);
                        onUpdateInfo(paramMap, txtInfoSon);
                        txtInfoSon.setText(content);
                    }
                });
                break;
            case R.id.rl_mearyyear:
                DropdownPickerDialog marryYearPicker = new DropdownPickerDialog(this);
                marryYearPicker.setData(getResources().getStringArray(R.array.time_marry_text));
                marryYearPicker.setVal(1);
                marryYearPicker.show();
                marryYearPicker.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String content) {
                        Map<String, Object> paramMap = new HashMap<>();
                        paramMap.put("years_to_marry", position);
                        onUpdateInfo(paramMap, txtInfoMerryyear);
                        txtInfoMerryyear.setText(content);
                    }
                });
                break;
            case R.id.txt_join:
                // Only height, work address, income and profession are required. They are checked
                // in that order, so only the first empty one is reported. Marital status, children
                // and years-to-marry may stay blank. Since a failed update clears its label, a
                // field whose save failed counts as unset here.
                if (TextUtils.isEmpty(txtInfoShengao.getText().toString())) {
                    ToastUtils.show("请设置身高");
                    return;
                }
                if (TextUtils.isEmpty(txtInfoWorkaddress.getText().toString())) {
                    ToastUtils.show("请设置工作地址");
                    return;
                }
                if (TextUtils.isEmpty(txtInfoMoney.getText().toString())) {
                    ToastUtils.show("请设置收入");
                    return;
                }
                if (TextUtils.isEmpty(txtInfoWork.getText().toString())) {
                    ToastUtils.show("请设置职业");
                    return;
                }
                // finish() removes this screen, so Back from HomeActivity does not return to the
                // form.
                goActivity(null, HomeActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The popup is anchored to parent_layout, looked up by id, which is the same id the bound
     * parentLayout field comes from.
     */
    private void onCity() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_address, null);
        PopupWindow popupWindow = showPopWindow(view, findViewById(R.id.parent_layout));
        initPopList(popupWindow, view);
    }

    private void initPopList(final PopupWindow popupWindow, View view) {
        // A tap that reaches the popup's root view closes it without changing the address.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow)
                    popupWindow.dismiss();
            }
        });
        RecyclerView list_address = view.findViewById(R.id.list_address);
        // A fixed list of 19 place names. It is final because the item listener below reads it,
        // and the same list is given to the adapter, so a click position indexes the matching
        // name.
        final List<String> data = new ArrayList<>();
        data.add("邯郸市");
        data.add("邯山区");
        data.add("丛台区");
        data.add("复兴区");
        data.add("峰峰矿区");
        data.add("肥乡区");
        data.add("永年区");
        data.add("临漳县");
        data.add("成安县");
        data.add("大名县");
        data.add("涉县");
        data.add("磁县");
        data.add("邱县");
        data.add("鸡泽县");
        data.add("广平县");
        data.add("馆陶县");
        data.add("魏县");
        data.add("曲周县");
        data.add("武安市");
        AddressAdapter addressAdapter = new AddressAdapter(R.layout.item_address, data);
        list_address.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Unlike the dropdown rows, the address is sent as its text rather than its
                // position, and the label is set before the request instead of after.
                String adddressStr = data.get(position);
                txtInfoWorkaddress.setText(adddressStr);
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("address_company", adddressStr);
                onUpdateInfo(paramMap, txtInfoWorkaddress);
                // Dismissed right away; the request's outcome shows only later, through the label
                // and a toast.
                popupWindow.dismiss();
            }
        });
        list_address.setAdapter(addressAdapter);
    }

    /**
     * Sends one partial update. An error clears the field's label and is shown; the result is not
     * read.
     */
    private void onUpdateInfo(Map<String, Object> paramMap, final TextView label) {
        // label is final so the anonymous subscriber can clear the same row's text on error.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().UpdataInfoUseInfos(paramMap), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onError(String message) {
                label.setText("");
                ToastUtils.show(message);
            }

            // Success does nothing, leaving the label already set by the caller.
            @Override
            protected void _onNext(HttpResult<UserModel> userModelHttpResult) {

            }
        });
    }

    /**
     * A separate no-argument handler, bound only to rl_shengao.
     */
    @OnClick(R.id.rl_shengao)
    public void onViewClicked() {
        List<String> list = new ArrayList<>();
        // Builds 80 options, from "140" to "219". i + 140 is added as ints before the "" turns it
        // into text, so i = 5 gives "145", not "5140".
        for (int i = 0; i < 80; i++) {
            list.add(i + 140 + "");
        }
        DropdownPickerDialog dropdownPickerDialog = new DropdownPickerDialog(this);
        dropdownPickerDialog.setData(list);
        dropdownPickerDialog.setVal(20);
        dropdownPickerDialog.show();
        dropdownPickerDialog.setListener(new DropdownPickerDialog.OnListener() {
            @Override
            public void onCallBack(int position, String content) {
                Map<String, Object> paramMap = new HashMap<>();
                // Height is sent as the chosen text, for example "165", not as the list position
                // the other dropdowns send.
                paramMap.put("height", content);
                onUpdateInfo(paramMap, txtInfoShengao);
                txtInfoShengao.setText(content);
            }
        });
    }
}
