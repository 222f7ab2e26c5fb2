package com.welvitix.zuwo.model;

/**
 * Unread status / invite code body; nothing reads a field of it.
 */
public class ReadStatus {
}
