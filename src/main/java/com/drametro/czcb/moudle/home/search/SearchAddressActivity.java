/*
 * A place-search screen. A submitted keyword is saved to a history list, stored as JSON in
 * DataCache under "key_word", and the AMap input-tips service is queried asynchronously for
 * matching names. Two lists take turns being visible: the history, sorted newest first with a
 * clear-all footer, and the tip names; the text watcher and the tips callback swap them. Tapping a
 * tip posts its name on EventBus with tag "MOVE_MAP_TO_THIS_ADDRESS" and closes the screen. Each
 * history change is written to the cache, then reloaded and redrawn through initDatas.
 */
package com.drametro.czcb.moudle.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drametro.czcb.R;
import com.drametro.czcb.bean.SearchEntity;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.util.LogUtil;
import com.drametro.czcb.util.StatusBarUtil;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.widget.cache.DataCache;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SearchAddressActivity extends BaseActivty implements Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.et_search_company)
	EditText etSearchCompany;
	@BindView(R.id.tv_screen_type)
	TextView tvScreenType;
	@BindView(R.id.rv_sarch_history)
	RecyclerView rvSarchHistory;
	@BindView(R.id.rv_search_hometown_result)
	RecyclerView rvSearchHometownResult;
	@BindView(R.id.title)
	LinearLayout title;
	/**
	 * historyAdapter shows the SearchEntity list; hometownAdapter shows only the tip names as
	 * plain strings.
	 */
	private BaseQuickAdapter<SearchEntity,BaseViewHolder> historyAdapter;
	private BaseQuickAdapter<String, BaseViewHolder> hometownAdapter;
	/**
	 * Footer holding the clear-all button. It is inflated once and attached only while the history
	 * is non-empty.
	 */
	private View cleanHistoryView;
	private PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;
	private PoiResult poiResult;

	public static void start(Context context) {
		context.startActivity(new Intent(context, SearchAddressActivity.class));
	}

	/**
	 * Created lazily in initDatas. Every handler that reads or writes the history uses it, so
	 * those handlers depend on initDatas having run first.
	 */
	DataCache cache;

	@OnClick({R.id.iv_back, R.id.tv_screen_type})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			// Submit path: rejects an empty keyword, then reloads the history from the cache
			// before changing it.
			case R.id.tv_screen_type:

				String key_word = etSearchCompany.getText().toString();
				if (key_word.isEmpty()) {showMessage("搜索内容不能为空");
					return; }
				int code = 0;
				String json = cache.getAsString("key_word");
				// If the cache holds nothing, searchHistory stays as the list last loaded by
				// initDatas.
				if (!TextUtils.isEmpty(json)) {
					Type listType = new TypeToken<List<SearchEntity>>() {
					}.getType();

					searchHistory = new Gson().fromJson(json, listType);

				}
				// A keyword already in the list is not added twice; instead its creatTime is set
				// to now. Example: with history [a@100, b@200], submitting "a" at 300 saves
				// [a@300, b@200], and the re-sort shows "a" first.
				if (!searchHistory.isEmpty()) {
					for (int i = 0; i < searchHistory.size(); i++) {
						if (searchHistory.get(i).search_key_word.equals(key_word)) {
							code = 1;
							searchHistory.get(i).creatTime = new Date().getTime();
							break;
						}
					}

					// Both branches write the whole list back as JSON; they differ only in whether
					// a new entry was appended.
					if (code != 0) {
						cache.put("key_word", new Gson().toJson(searchHistory));

					} else {
						searchHistory.add(new SearchEntity(key_word, new Date().getTime()));
						cache.put("key_word", new Gson().toJson(searchHistory));
					}
				} else {
					searchHistory.add(new SearchEntity(key_word, new Date().getTime()));
					cache.put("key_word", new Gson().toJson(searchHistory));

				}
				// Reloads and re-sorts the history before the tip request starts, so the new
				// keyword is already listed.
				initDatas();
				requestTips(key_word);
				break;
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		StatusBarUtil.setTranslucent(context, 100);
		cleanHistoryView = View.inflate(context, R.layout.layout_clean_his, null);
		historyAdapter = new BaseQuickAdapter<SearchEntity, BaseViewHolder>(R.layout.item_search_address) {
			@Override
			protected void convert(BaseViewHolder helper, SearchEntity item) {
				bind(helper, item);
			}

			protected void bind(BaseViewHolder holder, final SearchEntity entity) {
				holder.setText(R.id.tv_search_text, entity.search_key_word);
				// remove() deletes from the adapter's data list. Saving searchHistory afterwards
				// relies on the adapter holding the same list instance that initDatas passed to
				// setNewData.
				holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// getLayoutPosition gives the row's current position, which stays right
						// after earlier deletions have shifted rows.
						remove(holder.getLayoutPosition());
					cache.put("key_word", new Gson().toJson(searchHistory));
						initDatas();

					}
				});
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Setting the text fires the text watcher, which shows the tips list
						// before the request returns.
						etSearchCompany.setText(entity.search_key_word);
						// Reusing an entry sets its time to now, so it sorts to the top, the same
						// as resubmitting it.
						entity.creatTime = new Date().getTime();
						cache.put("key_word", new Gson().toJson(searchHistory));
						initDatas();
						requestTips(entity.search_key_word);
					}
				});
			}
		};
		rvSarchHistory.setLayoutManager(new LinearLayoutManager(context));
		rvSearchHometownResult.setLayoutManager(new LinearLayoutManager(context));
		rvSarchHistory.setAdapter(historyAdapter);
		hometownAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_address) {
			@Override
			protected void convert(BaseViewHolder helper, String item) {
				bind(helper, item);
			}

			protected void bind(BaseViewHolder holder, final String keyword) {
				holder.setText(R.id.tv_search_text, keyword);
				// Tip rows reuse the history row layout but hide the divider and delete icon,
				// because tips cannot be removed.
				holder.setVisible(R.id.view_line_spilt, false)
						.setVisible(R.id.iv_delete, false);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Subscribers on this tag receive only the tip's name string.
						EventBus.getDefault().post(keyword,"MOVE_MAP_TO_THIS_ADDRESS");
						finish();
					}
				});

			}
		};
		rvSearchHometownResult.setAdapter(hometownAdapter);

		etSearchCompany.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text shows the tips list; clearing the field brings the history back.
				if (!TextUtils.isEmpty(etSearchCompany.getText().toString())) {
					rvSearchHometownResult.setVisibility(View.VISIBLE);
					rvSarchHistory.setVisibility(View.INVISIBLE);
				} else {
					rvSearchHometownResult.setVisibility(View.INVISIBLE);
					rvSarchHistory.setVisibility(View.VISIBLE);
				}
			}
		});
		// Clearing saves an empty JSON list; initDatas then finds no entries and removes the
		// footer.
		cleanHistoryView.findViewById(R.id.rad_clean_his).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchHistory.clear();
				cache.put("key_word", new Gson().toJson(searchHistory));
				initDatas();

			}
		});

	}

	/**
	 * Replaced with a new list on every initDatas call, and that new list is then passed to
	 * historyAdapter.
	 */
	List<SearchEntity> searchHistory = new ArrayList<>();

	@Override
	public void initDatas() {
		try {
			// Starts empty, so a missing or unparsable cache entry shows no history.
			searchHistory = new ArrayList<>();
			if(cache==null){
				cache=new DataCache(context);
			}
			String json = cache.getAsString("key_word");
			if (!TextUtils.isEmpty(json)) {
				Type listType = new TypeToken<List<SearchEntity>>() {
				}.getType();

				searchHistory = new Gson().fromJson(json, listType);

			}
			LogUtil.e(">>>>>>>" + searchHistory.toString());
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(">>>>>>>" + e.getMessage());

		}
		if (!searchHistory.isEmpty()) {
			// 按时间倒序排列，最新的在前
			Collections.sort(searchHistory, new Comparator<SearchEntity>() {
				@Override
				public int compare(SearchEntity o1, SearchEntity o2) {
					// Each creatTime is formatted to text by DateUtils and parsed back with this
					// pattern, so comparison has at most one-second resolution. Entries in the
					// same second, or ones that fail to parse, compare as 0 and keep their prior
					// order, since Collections.sort is stable.
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

					try {
						Date date1 = simpleDateFormat.parse(DateUtils.timeStampToDate(o1.creatTime));
						Date date2 = simpleDateFormat.parse(DateUtils.timeStampToDate(o2.creatTime));
						// Returning -1 when o1 is later puts later entries first: 5000 against
						// 2000 gives -1.
						if(date1.getTime()>date2.getTime()){
							return -1;
						}else if(date1.getTime()<date2.getTime()){
							return 1;
						}else {
							return 0;
						}
					} catch (Exception e) {
						e.printStackTrace();
						printLog(">>>>>>"+e.getMessage());
					}

					return 0;


				}
			});
		}
		// Footers are removed first in both branches, so repeated calls never attach the
		// clear-history view twice.
		if (searchHistory.isEmpty()) {
			historyAdapter.removeAllFooterView();
			historyAdapter.setNewData(searchHistory);
		} else {
			historyAdapter.removeAllFooterView();
			historyAdapter.addFooterView(cleanHistoryView);
			historyAdapter.setNewData(searchHistory);

		}

	}

	@Override
	public void loadData() {

	}

	/**
	 * 查询根据用户输入提示
	 *
	 * @param newText 要查询的内容
	 */
	protected void requestTips(String newText) {
		// The loading indicator is dismissed in onGetInputtips, whatever the result code.
		showLoading("加载中...");
		// An empty city with setCityLimit(false) asks for tips without restricting them to a city.
		InputtipsQuery inputquery = new InputtipsQuery(newText, "");
		inputquery.setCityLimit(false);
		Inputtips inputTips = new Inputtips(this, inputquery);
		inputTips.setInputtipsListener(this);
		// Runs asynchronously. The result arrives through onGetInputtips because this activity
		// registered itself as the listener.
		inputTips.requestInputtipsAsyn();
	}




	@Override
	public void onGetInputtips(List<Tip> list, int rCode) {
		dismiss();
		if (rCode == 1000) {// 正确返回
			// Only the tip names are kept, in the order the service returned them.
			List<String> listString = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				listString.add(list.get(i).getName());
			}
			printLog(listString.toString());
			hometownAdapter.setNewData(listString);
			// A successful but empty result falls back to the history list and tells the user
			// nothing was found.
			if (!hometownAdapter.getData().isEmpty()) {
				rvSearchHometownResult.setVisibility(View.VISIBLE);
				rvSarchHistory.setVisibility(View.INVISIBLE);

			} else {
				rvSearchHometownResult.setVisibility(View.INVISIBLE);
				rvSarchHistory.setVisibility(View.VISIBLE);
				showMessage("没有搜索到结果");
			}
		} else {
			// Any other code leaves both lists unchanged and shows the code in the message.
			showMessage("搜索失败，请稍后再试，错误Code ： " + rCode);
		}
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int i) {

	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	@Override
	public int getLayout() {
		return R.layout.activity_search_address;
	}
}
