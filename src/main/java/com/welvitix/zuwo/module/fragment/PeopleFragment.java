/*
 * Shows the signed-in user's profile page: a header with avatar, name, counts and shortcuts, above
 * a pull-to-refresh list of the user's own posts. onCreateView binds the views, attaches the
 * header, fills it from a locally cached user and asks for the first page. Each later refresh or
 * load-more asks again for the page held by the list widget. onResume fetches the profile from the
 * server, caches it and refreshes the header. Both network replies first check mListFind for null,
 * because onDestroyView's unbind clears it while a request may still be pending.
 */
package com.welvitix.zuwo.module.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.module.activity.BaomingListActivity;
import com.welvitix.zuwo.module.activity.BlackPersonActivity;
import com.welvitix.zuwo.module.activity.FindDetailActivity;
import com.welvitix.zuwo.module.activity.FollowActivity;
import com.welvitix.zuwo.module.activity.LoginActivity;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.activity.RegisterCompleteActivity;
import com.welvitix.zuwo.module.activity.RenZhengSettingActivity;
import com.welvitix.zuwo.module.activity.SearchUserActivity;
import com.welvitix.zuwo.module.activity.SettingActivity;
import com.welvitix.zuwo.module.activity.VipActivity;
import com.welvitix.zuwo.module.activity.WhoSeeMeActivity;
import com.welvitix.zuwo.module.adapter.FindAdapter;
import com.welvitix.zuwo.module.base.BaseFragment;
import com.welvitix.zuwo.module.model.FindListModel;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.ui.CircleImageView;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class PeopleFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Set only from the cached user in onCreateView; while it is null the home row opens nothing.
     */
    UserModel userModel;
    FindAdapter homeAdapter;
    ImageView ivShenhe;
    ImageView ivVip;
    TextView txt_user_edit;
    TextView txtCollect;
    RelativeLayout rlHome;
    CircleImageView ivAvator;
    TextView txtUserName;
    TextView txtUserSign;
    TextView txtGuanzhu;
    TextView txtFans;
    TextView txtBaoming;
    TextView txtVipStatus;

    TextView tv_tiezi;
    String invoite;
    /**
     * Latest profile from onRequestInfo; null until the first reply, and passed as it is to the
     * edit screen.
     */
    private UserMode model;
    ImageView iv_renzhen;
    LinearLayout llLogin;
    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home_setting, null);
        // Binds only the views in this layout (mListFind, ivAvatorBg); the header is inflated
        // separately and its views are found in initViewHeader.
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.rl_setting).setOnClickListener(this);
        llLogin = view.findViewById(R.id.ll_login);

        mListFind.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        homeAdapter = new FindAdapter(getActivity(), R.layout.item_find, modelList);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_setting, null);
        initViewHeader(headView);
        homeAdapter.addHeaderView(headView);
        // Keeps the header visible when the list is empty, so the profile still shows above the
        // empty view.
        homeAdapter.setHeaderAndEmpty(true);
        homeAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_find, null));

        mListFind.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                // Opens the detail screen with the journey_id of the clicked post, read from the
                // same list the adapter displays.
                intent.putExtra("find", modelList.get(position).journey_id);
                startActivity(intent);
            }
        });
        // Fills name, intro and avatar from the value cached under this key, so the header is not
        // blank while onResume's request is pending.
        UserModel usermode = Hawk.get("userMode");

        if (usermode!=null){
            userModel = usermode;
            // uid is shared through UserInfoManager; onRequestInfo overwrites it with the server's
            // id.
            UserInfoManager.uid=usermode.id;
            txtUserName.setText(usermode.name);
            txtUserSign.setText(usermode.intro);
            Glide.with(getActivity())
                    .load(usermode.avatar).into(ivAvator);
        }
        requsetFind();
        // Refresh and load-more both call the same request; the page it asks for comes from
        // mListFind.mCurPager, which the list widget keeps.
        mListFind.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requsetFind();
            }

            @Override
            public void onRefresh() {
                requsetFind();
            }
        });

        return view;
    }

    /**
     * Requests one page of the user's posts and merges it: page 1 replaces the list and any later
     * page is appended. On success both spinners are stopped; on error only the refresh spinner is
     * stopped and the message is shown as a toast.
     */
    private void requsetFind() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getMeList(mListFind.mCurPager), new SimpleSubscriber<HttpResult<FindListModel>>() {
            @Override
            protected void _onNext(HttpResult<FindListModel> findHttpResult) {
                // onDestroyView unbinds mListFind: a reply after it has no list to fill.
                if (mListFind == null) {
                    return;
                }
                mListFind.refreshComplete();
                mListFind.loadMoreComplete();
                FindListModel findListModel = findHttpResult.getData();
                if (findListModel != null) {
                    List<FindModel> findModels = findListModel.list;
                    if (findModels != null) {
                        // Page 1 means a fresh start (first load or pull-to-refresh), so the old
                        // rows are dropped before the new ones are added.
                        if (mListFind.mCurPager == 1) {
                            modelList.clear();

                        }

                        modelList.addAll(findModels);
                        homeAdapter.notifyDataSetChanged();
                    }
                    // Example: with total_page 3, receiving page 3 (or a later one) turns further
                    // load-more off, while page 2 leaves it on.
                    if (findListModel.total_page <= mListFind.mCurPager) {
                        mListFind.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                if (mListFind != null) {
                    mListFind.refreshComplete();
                }
                ToastUtils.show(message);
            }
        });
    }

    @BindView(R.id.iv_header)
    ImageView ivAvatorBg;
    private DisplayMetrics metric;

    @BindView(R.id.list_Find)
    PulltoRefreshRecyclerView mListFind;

    private float mFirstPosition = 0;
    private Boolean mScaling = false;

    List<FindModel> modelList = new ArrayList<>();

    int mCurPager = 1;

    /**
     * Pull-to-zoom for the header image. While the list is at its top, dragging down widens
     * ivAvatorBg by 0.6 of the drag distance and keeps it 16:9. Releasing animates it back through
     * replyImage.
     */
    private void initScroll() {
        metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);

        mListFind.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //缩放效果
                ViewGroup.LayoutParams layoutParams = ivAvatorBg.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        //判断是否正在缩放
                        if (!mScaling) {
                            if (mListFind.getScrollY() == 0) {
                                mFirstPosition = event.getY();// 滚动到顶部时

                            } else {
                                break;
                            }

                        }
                        // Example: on a screen 1080 pixels wide, a 100-pixel drag gives initSize
                        // 60, so the image becomes 1140 wide and 1140*9/16 = 641 high (integer
                        // division).
                        int initSize = (int) ((event.getY() - mFirstPosition) * 0.6); //拖动距离*0.6作为缩放
                        // An upward drag gives a negative size; breaking out returns false, so the
                        // list scrolls normally.
                        if (initSize < 0) {
                            break;
                        }
                        mScaling = true;
                        layoutParams.width = metric.widthPixels + initSize;
                        layoutParams.height = (metric.widthPixels + initSize) * 9 / 16;
                        ivAvatorBg.setLayoutParams(layoutParams);
                        // Returning true consumes the move, so the list does not scroll while the
                        // header is zoomed.
                        return true;
                    case MotionEvent.ACTION_UP:
                        mScaling = false;
                        replyImage(); //回弹
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }


    /**
     * Animates the header over 200 ms from its current size back to screen width at 16:9, moving
     * each side linearly with the animated fraction; metric must already be set by initScroll.
     * Example: from 1140x641 on a 1080-pixel screen the target is 1080x607, so at fraction 0.5 the
     * size is 1110x624 and at 1.0 it is exactly 1080x607.
     */
    public void replyImage() {
        final ViewGroup.LayoutParams lp = ivAvatorBg.getLayoutParams();
        final float w = ivAvatorBg.getLayoutParams().width;
        final float h = ivAvatorBg.getLayoutParams().height;
        final float newW = metric.widthPixels;
        final float newH = metric.widthPixels * 9 / 16;

        //利用属性动画
        ValueAnimator animator = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                lp.width = (int) (w - (w - newW) * cVal);
                lp.height = (int) (h - (h - newH) * cVal);
                ivAvatorBg.setLayoutParams(lp);
            }
        });
        animator.start();

    }

    /**
     * Finds the header's views by id, because the header is inflated outside the ButterKnife-bound
     * layout; each click target routes to onClick.
     */
    void initViewHeader(View view) {
        txtVipStatus = view.findViewById(R.id.txt_vip_status);
        ivShenhe = view.findViewById(R.id.iv_shenhe);
        ivVip = view.findViewById(R.id.iv_vip);
        txt_user_edit = view.findViewById(R.id.txt_user_edit);
        txtCollect = view.findViewById(R.id.txt_collect);
        rlHome = view.findViewById(R.id.rl_home);
        ivAvator = view.findViewById(R.id.iv_avator);
        txtUserName = view.findViewById(R.id.txt_user_name);
        txtUserSign = view.findViewById(R.id.txt_user_sign);
        txtGuanzhu = view.findViewById(R.id.txt_guanzhu);
        txtFans = view.findViewById(R.id.txt_fans);
        txtBaoming = view.findViewById(R.id.txt_baoming);
        tv_tiezi = view.findViewById(R.id.tv_tiezi);
        iv_renzhen = view.findViewById(R.id.iv_renzhen);

        view.findViewById(R.id.rl_tequan).setOnClickListener(this);
        view.findViewById(R.id.txt_user_edit).setOnClickListener(this);
        view.findViewById(R.id.rl_renzhen).setOnClickListener(this);
        view.findViewById(R.id.txt_user_wx).setOnClickListener(this);
        view.findViewById(R.id.rl_home).setOnClickListener(this);
        view.findViewById(R.id.ll_user_guanzhu).setOnClickListener(this);
        view.findViewById(R.id.ll_user_fans).setOnClickListener(this);
        view.findViewById(R.id.ll_baoming).setOnClickListener(this);
        view.findViewById(R.id.ll_collect).setOnClickListener(this);
    }

    /**
     * Opens a screen chosen by the clicked view's id. The fans and follow rows open the same
     * activity, and the followme extra tells it to list followers.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_baoming:
                getActivity().startActivity(new Intent(getActivity(), BaomingListActivity.class));
                break;
            case R.id.ll_collect:
                getActivity().startActivity(new Intent(getActivity(), BlackPersonActivity.class));
                break;
            case R.id.ll_login:
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                break;

            case R.id.rl_online_service:
                getActivity().startActivity(new Intent(getActivity(), SearchUserActivity.class));

                break;
            case R.id.rl_advice:
                getActivity().startActivity(new Intent(getActivity(), WhoSeeMeActivity.class));

                break;
            case R.id.rl_tequan:
                getActivity().startActivity(new Intent(getActivity(), VipActivity.class));

                break;
            case R.id.ll_user_fans:
                intent = new Intent(getActivity(), FollowActivity.class);
                intent.putExtra("followme", true);
                getActivity().startActivity(intent);

                break;
            case R.id.ll_user_guanzhu:
                getActivity().startActivity(new Intent(getActivity(), FollowActivity.class));

                break;
            case R.id.rl_renzhen:
                getActivity().startActivity(new Intent(getActivity(), RenZhengSettingActivity.class));

                break;
            case R.id.txt_user_wx:
                getActivity().startActivity(new Intent(getActivity(), RegisterCompleteActivity.class));

                break;
            case R.id.txt_user_edit:
                intent = new Intent(getActivity(), RegisterCompleteActivity.class);
                // model comes from onRequestInfo and is null if that reply has not arrived yet.
                intent.putExtra("model", model);
                getActivity().startActivity(intent);

                break;

            case R.id.rl_setting:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));

                break;
            case R.id.rl_home:
                // Needs the cached user's id; with no cached user the tap does nothing.
                if (userModel !=null){
                    intent = new Intent(getActivity(), PersonHomeActivity.class);
                    intent.putExtra("userid", userModel.id);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * Builds an image send intent and returns without sending anything when uri is null. Subject
     * and text extras are added only when they are non-empty. A non-empty title wraps the intent
     * in a chooser with that title; otherwise the intent is started directly.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType("image/*");
        it.putExtra(Intent.EXTRA_STREAM, uri);
        if (subject != null && !"".equals(subject)) {
            it.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (content != null && !"".equals(content)) {
            it.putExtra(Intent.EXTRA_TEXT, content);
        }

        // 设置弹出框标题
        if (dlgTitle != null && !"".equals(dlgTitle)) { // 自定义标题

            startActivity(Intent.createChooser(it, dlgTitle));
        } else { // 系统默认标题
            startActivity(it);
        }
    }


    /**
     * Reloads the profile every time the fragment resumes, so counts and status changed on other
     * screens show on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        getInvoite();
        onRequestInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Fetches the profile, caches it under two Hawk keys, updates the shared uid and fills the
     * header. Errors are ignored, and the header keeps its previous values.
     */
    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<HttpResult<UserMode>>() {

            @Override
            protected void _onNext(HttpResult<UserMode> userModeHttpResult) {
                // onDestroyView unbinds mListFind and ivAvatorBg: a reply after it has no header to
                // fill.
                if (mListFind == null) {
                    return;
                }
                mListFind.refreshComplete();
                mListFind.loadMoreComplete();

                if (userModeHttpResult != null && userModeHttpResult.getData() != null) {

                    model = userModeHttpResult.getData();
                    Hawk.put("userModel", model);

                    Hawk.put(UserInfoManager.USER_CACHE, model);
                    UserInfoManager.uid = model.getApp_user_id() + "";
                    txtUserName.setText(model.getNickname());

                    Glide.with(getActivity())
                            .load(model.getAvatar()).into(ivAvator);
                    // The same avatar also fills the zoomable header background.
                    Glide.with(getActivity())
                            .load(model.getAvatar()).into(ivAvatorBg);

                    // The verified badge shows only when is_authenticated is exactly 1.
                    iv_renzhen.setVisibility(model.getIs_authenticated() == 1 ? View.VISIBLE : View.GONE);
                    // Counts are turned into strings first, because TextView.setText with an int
                    // would treat the number as a string resource id.
                    txtGuanzhu.setText(model.getSubscribe_user_num() + "");
                    txtFans.setText(model.getFans_num() + "");
                    txtBaoming.setText(model.getJourney_attend_num() + "");
                    txtCollect.setText(model.blacklist_user_num+"");

                    // An is_top of 1 shows the renew label; any other value shows the buy label.
                    txtVipStatus.setText(model.getIs_top() == 1 ? "立即续费" : "立即购买");
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void requestStatusData() {
    }

    public void getInvoite() {
    }

    public void requestWxStatusData() {
    }


}
