/*
 * Shows CityBean names for TravelSearchActivity and turns a tap into a screen result. Tapping a
 * name stores that city's name and a "latitude,longitude" string through PreferenceUtils. It then
 * reads the coordinate string back, puts it in the result Intent and finishes the activity. Rows
 * are bound in getView with a view holder kept in each row's tag. savePreference and getPreference
 * use their own SharedPreferences file named by PREF_NAME rather than PreferenceUtils.
 */
package com.selvalia.taskmobile.ui.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.CityBean;
import com.selvalia.taskmobile.ui.travel.activity.TravelSearchActivity;
import com.selvalia.taskmobile.utils.PreferenceUtils;

import java.util.List;

class CityListAdapter2 extends BaseAdapter {
    /**
     * Passed to setResult, so the caller's onActivityResult sees resultCode 6 together with the
     * "intent_travel_chose" extra.
     */
    private static final int RESULT_CODE = 6;//回传的结果码根据实际情况设置
    private LayoutInflater inflater;
    private Context context;
    private List<CityBean> cities;
    public static String PREF_NAME = "userinfo_pref";
    TravelSearchActivity activity;

    public CityListAdapter2(TravelSearchActivity activity,Context context, List<CityBean> cities) {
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

    static class CityViewHolder {
        TextView cityName;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row already carries its holder in the view tag, so findViewById runs only
        // when a row is first inflated.
        CityViewHolder holder = null;
        if (view == null) {
            holder = new CityViewHolder();
            view = inflater.inflate(R.layout.item_city, null);
            holder.cityName = (TextView) view.findViewById(R.id.tv_city_name);
            view.setTag(holder);
        } else {
            holder = (CityViewHolder) view.getTag();
        }
        holder.cityName.setText(cities.get(position).getName());

        // A new listener is attached on every bind because a recycled row may now show a different
        // position; the listener captures the final position.
        holder.cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at click time because the list may have changed since binding; for
                // example, with 3 cities left, a click captured for position 3 does nothing.
                if(cities != null && cities.size()>position && cities.get(position) != null) {
                    PreferenceUtils.putString("recent_city_travel", cities.get(position).getName());
                    PreferenceUtils.putString("recent_gsp_travel",cities.get(position).getLatitude()+","+cities.get(position).getLongitude());
                    if (activity != null) {
                        // Reads back the value written two lines above; the literal is returned
                        // only if the key is absent.
                        String gps = PreferenceUtils.getString("recent_gsp_travel","39.91174,116.43788");
                        Intent intent = new Intent();
                        intent.putExtra("intent_travel_chose", gps);
                        activity.setResult(RESULT_CODE, intent);
                        activity.finish();
                    }
                }
            }
        });

        return view;
    }

    /**
     * 保存里面的偏好
     */
    public void savePreference(String key,String value){
        // commit writes synchronously and returns only after the value has been stored.
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * 获取里面的偏好
     */
    public String getPreference(String key){
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Returns an empty string when the key was never saved.
        return preferences.getString(key, "");
    }


}
