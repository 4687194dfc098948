/*
 * Maps each listed property name to a distinct integer constant, so code can refer to a property
 * by a fixed int instead of by its string name. The 35 values run from 0 to 34 with no gaps or
 * repeats. The fields are listed alphabetically, so a field's position in the list says nothing
 * about its number.
 */
package com.melterel;

public class BR {
    public static final int _all = 0;
    /**
     * _quantity (22) and quantity (20) are separate ids. The leading underscore makes a different
     * name, not an alias.
     */
    public static final int _quantity = 22;
    public static final int activeOrder = 10;
    public static final int allPages = 26;
    public static final int area = 17;
    public static final int business = 21;
    public static final int category = 33;
    public static final int city = 5;
    public static final int code = 2;
    public static final int complaint = 30;
    public static final int country = 1;
    public static final int customerName = 25;
    public static final int customerPhone = 6;
    public static final int data = 3;
    public static final int dish = 28;
    public static final int eligible = 8;
    public static final int id = 11;
    public static final int imageURL = 9;
    public static final int item = 19;
    public static final int menu = 24;
    public static final int name = 31;
    public static final int nearestPoint = 34;
    public static final int order = 15;
    public static final int orderLater = 16;
    public static final int page = 32;
    public static final int phone = 29;
    public static final int quantity = 20;
    public static final int referral = 27;
    public static final int selected = 14;
    public static final int text = 12;
    public static final int total = 7;
    public static final int totalPrice = 4;
    public static final int track = 13;
    public static final int trackingOrder = 23;
    public static final int useWallet = 18;
}
