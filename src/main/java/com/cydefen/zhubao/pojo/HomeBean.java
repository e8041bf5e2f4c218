package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * The home page (/home): the category grid and the banners (the key is spelt "Bannar").
 */
public class HomeBean {

    private List<BHomeProductsBean> bHomeProducts;
    private List<HomeSysPcBannarBean> homeSysPcBannar;

    public List<BHomeProductsBean> getBHomeProducts() {
        return bHomeProducts;
    }

    public void setBHomeProducts(List<BHomeProductsBean> bHomeProducts) {
        this.bHomeProducts = bHomeProducts;
    }

    public List<HomeSysPcBannarBean> getHomeSysPcBannar() {
        return homeSysPcBannar;
    }

    public void setHomeSysPcBannar(List<HomeSysPcBannarBean> homeSysPcBannar) {
        this.homeSysPcBannar = homeSysPcBannar;
    }

    /**
     * A category of the home grid: url is its image.
     */
    public static class BHomeProductsBean {

        private int id;
        private String name;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A home banner: imgurl is its image, url the page it opens (may be empty).
     */
    public static class HomeSysPcBannarBean {

        private String imgurl;
        private String url;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
