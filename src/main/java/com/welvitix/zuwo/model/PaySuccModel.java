package com.welvitix.zuwo.model;

/**
 * EventBus event: a payment succeeded.
 */
public class PaySuccModel {
}
