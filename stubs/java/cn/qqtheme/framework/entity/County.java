// Stand-in for cn.qqtheme.framework.entity.County (AndroidPicker), not the real library.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
