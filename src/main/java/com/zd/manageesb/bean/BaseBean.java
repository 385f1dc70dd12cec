package com.zd.manageesb.bean;

/**
 * Parse target of MyFragment's logout reply; none of its keys is read.
 */
public class BaseBean {
}
