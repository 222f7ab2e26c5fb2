package com.welvitix.zuwo.model;

import com.welvitix.zuwo.module.model.FindModel;

import java.util.List;

/**
 * One page of journeys the user signed up for, or of blacklist entries; each item is a journey
 * record (journey_id, user, description), so it is a FindModel.
 */
public class BaomingListModel {
    public int total_page;
    public List<ListBean> list;

    public static class ListBean extends FindModel {
    }
}
