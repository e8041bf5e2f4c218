package com.cydefen.zhubao.pojo;

/**
 * A reply whose data is a number, such as the account balance.
 */
public class BaseDoubleBean extends Response<Double> {
}
