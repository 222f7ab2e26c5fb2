package com.welvitix.zuwo.model;

/**
 * A page of articles or message templates; nothing reads a field of it.
 */
public class WenZhangListModel {
}
