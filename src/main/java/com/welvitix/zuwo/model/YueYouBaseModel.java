package com.welvitix.zuwo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed options of the journey form. type is the value sent; for ages it is the birth-year
 * bucket the profile's age uses (0 = any).
 */
public class YueYouBaseModel {

    public static class YueYouAge {
        public String name;
        public int type;

        public YueYouAge(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    private static List<YueYouAge> list(String... names) {
        List<YueYouAge> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new YueYouAge(names[i], i));
        }
        return list;
    }

    public List<YueYouAge> getSexList() {
        return list("不限", "男", "女");
    }

    public List<YueYouAge> getAgeList() {
        List<YueYouAge> list = new ArrayList<>();
        list.add(new YueYouAge("不限", 0));
        for (int year = 1970; year <= 2000; year += 5) {
            list.add(new YueYouAge(String.valueOf(year).substring(2) + "后", year));
        }
        return list;
    }

    public List<YueYouAge> getPeopleList() {
        return list("不限", "1人", "2人", "3人", "4人", "5人及以上");
    }

    public List<YueYouAge> getFeeList() {
        return list("AA制", "我请客", "你请客");
    }
}
