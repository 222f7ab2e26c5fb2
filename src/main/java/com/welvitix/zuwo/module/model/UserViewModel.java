package com.welvitix.zuwo.module.model;

import com.welvitix.zuwo.api.model.UserMode;

public class UserViewModel {
    public UserMode user;
    /**
     * journey_id is an int here, while FindModel keeps it as a String.
     */
    public int journey_id;
}
