/*
 * Loads the province, city and area tree from the bundled address.json asset once into static
 * state and serves it three ways: a city index grouped by pykey, a loose name lookup of one city,
 * and a bottom popup with three linked wheels. The wheels, the current selections and the backing
 * lists are all static and shared, so only one picker can be live at a time. refreshCity and
 * refreshArea cascade a choice downwards, and they must only run after the popup has bound the
 * wheel fields.
 */
package com.cydefen.zhubao.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.Address;
import com.jp.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AddressUtil {
    private static WheelView provinceWheel;//省份选择轮子
    private static WheelView cityWheel;//城市选择轮子
    private static WheelView areaWheel;//地区选择轮子
    /**
     * Reused across dialogs and cleared before each fill, so opening the picker twice does not
     * duplicate entries.
     */
    private static ArrayList<String> provinces = new ArrayList<>();// 省
    private static ArrayList<String> cityList = new ArrayList<>();
    private static ArrayList<String> areaList = new ArrayList<>();
    private static Address currentProvince;
    private static Address.CityBean currentCity;
    private static Address.CityBean.AreaBean currentArea;
    /**
     * These lists back the city and area wheels, so a wheel index maps straight to an item here.
     */
    private static List<Address.CityBean> tempCities;
    private static List<Address.CityBean.AreaBean> tempAreas;
    /**
     * Parsed lazily by whichever entry point runs first, then shared by all three.
     */
    private static List<Address> addressList;
    /**
     * A TreeMap, so iterating the keys gives them in sorted order.
     */
    private static Map<String, List<Address.CityBean>> cityMap;

    /**
     * Groups every city of every province under its pykey, building the map on the first call and
     * returning the cached map afterwards. Cities keep file order within a key: if city A is read
     * before city B with the same key, the key maps to [A, B].
     */
    public static Map<String, List<Address.CityBean>> getCities(Context context) {
        if (addressList == null) {
            String jsonString = AppJsonFileReader.getJson(context, "address.json");
            addressList = FastJsonTools.getList(jsonString, Address.class);
        }
        if (cityMap == null) {
            cityMap = new TreeMap<>();
            for (int i = 0; i < addressList.size(); i++) {
                Address province = addressList.get(i);
                List<Address.CityBean> cities = province.getModelList();
                for (int j = 0; j < cities.size(); j++) {
                    Address.CityBean cityBean = cities.get(j);
                    List<Address.CityBean> dataList = cityMap.get(cityBean.getPykey());
                    // The first city seen with a new key creates that key's list.
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                        cityMap.put(cityBean.getPykey(), dataList);
                    }
                    dataList.add(cityBean);
                }
            }
        }
        return cityMap;
    }

    /**
     * Matches names loosely by containment in either direction, so "Hunan" matches "Hunan
     * Province" and the reverse also matches. The first matching province and the first matching
     * city in file order win, and null is returned when nothing matches.
     */
    public static Address.CityBean getCity(Context context, String proName, String cityName) {
        if (addressList == null) {
            String jsonString = AppJsonFileReader.getJson(context, "address.json");
            addressList = FastJsonTools.getList(jsonString, Address.class);
        }
        for (int i = 0; i < addressList.size(); i++) {
            String addressName = addressList.get(i).getAddressname();
            // If a province name matches but none of its cities do, the search moves on to the
            // next matching province.
            if (addressName.contains(proName) || proName.contains(addressName)) {
                List<Address.CityBean> cityList = addressList.get(i).getModelList();
                for (int j = 0; j < cityList.size(); j++) {
                    String cityAddr = cityList.get(j).getAddressname();
                    if (cityAddr.contains(cityName) || cityName.contains(cityAddr)) {
                        return cityList.get(j);
                    }
                }
            }
        }
        return null;
    }

    public static void showSelectAreaDialog(final Activity context, final OnAreaSelectListener listener) {
        PopupUtil.showLoading(context);
        // The asset is read and parsed on a worker thread, and only the popup construction is
        // posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (addressList == null) {
                    String jsonString = AppJsonFileReader.getJson(context, "address.json");
                    addressList = FastJsonTools.getList(jsonString, Address.class);
                }
                // These run from the wheel callbacks and are posted with runOnUiThread, because
                // refreshCity and refreshArea touch the wheel views.
                final Runnable refreshCityRunnable = new Runnable() {
                    @Override
                    public void run() {
                        refreshCity();
                    }
                };
                final Runnable refreshAreaRunnable = new Runnable() {
                    @Override
                    public void run() {
                        refreshArea();
                    }
                };
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismisses the loading popup before showing the picker. The activity's
                        // layout must contain R.id.parentView as the anchor.
                        PopupUtil.dismissPop();
                        //加载底部弹窗地址布局
                        View view = PopupUtil.showFromBottom(context, R.layout.pop_choose_area, context.findViewById(R.id.parentView), true);
                        //初始化控件
                        provinceWheel = (WheelView) view.findViewById(R.id.provinceWheel);
                        cityWheel = (WheelView) view.findViewById(R.id.cityWheel);
                        areaWheel = (WheelView) view.findViewById(R.id.areaWheel);
                        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupUtil.dismissPop();
                            }
                        });
                        view.findViewById(R.id.btnSelect).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupUtil.dismissPop();
                                // Reports whatever the static selections hold. Because they are
                                // preset below to index 0, pressing select without scrolling gives
                                // the first province, its first city and that city's first area.
                                listener.onAreaSelect(currentProvince, currentCity, currentArea);
                            }
                        });
                        //添加省份数据
                        provinces.clear();
                        for (int i = 0; i < addressList.size(); i++) {
                            provinces.add(addressList.get(i).getAddressname());
                        }
                        // Requires at least one province; this starting selection matches the
                        // provinces wheel's setDefault(0).
                        currentProvince = addressList.get(0);
                        refreshCity();
                        refreshArea();
                        provinceWheel.setData(provinces);//设置省份
                        provinceWheel.setDefault(0);
                        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {
                            @Override
                            public void endSelect(int id, String text) {
                                // id indexes addressList directly, because provinces was filled
                                // from it in the same order.
                                currentProvince = addressList.get(id);
                                context.runOnUiThread(refreshCityRunnable);
                            }

                            @Override
                            public void selecting(int id, String text) {
                            }
                        });
                        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {
                            @Override
                            public void endSelect(int id, String text) {
                                // id indexes tempCities, which refreshCity filled in the same
                                // order as cityList.
                                currentCity = tempCities.get(id);
                                context.runOnUiThread(refreshAreaRunnable);
                            }

                            @Override
                            public void selecting(int id, String text) {
                            }
                        });
                        areaWheel.setOnSelectListener(new WheelView.OnSelectListener() {
                            @Override
                            public void endSelect(int id, String text) {
                                currentArea = tempAreas.get(id);
                            }

                            @Override
                            public void selecting(int id, String text) {

                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Rebuilds the city wheel from currentProvince, resets the selection to its first city, then
     * cascades to the areas. This keeps currentCity and currentArea always belonging to
     * currentProvince. The province must have at least one city.
     */
    private static void refreshCity() {
        tempCities = currentProvince.getModelList();
        cityList.clear();
        areaList.clear();
        for (int i = 0; i < tempCities.size(); i++) {
            cityList.add(tempCities.get(i).getAddressname());
        }
        currentCity = tempCities.get(0);
        cityWheel.refreshData(cityList);
        cityWheel.setDefault(0);
        refreshArea();
    }

    /**
     * Rebuilds the area wheel from currentCity and selects its first area; the city must have at
     * least one area.
     */
    private static void refreshArea() {
        tempAreas = currentCity.getModelList();
        areaList.clear();
        for (int i = 0; i < tempAreas.size(); i++) {
            areaList.add(tempAreas.get(i).getAddressname());
        }
        currentArea = tempAreas.get(0);
        areaWheel.refreshData(areaList);
        areaWheel.setDefault(0);
    }

    /**
     * Receives the three selected levels when the user confirms the picker.
     */
    public interface OnAreaSelectListener {
        void onAreaSelect(Address province, Address.CityBean city, Address.CityBean.AreaBean area);
    }
}
