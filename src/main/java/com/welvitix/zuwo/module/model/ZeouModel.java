/*
 * Public-field holder that mirrors the zeou_profile sample in the comment below, with age and
 * height ranges plus six integer codes. The ranges are typed as string lists, while the sample
 * holds numbers such as 65 and 85. Each entry therefore needs parsing before any numeric
 * comparison.
 */
package com.welvitix.zuwo.module.model;

import java.util.List;

public class ZeouModel {
//    "zeou_profile": {
//        "age_range": [
//        65,
//        85
//        ],
//        "education": 0,
//        "height_range": [
//        0,
//        0
//        ],
//        "income": 0,
//        "marital_status": 0,
//        "profession": 0,
//        "years_to_marry": 0,
//        "child_status": 0
//    },

    public List<String> age_range;
    public int education;
    public List<String> height_range;
    public int income;
    public int marital_status;
    public int profession;
    public int years_to_marry;
    public int child_status;
}
