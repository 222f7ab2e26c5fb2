/*
 * Lets the user pick a report category, write text and attach one picture, then posts them with
 * the uid from the launching Intent. A chosen picture arrives in onActivityResult, which previews
 * it with Glide and hands its cropped path to QiNiuUtils along with handler; the handler's message
 * then replaces the single entry in image. onReport serialises image to JSON with Gson and sends
 * it with typeReport and the content. A picture is therefore sent only if its upload message
 * arrived before submit was tapped. Success shows a toast and finishes.
 */
package com.welvitix.zuwo.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.module.base.BasePictureActivity;
import com.welvitix.zuwo.utils.NetworkUtil;
import com.welvitix.zuwo.utils.QiNiuUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.welvitix.zuwo.widget.DropdownPickerDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BasePictureActivity {
    @BindView(R.id.txt_info_report)
    TextView txtInfoReport;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.image_zhenjian)
    ImageView imageZhenjian;
    @BindView(R.id.rl_select_pic)
    RelativeLayout rlSelectPic;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;

    /**
     * Holds at most one remote URL, because the handler clears the list before adding; it stays
     * empty until an upload result arrives.
     */
    private List<String> image = new ArrayList<>();

    /**
     * One-based category code set by the picker callback; it stays 0 until a row is picked.
     */
    private int typeReport;

    /**
     * Read from the launching Intent in onCreate; null if the extra is missing, and passed to
     * postReport as it is.
     */
    String uid;


    /**
     * Created during field initialisation, so it runs on the main thread's looper. It receives
     * upload results from QiNiuUtils and keeps only the first model's path, replacing an earlier
     * picture's.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The unchecked cast expects a List<ImageModel> in obj; a null or empty list leaves
            // any earlier picture URL in place.
            List<ImageModel> imageModels = (List<ImageModel>) msg.obj;
            if (imageModels != null && imageModels.size() > 0) {
                image.clear();
                image.add("http://images.example/" + imageModels.get(0).uploadPath);
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
    }

    @OnClick({R.id.rl_report, R.id.rl_select_pic, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_report:
                DropdownPickerDialog pickerDialog = new DropdownPickerDialog(ReportActivity.this);
                pickerDialog.setData(getResources().getStringArray(R.array.report_text));
                pickerDialog.setVal(1);
                pickerDialog.show();
                pickerDialog.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String value) {
                        txtInfoReport.setText(value);
                        // Shifts the zero-based row to the code sent by postReport, e.g. the third
                        // entry (position 2) is sent as 3.
                        typeReport =  position+ 1;
                    }
                });
                break;
            case R.id.rl_select_pic:
                selectSingPic();
                break;
            case R.id.txt_submit:
                // Submission is gated on the displayed category text, which onCallBack fills when
                // a row is picked, not on typeReport itself.
                if(TextUtils.isEmpty(txtInfoReport.getText().toString())){
                    ToastUtils.show("举报类型不能为空！");
                }else {
                    onReport();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the preview and image
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Without a network connection the selection is ignored entirely, preview
                    // included, so no upload starts and image keeps its old value.
                    if (selectList != null && selectList.size() > 0 && NetworkUtil.isNetworkConnected(this)) {
                        // The preview loads getPath while the upload uses getCutPath, the cropped
                        // file.
                        Glide.with(this).load(selectList.get(0).getPath()).into(imageZhenjian);

                        List<ImageModel> models = new ArrayList<>();
                        ImageModel imgModel = new ImageModel();
                        imgModel.imgPath = selectList.get(0).getCutPath();
                        models.add(imgModel);
                        // The upload runs asynchronously; its result reaches handler, which
                        // updates image later.
                        QiNiuUtils.getInstance().initImage(models, handler);
                    }
                default:
                    break;
            }
        }
    }

    private void onReport(){
        String content = etContent.getText().toString();

        // image is serialised at this moment into a one-element JSON array holding the URL, or an
        // empty array when no upload result has arrived.
        HttpUtils.getInstance()
                .toSubscribe(Api.getInstance()
                        .postReport(typeReport,content, new Gson().toJson(image),uid), new SimpleSubscriber() {
                    @Override
                    protected void _onNext(Object result) {
                        // Any result that reaches _onNext shows the success toast and closes the
                        // screen; the response body is not read.
                        ToastUtils.show("举报成功！");
                        ReportActivity.this.finish();
                    }

                    @Override
                    protected void _onError(String errorMsg) {

                    }
                });
    }
}
