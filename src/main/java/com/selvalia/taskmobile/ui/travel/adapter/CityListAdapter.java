/*
 * Builds the travel city picker list, where the first four rows are section headers and the rest
 * are cities sorted by pinyin initial. The "recent" and "hot" header rows each expand into a
 * nested list drawn by a separate adapter. Other rows come from CityListAdapter2, and the cities
 * map gives the first index of each sidebar letter.
 */
package com.selvalia.taskmobile.ui.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.CityBean;
import com.selvalia.taskmobile.ui.travel.activity.TravelSearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市列表：前四行是“定位 / 最近 / 热门 / 全部”表头，之后是按拼音首字母排好的城市。
 * “最近”行下列出最近访问的城市（StringListAdapter），“热门”行下列出热门城市（CityListAdapter2），
 * 点击即选中；城市行由 CityListAdapter2 显示和处理点击。
 * cities 记录右侧字母栏每个字母在列表中第一次出现的位置。
 */
public class CityListAdapter extends CityListAdapter2 {
    private static final String[] HEADERS = {"定位", "最近", "热门", "全部"};
    /**
     * Maps a sidebar key to the first list index with that key, so jumping to a letter lands on
     * its first city.
     */
    public Map<String, Integer> cities = new HashMap<>();
    private final TravelSearchActivity activity;
    private final Context context;
    private final List<CityBean> hotCities;
    private final List<String> recentCities;

    public CityListAdapter(TravelSearchActivity activity, Context context, List<CityBean> allCities,
                           List<CityBean> hotCities, List<String> recentCities) {
        super(activity, context, allCities);
        this.activity = activity;
        this.context = context;
        this.hotCities = hotCities;
        this.recentCities = recentCities;
        // The first four entries of allCities stand for the header rows and are keyed by their
        // name; later entries are keyed by the upper-cased first pinyin letter, e.g. an entry at
        // index 4 with pinyin "anshan" gives "A"→4.
        for (int i = 0; i < allCities.size(); i++) {
            String letter = i < HEADERS.length ? allCities.get(i).getName()
                    : allCities.get(i).getPinyin().substring(0, 1).toUpperCase();
            // Only the first occurrence is kept, which relies on allCities already being sorted by
            // pinyin.
            if (!cities.containsKey(letter)) {
                cities.put(letter, i);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the recycler from handing a nested header layout to a plain city
        // row, or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 1：带城市列表的“最近”“热门”行；0：城市行和其余表头
        return position == 1 || position == 2 ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (getItemViewType(position) == 1) {
            // A fresh layout is built on every call and the recycled view is ignored, so these two
            // rows always show the current recent and hot lists.
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView header = (TextView) LayoutInflater.from(context).inflate(R.layout.item_city, layout, false)
                    .findViewById(R.id.tv_city_name);
            header.setText(HEADERS[position]);
            // The item_city root, not the TextView, is added, so the header keeps the same look as
            // a city row.
            layout.addView((View) header.getParent());
            // Each child row is built once with no recycled view, and the nested adapter's own
            // click handling stays on it.
            BaseAdapter adapter = position == 1 ? new StringListAdapter(activity, context, recentCities)
                    : new CityListAdapter2(activity, context, hotCities);
            for (int i = 0; i < adapter.getCount(); i++) {
                layout.addView(adapter.getView(i, null, layout));
            }
            return layout;
        }
        view = super.getView(position, view, viewGroup);
        // Only positions 0 and 3 reach this branch, because 1 and 2 returned above.
        if (position < HEADERS.length) {
            // “定位”“全部”只是表头，不可点
            view.findViewById(R.id.tv_city_name).setOnClickListener(null);
        }
        return view;
    }
}
