/*
 * Shows a photo from a file path passed in the intent as a large background, and overlays a try-on
 * image picked from a horizontal strip of items fetched for the product id. loadView decodes the
 * background and sets up the adapter. initData requests the try-on list and wires item clicks to
 * swap the overlay. onDestroy removes the background file once the activity is finishing.
 */
package com.cydefen.zhubao.view.product.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.TryBean;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.product.adapter.TryRingAdapter;
import com.cydefen.zhubao.wedget.HorizontalListView;

import java.io.File;
import java.util.List;

public class EditTryProdActivity extends BaseTitleActivity {

    private HorizontalListView imgList;
    private ImageView bigImg;
    private ImageView smallImg;

    private IndexPresenter presenter;
    private TryRingAdapter adapter;
    /**
     * Path from the "handFile" extra; the same path is decoded for display here and deleted later
     * in onDestroy.
     */
    private String backgroundPath;


    @Override
    protected void initView() {
        super.initView();
        imgList = (HorizontalListView) findViewById(R.id.imgList);
        bigImg= (ImageView) findViewById(R.id.bigImg);
        smallImg= (ImageView) findViewById(R.id.smallImg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_try_prod;
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("试戴");
        presenter=new IndexPresenter(this);
        adapter=new TryRingAdapter(this);
        imgList.setAdapter(adapter);

        backgroundPath=getIntent().getStringExtra("handFile");
        bigImg.setImageBitmap(BitmapFactory.decodeFile(backgroundPath));
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is only being recreated, so the file survives a
        // rotation and is removed only when the screen is really left.
        if (isFinishing()) {
            new File(backgroundPath).delete();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.tryitonUrl(getIntent().getIntExtra("pid",0), new OnRequestListener<List<TryBean>>() {
            @Override
            public void onRequestSuccess(List<TryBean> object) {
                // The first item becomes the default overlay only when the list is non-empty,
                // while the whole list still goes to the strip.
                if (object.size()>0)
                ImageUtil.loadImg(getActivity(),smallImg,object.get(0).getTryurl());
                adapter.setData(object);
            }
        });
        imgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking position n reloads the overlay from the adapter's item n, so the strip
                // and the overlay share the adapter's data.
                ImageUtil.loadImg(getActivity(),smallImg,adapter.getItem(position).getTryurl());
            }
        });
    }
}
