/*
 * Lists plain strings for TravelSearchActivity. Tapping any row returns the coordinate text last
 * stored under "recent_gsp_travel", not the tapped string, and closes the activity. The returned
 * value is read from PreferenceUtils, under the same key that CityListAdapter2 and
 * SearchListAdapter write. The savePreference and getPreference helpers use the separate
 * "userinfo_pref" SharedPreferences file.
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
import com.selvalia.taskmobile.ui.travel.activity.TravelSearchActivity;
import com.selvalia.taskmobile.utils.PreferenceUtils;

import java.util.List;

class StringListAdapter extends BaseAdapter {
    private static final int RESULT_CODE = 6;//回传的结果码根据实际情况设置
    private LayoutInflater inflater;
    private Context context;
    private List<String> items;
    public static String PREF_NAME = "userinfo_pref";
    TravelSearchActivity activity;

    public StringListAdapter(TravelSearchActivity activity,Context context, List<String> items) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Calls size() on items directly, so the list passed to the constructor must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class StringViewHolder {
        TextView cityName;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflating only when no recycled view is supplied keeps a single StringViewHolder per
        // row, reused through the view tag.
        StringViewHolder holder = null;
        if (view == null) {
            holder = new StringViewHolder();
            view = inflater.inflate(R.layout.item_city, null);
            holder.cityName = (TextView) view.findViewById(R.id.tv_city_name);
            view.setTag(holder);
        } else {
            holder = (StringViewHolder) view.getTag();
        }
        holder.cityName.setText(items.get(position));

        // Each bind replaces the listener, though the handler does not read position or the row
        // text.
        holder.cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    // The tapped text is not used; if no coordinates were stored earlier, the
                    // literal fallback is what gets returned.
                    String gps = PreferenceUtils.getString("recent_gsp_travel","39.91174,116.43788");
                    Intent intent = new Intent();
                    intent.putExtra("intent_travel_chose", gps);
                    // Result code 6 and the "intent_travel_chose" extra match what the other two
                    // adapters send.
                    activity.setResult(RESULT_CODE, intent);
                    activity.finish();
                }
            }
        });

        return view;
    }

    /**
     * 保存里面的偏好
     */
    public void savePreference(String key,String value){
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        // Saved synchronously; the call returns once the write has finished.
        editor.commit();
    }

    /**
     * 获取里面的偏好
     */
    public String getPreference(String key){
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // An unsaved key yields an empty string.
        return preferences.getString(key, "");
    }


}
