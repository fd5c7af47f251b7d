package com.test.rommatch.bean;

/** Base of the beans ApiClient parses its answers into. */
public class BaseBean {
}
