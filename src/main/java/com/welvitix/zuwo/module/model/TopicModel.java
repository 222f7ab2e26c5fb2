/*
 * Serializable public-field record for one topic: id, name, description, logo URL and creation
 * time.
 */
package com.welvitix.zuwo.module.model;

import java.io.Serializable;

public class TopicModel implements Serializable {
    public String logo_url;
    public String desc;
    public String create_at;
    public String name;
    public String id;
}
