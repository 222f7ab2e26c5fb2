/*
 * Holds one page of notifications. Each item pairs a sender and an optional journey with its text
 * and creation time.
 */
package com.welvitix.zuwo.model;

import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.module.model.FindModel;

import java.util.List;

/**
 * One page of notifications (comments, follows, sign-ups, system notices).
 */
public class MessageModel {
    public int total_page;
    public List<MessageBean> list;

    public static class MessageBean {
        public UserMode sender;
        public FindModel journey;
        public String content;
        public String created_at;
    }
}
