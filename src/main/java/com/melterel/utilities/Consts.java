/*
 * Holds the server base address, read once when the class loads and shared by API_URL, and the
 * device type, a public static field that other code may reassign.
 */
package com.melterel.utilities;

/**
 * Server addresses come from the system property "melterel.server" (it must end in "/"), with the
 * loopback address as the default.
 */
public class Consts {
    public static final String BASE_URL = System.getProperty("melterel.server", "http://127.0.0.1:8080/");
    public static final String API_URL = BASE_URL;

    // "ANDROID" or "HUAWEI"; Melterel sets it at start from LSA.
    public static String DEVICE_TYPE = "ANDROID";
}
