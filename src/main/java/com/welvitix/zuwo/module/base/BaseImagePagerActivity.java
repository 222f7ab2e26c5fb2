package com.welvitix.zuwo.module.base;

import android.os.Bundle;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.module.activity.ImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo pager opened with "position" and the pictures as "url", "list" (the picked paths) or
 * "all" (every path of the picker, kept in Hawk under "allPhoto"); ImageActivity shows them.
 */
public class BaseImagePagerActivity extends ImageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("url")) {
            List<String> urls = getIntent().hasExtra("all") ? Hawk.<List<String>>get("allPhoto") : getIntent().getStringArrayListExtra("list");
            getIntent().putExtra("url", urls == null ? new ArrayList<String>() : new ArrayList<>(urls));
        }
        super.onCreate(savedInstanceState);
    }
}
