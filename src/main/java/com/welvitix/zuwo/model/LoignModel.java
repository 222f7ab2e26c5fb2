package com.welvitix.zuwo.model;

/**
 * EventBus event: a login happened.
 */
public class LoignModel {
}
