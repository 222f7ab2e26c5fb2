/*
 * Sends the trimmed nickname with page 1 when the search button is tapped, then replaces the shown
 * rows with the users the reply lists. The adapter and the click handler share the list field, so
 * a row's position maps straight to the user it opens.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserCoustomModel;
import com.welvitix.zuwo.module.adapter.HomeXiangqingAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Find users by nickname (getUserSelect); a row opens the user's homepage.
 */
public class SearchUserActivity extends BaseActivity {

    List<UserMode> list = new ArrayList<>();
    HomeXiangqingAdapter adapter;
    EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        etSearch = findViewById(R.id.et_search);
        RecyclerView listUser = findViewById(R.id.list_user);
        listUser.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeXiangqingAdapter(this, R.layout.item_zhiding, list);
        listUser.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The numeric id goes out as a string under "userid", the key PersonHomeActivity
                // passes on to its fragment.
                bundle.putString("userid", "" + list.get(position).getApp_user_id());
                goActivity(bundle, PersonHomeActivity.class);
            }
        });
        findViewById(R.id.txt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch();
            }
        });
    }

    private void onSearch() {
        Map<String, Object> map = new HashMap<>();
        // An empty nickname is not rejected; it is sent as an empty string.
        map.put("nickname", etSearch.getText().toString().trim());
        // Only the first page is ever requested, and this screen has no paging.
        map.put("page", 1);
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserSelect(map), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> result) {
                // Rows are cleared on every reply, so a reply with no data or a null list leaves
                // the list empty.
                list.clear();
                if (result.getData() != null && result.getData().list != null) {
                    list.addAll(result.getData().list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
