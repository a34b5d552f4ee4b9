// Stand-in for com.yzq.zxinglibrary.common.Constant (yzq zxing library), not the real library: the
// result extra's key.
package com.yzq.zxinglibrary.common;

public class Constant {
    public static final String CODED_CONTENT = "codedContent";
}
