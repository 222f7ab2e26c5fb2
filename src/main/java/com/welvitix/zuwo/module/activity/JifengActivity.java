/*
 * Shows a four-column grid of products that can be redeemed with points, under a header with the
 * stored user's name, avatar and points balance, and redeems a product after the user confirms.
 * requestData fetches product pages using the page counter kept in the list view's mCurPager. When
 * the counter is 1 it clears the shared list before appending; otherwise it appends. onCreate
 * loads the first page, onResume refreshes the header balance through requestPointsBalance, and a
 * confirmed redemption sets the counter back to 1 and reloads. The header TextViews are found in
 * onCreate, and the lifecycle runs it before onResume, so they exist when the balance callback
 * writes to them.
 */
package com.welvitix.zuwo.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.welvitix.zuwo.module.adapter.JifenProductAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.JifenListModel;
import com.welvitix.zuwo.module.model.JifenModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class JifengActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    @BindView(R.id.ic_order_detail)
    ImageView icOrderDetail;

    JifenProductAdapter homeAdapter;
    /**
     * Header views are taken from the inflated header layout with findViewById rather than bound,
     * because they live in the adapter header and not in the activity layout.
     */
    ImageView iv_person_avator;
    TextView txt_jifen;
    TextView txt_usernmae;

    /**
     * The adapter holds this list, and requestData changes it in place before notifying the
     * adapter, so the field must not be replaced with a new list.
     */
    List<JifenModel> list = new ArrayList<>();
    int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifeng);
        ButterKnife.bind(this);
        homeAdapter = new JifenProductAdapter(this, R.layout.item_jifen_product, list);
        // Inflated with a null parent so it can be handed to the adapter through addHeaderView
        // below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_jifen, null);
        txt_jifen = headerView.findViewById(R.id.txt_jifen);
        txt_usernmae = headerView.findViewById(R.id.txt_usernmae);
        iv_person_avator = headerView.findViewById(R.id.iv_person_avator);
        // The user cached under "userMode" fills in the name and avatar; if nothing is stored, the
        // header keeps its layout defaults.
        UserModel userModel = Hawk.get("userMode");
        if (userModel != null) {
            txt_usernmae.setText(userModel.name);
            ImageUtils.loadImage(this, userModel.avatar_url, iv_person_avator);
        }
        // Four products per row. Pull-to-refresh is turned off, so new pages arrive only through
        // load-more or the explicit resets to page 1.
        listFriend.setLayoutManager(new GridLayoutManager(this, 4));
        listFriend.setEnableRefresh(false);
        listFriend.setAdapter(homeAdapter);
        homeAdapter.addHeaderView(headerView);
        // The loading dialog is shown before the first request and dismissed by whichever balance
        // or product callback returns.
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Each tap asks for confirmation first. Only the positive button sends the
                // redemption, using the tapped model's id turned into a string.
                AlertDialog.Builder builder = new AlertDialog.Builder(JifengActivity.this);
                builder.setMessage("是否兑换商品？")
                        .setTitle("")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestOrderData(list.get(position).id + "");

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Setting the counter to 1 makes requestData clear the list before appending,
                // instead of adding the first page again after the existing rows.
                listFriend.mCurPager = 1;
                requestData();
            }
        });
    }

    @OnClick(R.id.ic_order_detail)
    public void onViewClicked() {
        // Opens the points history screen with no extra arguments.
        goActivity(null, JIfenHistoryActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The balance is fetched on every resume, not once in onCreate, so coming back from
        // another screen shows the current value.
        requestPointsBalance();
    }

    public void requestPointsBalance() {

        // Requests page 1 of the points list and shows total_left of its first entry as the
        // balance. A null body or an empty list leaves the header text as it was.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenList(1),
                new SimpleSubscriber<HttpResult<JifenListModel>>() {
                    @Override
                    protected void _onNext(HttpResult<JifenListModel> result) {
                        getLoadDialogAndDismiss();
                        showContent();
                        JifenListModel jifenListModel = result.getData();
                        if (jifenListModel != null) {
                            List<JifenModel> resultlist = jifenListModel.results;
                            if (resultlist != null && resultlist.size() > 0) {
                                txt_jifen.setText(resultlist.get(0).total_left + "");
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }


                });
    }

    public void requestOrderData(String productId) {

        // Sends the redemption for productId with a fixed second argument of 49. On success it
        // shows a confirmation toast and reloads the grid from page 1.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenProduct(productId, 49),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        ToastUtils.show("申请成功， 稍后客服会联系你");
                        // After a successful request the product list is reloaded from page 1.
                        listFriend.mCurPager = 1;
                        requestData();
                    }

                    @Override
                    protected void _onError(String message) {

                    }


                });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        // Fetches the page held in listFriend.mCurPager. For example, with the counter at 1 and 12
        // results, the list is cleared and then holds 12; with the counter at 2 and 12 more, it
        // holds 24. A null data body changes nothing, and a null next link marks the last page so
        // load-more ends.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenProductList(listFriend.mCurPager),
                new SimpleSubscriber<HttpResult<JifenListModel>>() {
                    @Override
                    protected void _onNext(HttpResult<JifenListModel> result) {
                        getLoadDialogAndDismiss();
                        showContent();
                        JifenListModel listData = result.getData();
                        if (listData != null) {
                            List<JifenModel> results = listData.results;
                            if (listFriend.mCurPager == 1) {
                                list.clear();
                                // Page 1 is where a refresh and the reload after a redemption
                                // start, so the refresh indicator is closed here.
                                listFriend.refreshComplete();
                            }
                            list.addAll(results);
                            homeAdapter.notifyDataSetChanged();
                            listFriend.loadMoreComplete();
                            // Checked after appending, so the empty state appears only when no
                            // rows exist at all, not merely when a later page is empty.
                            if (list.size() == 0) {
                                showEmpty();
                            }
                            if (listData.next == null) {
                                homeAdapter.loadMoreEnd();
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the dialog is closed and the message is shown, while the list
                        // and page counter stay unchanged.
                        getLoadDialogAndDismiss();
                        ToastUtils.show(message);
                    }


                });
    }
}
