/*
 * Holds the shared constants for the encryption code: client and server key strings, a
 * one-character replacement pair with an offset for Base64 handling, and an application id. Every
 * member is public static final, so callers read them through the class without an instance.
 */
package com.fenmevan.httplibrary.encry;

public class ConstantsKey {

    /**
     *
     * 以下为客户端秘钥和服务器端秘钥
     * */

    public static final String clientPrivateKey=
            "YOUR_CLIENT_PRIVATE_KEY";

    public static final String clientPublicKey=
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAj+CGEXKSjTfp+Jk+4dY8yHgY+XgTDCw9uXTRtMKLGocHxrFAPSfwmiZwVvK2MqC77zr+QZbL5RVgq/BI3/gXb0dzgBUTor3Jex/Dk2w9JvZYRPsaC4s66SzrDgBhmzrTnOoMZWAaIKCzNmxzmw5+bix2FSpW4GVmB0aAWoeaSLBd1frZn2T1q71cMNcCF+FlhK3MFX2gc8STAwWGeqL5zbL9BoIOwkPIn0vXYn6ebX3W3+Em9rOuMDihyYsNnzP37sDVuafxudvvJloM3kWg+e1VC540b+DTejKP8mk/8ZiwYHvAmSeP1N1fUWFkvVvGywFIuGb502izXXxuve8DkwIDAQAB";

    public static final String serverPrivateKey=
            "YOUR_SERVER_PRIVATE_KEY";


    public static final String serverPublicKey=
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxfTvBlzSzkcllLmuXCjwRPIWthK/FaCbF5sHgTIQCbTrYwV/8mG2mMjsowOxlkobI3P0EhVscA9IaCEd9wKSMZ9ga7l50uNAG+ihzb7PELW3Y0u+KxaGCIDsx+PT++QsHjRjU2jWcKZgCQALOJ1f9ogAFILUsWMmVZhmOnhO/4S55OjNSt1PDCNtqBKj5Qb1E9nKQcDzHWK6jbydDnEVLZXOG0H0FdWZoLnW5HJVL4TVx9QJodTRzwyDRB+s48dkNMbsS5CcLaJIajVcPpe0nWOIBPuTZ7wxPHDBn7xFext8MamXYGVMMOiTHTq2MLruPmDYNt//8xDbNOR+2EDTXwIDAQAB";


    /**
     * base64编码时使用的替换字符和偏移量
     *
     * */
    public static final String base64ReplaceKey="k";
    /**
     * Both replacement strings are one character long.
     */
    public static final String base64ReplaceValue ="s";
    /**
     * Integer.parseInt makes this a runtime value rather than a compile-time constant, so other
     * classes read it when this class loads instead of copying 10 in; a non-numeric literal here
     * would make class initialisation fail.
     */
    public static final int base64Offset = Integer.parseInt("10");


    //应用的appId
    public final static String APP_ID = "YOUR_APP_ID";


}
