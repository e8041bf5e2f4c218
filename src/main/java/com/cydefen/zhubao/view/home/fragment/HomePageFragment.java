/*
 * Renders the home tab: a grid of home products, a looping image banner with a page indicator, and
 * entry points to search and custom making. initView finds the views. loadView creates the grid
 * adapter and presenter and wires the clicks. initData starts loadPageData. A single HomePresenter
 * request fills both the grid and the banner. A loading view is shown while the request runs and
 * hidden on success or failure.
 */
package com.cydefen.zhubao.view.home.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.base.BannerPagerAdapter;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.HomeBean;
import com.cydefen.zhubao.presenter.HomePresenter;
import com.cydefen.zhubao.util.BannerUtil;
import com.cydefen.zhubao.view.base.BaseFragment;
import com.cydefen.zhubao.view.home.activity.SlideshowDetial;
import com.cydefen.zhubao.view.home.adapter.HomeImageAdapter;
import com.cydefen.zhubao.view.index.activity.DeamondQueryActivity;
import com.cydefen.zhubao.view.index.activity.DesignerCustomerMadeActivity;
import com.cydefen.zhubao.view.index.activity.SearchActivity;
import com.cydefen.zhubao.view.product.activity.ProductActivity;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements View.OnClickListener {
    private GridView homeGrid;
    private View toCustomMake;
    private HomeImageAdapter adapter;
    private HomePresenter presenter;
    private LinearLayout pagerIndicator;
    private ViewPager banner;
    private BannerUtil bannerUtil;
    private View loadingView, searchView;

    @Override
    protected void loadView(View parent) {
        super.loadView(parent);
        adapter = new HomeImageAdapter(getActivity());
        homeGrid.setAdapter(adapter);
        presenter = new HomePresenter(this);
        toCustomMake.setOnClickListener(this);
        searchView.setOnClickListener(this);
        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid positions map directly to adapter data, because this grid has no header
                // offset.
                HomeBean.BHomeProductsBean bean = adapter.getData().get(i);
                // The entry with id 6 opens DeamondQueryActivity. Every other id opens
                // ProductActivity with the entry's id and name.
                if (bean.getId() ==6){
                    startActivity(new Intent(getActivity(), DeamondQueryActivity.class));
                }else {
                    startActivity(ProductActivity.getStartIntent(getActivity(), bean.getId(), bean.getName()));
                }
            }
        });
    }

    @Override
    protected void initData(View parent) {
        super.initData(parent);
        loadPageData(parent);
    }

    private void loadPageData(View parent) {
        loadingView.setVisibility(View.VISIBLE);
        presenter.home(new OnRequestListener<HomeBean>() {
            @Override
            public void onRequestSuccess(HomeBean object) {
                loadingView.setVisibility(View.GONE);
                adapter.setData(object.getBHomeProducts());
                // Collects only the image urls of the banner entries, in the order the response
                // lists them.
                List<String> banners = new ArrayList<>();
                for (int i = 0; i < object.getHomeSysPcBannar().size(); i++) {
                    banners.add(object.getHomeSysPcBannar().get(i).getImgurl());
                }
                // On a repeated load, the loop of the previous BannerUtil is stopped before a new
                // one takes over the same ViewPager, so two loops never drive it.
                if (bannerUtil != null) {
                    bannerUtil.stopLoop();
                }
                // This local variable shadows the grid adapter field. The banner adapter gets the
                // url list and the whole HomeBean.
                BannerPagerAdapter adapter = new BannerPagerAdapter(getActivity(), banner, banners,object);
                bannerUtil = new BannerUtil(getActivity(), adapter, banner, pagerIndicator);
                adapter.setItemOnClickListenter(new BannerPagerAdapter.ItemOnClickListenter() {
                    @Override
                    public void OnClick(int position, String url) {
                        // A banner with an empty url does nothing when tapped. Any other banner
                        // opens SlideshowDetial with the url as the "url" extra.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(getActivity(), SlideshowDetial.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                });

                // initBanner is called last, after the banner adapter and its click listener are
                // in place.
                bannerUtil.initBanner();
            }

            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);
                // After a failure the grid and banner keep whatever they showed before; only the
                // loading view is hidden.
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        loadingView = parent.findViewById(R.id.loadingView);
        homeGrid = (GridView) parent.findViewById(R.id.homeGrid);
        toCustomMake = parent.findViewById(R.id.toCustomMake);
        pagerIndicator = (LinearLayout) parent.findViewById(R.id.pagerIndicator);
        banner = (ViewPager) parent.findViewById(R.id.banner);
        searchView = parent.findViewById(R.id.searchView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }


    @Override
    public void onClick(View v) {
        // Only searchView and toCustomMake are registered with this listener in loadView, and any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.searchView:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.toCustomMake:
                startActivity(new Intent(getActivity(), DesignerCustomerMadeActivity.class));
                break;
        }
    }
}
