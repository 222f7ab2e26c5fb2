/*
 * Shows the signed-in user's profile page: a pull-to-refresh list of the user's posts, with a
 * profile header on top whose controls open other screens. onCreateView builds the list and
 * header, fills the name, sign and avatar from the cached "userMode" entry, then loads the first
 * page; pull-to-refresh and load-more both call requsetFind again. Each onResume calls
 * onRequestInfo, which fetches fresh profile data, stores it in Hawk and fills the header. Both
 * network replies check mListFind for null, because onDestroyView unbinds the ButterKnife fields
 * and a reply may arrive after that.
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
import android.widget.FrameLayout;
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
import com.welvitix.zuwo.module.activity.LoginPassWordActivity;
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
import java.util.HashMap;
import java.util.List;

/**
 * Only ivAvatorBg and mListFind are ButterKnife-bound. The other views live in a separately
 * inflated header layout that is added to the adapter, so initViewHeader looks them up by id.
 */
public class MeSettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Profile read from the Hawk key "userMode" in onCreateView. It stays null when nothing is
     * cached, and then the home button does nothing.
     */
    UserModel userModel;
    @BindView(R.id.iv_header)
    ImageView ivAvatorBg;
    @BindView(R.id.list_Find)
    PulltoRefreshRecyclerView mListFind;
    ImageView iv_renzhen;
    ImageView ivVip;
    String invoite;

    CircleImageView ivAvator;
    LinearLayout llLogin;
    TextView txtFans;
    TextView txtGuanzhu;
    TextView txtUserName;
    TextView txtUserSign;
    TextView txtAgeStatus;
    TextView txt_user_edit;
    TextView txtBaoming;
    ImageView ivSex;
    TextView tv_tiezi;
    FindAdapter homeAdapter;
    /**
     * Backing list shared with homeAdapter: requsetFind changes it in place and then notifies the
     * adapter, instead of handing the adapter a new list.
     */
    List<FindModel> modelList=new ArrayList<>();
    private Unbinder unbinder;
    LinearLayout llFindSex;
    FrameLayout frameLayout;
    int mCurPager=1;
    ImageView ivShenhe;
    RelativeLayout rlHome;
    TextView txtCollect;
    TextView txtVipStatus;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home_setting, null);
        // Must run before the next lines use mListFind, since the binding is what assigns it.
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.rl_setting).setOnClickListener(this);
        llLogin=view.findViewById(R.id.ll_login);
        mListFind.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        homeAdapter = new FindAdapter(getActivity(), R.layout.item_find, modelList);

        View headSetting = LayoutInflater.from(getContext()).inflate(R.layout.header_setting, null);
        // Has to run before the cached-profile block below, which calls setText on txtUserName and
        // would otherwise hit a null field.
        initViewHeader(headSetting);
        homeAdapter.addHeaderView(headSetting);
        // Keeps the header shown together with the adapter's empty view, rather than letting the
        // empty view replace it.
        homeAdapter.setHeaderAndEmpty(true);
        mListFind.setAdapter(homeAdapter);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                // Passes the clicked post's journey_id as the "find" extra.
                intent.putExtra("find",modelList.get(position).journey_id);
                startActivity(intent);
            }
        });
        UserModel user = Hawk.get("userMode");
        if (user!=null) {
            userModel=user;
            UserInfoManager.uid=userModel.id;
            txtUserName.setText(userModel.name);
            txtUserSign.setText(userModel.intro);
            Glide.with(getActivity()).load(user.avatar).into(ivAvator);
        }
        requsetFind();
        // Refresh and load-more share one request. The page it asks for is read from
        // mListFind.mCurPager, which this class never sets.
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
     * Requests one page of the user's posts and merges it into modelList. Page 1 replaces the list
     * and later pages append to it; the header's empty marker and the load-more end state are then
     * updated from the result.
     */
    private void requsetFind() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getMeList(mListFind.mCurPager),
                new SimpleSubscriber<HttpResult<FindListModel>>() {

                    @Override
                    protected void _onNext(HttpResult<FindListModel> result) {
                        // onDestroyView unbinds mListFind: a reply after it has no list to fill.
                        if (mListFind == null) {
                            return;
                        }
                        // Both indicators are stopped whichever gesture started the request, since
                        // one method serves both.
                        mListFind.refreshComplete();
                        mListFind.loadMoreComplete();
                        FindListModel findData = result.getData();
                        // A reply without data leaves the list and the indicators' end state
                        // untouched.
                        if (findData != null) {
                            List<FindModel> data = findData.list;
                            // Clearing only on page 1 lets a refresh start over while load-more
                            // pages accumulate.
                            if (mListFind.mCurPager==1){
                                modelList.clear();
                            }
                            if (data != null) {
                                modelList.addAll(data);
                            }
                            // frameLayout is the header's empty marker. It shows only when the
                            // merged list holds no posts.
                            frameLayout.setVisibility(modelList.size()==0?View.VISIBLE:View.GONE);
                            homeAdapter.notifyDataSetChanged();
                            // Ends paging once the current page reaches the server's page count.
                            // For example, total_page 3 with mCurPager 3 calls loadMoreEnd, while
                            // mCurPager 2 leaves loading open.
                            if (findData.total_page<=mListFind.mCurPager){
                                mListFind.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        // Only the refresh indicator is stopped on error; the message is shown as
                        // a toast either way.
                        if (mListFind != null) {
                            mListFind.refreshComplete();
                        }
                        ToastUtils.show(msg);
                    }
                });
    }
    /**
     * Screen size filled by initScroll. replyImage reads widthPixels from it, so it relies on
     * initScroll having run first.
     */
    private DisplayMetrics metric;
    /**
     * Y position of the touch at which the current zoom drag began.
     */
    private float mFirstPosition = 0;
    /**
     * True while a drag is enlarging the header image; ACTION_UP resets it.
     */
    private Boolean mScaling = false;

    /**
     * Adds pull-down zoom to the header image: dragging down while the list is at its top widens
     * the image, keeping a 16:9 ratio, and releasing animates it back.
     */
    private void initScroll() {
        metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);

        mListFind.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams params = ivAvatorBg.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        mScaling = false;
                        replyImage();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!mScaling) {
                            // A zoom can only begin while the list's scrollY is 0. Otherwise the
                            // move is left to the list.
                            if (mListFind.getScrollY() == 0) {
                                mFirstPosition = event.getY();
                            } else {
                                break;
                            }
                        }
                        // Only 60% of the finger travel is applied. Example: a 100 px drag gives
                        // distance 60, so on a 1080 px screen the width becomes 1140 and the
                        // height 1140*9/16 = 641 (integer division).
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);
                        // An upward drag past the start point is not a zoom, so the list handles
                        // it.
                        if (distance < 0) {
                            break;
                        }
                        mScaling = true;
                        params.width = metric.widthPixels + distance;
                        params.height = (metric.widthPixels + distance) * 9 / 16;
                        ivAvatorBg.setLayoutParams(params);
                        // Consuming the move stops the list from scrolling while the image is
                        // being enlarged.
                        return true;
                }
                // Every other action, and every move that left the switch early, returns false so
                // the list handles it normally.
                return false;
            }
        });
    }

    /**
     * Animates the header image from its current size back to screen width by width*9/16 over 200
     * ms.
     */
    public void replyImage() {
        final ViewGroup.LayoutParams lp = ivAvatorBg.getLayoutParams();
        // The start size is captured once, so every frame interpolates from the same origin rather
        // than from the last frame's size.
        final float width=ivAvatorBg.getLayoutParams().width;
        final float height=ivAvatorBg.getLayoutParams().height;

        final float newWidth=metric.widthPixels;
        // The multiply and divide run in int before the value is converted to float. For example,
        // 1080*9/16 = 607, not 607.5.
        final float newHeight=metric.widthPixels * 9 / 16;
        final ValueAnimator animator = ObjectAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float progress = (Float) animation.getAnimatedValue();
            // Linear interpolation. Example: width 1140, target 1080, progress 0.5 gives 1140 -
            // 60*0.5 = 1110.
            lp.width= (int) (width-(width-newWidth)*progress);
            lp.height= (int) (height-(height-newHeight)*progress);
            ivAvatorBg.setLayoutParams(lp);
            }
        });
        animator.start();
    }
    /**
     * Looks up every header view by id and sends the header's clickable rows to onClick. It must
     * run before any code that writes these fields.
     */
    void initViewHeader(View headSetting){
        frameLayout=headSetting.findViewById(R.id.frame_empty);
        txtVipStatus=headSetting.findViewById(R.id.txt_vip_status);
        ivShenhe=headSetting.findViewById(R.id.iv_shenhe);
        ivVip=headSetting.findViewById(R.id.iv_vip);
        txt_user_edit=headSetting.findViewById(R.id.txt_user_edit);
        txtAgeStatus=headSetting.findViewById(R.id.txt_user_time);
        txtCollect=headSetting.findViewById(R.id.txt_collect);
        rlHome=headSetting.findViewById(R.id.rl_home);
        ivAvator=headSetting.findViewById(R.id.iv_avator);
        txtUserName=headSetting.findViewById(R.id.txt_user_name);
        txtUserSign=headSetting.findViewById(R.id.txt_user_sign);
        txtGuanzhu=headSetting.findViewById(R.id.txt_guanzhu);
        txtFans=headSetting.findViewById(R.id.txt_fans);
        txtBaoming=headSetting.findViewById(R.id.txt_baoming);
        tv_tiezi=headSetting.findViewById(R.id.tv_tiezi);
        iv_renzhen=headSetting.findViewById(R.id.iv_renzhen);
        ivSex=headSetting.findViewById(R.id.iv_sex);
        llFindSex=headSetting.findViewById(R.id.ll_find_sex);
        headSetting.findViewById(R.id.rl_tequan).setOnClickListener(this);
        headSetting.findViewById(R.id.txt_user_edit).setOnClickListener(this);
        headSetting.findViewById(R.id.rl_renzhen).setOnClickListener(this);
        headSetting.findViewById(R.id.txt_user_wx).setOnClickListener(this);
        headSetting.findViewById(R.id.rl_home).setOnClickListener(this);
        headSetting.findViewById(R.id.ll_user_guanzhu).setOnClickListener(this);
        headSetting.findViewById(R.id.ll_user_fans).setOnClickListener(this);
        headSetting.findViewById(R.id.ll_baoming).setOnClickListener(this);
        headSetting.findViewById(R.id.ll_collect).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_login:
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.rl_advice:
                getActivity().startActivity(new Intent(getActivity(), WhoSeeMeActivity.class));
                break;
            case R.id.rl_online_service:
                getActivity().startActivity(new Intent(getActivity(), SearchUserActivity.class));
                break;
            case R.id.rl_setting:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_tequan:
                getActivity().startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.rl_renzhen:
                getActivity().startActivity(new Intent(getActivity(), RenZhengSettingActivity.class));
                break;
            case R.id.rl_home:
             // The profile screen is opened only when a cached profile exists, since it needs that
             // profile's id.
             if (userModel!=null) {
                     intent = new Intent(getActivity(), PersonHomeActivity.class);
                     intent.putExtra("userid",userModel.id);
                     getActivity().startActivity(intent);
             }
                break;
            case R.id.ll_collect:
                getActivity().startActivity(new Intent(getActivity(),BlackPersonActivity.class));
                break;
            case R.id.ll_user_guanzhu:
                getActivity().startActivity(new Intent(getActivity(), FollowActivity.class));
                break;
            case R.id.ll_user_fans:
                // Same screen as the follow list; the "followme" flag asks it for the fans list
                // instead.
                intent = new Intent(getActivity(), FollowActivity.class);
                intent.putExtra("followme", true);
                getActivity().startActivity(intent);
                break;

            case R.id.txt_user_edit:
                intent = new Intent(getActivity(), RegisterCompleteActivity.class);
                // model is null until onRequestInfo's first successful reply, so an early tap
                // passes a null extra.
                intent.putExtra("model",model);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_baoming:
                getActivity().startActivity(new Intent(getActivity(),BaomingListActivity.class));
                break;
            case R.id.txt_user_wx:
                getActivity().startActivity(new Intent(getActivity(), RegisterCompleteActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mListFind and ivAvatorBg; the network callbacks test mListFind for null because
        // of this.
        unbinder.unbind();
    }

    /**
     * Shares one image through an ACTION_SEND intent and does nothing when uri is null. A null or
     * empty subject or text is left out of the intent.
     */
    private void shareImg(String dlgTitle,String subject,String content,Uri uri){
        if(uri==null){
            return;
        }
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM,uri);
        if(subject!=null&&!"".equals(subject)){
            intent.putExtra(Intent.EXTRA_SUBJECT,subject);
        }
        if(content!=null&&!"".equals(content)){
            intent.putExtra(Intent.EXTRA_TEXT,content);
        }
        // A chooser with the given title is shown only when the title is non-empty; otherwise the
        // intent is started directly.
        if(dlgTitle!=null&&!"".equals(dlgTitle)){
            startActivity(Intent.createChooser(intent,dlgTitle));
        }else{
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the header is reloaded every time the page returns to the
        // foreground.
        getInvoite();
        onRequestInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Latest server profile, set only by a successful onRequestInfo reply. The edit button passes
     * it on.
     */
    private UserMode model;
    /**
     * Fetches the current profile. On success it caches the profile and fills the header. When the
     * reply carries the fixed message checked below, it shows that message and opens the password
     * login screen.
     */
    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> userZwHttpResult) {
                // onDestroyView unbinds mListFind and ivAvatorBg: a reply after it has no header to
                // fill.
                if (mListFind == null) {
                    return;
                }
                if (userZwHttpResult.isSucc()) {
                    if (mListFind != null) {
                        mListFind.refreshComplete();
                        mListFind.loadMoreComplete();
                    }
                    if (userZwHttpResult != null && userZwHttpResult.getData() != null) {
                        model = userZwHttpResult.getData();
                        // Stored under two keys: "userModel" and UserInfoManager.USER_CACHE.
                        Hawk.put("userModel", model);
                        Hawk.put(UserInfoManager.USER_CACHE, model);
                        // The numeric id becomes a string by concatenation, replacing any uid set
                        // earlier from the cached profile.
                        UserInfoManager.uid = model.getApp_user_id() + "";
                        txtUserName.setText(model.getNickname());
                        Glide.with(getActivity()).load(model.getAvatar()).into(ivAvator);
                        Glide.with(getActivity()).load(model.getAvatar()).into(ivAvatorBg);
                        iv_renzhen.setVisibility(model.getIs_authenticated()==1?View.VISIBLE:View.GONE);
                        // Any sex value other than "male", null included, gets the women icon and
                        // background.
                        if ("male".equals(model.getSex())){
                            ivSex.setImageResource(R.drawable.ic_male);
                            llFindSex.setBackgroundResource( R.drawable.shape_find_male);
                        }else{
                            llFindSex.setBackgroundResource( R.drawable.shape_find_women);
                            ivSex.setImageResource(R.drawable.ic_women);
                        }
                        // An age not found in getAgeList's table yields null, which the TextView
                        // shows as empty text.
                        txtAgeStatus.setText(getAgeList(model.getAge()));
                        txtGuanzhu.setText(model.getSubscribe_user_num() + "");
                        txtFans.setText(model.getFans_num() + "");
                        txtBaoming.setText(model.getJourney_attend_num() + "");
                        txtCollect.setText(model.blacklist_user_num + "");
                        // The button label is chosen by is_authenticated, with 1 selecting the
                        // second text.
                        txtVipStatus.setText(model.getIs_authenticated() != 1?"立即购买":"立即续费");

                    }
                }else if ("未登录".equals(userZwHttpResult.getMsg())){
                    ToastUtils.show(userZwHttpResult.getMsg());
                    startActivity(new Intent(getActivity(),LoginPassWordActivity.class));
                }


            }

            @Override
            protected void _onError(String msg) {
                       // The error path applies the same message check, so other errors show
                       // nothing.
                       if ("未登录".equals(msg)){
                           ToastUtils.show(msg);
                        startActivity(new Intent(getActivity(),LoginPassWordActivity.class));
                       }
            }
        });
    }

    /**
     * Looks up a label by exact key: 0, or the years 1970 to 2000 in steps of 5. Any other value,
     * such as 1983, returns null.
     */
    public String getAgeList(int age) {
        HashMap<Integer, String> hashMap = new HashMap<>();
        hashMap.put(0, "不限");
        hashMap.put(1970, "70后");
        hashMap.put(1975, "75后");
        hashMap.put(1980, "80后");
        hashMap.put(1985, "85后");
        hashMap.put(1990, "90后");
        hashMap.put(1995, "95后");
        hashMap.put(2000, "00后");
        return hashMap.get(age);
    }
    /**
     * The body is empty, so calling this has no effect.
     */
    public void requestWxStatusData() {
    }
    /**
     * The body is empty, so calling this has no effect.
     */
    public void requestStatusData() {
    }
    /**
     * Called from onResume; the body is empty, so the call has no effect.
     */
    public void getInvoite(){

    }
}
