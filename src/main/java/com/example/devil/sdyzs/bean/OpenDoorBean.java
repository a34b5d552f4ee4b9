/*
 * An empty class; its instances carry no fields or behaviour.
 */
package com.example.devil.sdyzs.bean;

public class OpenDoorBean {
}
