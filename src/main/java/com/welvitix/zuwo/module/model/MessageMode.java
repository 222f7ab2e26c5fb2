/*
 * Page of Message entries with a next marker.
 */
package com.welvitix.zuwo.module.model;

import java.util.List;

public class MessageMode {
    public String next;
    public List<Message> results;

    /**
     * Because it is a non-static inner class, creating a Message needs an enclosing MessageMode
     * instance.
     */
    public class Message {
        public int id;
        public String text;
        public String create_at;
    }
}
