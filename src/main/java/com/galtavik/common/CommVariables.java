/*
 * Holds app-wide constants plus one mutable global: the two server base addresses, each
 * overridable by a system property, paths under external storage, request codes, the token header
 * name with the current token, and the two halves of a SOAP request that wrap a device id.
 */
package com.galtavik.common;

import android.os.Environment;

public class CommVariables {
    public static final String DNS = System.getProperty("galtavik.dns", "www.backend.example/app");
    public static final String DNS1 = System.getProperty("galtavik.dns1", "203.0.113.10:8086");
    public static final String HTTP = "http://";
    /**
     * Integer.MIN_VALUE widened to double, so it equals -2147483648.0 exactly.
     */
    public static final double INVALID = Integer.MIN_VALUE;
    public static final  int SC_200 = 200;
    public static final int SHOW_USER_DATA = 2;
    public static final int UP_USER_DATA = 3;

    public static final String MyDirectory=Environment.getExternalStorageDirectory()+"/zwgy";
    public static final String PDF_Directory=MyDirectory+"/pdf";

    public static final String TOKEN_HEAD = "zToken";
    /**
     * Null until assigned elsewhere; AppNet treats null as logged out and otherwise sends this
     * value under the TOKEN_HEAD header.
     */
    public static String TOKEN ;

    public static final int IMAGE_REQUEST_CODE1 = 1;
    public static final int IMAGE_REQUEST_CODE2 = 2;

    public static final String sign_img1 =MyDirectory+"/sign_img1.jpg";
    public static final String sign_img2 =MyDirectory+"/sign_img2.jpg";

    /**
     * measId1, then the device id, then measId2 form the complete envelope; neither half is
     * well-formed XML on its own.
     */
    public static final String measId1="<?xml version=\"1.0\" encoding=\"utf-16\"?>\n<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
            "  <soap:Body>\n    <GetMeasConfigByDeiviceID xmlns=\"http://cet-electric.com/\">\n      <DeviceId>";
    public static final String measId2="</DeviceId>\n    </GetMeasConfigByDeiviceID>\n  </soap:Body>\n</soap:Envelope>";


}
