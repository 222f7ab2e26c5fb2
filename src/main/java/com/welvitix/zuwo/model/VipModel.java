/*
 * Holds the purchasable services a response lists under results.
 */
package com.welvitix.zuwo.model;

import com.welvitix.zuwo.module.model.ZhidingListModel;

import java.util.List;

/**
 * The purchasable virtual services.
 */
public class VipModel {
    public List<ZhidingListModel> results;
}
