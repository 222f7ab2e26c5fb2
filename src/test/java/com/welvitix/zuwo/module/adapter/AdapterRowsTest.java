/*
 * Binds each list adapter under test to hand-built model objects inside a bare BaseActivity and
 * checks what the row views show. rows lays a RecyclerView out at a fixed 480 by 4000 pixels so
 * the few rows here are all bound. rebind binds one holder twice to mimic recycling and expose
 * state left over from the first item. Users are parsed from JSON with Gson so only the fields a
 * case needs are set. Drawables are compared by constant state, because each getDrawable call
 * returns a new object.
 */
package com.welvitix.zuwo.module.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.BaomingListModel;
import com.welvitix.zuwo.model.CityModel;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.module.model.TopicModel;
import com.welvitix.zuwo.utils.DensityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * What a row shows, for the values that change it, as the screens' lists show them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {

    /**
     * One activity per test, giving adapters a context and rows a window to lay out in.
     */
    private BaseActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private List<View> rows(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // EXACTLY specs fix the list's size whatever its content; setContentView above attaches
        // the list so it lays out as it would in a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Children come in layout order, so index i is adapter position i while every row fits on
        // screen.
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getChildAt(i);
        }
        return Arrays.asList(rows);
    }

    /** A row bound to item from and then, as a recycled row is, to item to. */
    private View rebind(RecyclerView.Adapter<BaseViewHolder> adapter, int from, int to) {
        // The holder's view type comes from item from, as a recycled holder keeps its type when
        // reused for another position.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(from));
        adapter.onBindViewHolder(holder, from);
        adapter.onBindViewHolder(holder, to);
        return holder.itemView;
    }

    private static UserMode user(String json) {
        return new Gson().fromJson(json, UserMode.class);
    }

    private void assertSame(int drawableId, Drawable drawable) {
        // Drawables inflated from the same resource share a ConstantState, so equal states mean
        // the same resource was set.
        assertEquals(ContextCompat.getDrawable(activity, drawableId).getConstantState(), drawable.getConstantState());
    }

    @Test
    public void blockedUserRowShowsSexBadgeAndCertifiedMark() {
        BaomingListModel.ListBean man = new BaomingListModel.ListBean();
        // is_authenticated 1 should show the certified mark; the second user has no sex field at
        // all, which the adapter shows with the women badge.
        man.user = user("{\"sex\":\"male\",\"is_authenticated\":1,\"nickname\":\"Li\"}");
        BaomingListModel.ListBean woman = new BaomingListModel.ListBean();
        woman.user = user("{\"is_authenticated\":0}");
        List<View> rows = rows(new UserBlackAdapter(activity, R.layout.item_follow, Arrays.asList(man, woman)));

        assertEquals("Li", ((TextView) rows.get(0).findViewById(R.id.findUserName)).getText().toString());
        assertSame(R.drawable.ic_male, ((ImageView) rows.get(0).findViewById(R.id.iv_sex)).getDrawable());
        assertSame(R.drawable.shape_find_male, rows.get(0).findViewById(R.id.ll_find_sex).getBackground());
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_vip).getVisibility());
        assertSame(R.drawable.ic_women, ((ImageView) rows.get(1).findViewById(R.id.iv_sex)).getDrawable());
        assertSame(R.drawable.shape_find_women, rows.get(1).findViewById(R.id.ll_find_sex).getBackground());
        assertEquals(View.INVISIBLE, rows.get(1).findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void pinnedUserShowsOnlineStateAndVipBadge() {
        // im_status true means online, so the online block shows and the status text hides; the
        // offline user shows its online_status text instead, and a missing is_vip hides the badge
        // with GONE.
        List<View> rows = rows(new UserZhidingAdapter(activity, R.layout.item_zhiding, Arrays.asList(
                user("{\"im_status\":true,\"is_vip\":1}"), user("{\"im_status\":false,\"online_status\":\"3天前\"}"))));

        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.ll_online).getVisibility());
        assertEquals(View.INVISIBLE, rows.get(0).findViewById(R.id.txt_online_status).getVisibility());
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.INVISIBLE, rows.get(1).findViewById(R.id.ll_online).getVisibility());
        assertEquals("3天前", ((TextView) rows.get(1).findViewById(R.id.txt_online_status)).getText().toString());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void topicTitlesColouredByRank() {
        TopicModel[] topics = new TopicModel[4];
        for (int i = 0; i < topics.length; i++) {
            topics[i] = new TopicModel();
            topics[i].name = "t" + i;
        }
        List<View> rows = rows(new FindTopicAdapter(activity, R.layout.item_find_topic, Arrays.asList(topics)));

        // Ranks 0, 1 and 2 get highlight colours, the second and third sharing one, and rank 3
        // gets the default dark text.
        int[] colours = {R.color.m1, R.color.m2, R.color.m2, R.color.color333};
        for (int i = 0; i < colours.length; i++) {
            TextView title = rows.get(i).findViewById(R.id.txt_title);
            // Titles are wrapped in # on both sides, so t0 reads #t0#.
            assertEquals("#t" + i + "#", title.getText().toString());
            assertEquals(ContextCompat.getColor(activity, colours[i]), title.getCurrentTextColor());
        }
    }

    @Test
    public void postShowsOneImageAloneAndSeveralInTheGrid() {
        FindModel one = new FindModel();
        one.create_at = "2024-03-05T10:00:00";
        one.images = Collections.singletonList("http://img.example/1.png");
        FindModel two = new FindModel();
        two.create_at = "2024-03-05T10:00:00";
        two.images = Arrays.asList("http://img.example/1.png", "http://img.example/2.png");
        List<View> rows = rows(new HomeFindAdapter(activity, R.layout.item_find_home, Arrays.asList(one, two)));

        // The day label shows the month taken from create_at, e.g. month 3 gives 3月.
        assertEquals("3月", ((TextView) rows.get(0).findViewById(R.id.txt_time_day)).getText().toString());
        // A single image uses the large image view and hides the grid; two or more images do the
        // reverse.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.find_grid).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.find_grid).getVisibility());
    }

    @Test
    public void recycledRowShowsNothingOfTheEntryItShowedBefore() {
        BaomingListModel.ListBean man = new BaomingListModel.ListBean();
        man.user = user("{\"sex\":\"male\",\"nickname\":\"Li\"}");
        // Binding the filled entry and then an entry with no user must clear the name and hide the
        // sex badge, not keep the first entry's values.
        View row = rebind(new BaomingListAdapter(activity, R.layout.item_message_guanzhu, Arrays.asList(man, new BaomingListModel.ListBean())), 0, 1);
        assertEquals("", ((TextView) row.findViewById(R.id.findUserName)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_find_sex).getVisibility());

        FindModel[] posts = new FindModel[3];
        for (int i = 0; i < posts.length; i++) {
            posts[i] = new FindModel();
            posts[i].create_at = "2024-03-05T10:00:00";
        }
        // Post 0 fills the grid; post 1 has null images and post 2 an empty list, and both must
        // hide the grid after the same holder showed post 0.
        posts[0].images = Arrays.asList("http://img.example/1.png", "http://img.example/2.png");
        posts[2].images = Collections.emptyList();
        // The same check runs on the task home adapter and on the find home adapter, with the same
        // posts.
        for (RecyclerView.Adapter<BaseViewHolder> adapter : Arrays.asList(new HomeAdapter(activity, R.layout.item_task, Arrays.asList(posts)),
                new HomeFindAdapter(activity, R.layout.item_find_home, Arrays.asList(posts)))) {
            assertEquals(View.GONE, rebind(adapter, 0, 1).findViewById(R.id.find_grid).getVisibility());
            assertEquals(View.GONE, rebind(adapter, 0, 2).findViewById(R.id.find_grid).getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void imageCellIsAThirdOfTheWindowWidthLessItsMargins() {
        List<String> urls = Collections.singletonList("http://img.example/1.png");
        ImageModel image = new ImageModel();
        image.url = urls.get(0);
        // Three cells share the window width less 50dp of margins; integer division drops any
        // remainder, e.g. 620 pixels left gives 206.
        int height = (DensityUtils.getWindowWidth(activity) - DensityUtils.dp2px(activity, 50)) / 3;
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(new FindImgAdapter(activity, R.layout.item_find_img, urls),
                new FindHomeAdapter(activity, R.layout.item_find_img, urls),
                new FindImageWeiboAdapter(activity, R.layout.item_find_img, Collections.singletonList(image)))) {
            // Each of the three image adapters must set its cell's layout height to that value.
            assertEquals(height, rows(adapter).get(0).getLayoutParams().height);
        }
    }

    @Test
    public void cityQueryChangesTheListOnlyWhenItsResultIsPublished() throws Exception {
        CityModel beijing = new CityModel();
        beijing.chinese_name = "北京";
        CityModel shanghai = new CityModel();
        shanghai.chinese_name = "上海";
        CityAdapter adapter = new CityAdapter(activity);
        adapter.setList(new ArrayList<>(Arrays.asList(beijing, shanghai)));
        // what Filter runs on its worker thread (Robolectric's Filter runs all of it at once)
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        // Running only the filtering step computes the matches without publishing them, so the
        // adapter still lists both cities.
        performFiltering.invoke(adapter.getFilter(), "上海");
        assertEquals(2, adapter.getItemCount());
        // filter runs filtering and publishing together here, and only the published result
        // narrows the list to one city.
        adapter.getFilter().filter("上海");
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void daysToADateOfAnEarlierYearCountBack() {
        HomeXiangqingAdapter adapter = new HomeXiangqingAdapter(activity, R.layout.item_zhiding, null);
        // GregorianCalendar months count from 0, so these are the first day of a year and two days
        // before it; going from the later date to the earlier one gives -2, not a positive count.
        assertEquals(-2, adapter.getBetweenDay(new GregorianCalendar(2024, 0, 1).getTime(), new GregorianCalendar(2023, 11, 30).getTime()));
    }
}
