/*
 * Declares a class with no members, so it holds no state or behaviour.
 */
package com.cydefen.zhubao.util;

public class ScreenShotUtil {
    }
