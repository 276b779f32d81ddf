/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.qualanex.ext.bean;

public class MineVideoBean {

}
