/*
 * Fills the search-result list of TravelSearchActivity with CityBean names and returns the tapped
 * city to the caller. A tap stores the city's name and its "latitude,longitude" text under the
 * "recent_city_travel" and "recent_gsp_travel" keys. It then sends that coordinate text back under
 * "intent_travel_chose" with result code 6 and finishes the activity. Rows use the
 * item_search_list layout and a SearchViewHolder cached in the view tag. The preference helpers
 * read and write the separate "userinfo_pref" file directly.
 */
package com.selvalia.taskmobile.ui.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.CityBean;
import com.selvalia.taskmobile.ui.travel.activity.TravelSearchActivity;
import com.selvalia.taskmobile.utils.PreferenceUtils;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    private static final int RESULT_CODE = 6;//回传的结果码根据实际情况设置
    private LayoutInflater inflater;
    private Context context;
    private List<CityBean> cities;
    public static String PREF_NAME = "userinfo_pref";
    TravelSearchActivity activity;

    /**
     * activity may be null; a tap then still saves the preferences but sets no result and closes
     * nothing.
     */
    public SearchListAdapter(TravelSearchActivity activity,Context context, List<CityBean> cities) {
        this.cities = cities;
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class SearchViewHolder {
        TextView cityName;
        LinearLayout itemLayout;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // When a view is passed in, it was created by this adapter, so its tag holds a
        // SearchViewHolder and the cast succeeds.
        SearchViewHolder holder = null;
        if (view == null) {
            holder = new SearchViewHolder();
            view = inflater.inflate(R.layout.item_search_list, null);
            holder.cityName = (TextView) view.findViewById(R.id.tv_city_name);
            view.setTag(holder);
        } else {
            holder = (SearchViewHolder) view.getTag();
        }
        // getName is displayed as is, so a null name leaves the row empty.
        holder.cityName.setText(cities.get(position).getName());

        // The listener is replaced on each bind so a reused row reports its current position, not
        // the one it was first built for.
        holder.cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Re-checks the captured position against the list size at click time, so a
                // shrunken list cannot throw IndexOutOfBoundsException here.
                if(cities != null && cities.size()>position && cities.get(position) != null ) {
                    PreferenceUtils.putString("recent_city_travel", cities.get(position).getName());
                    // Coordinates are joined with a comma, latitude first; for example, latitude
                    // 30.5 and longitude 114.3 give "30.5,114.3".
                    PreferenceUtils.putString("recent_gsp_travel", cities.get(position).getLatitude() + "," + cities.get(position).getLongitude());
                    if (activity != null) {
                        String gps = PreferenceUtils.getString("recent_gsp_travel", "39.91174,116.43788");
                        Intent intent = new Intent();
                        intent.putExtra("intent_travel_chose", gps);
                        activity.setResult(RESULT_CODE, intent);
                        // Finishing right after setResult delivers the result to the activity that
                        // started TravelSearchActivity for a result.
                        activity.finish();
                    }
                }
            }
        });

        return view;
    }

    /**
     * 获取里面的偏好
     */
    public String getPreference(String key){
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Missing keys come back as "", not null.
        return preferences.getString(key, "");
    }

    /**
     * 保存里面的偏好
     */
    public void savePreference(String key,String value){
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        // commit blocks until the write has finished.
        editor.commit();
    }

}
