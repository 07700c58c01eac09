/*
 * Carries one dynamic layout's id, commodity id, layout type, field list and cause list, each set
 * through its own setter.
 */
package com.quadaza.welltrax.dynamicfields.dto;

import java.util.ArrayList;

import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicLayoutType;

/**
 * Flat copy of a DynamicLayout, filled by DynamicLayoutToDtoMapper. Lists stay null until set.
 */
public class DynamicLayoutDto {

    private int id;
    private int commodityId;
    private DynamicLayoutType layoutType;
    /**
     * Holds the reference passed in, not a copy, so later changes to that list show here.
     */
    private ArrayList<DynamicFieldDto> layoutFields;
    /**
     * Same reference rule as the field list.
     */
    private ArrayList<DynamicCause> causeList;

    public void setId(int id) {
        this.id = id;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setLayoutType(DynamicLayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public void setLayoutFields(ArrayList<DynamicFieldDto> layoutFields) {
        this.layoutFields = layoutFields;
    }

    public void setCauseList(ArrayList<DynamicCause> causeList) {
        this.causeList = causeList;
    }
}
