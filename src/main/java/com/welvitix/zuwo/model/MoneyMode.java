package com.welvitix.zuwo.model;

/**
 * Withdrawal info; nothing reads a field of it.
 */
public class MoneyMode {
}
