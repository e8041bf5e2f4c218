/*
 * Shows one news item and lets the user post a comment on it, with a way to open its full comment
 * list. loadView reads the item id and title from the Intent and sets up the comment input. The
 * detail is fetched on the first window focus and fills the cover, title, content and count.
 * Posting a comment raises the shown count locally as the presenter sends it.
 */
package com.cydefen.zhubao.view.information.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.SysNews;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.util.KeyboardUtil;
import com.cydefen.zhubao.view.base.BaseActivity;

public class InformationDetailActivity extends BaseActivity{


    private TextView praiseCount;
    private EditText remarkContent;
    private TextView content,title;
    private ImageView informationCover;
    private IndexPresenter presenter;
    /**
     * Taken from the "id" extra, or 0 when the extra is absent. The fetch, the comment post and
     * the comment-list link all use it.
     */
    private int id;
    /**
     * A local copy of the evaluation count, so a post can update the view without fetching the
     * detail again.
     */
    private int currentRemarkNum;
    @Override
    protected void initView() {
        super.initView();
        praiseCount=(TextView)findViewById(R.id.praiseCount);
        remarkContent=(EditText)findViewById(R.id.remarkContent);
        content=(TextView)findViewById(R.id.content);
        title=(TextView)findViewById(R.id.title);
        informationCover=(ImageView)findViewById(R.id.informationCover);
    }


    /**
     * Makes the detail load once, not again each time the window regains focus.
     */
    private boolean isFirstComing = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // presenter is created in loadView, so this needs loadView to have run before the window
        // first gains focus.
        if(hasFocus&&isFirstComing){
            isFirstComing=false;
            presenter.sysNewDetail(id, new OnRequestListener<SysNews>() {
                @Override
                public void onRequestSuccess(SysNews object) {
                    currentRemarkNum=object.getEvaluatenum();
                    ImageUtil.loadImg(getActivity(),informationCover,object.getUrl());
                    title.setText(object.getTitle());
                    content.setText(object.getContent());
                    // The count shown is evaluatenum, the same number the comment handler raises.
                    praiseCount.setText(object.getEvaluatenum()+"");
                }
            });
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        id=getIntent().getIntExtra("id",0);
        setTitle(getIntent().getStringExtra("title"));
        presenter=new IndexPresenter(this);
        KeyboardUtil.setKeyboardSearchListener(this, "请输入评论内容", remarkContent, new KeyboardUtil.KeyboardSearchListener() {
            @Override
            public void onSearch(String content) {
                // The shown count goes up at once, without waiting for the post to answer.
                currentRemarkNum++;
                praiseCount.setText(currentRemarkNum+"");
                presenter.addSysNewsEvaluates(id,content);
            }
        });
    }

    @Override
    public void onFinish(Object content) {
        super.onFinish(content);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    /**
     * Passes the same id, so the comment list loads this item's comments.
     */
    public void toRemarkList(View view){
        Intent intent=new Intent(getActivity(),InformationRemarkActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
}
