/*
 * Shows one product's detail page for the "id" extra. initData fetches the product, fills the
 * header, banner, latest review, embedded web description and favourite icon, and stores the
 * result in productDetail. The bottom buttons are wired from the layout by method name and open a
 * spec picker popup; its confirm button either adds to the cart or starts checkout, depending on
 * which button opened it. Until the fetch returns, productDetail is null, so the handlers that
 * need it show a toast and stop. The try-on button asks for camera and storage permissions before
 * opening the camera screen.
 */
package com.cydefen.zhubao.view.product.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.base.BannerPagerAdapter;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.ProductDetail;
import com.cydefen.zhubao.pojo.SpecBean;
import com.cydefen.zhubao.pojo.SpecDetail;
import com.cydefen.zhubao.presenter.ProductPresenter;
import com.cydefen.zhubao.util.BannerUtil;
import com.cydefen.zhubao.util.FastJsonTools;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.util.PhoneUtil;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.order.activity.OrderBalanceActivity;
import com.cydefen.zhubao.view.person.activity.LoginActivity;
import com.cydefen.zhubao.view.product.adapter.SpecAdapter;
import com.cydefen.zhubao.view.shop.activity.ShopDetailActivity;
import com.cydefen.zhubao.view.shoppingcar.activity.ShoppingcarActivity;
import com.cydefen.zhubao.view.tryprod.activity.AndroidCameraActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ProductDetailActivity extends BaseTitleActivity {


    private TextView addressDetail;
    private EditText letter;
    private View rlRemark;
    private View showAllRemark;
    private TextView remarkTime;
    private TextView userName;
    private ImageView userHead;


    /**
     * ADDTO_SHOPCAR and BUY_NOW are the two values showSpec stores in selectType;
     * setOrderOrShoppingCard treats any value other than ADDTO_SHOPCAR as buy now.
     */
    private final int ADDTO_SHOPCAR = 1;
    private final int BUY_NOW = 2;
    private int selectType;
    private TextView specWeight;
    private TextView specTypeAndCode;
    private View prodSpec;
    private ViewPager viewPager;
    private WebView webView;
    private LinearLayout viewPagerIndicator;
    private TextView prodPrice;
    private TextView factory;
    private TextView prodNumber;
    private TextView prodName;
    private TextView collect;
    private View buyNow;
    private View addToShoppingCar;
    private TextView remarkNum;
    private TextView remarkContent;
    /**
     * Popup currently shown by showSpec; the popup's close button dismisses it.
     */
    private PopupWindow popupWindow;
    private TextView customService;
    private TextView shoppingCar;
    /**
     * Shop phone taken from the loaded detail and dialled by toCustomService.
     */
    private String busphone;
    private ProductPresenter presenter;
    private ProductDetail productDetail;
    /**
     * Rebuilt each time the spec popup opens, so the selections it holds belong to the current
     * popup only.
     */
    private SpecAdapter specAdapter;
    /**
     * Kept so that a later reload can stop the previous banner's loop before a new one is created.
     */
    private BannerUtil bannerUtil;
    private String pcode;
    /**
     * First banner image URL, or empty when there are no banners; the spec popup shows it as the
     * product picture.
     */
    private String firstUrl;
    /**
     * Local favourite state, set from the fetched detail and flipped after each successful
     * addToCollect call.
     */
    private boolean iscollect;
    private View toTry;
    private View noRemark;
    private TextView deliveryMoney;


    @Override
    protected void initView() {
        super.initView();
        toTry = findViewById(R.id.toTry);
        noRemark = findViewById(R.id.noRemark);
        remarkContent = (TextView) findViewById(R.id.remarkContent);
        remarkTime = (TextView) findViewById(R.id.remarkTime);
        userName = (TextView) findViewById(R.id.userName);
        userHead = (ImageView) findViewById(R.id.userHead);
        deliveryMoney = (TextView) findViewById(R.id.deliveryMoney);
        prodPrice = (TextView) findViewById(R.id.prodPrice);
        factory = (TextView) findViewById(R.id.factory);
        prodNumber = (TextView) findViewById(R.id.prodNumber);
        prodName = (TextView) findViewById(R.id.prodName);
        viewPagerIndicator = (LinearLayout) findViewById(R.id.viewPagerIndicator);
        webView = (WebView) findViewById(R.id.webView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        addressDetail=(TextView) findViewById(R.id.addressDetail);
        letter=(EditText) findViewById(R.id.letter);
        specWeight=(TextView) findViewById(R.id.specWeight);
        specTypeAndCode=(TextView) findViewById(R.id.specTypeAndCode);
        prodSpec=findViewById(R.id.prodSpec);
        remarkTime=(TextView) findViewById(R.id.remarkTime);
        userName=(TextView) findViewById(R.id.userName);
        userHead=(ImageView) findViewById(R.id.userHead);
        rlRemark=findViewById(R.id.rlRemark);
        showAllRemark=findViewById(R.id.showAllRemark);
        remarkNum=(TextView) findViewById(R.id.remarkNum);
        buyNow = findViewById(R.id.buyNow);
        remarkContent=(TextView) findViewById(R.id.remarkContent);
        customService=(TextView) findViewById(R.id.customService);
        shoppingCar=(TextView) findViewById(R.id.shoppingCar);
        collect=(TextView) findViewById(R.id.collect);
        addToShoppingCar=findViewById(R.id.addToShoppingCar);
    }


    @Override
    protected void loadView() {
        super.loadView();
        // The title comes from the "title" extra of the starting intent.
        setTitle(getIntent().getStringExtra("title"));
        presenter=new ProductPresenter(this);
        // The reviews page is keyed by the product code, which exists only after the detail has
        // loaded.
        showAllRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(productDetail==null){
                    showToast("数据加载中，请稍候");
                    return;
                }
                startActivity(ProductRemarkActivity.getStartIntent(getActivity(),productDetail.getPcode()));
            }
        });
        initWebView();

        toTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RxPermissions request emits one Boolean that is true only if all three
                // permissions are granted; the product id is forwarded under the key "pid".
                new RxPermissions(getActivity()).request(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override public void call(Boolean granted) {
                                if (granted) {
                                    Intent intent=new Intent(getActivity(), AndroidCameraActivity.class);
                                    intent.putExtra("pid",getIntent().getIntExtra("id",0));
                                    startActivity(intent);
                                }else{
                                    showToast("请开启摄像头权限");
                                }
                            }
                        });
             }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        presenter.showProductDetail(getIntent().getIntExtra("id", 0), new OnRequestListener<ProductDetail>() {
            @Override
            public void onRequestSuccess(ProductDetail object) {
                productDetail = object;
                // deliveryMoney shows the total from getOldprice, while prodPrice below shows
                // getPrice; the spec popup labels the same two values.
                deliveryMoney.setText("总价：¥"+String.valueOf(productDetail.getOldprice()));
                busphone = object.getBusphone();
                iscollect=object.isCollect();
                prodName.setText(object.getProductname());
                // The try-on entry is visible only for products flagged as customizable.
                toTry.setVisibility(object.isCustomization()?View.VISIBLE:View.GONE);
                prodPrice.setText(object.getPrice() + "");
                addressDetail.setText(object.getBaddress());
                ProductDetail.EvaluateBean evaluate=object.getEvaluate();
                // A review is shown only when one exists and has a non-null cname; otherwise the
                // empty-review placeholder is made visible.
                if (evaluate!=null&&evaluate.getCname()!=null) {
                    noRemark.setVisibility(View.GONE);
                    ImageUtil.loadImg(getActivity(), userHead, evaluate.getHeadurl());
                    userName.setText(evaluate.getNickname());
                    // createtime is formatted as year-month-day hour:minute in the device's
                    // default time zone.
                    remarkTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(evaluate.getCreatetime()));
                    remarkContent.setText(evaluate.getContents());
                }else{
                    noRemark.setVisibility(View.VISIBLE);
                }

                List<ProductDetail.ProductFilesBean> banners = object.getProductFiles();
                // Stops the old banner's automatic paging before replacing it, so two loops never
                // drive the same ViewPager.
                if (bannerUtil != null)
                    bannerUtil.stopLoop();
                List<String> bannerList = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    ProductDetail.ProductFilesBean bean = banners.get(i);
                    // Each banner URL is servicename, path and filename joined with no separator;
                    // for example "s/", "p/" and "a.jpg" give "s/p/a.jpg".
                    bannerList.add(bean.getServicename() + bean.getPath() + bean.getFilename());
                }
                bannerUtil = new BannerUtil(getActivity(), new BannerPagerAdapter(getActivity(), viewPager, bannerList), viewPager);
                bannerUtil.initBanner();
                if (bannerList.size() > 0) {
                    firstUrl = bannerList.get(0);
                } else {
                    firstUrl = "";
                }
                // Loads the web description for this product id; the cid parameter is appended
                // only when the stored user id is not 0.
                webView.loadUrl("http://app.shop.example/views/share/goods_detail.html?pid=" + getIntent().getIntExtra("id", 0)+
                        (UserUtil.getUserId(getActivity())!=0?"&cid="+UserUtil.getUserId(getActivity()):""));
                prodNumber.setText("款号：" + object.getPcode());
                // Redraws the favourite icon from the iscollect value just set.
                loadIsCollect();
            }
        });
    }

    private void loadIsCollect() {
        Drawable imgDraw;
        if (iscollect) {
            imgDraw = getResources().getDrawable(R.mipmap.collect_checked);
        } else {
            imgDraw = getResources().getDrawable(R.mipmap.collect_normal);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first or nothing would show; the icon goes above the text.
        imgDraw.setBounds(0, 0, imgDraw.getMinimumWidth(), imgDraw.getMinimumHeight());
        collect.setCompoundDrawables(null, imgDraw, null, null);
    }

    private void showSpec(int type) {
        // initPopupEvent reads productDetail and firstUrl, so the popup is refused until the
        // detail has loaded.
        if(productDetail==null){
            showToast("数据加载中，请稍候");
            return;
        }
        selectType = type;
         View view= PopupUtil.showFromBottom(this, R.layout.dialog_spec, findViewById(R.id.parentView),true);
        // Taken from PopupUtil right after showing, so the close button dismisses this popup.
        popupWindow = PopupUtil.getCurrentPopup();
        initPopupEvent(view);

    }

    private void initPopupEvent(View popView) {
        final TextView popProdName = (TextView) popView.findViewById(R.id.prodName);
        final TextView popProdPrice = (TextView) popView.findViewById(R.id.prodPrice);
        final ImageView popProdImg = (ImageView) popView.findViewById(R.id.prodImg);
        final TextView specOldPrice = (TextView) popView.findViewById(R.id.specOldPrice);
        specAdapter = new SpecAdapter(this, presenter, getIntent().getIntExtra("id", 0));
        // Selecting a spec replaces the popup's two prices with that spec's values; before any
        // selection they show the product-level prices set below.
        specAdapter.setOnSpecChangeListener(new SpecAdapter.OnSpecChangeListener() {
            @Override
            public void onSpecChange(SpecDetail spec) {
                popProdPrice.setText("定金：￥" + spec.getPrice());
                specOldPrice.setText("总价：¥" + spec.getOldprice());
            }
        });

        // productDetail.getSpec is parsed into SpecBean groups, one list row per group.
        specAdapter.setData(FastJsonTools.getList(productDetail.getSpec(),SpecBean.class));
        ListView spec =(ListView) popView.findViewById(R.id.spec);
        spec.setAdapter(specAdapter);
        popView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

        popProdPrice.setText("定金：￥" + productDetail.getPrice());
        specOldPrice.setText("总价：￥" + productDetail.getOldprice());
        popProdName.setText(productDetail.getProductname());
        ImageUtil.loadImg(this, popProdImg, firstUrl, R.drawable.default_bg);

        popView.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login and the popup stays open, so confirm must be
                // pressed again after logging in.
                if (!UserUtil.isUserLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                setOrderOrShoppingCard();
            }
        });
    }

    private void setOrderOrShoppingCard() {
        // Each spec group needs a choice: with 3 groups and 2 choices made, 2 < 3 and a toast is
        // shown instead of continuing.
        if (specAdapter.getSpecList().size() < specAdapter.getData().size()) {
            showToast("请先选择规格");
        } else {
            // Once every group has a choice the popup is closed. selectType then decides between
            // adding one unit to the cart and opening checkout, and both pass the text of the
            // letter field.
            PopupUtil.dismissPop();
            if(selectType==ADDTO_SHOPCAR){
                presenter.addToShoppingCar(specAdapter.getSpecId(), getIntent().getIntExtra("id",0),1,letter.getText().toString());
            }else {
                startActivity(OrderBalanceActivity.getStartIntent(getActivity(), getIntent().getIntExtra("id", 0), specAdapter.getSpecId(), letter.getText().toString(), specAdapter.getDetailId()));
            }
        }
    }



    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL in the same view tells the WebView the
            // navigation has been handled, so no outside app is asked to open it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 强制所有的跳转由WebView来管理。
                return true;
            }
        });
        WebSettings webSettings=webView.getSettings();
        // A wide viewport with overview mode lays the page out at its own width and scales it down
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
    }


    public void addToShoppingCar(View view) {
        showSpec(ADDTO_SHOPCAR);
    }

    public void buyNow(View view) {
        showSpec(BUY_NOW);
    }

    public void addToCollect(View view) {
        // On success the local flag is flipped and the icon redrawn, without re-reading the state
        // from the server.
        presenter.addToCollect(getIntent().getIntExtra("id", 0), new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                iscollect = !iscollect;
                loadIsCollect();
            }
        });
    }

    public void toCustomService(View view) {
        // busphone is null until the detail has loaded.
        PhoneUtil.dialPhoneNumber(this,busphone);
    }

    public void toShoppingCar(View view) {
        // The cart requires login; logged-out users get the login screen instead.
        if (!UserUtil.isUserLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        startActivity(new Intent(this, ShoppingcarActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    public void toBusinessDetail(View view) {
        // The shop screen needs the shop id from the loaded detail.
        if(productDetail==null){
            showToast("数据加载中，请稍候");
            return;
        }
        Intent intent=new Intent(this, ShopDetailActivity.class);
        intent.putExtra("bid",productDetail.getBid());
        startActivity(intent);


    }
}
