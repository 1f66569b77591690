package com.obrerix.sports_dv;

/**
 * Posted by MySilder with the tag "Slider_OnChanged"; nData has 0x10000000 added on release.
 */
public class mySliderData {
    public MySilder mySilder;
    public Integer nData;
}
