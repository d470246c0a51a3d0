/*
 * Holds the system's display name as one shared constant.
 */
package com.ijipin.tool;

public class Message {
    public static final String COMPANY_NAME = "办公自动化系统";
}
