/*
 * Serializable pairing of a UserMode user with an integer journey_id.
 */
package com.welvitix.zuwo.module.model;

import com.welvitix.zuwo.api.model.UserMode;

import java.io.Serializable;

public class UserViewModel implements Serializable {
    public UserMode user;
    public int journey_id;
}
