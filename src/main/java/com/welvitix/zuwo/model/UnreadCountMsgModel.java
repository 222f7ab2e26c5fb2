package com.welvitix.zuwo.model;

/**
 * Unread notification summary: how many of each kind arrived since that list was last opened.
 */
public class UnreadCountMsgModel {
    public int sys;
    public int comments;
    public int subscribe;
    public int attends;
}
