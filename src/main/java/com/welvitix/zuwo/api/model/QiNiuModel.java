package com.welvitix.zuwo.api.model;

/**
 * An upload (or IM) token; nothing reads a field of it.
 */
public class QiNiuModel {
}
