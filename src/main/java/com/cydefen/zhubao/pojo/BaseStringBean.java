package com.cydefen.zhubao.pojo;

/**
 * A reply whose data is a string.
 */
public class BaseStringBean extends Response<String> {
}
