package com.cydefen.zhubao.person;

import com.cydefen.zhubao.AppTestBase;

import java.util.Random;

/** Test-side helpers for the account area: new users and their cards, made straight at the stand-in. */
public final class Screens {
    private static final Random RANDOM = new Random();

    private Screens() {
    }

    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a fresh user straight at the stand-in (password and pay password 123456) and returns the phone. */
    public static String newUser(String inviterPhone) throws Exception {
        String phone = newPhone();
        AppTestBase.get("/sendValid?phone=" + phone);
        AppTestBase.get("/register?phone=" + phone + "&password=123456&psword=123456&tjphone=" + inviterPhone
                + "&validcode=" + AppTestBase.smsCode(phone));
        return phone;
    }

    /** Adds a bank card for the user straight at the stand-in. */
    public static void addCard(int cid, int typeid, String bankcode) throws Exception {
        AppTestBase.read("http://api.example/editBank?cid=" + cid + "&typeid=" + typeid + "&bankcode=" + bankcode
                + "&realname=Li&idcard=440106199001011234&phone=13900000000&proid=1&cityid=2&areaid=3");
    }
}
