/*
 * Shows a city picker: a list made of four header rows followed by every city from a bundled
 * address database, sorted by the first letter of each city's pinyin, with a side letter index and
 * a keyword search that swaps in a second result list. Within the base-class hooks, initValues
 * creates the lists, the handler and the recent-city helper, and initData fills allCityList,
 * recentCityList and hotCityList before setAdapter hands them to CityListAdapter and sets mReady.
 * A recentcity table stores visited cities with a timestamp, and only its newest row feeds the
 * recent section.
 */
package com.selvalia.taskmobile.ui.travel.activity;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.model.bean.CityBean;
import com.selvalia.taskmobile.ui.travel.adapter.CityListAdapter;
import com.selvalia.taskmobile.ui.travel.adapter.SearchListAdapter;
import com.selvalia.taskmobile.ui.travel.db.AssetDatabaseHelper;
import com.selvalia.taskmobile.ui.travel.db.RecentCityDatabaseHelper;
import com.selvalia.taskmobile.utils.PinyinUtils;
import com.selvalia.taskmobile.utils.PreferenceUtils;
import com.selvalia.taskmobile.widget.CityLetterView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市选择
 */


public class TravelSearchActivity extends BaseActivity{

    @BindView(R.id.taskdescripe_back)
    ImageView back_btn;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.lv_result)
    ListView lvResult;
    @BindView(R.id.tv_noresult)
    TextView tvNoResult;
    @BindView(R.id.my_letterview)
    CityLetterView myLetterView;
    /**
     * Set by the scroll-state listener and cleared by the letter index, so a jump made through
     * setSelection does not pop up the letter overlay in onScroll.
     */
    private boolean isScroll = false;// 列表是否由手势滚动
    /**
     * Guards onScroll, which indexes allCityList by list position and must not run before initData
     * has filled it.
     */
    private boolean mReady;// 数据是否已准备好
    /**
     * The first four entries are the header rows added in initAllCityData; real cities start at
     * index 4, which onScroll relies on.
     */
    private List<CityBean> allCityList;
    public CityListAdapter cityListAdapter;
    private List<CityBean> hotCityList;
    public SQLiteDatabase cityDb;
    public RecentCityDatabaseHelper cityOpenHelper;

    /**
     * The same list instance is given to the result adapters, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<CityBean> searchCityList;
    public SearchListAdapter searchResultAdapter;
    /**
     * Holds at most one city, because the query in initRecentVisitCityData uses limit 1.
     */
    private List<String> recentCityList;
    private Handler handler;
    private HideOverlayRunnable overlayThread;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel;
    }

    @Override
    protected void initValues() {
        cityOpenHelper = new RecentCityDatabaseHelper(this);
        cityDb = cityOpenHelper.getWritableDatabase();
        allCityList = new ArrayList<>();
        hotCityList = new ArrayList<>();
        searchCityList = new ArrayList<>();
        recentCityList = new ArrayList<>();

        handler = new Handler();
        overlayThread = new HideOverlayRunnable();

    }

    @Override
    protected void initViews() {
        myLetterView.setTextView(tvDialog);
    }

    @Override
    protected void initData() {
        // Headers go in first so the sorted city list is appended after them and the positions
        // used by the letter index line up.
        initAllCityData();
        initRecentVisitCityData();
        initHotCityData();
        setAdapter();

        // Set only after the adapter exists, letting the scroll listener start reading
        // allCityList.
        mReady = true;
    }

    private void initAllCityData() {

        // Each header row uses a digit as its pinyin, so it never collides with a letter key from
        // the city rows.
        CityBean header = new CityBean("定位", "0", 0.0, 0.0);
        allCityList.add(header);

        header = new CityBean("最近", "1", 0.0, 0.0);
        allCityList.add(header);

        header = new CityBean("热门", "2", 0.0, 0.0);
        allCityList.add(header);

        header = new CityBean("全部", "3", 0.0, 0.0);
        allCityList.add(header);

        allCityList.addAll(getCityList());

    }

    private void initRecentVisitCityData() {
        // The saved city, or a fixed default when nothing is saved, is first recorded as the
        // newest visit, so the query below always finds at least one row.
        String recentcity = PreferenceUtils.getString("recent_city_travel", null);
        if (!TextUtils.isEmpty(recentcity)) {
            InsertCity(recentcity);
        } else {
            InsertCity("北京");
        }
        SQLiteDatabase cityDb = cityOpenHelper.getWritableDatabase();
        // Sorting by date descending with limit 1 picks only the most recent visit.
        Cursor cursor = cityDb.rawQuery("select * from recentcity order by date desc limit 1"
                , null);
        while (cursor.moveToNext()) {
            String recent = cursor.getString(cursor.getColumnIndex("city"));
            recentCityList.add(recent);
        }
        cursor.close();
        cityDb.close();
    }

    private void initHotCityData() {

        CityBean city = new CityBean("北京", "2", 116.395645, 39.929986);
        hotCityList.add(city);
        city = new CityBean("上海", "2", 121.487899, 31.249162);
        hotCityList.add(city);
        city = new CityBean("广州", "2", 113.30765, 23.120049);
        hotCityList.add(city);
    }

    /**
     * Reads every row of the address table, computes each city's pinyin, and returns the list
     * sorted by the comparator; if initDatabase throws, the list comes back empty.
     */
    private ArrayList<CityBean> getCityList() {
        ArrayList<CityBean> cities = new ArrayList<>();

        AssetDatabaseHelper assetHelper = new AssetDatabaseHelper(this);
       Cursor cursor = null;
        SQLiteDatabase assetDb = null;
        try {
            assetHelper.initDatabase();
            assetDb = assetHelper.getWritableDatabase();
            cursor = assetDb.rawQuery("select * from address", null);
            while (cursor.moveToNext()) {
                String city = cursor.getString(cursor.getColumnIndex("city"));
                String pinyin = PinyinUtils.toPinyin(city);
                // Coordinates are read as float and widened to double.
                double longitude = cursor.getFloat(cursor.getColumnIndex("longitude"));
                double latitude = cursor.getFloat(cursor.getColumnIndex("latitude"));
                CityBean infoBean = new CityBean(city, pinyin, longitude, latitude);
                cities.add(infoBean);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            if (assetDb != null) {
                assetDb.close();
            }
        }
        Collections.sort(cities, comparator);
        return cities;
    }

    /**
     * Orders cities by the first character of their pinyin only, so cities sharing an initial keep
     * their read order, since Collections.sort is stable; for example pinyin beijing and baoding
     * both compare on b and stay in table order.
     */
    Comparator comparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByPinyin((CityBean) o1, (CityBean) o2);
        }

        public int compareByPinyin(CityBean city1, CityBean city2) {
            // 根据拼音的A~Z开头进行排序
            String char1=city1.getPinyin().substring(0, 1);
            String char2=city2.getPinyin().substring(0, 1);

            if(char1.compareTo(char2)==0){
                return char1.compareTo(char2);
            }

            return char1.compareTo(char2);
        }
    };

    @Override
    protected void bindListener() {

        myLetterView.setOnSlidingListener(new CityLetterView.OnSlidingListener() {
            @Override
            public void sliding(String s) {
                isScroll = false;
                // The adapter's cities map gives the first position of each index letter; a letter
                // with no cities maps to null and the list is left where it is.
                if (cityListAdapter.cities.get(s) != null){// 获取list中第一次出现s的位置
                    int selection = cityListAdapter.cities.get(s);
                    lvCity.setSelection(selection);
                }
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query restores the full list and letter index and hides both search
                // views.
                if(s.toString() == null || "".equals(s.toString())){
                    myLetterView.setVisibility(View.VISIBLE);
                    lvCity.setVisibility(View.VISIBLE);
                    lvResult.setVisibility(View.GONE);
                    tvNoResult.setVisibility(View.GONE);
                } else {
                    // getResultCityList appends to this list, so it must be cleared first or
                    // results from the previous keyword would remain.
                    searchCityList.clear();
                    myLetterView.setVisibility(View.GONE);
                    lvCity.setVisibility(View.GONE);
                    getResultCityList(s.toString());
                    if (searchCityList.size() <= 0) {
                        lvResult.setVisibility(View.GONE);
                        tvNoResult.setVisibility(View.VISIBLE);
                    } else {
                        lvResult.setVisibility(View.VISIBLE);
                        tvNoResult.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This repeats the logic of onTextChanged, but in the non-empty case it also
                // attaches a new SearchListAdapter over searchCityList so the result list shows
                // the latest matches.
                if(s.toString() == null || "".equals(s.toString())){
                    myLetterView.setVisibility(View.VISIBLE);
                    lvCity.setVisibility(View.VISIBLE);
                    lvResult.setVisibility(View.GONE);
                    tvNoResult.setVisibility(View.GONE);
                } else {
                    searchCityList.clear();
                    myLetterView.setVisibility(View.GONE);
                    lvCity.setVisibility(View.GONE);
                    getResultCityList(s.toString());
                    if(searchCityList.size() <= 0){
                        lvResult.setVisibility(View.GONE);
                        tvNoResult.setVisibility(View.VISIBLE);
                    } else {
                        lvResult.setVisibility(View.VISIBLE);
                        searchResultAdapter = new SearchListAdapter(TravelSearchActivity.this, TravelSearchActivity.this, searchCityList);
                        lvResult.setAdapter(searchResultAdapter);
                        searchResultAdapter.notifyDataSetChanged();
                        tvNoResult.setVisibility(View.GONE);
                    }
                }
            }
        });

        lvCity.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Values 1 and 2 are AbsListView's touch-scroll and fling states; the idle state 0
                // leaves isScroll unchanged.
                switch (scrollState) {
                    case 1:// 滚动
                    case 2:// 触摸后滚动
                        isScroll = true;
                        break;
                }
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (!isScroll)// 如果不是滚动或者触摸后滚动;则不改变右侧字母索引
                    return;

                if (mReady) {
                    String name = allCityList.get(firstVisibleItem).getName();
                    String pinyin = allCityList.get(firstVisibleItem).getPinyin();
                    String s;
                    // Rows below index 4 are header rows, so their name is shown; a city row shows
                    // the uppercase first initial of its pinyin.
                    if (firstVisibleItem >= 4) {
                        s = PinyinUtils.toPinyinInitials(pinyin)
                                .substring(0, 1).toUpperCase();
                    } else {
                        s=name;
                    }

                    tvDialog.setText(s);
                    tvDialog.setVisibility(View.VISIBLE);
                    // Removing the pending hide before posting a new one keeps the overlay up
                    // until one second after the last scroll event.
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 1000);

                }

            }
        });

    }

    /**
     * Appends to searchCityList every address row whose city contains the keyword, passed as a
     * bound parameter wrapped in percent signs, then sorts the whole list; the caller clears the
     * list beforehand.
     */
    private void getResultCityList(String keyword) {
        AssetDatabaseHelper assetHelper = new AssetDatabaseHelper(this);
        try {
            assetHelper.initDatabase();
            SQLiteDatabase assetDb = assetHelper.getWritableDatabase();
            Cursor cursor = assetDb.rawQuery("select * from address where city like ?", new String[]{"%" + keyword + "%"});
            while (cursor.moveToNext()) {
                String city = cursor.getString(cursor.getColumnIndex("city"));
                String pinyin = PinyinUtils.toPinyin(city);
                double longitude = cursor.getFloat(cursor.getColumnIndex("longitude"));
                double latitude = cursor.getFloat(cursor.getColumnIndex("latitude"));
                CityBean infoBean = new CityBean(city, pinyin, longitude, latitude);
                searchCityList.add(infoBean);
            }
            cursor.close();
            assetDb.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The sort also runs when initDatabase throws, leaving the list empty after the caller's
        // clear.
        Collections.sort(searchCityList, comparator);
    }


    private void setAdapter() {
        // The adapter receives the shared lists themselves, so it relies on them already being
        // filled by initData.
        cityListAdapter = new CityListAdapter(this, this,allCityList,
                hotCityList,recentCityList);

        searchResultAdapter = new SearchListAdapter(this, this, searchCityList);
        lvCity.setAdapter(cityListAdapter);
        lvResult.setAdapter(searchResultAdapter);
    }
    /**
     * 保存最近访问城市
     * @param city
     */
    public void InsertCity(String city){
        // Deleting an existing row before inserting keeps each city stored once, with its latest
        // timestamp, so the newest visit sorts first by date.
        SQLiteDatabase db = cityOpenHelper.getReadableDatabase();
        //查询数据库,如果有该条数据,就删掉,因为新的数据要放在最前
        Cursor cursor = db.rawQuery("select * from recentcity where city = ?", new String[]{city});
        if (cursor.getCount() > 0) {
            db.delete("recentcity", "city = ?", new String[]{city});
        }
        cursor.close();
        db.execSQL("insert into recentcity(city, date) values(?, ?)", new Object[]{city, System.currentTimeMillis()});
        db.close();
    }
    /**
     * Posted through the handler to hide the letter overlay after scrolling stops.
     */
    private class HideOverlayRunnable implements Runnable {

        @Override
        public void run() {
            // The view field can be nulled by the unbinder, so a hide that fires later does
            // nothing.
            if (tvDialog != null)
                tvDialog.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable msg, boolean isApiError, int type) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void backLogin() {

    }
}
