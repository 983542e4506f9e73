/*
 * Stores a company as plain mutable state: an int id, a name, an int manager value and a list of
 * nested ElectricityInfo entries. Setters and getters pass values through unchecked, and the ints
 * read 0 and the references null until set.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class Company implements Serializable {
    private int id;
    private String name;
    private int manager;
    /**
     * The getter returns this same list rather than a copy, so a caller's changes to it show in
     * this company.
     */
    private List<ElectricityInfo> electricityInfoEntityList;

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

    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public List<ElectricityInfo> getElectricityInfoEntityList() {
        return electricityInfoEntityList;
    }

    public void setElectricityInfoEntityList(List<ElectricityInfo> electricityInfoEntityList) {
        this.electricityInfoEntityList = electricityInfoEntityList;
    }

    /**
     * Non-static inner class: each instance keeps a reference to its Company, is created as
     * company.new ElectricityInfo(), and serializes that Company along with itself.
     */
    public class ElectricityInfo implements Serializable {
        private String id;
        private String gridName;
        private String gridNo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGridName() {
            return gridName;
        }

        public void setGridName(String gridName) {
            this.gridName = gridName;
        }

        public String getGridNo() {
            return gridNo;
        }

        public void setGridNo(String gridNo) {
            this.gridNo = gridNo;
        }
    }
}
