/*
 * Plain holder for one card's id and image path, both empty by default.
 */
package com.uni.bcrmerchants.Model;

public class Card {
    public String card_id = "";
    public String image = "";
}
