/*
 * Shows one user's profile page: a header with avatar, name, sex, age group, counts and follow
 * state, above a paged list of that user's posts. onCreateView reads the "userid" argument, sets
 * up the list and its header, then sends two requests. requsetFind fills modelList page by page
 * using the list's mCurPager, and onRequestInfo fills the header and stores userModel and
 * is_subscribed. Header taps go to onClick, which sends logged-out users to login, switches follow
 * state through onFollow or onUnFollow, and opens chat or a membership dialog. The reply handlers
 * in onRequestInfo and requsetFind check a bound view first, because onDestroyView clears the
 * bound fields.
 */
package com.welvitix.zuwo.module.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.chat.messages.MessageListActivity;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.module.activity.FindDetailActivity;
import com.welvitix.zuwo.module.activity.LoginActivity;
import com.welvitix.zuwo.module.activity.VipActivity;
import com.welvitix.zuwo.module.adapter.FindAdapter;
import com.welvitix.zuwo.module.base.BaseFragment;
import com.welvitix.zuwo.module.model.FindListModel;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.ui.CircleImageView;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.DensityUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them, which sets ivAvatorBg
     * and mListFind back to null.
     */
    private Unbinder unbinder;

    /**
     * Header background image, bound from the fragment root; onRequestInfo checks it for null to
     * tell whether the views are still bound.
     */
    @BindView(R.id.iv_header)
    ImageView ivAvatorBg;


    private float mFirstPosition = 0;
    private Boolean mScaling = false;


    /**
     * Paged post list; its mCurPager field is the page number that requsetFind sends and then
     * compares with total_page.
     */
    @BindView(R.id.list_Find)
    PulltoRefreshRecyclerView mListFind;
    private DisplayMetrics metric;
    FindAdapter homeAdapter;
    /**
     * Backing list shared with homeAdapter; requsetFind clears it on page 1 and appends later
     * pages, and item clicks read from it by position.
     */
    List<FindModel> modelList = new ArrayList<>();
    TextView txtUserName, txtUserSign, txtGuanzhu, txtFans, txtBaoming, txtCollect, txtFollow;
    ImageView ivSex;
    String invoite;
    TextView txtAgeStatus;
    LinearLayout llFindSex, llBaoming, llLogin, llCollect;
    FrameLayout frameLayout;
    /**
     * 1 when the viewed user is followed; set from the profile reply and by the follow and
     * unfollow replies, and onClick uses it to choose between the two calls.
     */
    int is_subscribed;

    String userId;
    ImageView iv_renzhen;
    CircleImageView ivAvator;
    /**
     * Profile from the last successful onRequestInfo reply; it stays null until then, and onClick
     * checks for that before opening chat.
     */
    UserMode userModel;
    ImageView ivShenhe, ivVip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.frag_person, null);
        // The profile to show comes in as a string; it is parsed to int for the list request and
        // passed unchanged to the profile, follow and report calls.
        userId = getArguments().getString("userid");
        // Binding must come before the list is set up, because it is what assigns mListFind and
        // ivAvatorBg.
        unbinder = ButterKnife.bind(this, view);
        llLogin = view.findViewById(R.id.ll_login);

        mListFind.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        homeAdapter = new FindAdapter(getActivity(), R.layout.item_find, modelList);
        mListFind.setAdapter(homeAdapter);

        // The header views are looked up before any request is sent, so the reply handlers always
        // have fields to write into.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_person, null);
        initViewHeader(headerView);
        homeAdapter.addHeaderView(headerView);
        // Keeps the header shown while the list is empty, so the profile stays visible for a user
        // with no posts.
        homeAdapter.setHeaderAndEmpty(true);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                // Opens the detail screen with the clicked post's journey_id under the "find" key.
                intent.putExtra("find", modelList.get(position).journey_id);
                startActivity(intent);
            }
        });
        if (userId != null) {
            requsetFind(Integer.parseInt(userId));
        }

        // The sign-up and collect blocks are shown only on one's own profile, when userId matches
        // the logged-in uid; INVISIBLE keeps their space in the header layout.
        if (!userId.equals(UserInfoManager.uid)) {

            llBaoming.setVisibility(View.INVISIBLE);
            llCollect.setVisibility(View.INVISIBLE);

        } else {
            llBaoming.setVisibility(View.VISIBLE);
            llCollect.setVisibility(View.VISIBLE);

        }

        onRequestInfo(userId);
        // Load-more repeats requsetFind for the same user, which reads the current page from
        // mListFind.mCurPager.
        mListFind.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requsetFind(Integer.parseInt(userId));
            }

            @Override
            public void onRefresh() {

                // Pull-to-refresh only stops the indicator; no data is fetched again.
                mListFind.refreshComplete();
            }
        });
        return view;
    }

    /**
     * Looks up each header view once and stores it in a field that the reply handlers and onClick
     * use; four header views send their clicks to this fragment's onClick.
     */
    private void initViewHeader(View view) {
        frameLayout = view.findViewById(R.id.frame_empty);
        txtFollow = view.findViewById(R.id.txt_user_edit);
        ivShenhe = view.findViewById(R.id.iv_shenhe);
        ivVip = view.findViewById(R.id.iv_vip);
        txtCollect = view.findViewById(R.id.txt_collect);
        ivAvator = view.findViewById(R.id.iv_avator);
        txtUserName = view.findViewById(R.id.txt_user_name);
        txtUserSign = view.findViewById(R.id.txt_user_sign);
        txtGuanzhu = view.findViewById(R.id.txt_guanzhu);
        txtFans = view.findViewById(R.id.txt_fans);
        txtBaoming = view.findViewById(R.id.txt_baoming);
        llBaoming = view.findViewById(R.id.ll_baoming);
        llCollect = view.findViewById(R.id.ll_collect);
        iv_renzhen = view.findViewById(R.id.iv_renzhen);
        ivSex = view.findViewById(R.id.iv_sex);
        txtAgeStatus = view.findViewById(R.id.txt_user_time);
        llFindSex = view.findViewById(R.id.ll_find_sex);
        view.findViewById(R.id.rl_advice).setOnClickListener(this);
        view.findViewById(R.id.txt_user_edit).setOnClickListener(this);
        view.findViewById(R.id.txt_user_wx).setOnClickListener(this);
        view.findViewById(R.id.ll_guanzhu).setOnClickListener(this);
    }


    /**
     * Fetches one page of the user's posts, reading the page from mListFind.mCurPager when called;
     * errors are ignored, so a failed page leaves the list as it was.
     */
    private void requsetFind(int id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getHomeFindList(id, mListFind.mCurPager),
                new SimpleSubscriber<HttpResult<FindListModel>>() {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(HttpResult<FindListModel> result) {
                        // onDestroyView unbinds mListFind: a reply after it has no list to fill.
                        if (mListFind == null) {
                            return;
                        }
                        FindListModel data = result.getData();
                        if (data != null) {
                            List<FindModel> listFind = data.list;
                            // Page 1 replaces the list and later pages append: pages 1 then 2 with
                            // 10 items each give 10 rows, then 20.
                            if (mListFind.mCurPager == 1) {
                                modelList.clear();
                            }
                            if (listFind != null) {
                                modelList.addAll(listFind);
                            }
                            homeAdapter.notifyDataSetChanged();
                            // The empty-state frame shows only when no posts are held after this
                            // page.
                            frameLayout.setVisibility(modelList.size() == 0 ? View.VISIBLE : View.GONE);
                            // When the page just loaded is the last one, for example total_page 3
                            // with mCurPager 3, load-more is switched off; total_page 0 ends it
                            // already at page 1.
                            if (data.total_page <= mListFind.mCurPager) {
                                mListFind.loadMoreEnd();
                            }
                        }
                    }
                });
    }


    /**
     * Follow and chat both require a login first: a logged-out user is sent to LoginActivity and
     * the host activity is closed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login: {
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            }
            break;
            case R.id.txt_user_edit: {
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                    return;
                }
                // Follow or unfollow is chosen from the cached state, which changes only when a
                // follow or unfollow reply arrives.
                if (is_subscribed == 1) {
                    onUnFollow();
                } else {
                    onFollow();
                }
            }
            break;

            case R.id.txt_user_wx: {
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                    return;
                }
                // Chat depends on the logged-in user's cached privilege flag; without it a
                // membership prompt opens instead.
                UserMode cachedUser = Hawk.get(UserInfoManager.USER_CACHE);
                if (cachedUser.isMulti_privilege()) {
                    // The im id and name come with the profile reply; before it there is no chat
                    // to open.
                    if (userModel == null) {
                        break;
                    }
                    Intent intent = new Intent(getActivity(), MessageListActivity.class);
                    // The im id is sent as a string by appending an empty string to it.
                    intent.putExtra("userid", userModel.getIm_id() + "");
                    intent.putExtra("name", userModel.getNickname());
                    startActivity(intent);
                } else {
                    onChangeWx(1);
                }
            }
            break;
        }
    }

    /**
     * Creates an empty cancelable dialog and shows it, then sets a 280dp width and swaps in a
     * custom layout; type 1 sets the membership message and other types keep the layout's own
     * text.
     */
    private void onChangeWx(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        dialog.show();
        int width = DensityUtils.dp2px(getContext(), 280);
        dialog.getWindow().setLayout(width, dialog.getWindow().getAttributes().height);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the dialog bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_find, null);
        TextView txtMsg = view.findViewById(R.id.txt_msg);
        if (type == 1) {
            txtMsg.setText("开通特权会员，和TA私秘对话");
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VipActivity.class);
                getActivity().startActivity(intent);
                // Confirm opens the membership screen and closes the dialog; cancel only closes
                // it.
                dialog.dismiss();
            }
        });
        // The custom view replaces the window's whole content, so the builder's default layout is
        // not shown.
        dialog.getWindow().setContentView(view);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null; late network replies check for those nulls before
        // they touch any views.
        unbinder.unbind();
    }

    /**
     * Unfollows userId; on success it sets is_subscribed to 0, relabels the button and shows the
     * server's message, and on error nothing changes.
     */
    private void onUnFollow() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().onUnFollow(userId), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(HttpResult<Object> statusHttpResult) {
                is_subscribed = 0;
                txtFollow.setText("+ 关注");
                ToastUtils.show(statusHttpResult.getMsg());
            }
        });
    }

    /**
     * 用户关注
     */
    private void onFollow() {

        // On success it marks the user as followed and sets the same label that onRequestInfo uses
        // for a followed user.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().onFollow(userId), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(HttpResult<Object> statusHttpResult) {
                is_subscribed = 1;
                txtFollow.setText("已关注");
                ToastUtils.show(statusHttpResult.getMsg());
            }
        });
    }

    /**
     * Reached only through the click listener that the binding class puts on the report view.
     */
    @OnClick(R.id.txt_report)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_report:
                onReport();
                break;
            default:
                break;
        }
    }

    /**
     * 举报用户
     */
    private void onReport() {

        // Reports userId with type 1 and shows the server's reply message; failures show nothing.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().onReport(1, userId), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(HttpResult<Object> statusHttpResult) {
                ToastUtils.show(statusHttpResult.getMsg());
            }
        });
    }

    private void shareImg(String dlgTitle, String subject,
                          String content, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        //下面两个是分享的描述
        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (content != null && !"".equals(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        // 设置弹出框标题
        if (dlgTitle != null && !"".equals(dlgTitle)) { // 自定义标题
            startActivity(Intent.createChooser(intent, dlgTitle));
        } else { // 系统默认标题
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Loads the profile for userId and fills the header from it, also setting the userModel and
     * is_subscribed that onClick reads.
     */
    private void onRequestInfo(String userId) {

        HttpUtils.getInstance().toSubscribe(Api.getInstance().getHomeUseInfoZw(userId)
                , new SimpleSubscriber<HttpResult<UserMode>>() {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(HttpResult<UserMode> userModelHttpResult) {
                        // A missing response or missing data leaves the header unfilled and
                        // userModel unchanged, and so does a reply after onDestroyView unbound
                        // ivAvatorBg.
                        if (userModelHttpResult == null || userModelHttpResult.getData() == null || ivAvatorBg == null) {
                            return;
                        }
                        UserMode model = userModelHttpResult.getData();
                        userModel = model;
                        txtUserName.setText(model.getNickname());
                        Glide.with(getActivity()).load(model.getAvatar()).into(ivAvator);
                        Glide.with(getActivity()).load(model.getAvatar()).into(ivAvatorBg);
                        // The verified badge shows only when is_authenticated is 1.
                        iv_renzhen.setVisibility(model.getIs_authenticated() == 1 ? View.VISIBLE : View.GONE);
                        // Any sex other than "male", null included, gets the female icon and
                        // background.
                        if ("male".equals(model.getSex())) {
                            ivSex.setImageResource(R.drawable.ic_male);
                            llFindSex.setBackgroundResource(R.drawable.shape_find_male);
                        } else {
                            llFindSex.setBackgroundResource(R.drawable.shape_find_women);
                            ivSex.setImageResource(R.drawable.ic_women);
                        }
                        // Age arrives as a birth-year bucket such as 1990, which getAgeList turns
                        // into a label.
                        txtAgeStatus.setText(getAgeList(model.getAge()));
                        is_subscribed = model.is_subscribed;
                        txtFollow.setText(model.is_subscribed == 1 ? "已关注" : "+ 关注");
                        txtGuanzhu.setText("" + model.getSubscribe_user_num());
                        txtFans.setText("" + model.getFans_num());
                        txtBaoming.setText("" + model.getJourney_attend_num());
                        // The collect counter is filled from blacklist_user_num.
                        txtCollect.setText("" + model.blacklist_user_num);
                        txtUserSign.setText(model.getSignature());
                    }
                });
    }

    /**
     * Maps a bucket year to its generation label, with 0 meaning no limit; for example 1985 gives
     * "85后", while any value not in the map, such as 1988, returns null.
     */
    public String getAgeList(int age) {
        /**
         * 年龄
         */
        HashMap<Integer, String> mapAge = new HashMap<Integer, String>();
        mapAge.put(0, "不限");
        mapAge.put(1970, "70后");
        mapAge.put(1975, "75后");
        mapAge.put(1980, "80后");
        mapAge.put(1985, "85后");
        mapAge.put(1990, "90后");
        mapAge.put(1995, "95后");
        mapAge.put(2000, "00后");
        return mapAge.get(age);
    }


}
