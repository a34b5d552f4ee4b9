// Stand-in for me.jessyan.autosize.internal.CancelAdapt (AndroidAutoSize), not the real library: the
// marker interface an Activity implements to opt out of screen adaptation. Nothing here adapts.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
