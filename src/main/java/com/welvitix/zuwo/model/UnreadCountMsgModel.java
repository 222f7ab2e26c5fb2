package com.welvitix.zuwo.model;

/**
 * Unread notification summary; nothing reads a field of it.
 */
public class UnreadCountMsgModel {
}
