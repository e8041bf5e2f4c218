/*
 * Keeps a search history in SharedPreferences and starts product searches. loadView reads the
 * stored comma-joined history, shows each entry as a tag that searches for it when tapped, and
 * registers a keyboard search listener. A new search moves its term to the front of the history,
 * saves it, closes this screen and opens SearchProdActivity with the term.
 */
package com.cydefen.zhubao.view.index.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.KeyboardUtil;
import com.cydefen.zhubao.view.base.BaseActivity;
import com.cydefen.zhubao.view.product.activity.SearchProdActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

    private EditText searchContent;
    private TagFlowLayout searchHistory;

    private SharedPreferences.Editor editor;
    private SharedPreferences spHistory;
    private String historyStr;
    /**
     * Preference key under which the whole history is stored as one comma-separated string in the
     * "search" file.
     */
    private final String HISTORY_KEY = "searchHistory";
    @Override
    protected void initView() {
        super.initView();
        searchContent = (EditText) findViewById(R.id.searchContent);
        searchHistory = (TagFlowLayout) findViewById(R.id.searchHistory);
    }

    private String[] histories;
    @Override
    protected void loadView() {
        super.loadView();
        spHistory = getSharedPreferences("search",MODE_PRIVATE);
        historyStr = spHistory.getString(HISTORY_KEY,"");
        // An empty stored string becomes an empty array, since splitting "" would yield one empty
        // entry and show a blank tag.
        if(TextUtils.isEmpty(historyStr)){
            histories = new String[0];
        }else{
            histories = historyStr.split(",");
        }
        // Mutable copy of the history, updated on search; the tag adapter keeps using the original
        // array.
        final ArrayList<String> hisList = new ArrayList<>();
        for(int i = 0;i < histories.length;i++){
            hisList.add(histories[i]);
        }
        searchHistory.setAdapter(new TagAdapter<String>(histories) {
            @Override
            public View getView(FlowLayout parent, int position, final String history) {
                View tagView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_search_history,null,false);
                TextView tagText = (TextView) tagView.findViewById(R.id.tagText);
                tagText.setText(history);
                // Each tag starts a search for its own text without updating the history order.
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SearchProdActivity.class);
                        intent.putExtra("key",history);
                        startActivity(intent);
                    }
                });
                return tagView;
            }
        });
        KeyboardUtil.setKeyboardSearchListener(this, "请输入搜索关键字", searchContent, new KeyboardUtil.KeyboardSearchListener() {
            @Override
            public void onSearch(String content) {
                editor = spHistory.edit();
                if(!TextUtils.isEmpty(historyStr)){
                    historyStr += ",";
                }
                // Removing an existing copy first keeps terms unique: with stored "ring,gold",
                // searching "gold" saves "gold,ring".
                if(hisList.contains(content)){
                    hisList.remove(content);
                }
                hisList.add(0,content);
                StringBuilder stringBuilder = new StringBuilder();
                for(int i = 0;i < hisList.size();i++){
                    if(i != 0){
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(hisList.get(i));
                }
                // commit writes synchronously, so the new history is stored before this screen
                // finishes.
                editor.putString(HISTORY_KEY,stringBuilder.toString());
                editor.commit();
                // This screen finishes, so backing out of the results does not return here.
                finish();
                Intent intent = new Intent(getActivity(), SearchProdActivity.class);
                intent.putExtra("key",content);
                startActivity(intent);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
