/*
 * Declares an empty public class in the bean package, with no fields or methods.
 */
package com.example.devil.sdyzs.bean;

public class json {
}
