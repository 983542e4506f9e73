/*
 * Describes one product item, shared by the listing, detail and recommendation replies. It
 * implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-type
 * adapters call getItemType() to pick a layout for each row, so itemType decides how the item is
 * drawn. The other fields are plain strings or an int, held as set.
 */
package com.torvebex.powersale.Entity.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Products implements MultiItemEntity, Serializable {
    private String id;
    private String productsName;
    private String fileName;
    /**
     * A primitive int that reads 0 when unset, so a missing count and a real zero look the same.
     */
    private int views;
    private String endDate;
    private String productsInfo;
    private String market;
    private String belongYear;
    private String productsNo;
    private String productsType;
    /**
     * requireRatio, marginPrice and directAmount are strings, so any arithmetic on them needs
     * parsing. A value such as "1,000" would not parse with Double.parseDouble.
     */
    private String requireRatio;
    private String marginPrice;
    private String directAmount;
    /**
     * Defaults to 0 when never set, so every product gets the same row type unless a caller
     * assigns other values before handing the list to an adapter.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProductsInfo() {
        return productsInfo;
    }

    public void setProductsInfo(String productsInfo) {
        this.productsInfo = productsInfo;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getBelongYear() {
        return belongYear;
    }

    public void setBelongYear(String belongYear) {
        this.belongYear = belongYear;
    }

    public String getProductsNo() {
        return productsNo;
    }

    public void setProductsNo(String productsNo) {
        this.productsNo = productsNo;
    }

    public String getProductsType() {
        return productsType;
    }

    public void setProductsType(String productsType) {
        this.productsType = productsType;
    }

    public String getRequireRatio() {
        return requireRatio;
    }

    public void setRequireRatio(String requireRatio) {
        this.requireRatio = requireRatio;
    }

    public String getMarginPrice() {
        return marginPrice;
    }

    public void setMarginPrice(String marginPrice) {
        this.marginPrice = marginPrice;
    }

    public String getDirectAmount() {
        return directAmount;
    }

    public void setDirectAmount(String directAmount) {
        this.directAmount = directAmount;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
