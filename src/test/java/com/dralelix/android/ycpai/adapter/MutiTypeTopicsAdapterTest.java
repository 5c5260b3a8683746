/*
 * Checks that MutiTypeTopicsAdapter gives each content class its own view type and binds each row
 * through the provider registered for that class in the static ItemTypePool. The test builds the
 * items with TypeItemFactory and registers the providers. It then attaches the adapter to a
 * RecyclerView inside a Robolectric activity. Finally it idles the main looper so that the rows
 * exist before their views are read by position.
 */
package com.dralelix.android.ycpai.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.CatgItemContent;
import com.dralelix.android.ycpai.model.CatgItemViewProvider;
import com.dralelix.android.ycpai.model.MoreItemContent;
import com.dralelix.android.ycpai.model.MoreItemViewProvider;
import com.dralelix.android.ycpai.model.NewHotItemContent0;
import com.dralelix.android.ycpai.model.NewHotItemViewProvider0;
import com.dralelix.android.ycpai.model.TopicsData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.ItemTypePool;
import me.drakeet.multitype.MutiTypeItem;
import me.drakeet.multitype.TypeItemFactory;

/** The topic page's list: each content class is drawn by the provider registered for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class MutiTypeTopicsAdapterTest {

    @Test
    public void itemTypePoolDispatchesEachRowToItsProvider() {
        TypeItemFactory factory = new TypeItemFactory.Builder().build();
        // The entry is parsed by Gson, so title, catgName and catgColor reach the object under
        // their JSON names; the test later expects catgName to show as the row's visible tag.
        TopicsData.TopicEntity.ContentsEntity.ContentListEntity entry = new Gson().fromJson(
                "{\"title\":\"新闻一\",\"catgName\":\"热点\",\"catgColor\":\"#FF0000\"}",
                TopicsData.TopicEntity.ContentsEntity.ContentListEntity.class);
        // The order matters: positions 0, 1 and 2 are the category, news and more rows that the
        // assertions below read by index.
        List<MutiTypeItem> items = new ArrayList<>(Arrays.asList(factory.newItem(new CatgItemContent("分类一")),
                factory.newItem(new NewHotItemContent0(entry)), factory.newItem(new MoreItemContent("查看更多"))));
        ItemTypePool.register(CatgItemContent.class, new CatgItemViewProvider());
        ItemTypePool.register(NewHotItemContent0.class, new NewHotItemViewProvider0());
        ItemTypePool.register(MoreItemContent.class, new MoreItemViewProvider());
        // every topic opened registers again: the types stay as they were
        int types = ItemTypePool.getContents().size();
        ItemTypePool.register(CatgItemContent.class, new CatgItemViewProvider());
        assertEquals(types, ItemTypePool.getContents().size());

        // setup() takes the activity through create, start and resume, so it has a window that can
        // host the list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MutiTypeTopicsAdapter adapter = new MutiTypeTopicsAdapter(items);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lets the RecyclerView measure and lay out. Without it getChildAt would have no
        // rows to return for the reads below.
        shadowOf(Looper.getMainLooper()).idle();

        // Only neighbouring rows are compared: rows whose content classes differ must get
        // different view types.
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertNotEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));
        assertEquals("分类一", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        View news = list.getChildAt(1);
        assertEquals("新闻一", ((TextView) news.findViewById(R.id.tv_zero_news_title)).getText().toString());
        TextView tag = news.findViewById(R.id.tv_zero_news_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("热点", tag.getText().toString());
        assertEquals("查看更多", ((TextView) list.getChildAt(2).findViewById(R.id.text)).getText().toString());
    }
}
