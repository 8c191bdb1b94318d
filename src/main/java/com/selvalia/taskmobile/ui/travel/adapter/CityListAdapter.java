package com.selvalia.taskmobile.ui.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.CityBean;
import com.selvalia.taskmobile.ui.travel.activity.TravelSearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市列表：前四行是“定位 / 最近 / 热门 / 全部”，之后按拼音首字母排好的城市。
 * cities 记录右侧字母栏每个字母在列表中第一次出现的位置。
 */
public class CityListAdapter extends CityListAdapter2 {
    private static final String[] HEADERS = {"定位", "最近", "热门", "全部"};
    public Map<String, Integer> cities = new HashMap<>();
    private final List<CityBean> allCities;
    private final List<CityBean> hotCities;
    private final List<String> recentCities;

    public CityListAdapter(TravelSearchActivity activity, Context context, List<CityBean> allCities,
                           List<CityBean> hotCities, List<String> recentCities) {
        super(activity, context, allCities);
        this.allCities = allCities;
        this.hotCities = hotCities;
        this.recentCities = recentCities;
        for (int i = 0; i < allCities.size(); i++) {
            String letter = i < HEADERS.length ? allCities.get(i).getName()
                    : allCities.get(i).getPinyin().substring(0, 1).toUpperCase();
            if (!cities.containsKey(letter)) {
                cities.put(letter, i);
            }
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = super.getView(position, view, viewGroup);
        if (position >= HEADERS.length) {
            return view;
        }
        TextView name = view.findViewById(R.id.tv_city_name);
        // 最近、热门两行列出城市名，点击选中其中第一个；其余表头不可点
        StringBuilder text = new StringBuilder(HEADERS[position]);
        String chosen = null;
        if (position == 1) {
            chosen = recentCities.isEmpty() ? null : recentCities.get(0);
            text.append("：").append(TextUtils.join("  ", recentCities));
        } else if (position == 2) {
            for (CityBean hot : hotCities) {
                text.append("  ").append(hot.getName());
            }
            chosen = hotCities.isEmpty() ? null : hotCities.get(0).getName();
        }
        name.setText(text);
        final int target = indexOf(chosen);
        name.setOnClickListener(target < 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityListAdapter.super.getView(target, null, null).findViewById(R.id.tv_city_name).performClick();
            }
        });
        return view;
    }

    private int indexOf(String city) {
        for (int i = HEADERS.length; city != null && i < allCities.size(); i++) {
            if (city.equals(allCities.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }
}
