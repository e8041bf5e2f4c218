package com.cydefen.zhubao.listener;

/**
 * Told the sum of price times quantity over the checked cart lines whenever it may have changed.
 */
public interface OnTotalMoneyChangeListener {
    void onTotalMoneyChange(double totalMoney);
}
