/*
 * Empty class with no fields or methods.
 */
package com.welvitix.zuwo.module.model;

public class TokenListModel {
}
