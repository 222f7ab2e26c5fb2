package com.welvitix.zuwo.model;

/**
 * A page of followed users or fans; nothing reads a field of it.
 */
public class UserListModel {
}
