/*
 * Carries one company's parameters as a serializable bean: an int id and manager plus three string
 * fields, each read and written through its own getter and setter pair. Fields start at 0 or the
 * empty string, so a fresh instance returns those values, not null, until a setter stores
 * something else.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

/**
 * 公司相关参数
 */

public class CompanyParams implements Serializable {
    //公司id
    private int companyId = 0;
    //客户户号
    private String customerIds = "";
    //电表编号
    private String elecInfoId = "";
    //公司名称
    private String companyName = "";
    //负责人
    private int manager = 0;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

    public String getElecInfoId() {
        return elecInfoId;
    }

    public void setElecInfoId(String elecInfoId) {
        this.elecInfoId = elecInfoId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
